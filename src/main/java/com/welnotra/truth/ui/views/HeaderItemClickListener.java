/*
 * Sits between the list and the client's click listener, passing clicks on only in PULL_TO_REFRESH
 * state, with positions shifted past the header rows.
 */
package com.welnotra.truth.ui.views;

import android.view.View;
import android.widget.AdapterView;

final class HeaderItemClickListener implements AdapterView.OnItemClickListener {
	
	final PullToRefreshListView list;
	
	HeaderItemClickListener(PullToRefreshListView pullToRefreshList) {
		this.list = pullToRefreshList;
	}
	
    public final void onItemClick(AdapterView adapterView, View view, int headerLessPosition, long itemId) {
        // Clearing scrollHandled lets the next scroll hide the header again in onScrollChanged.
        PullToRefreshListView.clearScrollHandled(this.list);
        if (this.list.itemClickListener != null && this.list.state == RefreshState.PULL_TO_REFRESH) {
        	// With one header view, list position 3 reaches the client as 2; itemId is passed
        	// unchanged.
        	this.list.itemClickListener.onItemClick(adapterView, view, headerLessPosition - this.list.getHeaderViewsCount(), itemId);
        }
    }
}
