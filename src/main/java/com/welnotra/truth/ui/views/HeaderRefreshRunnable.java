/*
 * Runs a header reset that was deferred because an animation was in progress.
 * HeaderAnimationListener posts it 100 ms after the animation ends.
 */
package com.welnotra.truth.ui.views;

final class HeaderRefreshRunnable implements Runnable {
	
	final HeaderAnimationListener animationListener;

	HeaderRefreshRunnable(HeaderAnimationListener headerAnimationListener) {
		this.animationListener = headerAnimationListener;
	}

	@Override
	public final void run() {
		this.animationListener.list.resetHeader();
	}

}
