/*
 * Exercises the benchmark tab of MainActivity against the stub server. start() builds the activity
 * and waits for the session's device info; stage() answers the next stage activity with a result
 * code and a score. The static BenchFragment.benchmarkScores holds the last run, so setting it
 * directly changes what the tab shows. Uploads and top-score queries go through the session's
 * shared Volley RequestQueue, and finished-request listeners let the tests wait for them.
 */
package com.welnotra.truth.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.TestSupport;
import com.welnotra.truth.api.ScoreUploadRequest;
import com.welnotra.truth.api.TopScoresRequest;
import com.welnotra.truth.models.DeviceRank;
import com.welnotra.truth.models.DeviceScoreInfo;
import com.welnotra.truth.stub.ApiServer;
import com.welnotra.truth.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BenchFragmentTest {
	private MainActivity main;

	@Rule
	public final TestRule server = TestSupport.server();

	private BenchFragment start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitUntil(() -> SessionManager.getInstance(main).getDeviceInfo() != null);
		return (BenchFragment) ((FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(1);
	}

	private void stage(int result, double score) {
		// A one-slot array lets the lambda store the Intent it found, because a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		TestSupport.waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
		// Answers the Intent that started the stage with the given result code and a "score"
		// extra, as the stage activity would when it returns.
		shadowOf(main).receiveResult(next[0], result, new Intent().putExtra("score", score));
		TestSupport.waitUntil(() -> true);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Native and I/O tests, both GPU stages handed back, total shown and uploaded; a cancelled stage brings back the start button. */
	@Test
	public void benchmarkScoresUploadsAndResetsOnCancel() {
		start();
		RequestQueue queue = SessionManager.getInstance(main).getRequestQueue();
		boolean[] uploaded = {false};
		// The listener sees every finished request on the shared queue and flags only a
		// ScoreUploadRequest.
		queue.addRequestFinishedListener(r -> uploaded[0] |= r instanceof ScoreUploadRequest);
		Button button = main.findViewById(R.id.bench_start);
		button.performClick();
		// Two OK stages follow the click. The first returns 100 and is recorded as a 2D score of
		// 3000; the second returns 50 and becomes a 3D score of 1500. Each handed-back score is
		// therefore multiplied by 30.
		stage(Activity.RESULT_OK, 100);
		stage(Activity.RESULT_OK, 50);
		DeviceScoreInfo s = BenchFragment.benchmarkScores;
		assertEquals(3000, s.gpu2DScore);
		assertEquals(1500, s.gpu3DScore);
		assertTrue(s.cpuIntScore > 0 && s.cpuFloatScore > 0 && s.ramScore > 0 && s.ioScore > 0);
		assertEquals("Score: " + s.getTotalScore(), text(R.id.score_title_textview));
		assertEquals("Run again", button.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.share_benchmark).getVisibility());
		// The upload may still be in flight, so the test waits for it before asking the server for
		// its top scores.
		TestSupport.waitUntil(() -> uploaded[0]);
		Object[] top = {null};
		queue.add(new TopScoresRequest(r -> top[0] = r));
		TestSupport.waitUntil(() -> top[0] != null);
		assertTrue(top[0].toString().contains("{\"display_name\":\"ROBOLECTRIC\",\"cpu_int_score\":" + s.cpuIntScore));
		assertTrue(top[0].toString().contains("\"total_score\":" + s.getTotalScore() + "}"));
		button.performClick();
		// A cancelled stage ends the run: the button returns with its first label, and the
		// progress bar and share button are hidden.
		stage(Activity.RESULT_CANCELED, 0);
		assertEquals("Start benchmark", button.getText().toString());
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.benchProgressBar).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.share_benchmark).getVisibility());
	}

	/** The built-in table shows until the server answers, then the server's top scores (one uploaded row more, on top). */
	@Test
	public void scoreboardTurnsToServerTopScores() {
		DeviceScoreInfo best = new DeviceScoreInfo();
		best.mac = "m";
		best.deviceModel = "Best";
		best.cpuIntScore = 99999;
		RequestQueue queue = SessionManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
		boolean[] uploaded = {false};
		queue.addRequestFinishedListener(r -> uploaded[0] = true);
		queue.add(new ScoreUploadRequest(best));
		TestSupport.waitUntil(() -> uploaded[0]);
		ListView list;
		// The built-in table's 10 rows are read while holding the ApiServer class monitor. The
		// wait for 11 rows begins only after the monitor is released.
		synchronized (ApiServer.class) {
			start();
			list = main.findViewById(R.id.scoreboard_listview);
			assertEquals(10, list.getCount());
		}
		TestSupport.waitUntil(() -> list.getCount() == 11);
		assertEquals("Best", ((DeviceRank) list.getItemAtPosition(0)).displayName);
	}

	/** Percentile: 0 and a table point take their own fraction, 7000 interpolates, 49999 is 99, 50000 and above keep the table's top, 100. */
	@Test
	public void percentileFollowsScoreTable() {
		BenchFragment fragment = start();
		// Each pair is an integer CPU score and the percentile it must show; every other score
		// stays 0.
		for (int[] c : new int[][] {{0, 0}, {4000, 30}, {7000, 45}, {49999, 99}, {50000, 100}}) {
			BenchFragment.benchmarkScores = new DeviceScoreInfo();
			BenchFragment.benchmarkScores.cpuIntScore = c[0];
			// Request code 2 with RESULT_OK and null data makes the fragment redraw its subtitle
			// from the static scores, with no new stage result.
			fragment.onActivityResult(2, Activity.RESULT_OK, null);
			assertEquals("Faster than " + c[1] + "% of devices", text(R.id.score_subtitle_textview));
		}
	}
}
