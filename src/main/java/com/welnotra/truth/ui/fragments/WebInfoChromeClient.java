/*
 * Copies load progress onto WebInfoFragment's progress bar and hides the bar only when progress
 * reaches exactly 100, later than the 95 used for web content.
 */
package com.welnotra.truth.ui.fragments;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebInfoChromeClient extends WebChromeClient
{
  final WebInfoFragment fragment;

  WebInfoChromeClient(WebInfoFragment webInfoFragment)
  {
    fragment = webInfoFragment;
  }

  public final void onProgressChanged(WebView view, int progress)
  {
    super.onProgressChanged(view, progress);
    fragment.progressBar.setProgress(progress);
    if (progress == 100)
      fragment.progressBar.setVisibility(View.GONE);
  }
}
