/*
 * Opens NewsViewActivity with a NewsInfo built from JSON and checks that the tab count, the tab
 * titles and the pager pages depend on whether the item has content. The preview page loads the
 * content as data and the web page loads the item's url. Each page is found through the fragments
 * of the pager adapter.
 */
package com.welnotra.truth.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.webkit.WebView;

import com.welnotra.truth.R;
import com.welnotra.truth.models.NewsInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsViewActivityTest {
	private static final String URL = "http://service.example/news/1.html";

	private static NewsViewActivity open(String json) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsViewActivity.class);
		// org.json accepts the unquoted keys and single-quoted strings used in the test JSON.
		intent.putExtra("news_info", new NewsInfo(new JSONObject(json)));
		return Robolectric.buildActivity(NewsViewActivity.class, intent).setup().get();
	}

	private static WebView page(NewsViewActivity news, int position) {
		// Looks up the adapter's fragment at that position and finds its WebView by id. This
		// relies on the pager having built its fragments during setup().
		return (WebView) ((NewsPagerAdapter) news.pager.getAdapter()).getItem(position).getView().findViewById(R.id.web_view);
	}

	/** News with content gets preview and web tabs in step with the pager; without content, the web tab alone. */
	@Test
	public void tabsFollowContent() throws Exception {
		NewsViewActivity news = open("{content: '<p>x</p>', url: '" + URL + "'}");
		ActionBar bar = news.getActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals(2, news.pager.getAdapter().getCount());
		assertEquals("Preview", bar.getTabAt(0).getText());
		assertEquals("<p>x</p>", shadowOf(page(news, 0)).getLastLoadData().data);
		assertEquals(URL, shadowOf(page(news, 1)).getLastLoadedUrl());
		bar.selectTab(bar.getTabAt(1));
		assertEquals(1, news.pager.getCurrentItem());
		news.pager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());

		// A second activity is opened for the case without content; the first one is not reused.
		news = open("{url: '" + URL + "'}");
		bar = news.getActionBar();
		assertEquals(1, bar.getTabCount());
		assertEquals(1, news.pager.getAdapter().getCount());
		assertEquals("Web", bar.getTabAt(0).getText());
		assertEquals(URL, shadowOf(page(news, 0)).getLastLoadedUrl());
	}
}
