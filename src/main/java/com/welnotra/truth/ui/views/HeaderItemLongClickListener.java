/*
 * Wraps the client's long-click listener for PullToRefreshListView, reading the list's listener
 * and state fields directly.
 */
package com.welnotra.truth.ui.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards item long clicks to the client listener with header rows removed, only in
 * PULL_TO_REFRESH.
 */
final class HeaderItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final PullToRefreshListView list;
	
	HeaderItemLongClickListener(PullToRefreshListView pullToRefreshList) {
		this.list = pullToRefreshList;
	}
	
    public final boolean onItemLongClick(AdapterView adapterView, View view, int headerLessPosition, long itemId) {
        // Also rearms the one-time header hide in onScrollChanged.
        PullToRefreshListView.clearScrollHandled(this.list);
        if (this.list.itemLongClickListener != null && this.list.state == RefreshState.PULL_TO_REFRESH) {
        	// Example: with one header view, list position 3 reaches the client as 2.
        	return this.list.itemLongClickListener.onItemLongClick(adapterView, view, headerLessPosition - this.list.getHeaderViewsCount(), itemId);
        }
        // While releasing or refreshing, or with no client listener, the long click is left
        // unhandled.
        return false;
    }
}
