/*
 * Loads each URL the WebView would navigate to in that same view and returns true to report it as
 * handled.
 */
package com.welnotra.truth.ui.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebInfoViewClient extends WebViewClient
{
  final WebInfoFragment fragment;

  WebInfoViewClient(WebInfoFragment webInfoFragment)
  {
    fragment = webInfoFragment;
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
