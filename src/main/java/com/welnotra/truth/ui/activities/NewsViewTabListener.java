/*
 * Moves the news pager to the page with the same index as the selected tab; reselecting or
 * unselecting a tab needs no action.
 */
package com.welnotra.truth.ui.activities;

import android.app.ActionBar;
import android.app.FragmentTransaction;

final class NewsViewTabListener implements ActionBar.TabListener {
	final NewsViewActivity activity;
	
	NewsViewTabListener(NewsViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		
	}
	
	@Override
	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// Relies on tab order matching page order, which NewsViewActivity ensures by picking
		// titles with the adapter's content test.
		activity.pager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		
	}
}
