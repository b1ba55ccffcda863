/*
 * Shows the about layout with an up arrow in the action bar that closes the screen.
 */
package com.welnotra.truth.ui.activities;

import android.os.Bundle;

import com.welnotra.truth.R;

public class AboutActivity extends BaseActivity {
	private static final String logTag = AboutActivity.class.getSimpleName();
	
	@Override
	public final boolean onNavigateUp() {
		// Going up finishes this activity directly; the superclass result is still returned to the
		// framework.
		finish();
		return super.onNavigateUp();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	}
}
