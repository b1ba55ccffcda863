/*
 * Gives every screen one hook for the action bar's Up button; all other menu items go to
 * FragmentActivity.
 */
package com.welnotra.truth.ui.activities;

import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Common screen base. The action bar's Up (android.R.id.home) is handed to onNavigateUp().
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Called for the action bar's Up. Screens override it to finish(); true marks Up handled.
	 */
	@Override
	public boolean onNavigateUp() {
		// Default reports Up as handled without leaving the screen.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			return onNavigateUp();
		}
		return super.onOptionsItemSelected(item);
	}
}
