/*
 * Mirrors ViewPager swipes on the news screen onto the action-bar tab selection, so the tab
 * follows the page.
 */
package com.welnotra.truth.ui.activities;

import android.support.v4.view.ViewPager;

final class NewsViewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final NewsViewActivity activity;
	
	NewsViewPageChangeListener(NewsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		activity.getActionBar().setSelectedNavigationItem(position);
	}
}
