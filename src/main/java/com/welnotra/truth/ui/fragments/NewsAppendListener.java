/*
 * Appends a page of news from the response's items array for WallFragment. Each entry becomes a
 * NewsInfo and is kept unless SessionManager reports its id as hated. The list is then stored for
 * the fragment's category and set on the adapter, and the loading flag is cleared. A page with
 * fewer raw entries than pageSize ends paging and removes the list footer.
 */
package com.welnotra.truth.ui.fragments;

import com.welnotra.truth.SessionManager;
import com.welnotra.truth.models.NewsInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsAppendListener implements com.android.volley.Response.Listener
{
  private final SessionManager app;
  final WallFragment fragment;
  private final ArrayList items;

  NewsAppendListener(WallFragment wallFragment, ArrayList existingItems, SessionManager sessionManager)
  {
    fragment = wallFragment;
    items = existingItems;
    app = sessionManager;
  }

  public final void onResponse(Object response)
  {
    JSONArray itemsArray = ((JSONObject)response).optJSONArray("items");
    ArrayList list;
    if (items == null)
    {
      list = new ArrayList();
    }
    else
    {
      // Entries are added to the caller's list itself, not to a copy.
      list = items;
    }
    for (int i = 0; ; i++)
    {
      if (i >= itemsArray.length())
      {
        app.putNewsList(fragment.category, list);
        fragment.adapter.setItems(list);
        WallFragment.onItemsLoaded(fragment);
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
