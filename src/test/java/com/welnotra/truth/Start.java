/*
 * Drives the start in order: server and fresh session, the splash until it launches the next
 * screen, then the main screen's tabs, device list and news page, each awaited by running the main
 * looper.
 */
package com.welnotra.truth;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnotra.truth.ui.activities.MainActivity;
import com.welnotra.truth.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host here, Robolectric: the API server stand-in comes up, SplashActivity
 * logs in as Android would launch it, the MainActivity it opens is followed, and what the main
 * screen shows is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// Not a rule here, so the finally below stops the server even when a wait times out.
		TestSupport.startServer();
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent[] next = new Intent[1];
			// The assignment inside the condition keeps the Intent once the splash has started its
			// next activity.
			TestSupport.waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
			System.out.println("Splash opened " + next[0].getComponent().getShortClassName());

			// Built from the splash's Intent so MainActivity gets the same extras a real launch
			// would.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
			ActionBar actionBar = main.getActionBar();
			System.out.println("Tabs: " + actionBar.getTabCount() + ", selected " + actionBar.getSelectedNavigationIndex());

			ListView deviceRows = (ListView) main.findViewById(R.id.device_info_list_view);
			// Device rows fill in later, so wait until at least one is present.
			TestSupport.waitUntil(() -> deviceRows.getAdapter() != null && deviceRows.getAdapter().getCount() > 0);
			System.out.println("Device check: " + ((TextView) main.findViewById(R.id.detectionResult)).getText());
			print(deviceRows);

			((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
			ListView news = (ListView) main.findViewById(R.id.wallListView);
			// Waits for more than one row on the news list after switching to the third page
			// (index 2).
			TestSupport.waitUntil(() -> news != null && news.getAdapter() != null && news.getAdapter().getCount() > 1);
			System.out.println("News:");
			print(news);
		} finally {
			TestSupport.stopServer();
		}
	}

	private static void print(ListView list) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row prints as "  | text | text |", one cell per visible TextView.
			StringBuilder line = new StringBuilder("  |");
			texts(adapter.getView(i, null, list), line);
			System.out.println(line);
		}
	}

	private static void texts(View view, StringBuilder line) {
		// Depth-first; visibility is checked only on TextViews, so children of hidden groups are
		// still printed.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			line.append(' ').append(((TextView) view).getText()).append(" |");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), line);
			}
		}
	}
}
