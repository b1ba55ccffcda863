/*
 * Fetches the top device scores by GET, with a callback for the JSON reply and no error listener.
 */
package com.welnotra.truth.api;

import com.android.volley.Response;

public final class TopScoresRequest extends ApiRequest {

	public TopScoresRequest(Response.Listener callback) {
		super(Method.GET, "http://service.example"
				+ "/api/device/top_scores", callback, null);
	}

}
