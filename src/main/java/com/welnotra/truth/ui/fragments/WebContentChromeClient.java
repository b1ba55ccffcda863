/*
 * Copies the WebView's load progress, 0 to 100, onto WebContentFragment's progress bar and hides
 * the bar once progress reaches 95, slightly before the load completes.
 */
package com.welnotra.truth.ui.fragments;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebContentChromeClient extends WebChromeClient
{
  final WebContentFragment fragment;

  WebContentChromeClient(WebContentFragment webContentFragment)
  {
    fragment = webContentFragment;
  }

  public final void onProgressChanged(WebView view, int progress)
  {
    super.onProgressChanged(view, progress);
    fragment.progressBar.setProgress(progress);
    if (progress >= 95)
      fragment.progressBar.setVisibility(View.GONE);
  }
}
