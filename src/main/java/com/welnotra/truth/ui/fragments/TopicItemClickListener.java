/*
 * Opens TopicActivity for the tapped topic of TopicsFragment, passing the TopicInfo under a key
 * built from the activity's class name.
 */
package com.welnotra.truth.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welnotra.truth.models.TopicInfo;
import com.welnotra.truth.ui.activities.TopicActivity;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicsFragment fragment;
	
	TopicItemClickListener(TopicsFragment topicsFragment) {
		this.fragment = topicsFragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view,
			int position, long itemId) {
		TopicInfo topic = (TopicInfo) this.fragment.adapter.getItem(position);
		
		// getItem returns null when the adapter has no list, so a tap then starts nothing.
		if (topic != null) {
			Intent intent = new Intent(this.fragment.getActivity(),
					TopicActivity.class);
			intent.putExtra("com.welnotra.truth.ui.activities.TopicActivity.data.topic", topic);
			this.fragment.startActivity(intent);
		}
	}
}
