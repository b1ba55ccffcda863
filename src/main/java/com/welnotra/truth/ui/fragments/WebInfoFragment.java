/*
 * Shows the page named by the web_info_url string resource in a WebView with JavaScript and
 * built-in zoom controls turned on. onActivityCreated runs after onCreateView has made the
 * web_view and progress views. It starts the load, shows the progress bar until
 * WebInfoChromeClient hides it at 100, and attaches WebInfoViewClient so followed links load in
 * the same WebView.
 */
package com.welnotra.truth.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welnotra.truth.R;

public class WebInfoFragment extends BaseFragment{

	private final static String TAG=WebInfoFragment.class.getSimpleName();
	private WebView webView;
	ProgressBar progressBar;
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		webView = (WebView) getView().findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl(getResources().getString(R.string.web_info_url));
		progressBar = (ProgressBar) getView().findViewById(R.id.progress);
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebInfoChromeClient(this));
		webView.setWebViewClient(new WebInfoViewClient(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same fragment_web_info layout as WebContentFragment.
		View v = inflater.inflate(R.layout.fragment_web_info, null);

		return v;
		
	}

	


}
