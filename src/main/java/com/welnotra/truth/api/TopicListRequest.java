/*
 * Fetches a page of topics by GET, with every filter placed in the query string. Only tag is
 * URL-encoded, so "a b" is sent as a+b, while lang is inserted as given.
 */
package com.welnotra.truth.api;

import com.android.volley.Response;
import com.welnotra.truth.util.FormatUtils;

public final class TopicListRequest extends ApiRequest {

	public TopicListRequest(String lang, String tag, int offset, int end, int count,
			Response.Listener callback, Response.ErrorListener errListener) {
		super(Method.GET, "http://service.example"
				+ String.format("/api/topic/list?lang=%s&tag=%s&offset=%d&end=%d&count=%d", lang, FormatUtils.urlEncode(tag), offset, end, count), callback, errListener);
	}

}
