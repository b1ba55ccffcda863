/*
 * Runs SplashActivity from the launcher intent against the stub server and waits until it
 * finishes. It then checks which activity the splash started and whether a failure toast was
 * shown. The three tests vary the device's identifiers and whether the server answers; in every
 * case MainActivity must be the next activity.
 */
package com.welnotra.truth.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.welnotra.truth.R;
import com.welnotra.truth.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Rule
	public final TestRule server = TestSupport.server();

	/** The launcher intent's splash logs in, opens MainActivity and finishes, without a toast; the MAC sent is not logged. */
	@Test
	public void loginOpensMain() {
		assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName());
		assertNull(ShadowToast.getLatestToast());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The string is the MAC as it appears encoded in a request body. No log line starting
			// with "Request Body" may contain it.
			assertFalse(item.msg, item.msg.startsWith("Request Body") && item.msg.contains("02%3A00%3A00%3A00%3A00%3A00"));
		}
	}

	/** A device with neither device id nor MAC logs in too, with an empty body. */
	@Test
	public void loginWithoutIdsOpensMain() {
		// A fresh WifiInfo with a null MAC replaces the one the WifiManager reports, so the splash
		// has no MAC to send.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(null);
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName());
		assertNull(ShadowToast.getLatestToast());
	}

	/** With the server gone (its port closed) the splash shows the failure toast and opens MainActivity anyway. */
	@Test
	public void failedLoginStillOpensMain() {
		// The wait runs inside withServerGone so the login request meets the closed port. The
		// toast is read after that block returns.
		TestSupport.withServerGone(() -> assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName()));
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(app.getString(R.string.login_failure_message), ShadowToast.getTextOfLatestToast());
	}

	private static Intent waitForNext() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Finishing marks the point at which the splash has already started its next activity, so
		// that activity can be read right after.
		TestSupport.waitUntil(splash::isFinishing);
		return shadowOf(splash).getNextStartedActivity();
	}
}
