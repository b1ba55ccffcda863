/*
 * Feeds TopicsFragment's list with TopicInfo rows, each showing content, the author's nickname and
 * a relative post time. setTopics swaps the backing list and notifies the list view. getView
 * inflates a new row or reuses a recycled one, then fills it through a ViewHolder kept in the
 * view's tag.
 */
package com.welnotra.truth.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnotra.truth.R;
import com.welnotra.truth.models.TopicInfo;
import com.welnotra.truth.util.FormatUtils;

import java.util.ArrayList;

final class TopicAdapter extends BaseAdapter {
	
	final TopicsFragment fragment;

	/**
	 * Held by reference: setTopics does not copy, so later changes to the passed list show up
	 * after the next notify.
	 */
	private ArrayList topics;

	TopicAdapter(TopicsFragment topicsFragment) {
		super();
		this.fragment = topicsFragment;
	}

	public final ArrayList getTopics() {
		return this.topics;
	}

	public final void setTopics(ArrayList list) {
		this.topics = list;
		this.notifyDataSetChanged();
	}

	public final int getCount() {
		// A null list counts as empty.
		return this.topics == null ? 0 : this.topics.size();
	}

	public final Object getItem(int position) {
		// Returns null when no list is set, which TopicItemClickListener checks before opening a
		// topic.
		if (this.getItemViewType(position) == 0 && this.topics != null) {
			return this.topics.get(position);
		}
		
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every row is a topic row (type 0), matching the single type reported by getViewTypeCount.
	 */
	public final int getItemViewType(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		int itemViewType = this.getItemViewType(position);
		int topicViewType = 0;
		TopicInfo topicInfo = null;

		// A new row is inflated only when there is no recycled view; a recycled view already
		// carries its ViewHolder in its tag.
		if (convertView == null && itemViewType == topicViewType) {
			convertView = LayoutInflater.from(this.fragment
					.getActivity()).inflate(
					R.layout.view_topics_item, null);
			viewHolder = new ViewHolder();

			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);

			viewHolder.username = (TextView) convertView
					.findViewById(R.id.username);

			viewHolder.createdAt = (TextView) convertView
					.findViewById(R.id.created_at);
			convertView.setTag(viewHolder);
		}

		// Type 1 never occurs because getItemViewType always returns 0, so every row is bound
		// here.
		if (itemViewType != 1) {
			viewHolder = (ViewHolder) convertView.getTag();
			topicInfo = (TopicInfo) getItem(position);
			
			viewHolder.content.setText(topicInfo.content);
			viewHolder.username.setText(topicInfo.user.nickname);
			viewHolder.createdAt.setText(FormatUtils.formatTimeAgo(topicInfo.postTime));
		}

		return convertView;
	}

	public final int getViewTypeCount() {
		return 1;
	}
}
