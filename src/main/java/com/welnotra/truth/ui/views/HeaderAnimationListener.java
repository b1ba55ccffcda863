/*
 * Prepares and finishes PullToRefreshListView's header slide animation. At start it records the
 * refresh state, resizes the list by the slide offset and hides the scrollbar. At end it restores
 * the height and scrollbar and places the header with a top margin. It then either runs a reset
 * deferred during the animation or returns the list to PULL_TO_REFRESH.
 */
package com.welnotra.truth.ui.views;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class HeaderAnimationListener implements Animation.AnimationListener {
	
	final PullToRefreshListView list;
	private RefreshState state;
	private int offset;
	private int oldHeight;
	
	public HeaderAnimationListener(PullToRefreshListView listView, int offset) {
		this.list = listView;
		this.offset = offset;
	}

	public final void onAnimationEnd(Animation animation) {

		if (this.state == RefreshState.REFRESHING) {
			this.list.setHeaderOffset(0);
		} else {
			// Outside refreshing, the margin hides the header: with the container top at 0 and
			// headerHeight 120, the offset is -120.
			this.list.setHeaderOffset(-this.list.headerContainer.getTop()
					- PullToRefreshListView.headerHeight);
		}

		this.list.setSelection(0);

		ViewGroup.LayoutParams params = this.list.getLayoutParams();
		params.height = this.oldHeight;
		this.list.setLayoutParams(params);

		if (this.list.scrollBarWasEnabled) {
			this.list.setVerticalScrollBarEnabled(true);
		}

		// A reset requested mid-animation was only flagged; it is retried 100 ms later through
		// HeaderRefreshRunnable.
		if (this.list.pendingReset) {
			PullToRefreshListView.clearPendingReset(this.list);

			this.list.postDelayed(
					new HeaderRefreshRunnable(
							this), 100);
		} else if (state != RefreshState.REFRESHING) {
			PullToRefreshListView.changeState(this.list, RefreshState.PULL_TO_REFRESH);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		// The state is captured now, so onAnimationEnd acts on the state the animation started in.
		this.state = this.list.state;

		ViewGroup.LayoutParams params = list.getLayoutParams();

		this.oldHeight = params.height;
		// A negative offset makes the list grow: an 800 px list with offset -120 is 920 px tall
		// while the animation runs.
		params.height = list.getHeight() - this.offset;
		this.list.setLayoutParams(params);

		if (this.list.scrollBarWasEnabled) {
			this.list.setVerticalScrollBarEnabled(false);
		}
	}
}
