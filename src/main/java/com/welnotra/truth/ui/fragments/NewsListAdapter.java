/*
 * Maps the wall's news list onto ListView rows with ads mixed in: position 2 and every tenth
 * position after it is an ad row. Every other position maps to an item index by subtracting the
 * ads before it. getCount, getItemViewType, getItem and itemIndexOf each encode this spacing in
 * their own arithmetic, so a change to it must touch all four. getView inflates rows per view type
 * and binds news rows through a NewsViewHolder.
 */
package com.welnotra.truth.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.plus.NetworkRichImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.welnotra.truth.R;
import com.welnotra.truth.models.NewsInfo;
import com.welnotra.truth.util.FormatUtils;

import java.util.ArrayList;

final class NewsListAdapter extends BaseAdapter
{
  private ArrayList items;
  final WallFragment fragment;

  NewsListAdapter(WallFragment wallFragment)
  {
    fragment = wallFragment;
  }

  // Every tenth row, starting at position 2, is an ad row
  public static int itemIndexOf(int position)
  {
    // Example: position 13 has (8 + 13) / 10 = 2 ads before it and maps to item 11; position 1 has
    // 9 / 10 = 0 and maps to item 1.
    int shifted = 8 + position;
    return position - shifted / 10;
  }

  public final ArrayList getItems()
  {
    return items;
  }

  public final void setItems(ArrayList items)
  {
    this.items = items;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    int count;
    if (items == null)
    {
      count = 0;
    }
    else
    {
      // There is one ad row per started block of ten from position 2, each block holding nine
      // items. Example: 12 items give 12 + 19/9 = 14 rows, with ads at 2 and 12. One item gives
      // 1 + 8/9 = 1 row and no ad.
      int size = items.size();
      int shifted = 7 + items.size();
      count = size + shifted / 9;
    }
    return count;
  }

  public final Object getItem(int position)
  {
    Object item;
    // Ad rows return null, and so does any row while no list is set.
    if (getItemViewType(position) == 0)
    {
      if (items == null)
      {
        item = null;
      }
      else
      {
        int shifted = 8 + position;
        int index = position - shifted / 10;
        item = items.get(index);
      }
    }
    else
      item = null;
    return item;
  }

  public final long getItemId(int position)
  {
    // Ids are row positions, not news ids, so a row's id changes when items shift.
    return position;
  }

  public final int getItemViewType(int position)
  {
    int viewType;
    if (position % 10 == 2)
      viewType = 1;
    else
      viewType = 0;
    return viewType;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    int viewType = getItemViewType(position);
    View itemView;
    // ListView recycles a convertView only into a row of the same view type. So only a new row
    // needs inflating and, for news rows, a holder stored as its tag.
    if (convertView == null)
    {
      if (viewType == 0)
      {
        itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.wall_item_view, null);
        NewsViewHolder holder = new NewsViewHolder();
        holder.userName = ((TextView)itemView.findViewById(R.id.userName));
        holder.previewImage = ((NetworkRichImageView)itemView.findViewById(R.id.previewImage));
        holder.createdAt = ((TextView)itemView.findViewById(R.id.createdAt));
        holder.title = ((TextView)itemView.findViewById(R.id.title));
        holder.summary = ((TextView)itemView.findViewById(R.id.summary));
        itemView.setTag(holder);
      }
      else
      {
        itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.wall_ads_view, null);
        ((AdView)itemView.findViewById(R.id.ad)).a(new com.google.android.gms.ads.c().a(1).b(b_2.a).a());
      }
    }
    else
    {
      itemView = convertView;
    }
    if (viewType != 1)
    {
      NewsViewHolder holder = (NewsViewHolder)itemView.getTag();
      NewsInfo newsInfo = (NewsInfo)getItem(position);
      // floor(length × random) yields an index from 0 to length - 1; with 5 colors, a random value
      // of 0.62 picks index 3.
      holder.previewImage.setBackgroundColor(WallFragment.colors[(int)Math.floor(WallFragment.colors.length * Math.random())]);
      holder.previewImage.a(newsInfo.previewUrl, fragment.getImageLoader());
      holder.userName.setText(newsInfo.userName);
      holder.createdAt.setText(FormatUtils.formatTimeAgo(newsInfo.createdAt));
      holder.title.setText(newsInfo.title);
      holder.summary.setText(newsInfo.summary);
    }
    return itemView;
  }

  public final int getViewTypeCount()
  {
    return 2;
  }
}
