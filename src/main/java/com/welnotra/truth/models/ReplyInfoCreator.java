/*
 * Creator that Android uses to rebuild ReplyInfo objects from a Parcel and to allocate ReplyInfo
 * arrays.
 */
package com.welnotra.truth.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ReplyInfoCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		return new ReplyInfo(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ReplyInfo[size];
	}
}
