package com.welnotra.truth.ui.activities;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Common screen base. a() wraps the framework action bar, and its Up (android.R.id.home) is handed
 * to d().
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * Call after setContentView, once the action bar exists.
	 */
	public final ActionBarWrapper a() {
		return new ActionBarWrapper(getActionBar());
	}

	/**
	 * Called for the action bar's Up. Screens override it to finish(); true marks Up handled.
	 */
	public boolean d() {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			return d();
		}
		return super.onOptionsItemSelected(item);
	}

	public static final class ActionBarWrapper {
		private final ActionBar actionBar;

		ActionBarWrapper(ActionBar actionBar) {
			this.actionBar = actionBar;
		}

		/**
		 * Shows the Up arrow.
		 */
		public final void a() {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
}
