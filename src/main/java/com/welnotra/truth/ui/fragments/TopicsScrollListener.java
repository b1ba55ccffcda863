/*
 * Loads more topics into the fragment as the user scrolls, by queuing a TopicListRequest whose
 * results AppendResponseListener handles. It shares the fragment's loading and hasMore fields with
 * TopicsFragment, so a scroll load and a refresh never run at the same time.
 */
package com.welnotra.truth.ui.fragments;

import android.widget.AbsListView;

import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.TopicListRequest;
import com.welnotra.truth.models.TopicInfo;
import com.welnotra.truth.util.FormatUtils;

import java.util.ArrayList;

final class TopicsScrollListener implements AbsListView.OnScrollListener {
    final TopicsFragment fragment;

    TopicsScrollListener(TopicsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once two thirds of the list have been scrolled
        if(totalItemCount != 0 && this.fragment.hasMore && ((double)(firstVisibleItem + visibleItemCount)) > 0.667 * ((double)totalItemCount) && !this.fragment.loading) {
            // Set before queuing so the frequent later scroll events do not queue duplicate
            // requests.
            this.fragment.loading = true;
            SessionManager session = SessionManager.getInstance(this.fragment.getActivity());
            ArrayList topics = this.fragment.adapter.getTopics();
            String lang = FormatUtils.getLanguage();
            String user = session.getDeviceInfo().brand;

            AppendResponseListener listener = new AppendResponseListener(this.fragment, topics);
            LoadErrorListener errorListener = new LoadErrorListener(this.fragment);

            // The third argument is the last shown topic's id, or 0 for an empty list; the fourth
            // is always 0.
            TopicListRequest request = new TopicListRequest(lang, user, topics == null || topics.isEmpty() ? 0 : ((TopicInfo)topics.get(topics.size() - 1)).id, 0, this.fragment.pageSize, listener, errorListener);
            session.getRequestQueue().add(request);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
