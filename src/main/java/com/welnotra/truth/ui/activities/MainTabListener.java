/*
 * Moves the main pager to the page whose index matches the selected tab; reselecting or
 * unselecting a tab needs no action.
 */
package com.welnotra.truth.ui.activities;

import android.app.ActionBar;
import android.app.FragmentTransaction;

final class MainTabListener implements ActionBar.TabListener {
	final MainActivity activity;
	
	MainTabListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	
	}
	
	@Override
	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// Reads the pager at call time, so MainActivity has to assign it before any tab is added
		// or selected.
		activity.pager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	
	}
}
