/*
 * Minimal user record (uid and nickname) filled from a JSON object or a Parcel. writeToParcel
 * writes uid then nickname, the same order the Parcel constructor reads them.
 */
package com.welnotra.truth.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserInfo implements Parcelable {
	
	public int uid;
	public String nickname;
	
	UserInfo(Parcel in) {
		uid = in.readInt();
		nickname = in.readString();
	}
	
	public UserInfo(JSONObject user) {
		// A missing uid gives 0, and a missing nickname gives an empty string.
		uid = user.optInt("uid");
		nickname = user.optString("nickname");
	}
	
	public static final Parcelable.Creator CREATOR = new UserInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeInt(uid);
		out.writeString(nickname);
	}
}
