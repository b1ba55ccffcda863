/*
 * Shows one news item, received as the "news_info" parcelable extra, in a ViewPager of pages from
 * NewsPagerAdapter. Text tabs are kept in step with the pages by NewsViewTabListener and
 * NewsViewPageChangeListener. The tab titles are picked with the same content test the adapter
 * uses, so tab i names page i. The share action hands off to NewsShareListener.
 */
package com.welnotra.truth.ui.activities;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;

import com.welnotra.truth.R;
import com.welnotra.truth.models.NewsInfo;
import com.welnotra.truth.ui.NewsShareListener;

public class NewsViewActivity extends BaseActivity {
	private static final String logTag = NewsViewActivity.class.getSimpleName();
	
	/**
	 * Package-visible so the tab listener can move the pager and the adapter can read newsInfo.
	 */
	ViewPager pager;
	NewsInfo newsInfo;
	
	private PagerAdapter pagerAdapter;
	
	/**
	 * Used when there is no inline content; the single web page is page 0.
	 */
	private static final int[] webTabOnly = new int[] {
			R.string.news_detail_tab_web
	};
	
	/**
	 * The preview comes first and the web page last, which matches NewsPagerAdapter's page order.
	 */
	private static final int[] allTabs = new int[] {
			R.string.news_detail_tab_preview,
			R.string.news_detail_tab_web
	};
	
	@Override
	public final boolean onNavigateUp() {
		finish();
		return super.onNavigateUp();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_news_view);
		
		// Has to be read before the adapter is created, because the adapter's constructor reads
		// newsInfo.content; the extra must be present.
		newsInfo = getIntent().getParcelableExtra("news_info");
		
		pagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		pager.setOnPageChangeListener(new NewsViewPageChangeListener(this));
		
		NewsViewTabListener tabListener = new NewsViewTabListener(this);
		ActionBar actionBar = getActionBar();
		
		// Force ActionBar to mark tabs as 'embedded' instead of using popup menu for overflow items.
		// This doesn't use the public API because it's hidden.
		try {
			java.lang.reflect.Method m = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			m.setAccessible(true);
			m.invoke(actionBar, true);
		} catch (Exception e) {
			// If reflection fails, the error is logged and setup carries on with the action bar's
			// default tab handling.
			Log.e(logTag, "Error marking actionbar embedded", e);
		}
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		
		int[] tabTitles;
		if (newsInfo.content == null || newsInfo.content.isEmpty()) {
			tabTitles = webTabOnly;
		}
		else {
			tabTitles = allTabs;
		}
		
		for (int i = 0; i < tabTitles.length; i++) {
			actionBar.addTab(actionBar.newTab().setText(tabTitles[i]).setTabListener(tabListener));
		}
		
		// The screen always opens on the first tab; no selected page is saved when the activity is
		// recreated.
		actionBar.selectTab(actionBar.getTabAt(0));
	}
	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		android.view.MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_news_actions, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.share_btn:
			NewsShareListener shareListener = new NewsShareListener(this, newsInfo);
			// Calls the click listener directly; onClick ignores its view argument, so a null
			// action view does no harm.
			shareListener.onClick(item.getActionView());
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
