/*
 * Shows one topic, received as a parcelable extra, as a list header built from view_topics_item
 * with its content, author nickname and relative post time. The replies below the header come from
 * TopicReplyAdapter.
 */
package com.welnotra.truth.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnotra.truth.R;
import com.welnotra.truth.models.TopicInfo;
import com.welnotra.truth.util.FormatUtils;

public class TopicActivity extends BaseActivity {
	private static final String logTag = TopicActivity.class.getSimpleName();
	
	private TopicReplyAdapter adapter;
	
	@Override
	public final boolean onNavigateUp() {
		finish();
		return super.onNavigateUp();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_topic);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The topic extra must be present with a non-null user, because content, user.nickname and
		// postTime are read without checks.
		TopicInfo topic = getIntent().getParcelableExtra("com.welnotra.truth.ui.activities.TopicActivity.data.topic");
		
		ListView listView = (ListView) findViewById(R.id.topic_detail_listview);
		
		// Inflating with the list as parent but attachToRoot false gives the header the right
		// layout params without adding it; addHeaderView attaches it.
		View topView = LayoutInflater.from(this).inflate(R.layout.view_topics_item, listView, false);
		TextView contentView = (TextView) topView.findViewById(R.id.content);
		TextView usernameView = (TextView) topView.findViewById(R.id.username);
		TextView createdAtView = (TextView) topView.findViewById(R.id.created_at);
		
		contentView.setText(topic.content);
		usernameView.setText(topic.user.nickname);
		createdAtView.setText(FormatUtils.formatTimeAgo(topic.postTime));
		
		// The header is added before setAdapter, which older platform versions require.
		listView.addHeaderView(topView);
		
		if (adapter == null) {
			adapter = new TopicReplyAdapter(this);
		}
		listView.setAdapter(adapter);
	}
}
