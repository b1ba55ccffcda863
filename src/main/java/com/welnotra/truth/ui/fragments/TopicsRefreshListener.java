/*
 * Turns the list's pull-to-refresh gesture into a non-reset loadTopics call, which is dropped
 * while another load is running.
 */
package com.welnotra.truth.ui.fragments;

import com.welnotra.truth.ui.views.RefreshListener;

final class TopicsRefreshListener implements RefreshListener {
    final TopicsFragment fragment;

    TopicsRefreshListener(TopicsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadTopics(false);
    }
}
