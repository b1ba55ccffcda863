/*
 * Reply data that can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order (id, content, postTime, user,
 * replyCount, viewCount); otherwise values read back land in the wrong fields.
 */
package com.welnotra.truth.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyInfo implements Parcelable {
	
	public int id;
	public String content;
	public int postTime;
	public UserInfo user;
	public int replyCount;
	public int viewCount;
	
	ReplyInfo(Parcel in) {
		id = in.readInt();
		content = in.readString();
		postTime = in.readInt();
		
		// readParcelable needs UserInfo's class loader to find UserInfo.CREATOR. A user written as
		// null reads back as null.
		user = in.readParcelable(UserInfo.class.getClassLoader());
	
		replyCount = in.readInt();
		viewCount = in.readInt();
	}

	public static final Parcelable.Creator CREATOR = new ReplyInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeInt(id);
		out.writeString(content);
		out.writeInt(postTime);
		out.writeParcelable(user, flag);
	
		out.writeInt(replyCount);
		out.writeInt(viewCount);
		
	}
}
