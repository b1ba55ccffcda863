/*
 * Mirrors ViewPager swipes onto the action-bar tab selection, so the highlighted tab follows the
 * page shown.
 */
package com.welnotra.truth.ui.activities;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MainActivity activity;
	
	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		activity.getActionBar().setSelectedNavigationItem(position);
	}
}
