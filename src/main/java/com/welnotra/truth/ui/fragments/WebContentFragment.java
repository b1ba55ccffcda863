/*
 * Shows web content in a WebView from fragment arguments holding inline HTML or a URL.
 * onActivityCreated reads both arguments, enables JavaScript and wide-viewport overview scaling,
 * starts the load and shows the progress bar. It also attaches the chrome client that advances and
 * hides the bar, and the view client that keeps followed links in this WebView.
 */
package com.welnotra.truth.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welnotra.truth.R;

public class WebContentFragment extends BaseFragment{

	private final static String TAG=WebContentFragment.class.getSimpleName();
	private WebView webView;
    private String url ;
    private String content ;
	ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The fragment must be created with an arguments Bundle, or getArguments returns null and
		// this line throws; a missing key only yields null.
		url = getArguments().getString("url");
		content = getArguments().getString("content");
        super.onActivityCreated(savedInstanceState);

		webView = (WebView) getView().findViewById(R.id.web_view);
		WebSettings settings=webView.getSettings();
		settings.setJavaScriptEnabled(true);
        // Overview mode with a wide viewport zooms out so the page's full width fits the view.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Inline HTML content takes precedence over the URL
        if (content!=null&&!content.isEmpty()){
            webView.loadData(content, "text/html; charset=UTF-8", null);
        }else{
		    webView.loadUrl(url);
        }
		progressBar = (ProgressBar) getView().findViewById(R.id.progress);
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebContentChromeClient(this));
		webView.setWebViewClient(new WebContentViewClient(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_web_info, null);

		return v;
		
	}

	


}
