/*
 * Fetches one page of news by GET, with offset and count placed in the query string; for example,
 * offset 20 and count 10 give ?offset=20&count=10.
 */
package com.welnotra.truth.api;

import com.android.volley.Response;

public final class NewsListRequest extends ApiRequest {
	public NewsListRequest(int offset, int count, Response.Listener callback,
			Response.ErrorListener errListener) {
		super(Method.GET, "http://service.example" + String.format("/api/news/mobile?offset=%d&count=%d", offset, count), callback, errListener);
	}
}
