/*
 * Builds AboutActivity through its whole lifecycle on a reset session, then checks what the screen
 * shows and that the Up button closes it.
 */
package com.welnotra.truth.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welnotra.truth.R;
import com.welnotra.truth.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Before
	public void setUp() {
		// Clears session state so nothing from earlier tests in the same process carries over into
		// this screen.
		TestSupport.resetSession();
	}

	/** The About screen shows version "name.code" and the ad banner, and Up finishes it. */
	@Test
	public void aboutScreen() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("1.0.1", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
		assertTrue(about.findViewById(R.id.ad) instanceof AdView);
		assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// android.R.id.home is the menu id the action bar sends for its Up button.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}
}
