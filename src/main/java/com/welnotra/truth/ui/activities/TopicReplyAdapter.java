/*
 * List adapter for topic replies with a single view type. Counts and items come from the replies
 * list, and a null list is tolerated: getCount returns 0 and getItem returns null. The ListView
 * shifts positions past its header before calling this adapter.
 */
package com.welnotra.truth.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

final class TopicReplyAdapter extends BaseAdapter {
	final TopicActivity activity;
	
	private ArrayList replies;
	
	TopicReplyAdapter(TopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		// While replies is null the list shows only the topic header.
		return replies == null ? 0 : replies.size();
	}
	
	@Override
	public final Object getItem(int position) {
		// getItemViewType returns 0 for every position, so this branch always reads from replies.
		if (getItemViewType(position) == 0) {
			return replies != null ? replies.get(position) : null;
		}
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	@Override
	public final int getViewTypeCount() {
		// Has to stay consistent with getItemViewType, whose values must lie between 0 and this
		// count minus one.
		return 1;
	}
}
