/*
 * Checks each share entry point: the main menu, the About button, the bench tab's button and the
 * news view's menu. assertShared takes the next activity started by the given activity. It
 * requires a chooser wrapping an ACTION_SEND whose text is the expected message. The first three
 * entry points share the same app link.
 */
package com.welnotra.truth.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welnotra.truth.R;
import com.welnotra.truth.TestSupport;
import com.welnotra.truth.models.DeviceScoreInfo;
import com.welnotra.truth.models.NewsInfo;
import com.welnotra.truth.ui.activities.AboutActivity;
import com.welnotra.truth.ui.activities.MainActivity;
import com.welnotra.truth.ui.activities.NewsViewActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The market parameter comes from the manifest, so changing the market there changes three
	 * expected texts.
	 */
	private static final String LINK = "http://galaxy.example/galaxy?market=google";

	@Rule
	public final TestRule server = TestSupport.server();

	private static void assertShared(Activity activity, String text) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send Intent as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The main menu's share item sends the app link with the manifest's market. */
	@Test
	public void mainMenuSharesAppLink() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.share_app_item);
		assertShared(main, "Check whether your phone is genuine: " + LINK);
	}

	/** The About screen's share button sends the app link. */
	@Test
	public void aboutButtonSharesAppLink() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.share_button).performClick();
		assertShared(about, "Check whether your phone is genuine: " + LINK);
	}

	/** The bench tab's share button sends the last total score and the link. */
	@Test
	public void benchButtonSharesScore() {
		// The static score is set before the activity is built. With cpuIntScore 1200, ioScore 34
		// and every other score 0, the total shared is 1234.
		BenchFragment.benchmarkScores = new DeviceScoreInfo();
		BenchFragment.benchmarkScores.cpuIntScore = 1200;
		BenchFragment.benchmarkScores.ioScore = 34;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.share_benchmark).performClick();
		assertShared(main, "My phone scored 1234 in the benchmark. Check yours: " + LINK);
	}

	/** The news view's share item sends the item's title and source. */
	@Test
	public void newsMenuSharesItem() throws Exception {
		// The item has a url, but the shared text leaves it out.
		NewsInfo news = new NewsInfo(new JSONObject("{\"title\":\"Fake phones\",\"source\":\"Daily\",\"url\":\"http://news.example/1\"}"));
		Intent intent = new Intent().putExtra("news_info", news);
		NewsViewActivity view = Robolectric.buildActivity(NewsViewActivity.class, intent).setup().get();
		shadowOf(view).clickMenuItem(R.id.share_btn);
		// The text is the title followed by "from" and the source in parentheses.
		assertShared(view, "Fake phones (from Daily)");
	}
}
