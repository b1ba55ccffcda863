package com.welnotra.truth.ui.fragments;

import android.util.Log;

final class NewsErrorListener
  implements com.android.volley.Response.ErrorListener
{
  final WallFragment fragment;

  NewsErrorListener(WallFragment wallFragment)
  {
    fragment = wallFragment;
  }

  /**
   * This logs and clears the loading flag, so a later scroll can ask again. The list, the footer
   * and the loading overlay stay as they were.
   */
  public final void onErrorResponse(com.android.volley.VolleyError error)
  {
    Log.d(WallFragment.TAG, error.toString());
    WallFragment.onItemsLoaded(fragment);
  }
}
