/*
 * Parcelable creator that rebuilds NewsInfo objects through NewsInfo's Parcel constructor and
 * allocates typed NewsInfo arrays.
 */
package com.welnotra.truth.models;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsInfoCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		return new NewsInfo(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new NewsInfo[size];
	}
}
