/*
 * Tests the news wall. host() attaches a fragment to a plain FragmentActivity and runs the
 * transaction at once, so the fragment has its view when the call returns; the topics and web info
 * tests use it too. One test follows paging, hated items and taps through the stub server. The
 * other checks how the adapter maps list positions to items around the ad rows.
 */
package com.welnotra.truth.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welnotra.truth.TestSupport;
import com.welnotra.truth.models.NewsInfo;
import com.welnotra.truth.ui.activities.NewsViewActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {
	@Rule
	public final TestRule server = TestSupport.server();

	static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return activity;
	}

	/** The wall pages on scroll until a short page, skips hated items and opens a tapped news item; a failed page request ends its loading. */
	@Test
	public void wallPagesSkipsHatedAndOpensNews() {
		// Item 101 is stored as hated in the "hate" preferences, so the wall must leave it out.
		RuntimeEnvironment.getApplication().getSharedPreferences("hate", 0).edit().putBoolean("101", true).commit();
		WallFragment wall = new WallFragment();
		// A page size of 3 spreads the seven items over several pages, the last one short.
		wall.pageSize = 3;
		FragmentActivity activity = host(wall);
		TestSupport.waitUntil(() -> !wall.hasMore);
		StringBuilder ids = new StringBuilder();
		for (Object item : wall.adapter.getItems()) {
			ids.append(((NewsInfo) item).id).append(' ');
		}
		assertEquals("108 107 106 105 104 103 102 ", ids.toString());
		assertEquals(0, wall.listView.getFooterViewsCount());

		// Position 2 is an ad row, so tapping it starts nothing. Position 3 comes after items 108
		// and 107 and the ad, so it opens item 106.
		wall.listView.performItemClick(null, 2, 2);
		assertNull(shadowOf(activity).getNextStartedActivity());
		wall.listView.performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("106", ((NewsInfo) intent.getParcelableExtra("news_info")).id);

		TestSupport.withServerGone(() -> {
			WallFragment.loadMore(wall);
			TestSupport.waitUntil(() -> !wall.loading);
		});
	}

	/** Ad rows fall on every tenth row from 2, and every item keeps exactly one row in order. */
	@Test
	public void adRowsKeepEveryItem() {
		NewsListAdapter adapter = new NewsListAdapter(null);
		assertEquals(0, adapter.getCount());
		ArrayList items = new ArrayList();
		for (int n = 0; n <= 40; n++) {
			adapter.setItems(items);
			ArrayList shown = new ArrayList();
			for (int p = 0; p < adapter.getCount(); p++) {
				assertEquals(p % 10 == 2 ? 1 : 0, adapter.getItemViewType(p));
				if (p % 10 != 2) {
					shown.add(adapter.getItem(p));
					// itemIndexOf maps a position back to its item, skipping one ad row per ten
					// positions. For example, position 3 maps to 2 and position 13 maps to 11.
					assertSame(adapter.getItem(p), items.get(NewsListAdapter.itemIndexOf(p)));
				}
			}
			assertEquals(items, shown);
			items.add(new NewsInfo(new JSONObject()));
		}
	}
}
