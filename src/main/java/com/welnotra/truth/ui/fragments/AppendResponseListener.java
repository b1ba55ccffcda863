/*
 * Handles a successful page-append response for TopicsFragment. The parsed topics either become
 * the adapter's whole list or are appended to the cached list, then loading is finished, and a
 * short page ends paging.
 */
package com.welnotra.truth.ui.fragments;

import java.util.ArrayList;

import org.json.JSONObject;

final class AppendResponseListener implements com.android.volley.Response.Listener {
	
	final TopicsFragment fragment;
	private final ArrayList cachedList;
	
	AppendResponseListener(TopicsFragment topicsFragment, ArrayList cachedList) {
		this.fragment = topicsFragment;
		this.cachedList = cachedList;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject jsonObject = (JSONObject) response;
		ArrayList dataList = TopicsFragment.parseTopics(jsonObject);

		// With a cached list, the new page is added to it in place, so the list object the caller
		// holds grows and is then handed to the adapter.
		if (this.cachedList == null) {
			this.fragment.adapter.setTopics(dataList);
		} else {
			this.cachedList.addAll(dataList);
			this.fragment.adapter.setTopics(this.cachedList);
		}

		TopicsFragment.finishLoading(this.fragment);
		
		// A page smaller than pageSize means there is nothing more to fetch: with pageSize 10 and
		// 4 topics returned, hasMore becomes false. It is never set back to true here.
		if (dataList.size() < this.fragment.pageSize) {
			this.fragment.hasMore = false;
		}
	}
}
