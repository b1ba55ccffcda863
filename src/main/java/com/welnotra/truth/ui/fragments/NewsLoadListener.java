/*
 * Handles a fresh page of news for WallFragment. It hides the loading overlay and builds a new
 * list from the response's items array, skipping NewsInfo entries whose ids SessionManager reports
 * as hated. It then stores the list for the category and sets it on the adapter in place of any
 * earlier list.
 */
package com.welnotra.truth.ui.fragments;

import com.welnotra.truth.SessionManager;
import com.welnotra.truth.models.NewsInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsLoadListener implements com.android.volley.Response.Listener
{
  private final SessionManager app;
  final WallFragment fragment;

  NewsLoadListener(WallFragment wallFragment, SessionManager sessionManager)
  {
    fragment = wallFragment;
    app = sessionManager;
  }

  public final void onResponse(Object response)
  {
    JSONObject json = (JSONObject)response;
    fragment.hideLoading();
    JSONArray itemsArray = json.optJSONArray("items");
    ArrayList list = new ArrayList();
    for (int i = 0; ; i++)
    {
      if (i >= itemsArray.length())
      {
        app.putNewsList(fragment.category, list);
        fragment.adapter.setItems(list);
        WallFragment.onItemsLoaded(fragment);
        // Counts raw entries, so items skipped as hated still count towards a full page.
        if (itemsArray.length() < fragment.pageSize)
        {
          WallFragment.onNoMoreItems(fragment);
          fragment.listView.removeFooterView(fragment.footerView);
        }
        return;
      }
      JSONObject itemJson = itemsArray.optJSONObject(i);
      NewsInfo newsInfo = new NewsInfo(itemJson);
      if (!app.isHated(newsInfo.id))
        list.add(newsInfo);
    }
  }
}
