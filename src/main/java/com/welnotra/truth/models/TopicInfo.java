/*
 * Topic data built either from a server JSON object or from a Parcel, and written back to a
 * Parcel. The Parcel constructor reads fields in the exact order writeToParcel writes them, so any
 * new field must be added to both at the same position.
 */
package com.welnotra.truth.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TopicInfo implements Parcelable {
	
	public int id;
	public String content;
	public int postTime;
	public UserInfo user;
	public int replyCount;
	public int viewCount;
	
	TopicInfo(Parcel in) {
		id = in.readInt();
		content = in.readString();
		postTime = in.readInt();
		
		user = in.readParcelable(UserInfo.class.getClassLoader());
	
		replyCount = in.readInt();
		viewCount = in.readInt();
	}
	
	/**
	 * Missing keys fall back to 0 or an empty string instead of throwing. If user is absent or not
	 * a JSON object, the user field stays null, and writeParcelable and readParcelable carry that
	 * null through.
	 */
	public TopicInfo(JSONObject obj) {
		this.id = obj.optInt("id");
		this.content = obj.optString("content");
		this.postTime = obj.optInt("post_time");
		
		JSONObject user = obj.optJSONObject("user");
		if (user != null)
			this.user = new UserInfo(user);
		
		this.replyCount = obj.optInt("reply_count");
		this.viewCount = obj.optInt("view_count");
		
	}

	public static final Parcelable.Creator CREATOR = new TopicInfoCreator();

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
