/*
 * Calls WallFragment.loadMore once the user scrolls past about two-thirds of the list, as long as
 * the list has rows and more pages may exist.
 */
package com.welnotra.truth.ui.fragments;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	
	final WallFragment fragment;
	
	LoadMoreScrollListener(WallFragment wallFragment) {
		fragment = wallFragment;
	}

	@Override
	public final void onScroll(AbsListView listView, int firstVisible,
			int visible, int total) {
		if (total != 0) {
			if (this.fragment.hasMore) {
				// With 30 rows, 15 first visible and 6 visible, 21 exceeds 20.01, so the next page
				// is requested. Repeated calls are absorbed by the loading flag inside loadMore.
				if ((double) (firstVisible + visible) > (double) total * 0.667) {
					WallFragment.loadMore(this.fragment);
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int state) {
	}
}
