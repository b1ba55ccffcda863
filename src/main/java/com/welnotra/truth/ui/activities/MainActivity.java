/*
 * Hosts the main screen: a ViewPager fed by MainPagerAdapter and one action-bar tab per entry in
 * tabIcons. MainTabListener maps a tab choice to a page, and MainPageChangeListener maps a swipe
 * back to a tab, so tab index and page index stay equal. The current page index is saved under
 * "currentTab" and restored when the activity is recreated. The options menu opens the store
 * listing, a share chooser or AboutActivity.
 */
package com.welnotra.truth.ui.activities;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.WindowManager;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;

public class MainActivity extends BaseActivity {
	private static final String logTag = MainActivity.class.getSimpleName();
	
	/**
	 * Package-visible so that MainTabListener can move it when a tab is chosen.
	 */
	ViewPager pager;
	private PagerAdapter pagerAdapter;
	
	/**
	 * One tab per icon, in page order; the tab index is used directly as the page index, so the
	 * count has to match MainPagerAdapter's four pages.
	 */
	private final int[] tabIcons = new int[] {
			R.drawable.hardware,
			R.drawable.benchmark,
			R.drawable.news,
			R.drawable.help
	};
	
	static {
		// Runs once, when the class is first initialized and before any instance is created.
		System.loadLibrary("truth-jni");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		cn.sharesdk.framework.f.a(this);
		setContentView(R.layout.activity_main);
		
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		// Falls back to tab 0 on a fresh start or when the key is missing.
		int currentTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("currentTab", 0);
		
		// The pager and its adapter have to be in place before tabs are added, because adding the
		// first tab selects it and MainTabListener then moves the pager.
		pager.setOnPageChangeListener(new MainPageChangeListener(this));
		
		MainTabListener tabListener = new MainTabListener(this);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		for (int i = 0; i < tabIcons.length; i++) {
			actionBar.addTab(actionBar.newTab().setIcon(tabIcons[i]).setTabListener(tabListener));
		}
		
		// Selecting the restored tab goes through MainTabListener; for example, a saved value of 2
		// brings the pager back to page 2.
		actionBar.selectTab(actionBar.getTabAt(currentTab));
		
		// Keeps the screen on for as long as this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		android.view.MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main_actions, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		cn.sharesdk.framework.f.b(this);
		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.rate_app_item:
			// Tries the market: scheme first; if no app can handle it, the catch opens the web
			// store page for the same package id.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
			result = true;
			break;
			
		case R.id.share_app_item:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.app_name));
			// share_text gets the URL from SessionManager.getGalaxyUrl() as its format argument.
			shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, SessionManager.getInstance(this).getGalaxyUrl()));
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_app)));
			result = true;
			break;
			
		case R.id.about_item:
			startActivity(new Intent(this, AboutActivity.class));
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Stores the pager's page under the key that onCreate reads back.
		outState.putInt("currentTab", pager.getCurrentItem());
	}
}
