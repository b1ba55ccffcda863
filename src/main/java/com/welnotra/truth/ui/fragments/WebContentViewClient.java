/*
 * Loads each URL the WebView is about to navigate to in that same view and returns true, telling
 * the WebView the host has handled it.
 */
package com.welnotra.truth.ui.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebContentViewClient extends WebViewClient
{
  final WebContentFragment fragment;

  WebContentViewClient(WebContentFragment webContentFragment)
  {
    fragment = webContentFragment;
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
