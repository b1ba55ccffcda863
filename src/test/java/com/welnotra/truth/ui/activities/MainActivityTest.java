/*
 * Drives MainActivity's action-bar tabs and options menu against the stub server that the rule
 * runs for each test. setUp builds the controller and keeps it, so a test can recreate the same
 * activity and check that the chosen tab is restored.
 */
package com.welnotra.truth.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.TextView;

import com.welnotra.truth.R;
import com.welnotra.truth.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;

	@Rule
	public final TestRule server = TestSupport.server();

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Four tabs drive the pager and follow it both ways, tab 3 is About, the tab survives recreate. */
	@Test
	public void tabsFollowPager() {
		MainActivity main = controller.get();
		ActionBar bar = main.getActionBar();
		assertEquals(4, bar.getTabCount());
		bar.selectTab(bar.getTabAt(3));
		assertEquals(3, main.pager.getCurrentItem());
		// The About tab's page holds the same version view as AboutActivity, so once tab 3 is
		// shown the view can be found from the main activity.
		assertEquals("1.0.1", ((TextView) main.findViewById(R.id.app_version)).getText().toString());
		main.pager.setCurrentItem(2);
		assertEquals(2, bar.getSelectedNavigationIndex());
		// recreate() runs the save-and-restore cycle, so page index 2 must come back from saved
		// state on both the pager and the tabs.
		main = controller.recreate().get();
		assertEquals(2, main.pager.getCurrentItem());
		assertEquals(2, main.getActionBar().getSelectedNavigationIndex());
	}

	/** The menu has its three items; rate opens the market page, about opens AboutActivity. */
	@Test
	public void menuRateAndAbout() {
		MainActivity main = controller.get();
		// The share item is only checked for presence here; ShareTest covers what it sends.
		assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.share_app_item));
		shadowOf(main).clickMenuItem(R.id.rate_app_item);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.welnotra.truth", rate.getDataString());
		shadowOf(main).clickMenuItem(R.id.about_item);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
