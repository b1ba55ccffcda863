/*
 * Checks the device-check tab of MainActivity. start() builds the activity and waits until the
 * info list has rows, and cell() builds one row through the list's adapter to read a field. The
 * verdict view reports the first profile that matches. Config uploads go through the session's
 * shared RequestQueue and are counted by a finished-request listener.
 */
package com.welnotra.truth.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.TestSupport;
import com.welnotra.truth.api.DeviceConfigUploadRequest;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoFragmentTest {
	@Rule
	public final TestRule server = TestSupport.server();

	private static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.device_info_list_view);
		TestSupport.waitUntil(() -> list.getCount() > 0);
		return main;
	}

	private static TextView cell(MainActivity main, int row, int id) {
		ListView list = main.findViewById(R.id.device_info_list_view);
		// getView with a null convertView builds a fresh row for that position, so it reflects the
		// adapter's current data and colors even when the row is off screen.
		return list.getAdapter().getView(row, null, list).findViewById(id);
	}

	/** The collected rows show, the unknown Robolectric model hides the verdict, events are flagged, the config goes up once per install. */
	@Test
	public void deviceCheckShowsRowsAndUploadsConfigOnce() {
		// The flag is static, so it is cleared first to prove that this run sets it.
		DeviceInfoFragment.eventLogged = false;
		RequestQueue queue = SessionManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
		List<Request> uploads = new ArrayList<>();
		queue.addRequestFinishedListener(r -> {
			if (r instanceof DeviceConfigUploadRequest) {
				uploads.add(r);
			}
		});
		MainActivity main = start();
		assertEquals(15, ((ListView) main.findViewById(R.id.device_info_list_view)).getCount());
		assertEquals("ROBOLECTRIC", cell(main, 1, R.id.device_info_value).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.detectionResult).getVisibility());
		assertTrue(DeviceInfoFragment.eventLogged);
		TestSupport.waitUntil(() -> uploads.size() == 1);
		assertTrue(uploads.get(0).hasHadResponseDelivered());
		// A second activity is started to show that no second upload follows.
		start();
		int[] pending = {1};
		// Counts the requests still on the queue without cancelling any. Each pass resets pending
		// to 0, so pending[0]++ < 0 is false for every request while adding one per request. The
		// wait ends when the queue holds none.
		TestSupport.waitUntil(() -> {
			pending[0] = 0;
			queue.cancelAll(r -> pending[0]++ < 0);
			return pending[0] == 0;
		});
		assertEquals(1, uploads.size());
		DeviceInfo bare = new DeviceInfo();
		// A debug string holding only a processor line must be left out of the upload parameters.
		bare.debug = "\nprocessor\t: 0";
		assertFalse(new DeviceConfigUploadRequest(bare).getParams().containsKey("debug"));
	}

	/** Profiles and verdict: SC-03E gets the Note II (listed before the S3), genuine in blue; then too little RAM is fake, in red, with only the RAM row red; a Xiaomi model of another brand is not judged as a Xiaomi. */
	@Test
	public void verdictUsesFirstMatchingProfile() {
		MainActivity main = start();
		DeviceInfoFragment fragment = (DeviceInfoFragment) ((FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(0);
		TextView verdict = main.findViewById(R.id.detectionResult);
		// These values meet the Note II profile, including the 2000MB RAM reference shown in row
		// 6.
		DeviceInfo d = new DeviceInfo();
		d.model = "SC-03E";
		d.brand = "samsung";
		d.cpuName = "ARMv7 Processor rev 0 (v7l)";
		d.cpuHardware = "SMDK4x12";
		d.cpuFreq = 1600000;
		d.processorCount = 4;
		d.totalRom = 16000000000L;
		d.totalRam = 2000000000L;
		d.screenResolution = "1280 * 720";
		fragment.showDeviceInfo(d);
		assertEquals("This is a genuine Galaxy Note II.", verdict.getText().toString());
		assertEquals(Color.BLUE, verdict.getCurrentTextColor());
		assertEquals(View.VISIBLE, verdict.getVisibility());
		assertEquals("2000MB", cell(main, 6, R.id.device_info_ref_value).getText().toString());
		// 1000000000 bytes is below that reference, so the same profile now fails on RAM alone.
		d.totalRam = 1000000000L;
		fragment.showDeviceInfo(d);
		assertEquals("This device does not match the specification of a Galaxy Note II.", verdict.getText().toString());
		assertEquals(Color.RED, verdict.getCurrentTextColor());
		assertEquals(Color.RED, cell(main, 6, R.id.device_info_value).getCurrentTextColor());
		assertTrue(Color.RED != cell(main, 4, R.id.device_info_value).getCurrentTextColor());
		// Only the model changes and the brand stays samsung, so a Xiaomi model name alone must
		// not pick a Xiaomi profile.
		d.model = "MI 3W";
		fragment.showDeviceInfo(d);
		assertFalse(verdict.getText().toString().contains("Xiaomi"));
	}
}
