/*
 * Carries one news item, built from a JSON object or rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order, eight strings then createdAt, or every field after
 * a change shifts on reading.
 */
package com.welnotra.truth.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class NewsInfo implements Parcelable {
	
	public String id;
	public String title;
	public String source;
	public String summary;
	public String content;
	public String url;
	public String previewUrl;
	public String userName;
	public long createdAt;
	
	NewsInfo(Parcel in) {
		id = in.readString();
		title = in.readString();
		source = in.readString();
		summary = in.readString();
		content = in.readString();
		url = in.readString();
		previewUrl = in.readString();
		userName = in.readString();
		createdAt = in.readLong();
	}
	
	/**
	 * optString yields "" and optLong 0 for missing keys, so a missing key never leaves a field
	 * null on this path.
	 */
	public NewsInfo(JSONObject obj) {
		this.id = obj.optString("id");
		this.title = obj.optString("title");
		this.source = obj.optString("source");
		this.summary = obj.optString("summary");
		this.content = obj.optString("content");
		this.url = obj.optString("url");
		this.previewUrl = obj.optString("preview_url");
		this.userName = obj.optString("user_name");
		this.createdAt = obj.optLong("created_at");
	}

	/**
	 * Parcelable requires this static field for rebuilding instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new NewsInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(id);
		out.writeString(title);
		out.writeString(source);
		out.writeString(summary);
		out.writeString(content);
		out.writeString(url);
		out.writeString(previewUrl);
		out.writeString(userName);
		out.writeLong(createdAt);
	}
}
