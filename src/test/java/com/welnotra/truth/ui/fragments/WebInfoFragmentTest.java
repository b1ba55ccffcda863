/*
 * Hosts WebInfoFragment and checks that it loads its info page and that the WebChromeClient it
 * installs drives its progress bar.
 */
package com.welnotra.truth.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welnotra.truth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebInfoFragmentTest {
	/** The info page loads web_info_url, and its chrome client fills the progress bar and hides it at 100. */
	@Test
	public void loadsInfoPageWithProgress() {
		WebInfoFragment info = new WebInfoFragment();
		WallFragmentTest.host(info);
		WebView web = (WebView) info.getView().findViewById(R.id.web_view);
		assertEquals(info.getString(R.string.web_info_url), shadowOf(web).getLastLoadedUrl());
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		// The client is called by hand to stand in for the page's load progress.
		chrome.onProgressChanged(web, 99);
		assertEquals(99, info.progressBar.getProgress());
		assertEquals(View.VISIBLE, info.progressBar.getVisibility());
		chrome.onProgressChanged(web, 100);
		assertEquals(View.GONE, info.progressBar.getVisibility());
	}
}
