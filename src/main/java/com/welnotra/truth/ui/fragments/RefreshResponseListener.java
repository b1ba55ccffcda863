/*
 * Applies a successful topics response for TopicsFragment in one of two modes chosen by refresh. A
 * first load replaces the list, while a pull-to-refresh puts the new topics in front of the cached
 * ones.
 */
package com.welnotra.truth.ui.fragments;

import java.util.ArrayList;

import org.json.JSONObject;

final class RefreshResponseListener implements com.android.volley.Response.Listener {
	
	final TopicsFragment fragment;
	private final boolean refresh;
	private final ArrayList cachedList;
	
	RefreshResponseListener(TopicsFragment topicsFragment, boolean refresh, ArrayList cachedList) {
		this.fragment = topicsFragment;
		this.refresh = refresh;
		this.cachedList = cachedList;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject jsonObject = (JSONObject) response;
		ArrayList topicList = TopicsFragment.parseTopics(jsonObject);
		
		TopicsFragment.finishLoading(this.fragment);

		if (refresh) {
			this.fragment.hideLoading();
			this.fragment.adapter.setTopics(topicList);
			
			// Paging state is recomputed only on a first load: 10 topics with pageSize 10 keeps
			// hasMore true, while 7 turns it off.
			if (topicList.size() < this.fragment.pageSize) {
				this.fragment.hasMore = false;
			} else {
				this.fragment.hasMore = true;
			}
		} else {
			this.fragment.listView.onRefreshComplete();
			
			if (cachedList != null) {
				// Fetched topics come first: 10 fetched plus 20 cached gives 30 rows with the
				// fetched ones on top. hasMore is left as it was.
				topicList.addAll(cachedList);
			}
			this.fragment.adapter.setTopics(topicList);
		}
	}
}
