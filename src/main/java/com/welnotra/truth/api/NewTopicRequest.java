/*
 * Posts a new topic's content, language and tags as form fields. A null content or lang, and a
 * null or empty tag list, are left out of the form.
 */
package com.welnotra.truth.api;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewTopicRequest extends ApiRequest {

	private Map params;

	public NewTopicRequest(String content, String lang, List<String> tags, Response.Listener callback, Response.ErrorListener errListener) {
		super(Method.POST, "http://service.example/api/topic/new", callback, errListener);
		params = new HashMap();
		if (content != null)
			params.put("content", content);
		if (lang != null)
			params.put("lang", lang);
		if (tags != null && !tags.isEmpty()) {
			// Tags are joined with commas and no spaces; a comma goes before every tag except the
			// first, so [a, b, c] becomes "a,b,c".
			StringBuilder tagStrBuilder = new StringBuilder();
			for (String tag : tags) {
				if (tagStrBuilder.length() > 0) {
					tagStrBuilder.append(",");
				}
				tagStrBuilder.append(tag);
			}

			params.put("tags", tagStrBuilder.toString());
		}
	}

	@Override
	public final Map getParams() {
		return params;
	}

}
