package com.welnotra.truth.ui.fragments;

import android.widget.TextView;

import com.android.volley.toolbox.plus.NetworkRichImageView;

/**
 * Caches a news row's child views as the row's tag, so NewsListAdapter rebinds without
 * findViewById.
 */
final class NewsViewHolder
{
  TextView createdAt;
  NetworkRichImageView previewImage;
  TextView summary;
  TextView title;
  TextView userName;
}
