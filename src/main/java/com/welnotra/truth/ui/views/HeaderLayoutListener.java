/*
 * Runs once after the first layout to read the header's measured height into the shared static
 * headerHeight. It then tucks the header above the list unless a refresh is showing.
 */
package com.welnotra.truth.ui.views;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshListView list;
	
	HeaderLayoutListener(PullToRefreshListView pullToRefreshList) {
		list = pullToRefreshList;
	}
	
    public final void onGlobalLayout() {
        int height = this.list.header.getHeight();
        if (height > 0) {
            PullToRefreshListView.headerHeight = height;
            if (PullToRefreshListView.headerHeight > 0 && this.list.state != RefreshState.REFRESHING) {
            	this.list.setHeaderOffset(-PullToRefreshListView.headerHeight);
                this.list.requestLayout();
            }
        }
        // The listener removes itself even when the height was 0, and headerHeight then keeps its
        // earlier value, which every PullToRefreshListView shares.
        this.list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
