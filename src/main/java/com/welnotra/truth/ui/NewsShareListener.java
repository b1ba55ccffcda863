/*
 * When clicked, builds a plain-text ACTION_SEND intent from a NewsInfo's title and source and
 * shows the system share chooser.
 */
package com.welnotra.truth.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welnotra.truth.R;
import com.welnotra.truth.models.NewsInfo;

public class NewsShareListener implements View.OnClickListener {
	private static final String logTag = NewsShareListener.class.getSimpleName();
	private static int instanceCount = 0;
	
	private Activity activity;
	private NewsInfo news;
	public NewsShareListener(Activity activity, NewsInfo news) {
		this.activity = activity;
		this.news = news;
	}
	
	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getText(R.string.app_name));
		// The share_news_text format resource receives the title as its first argument and the
		// source as its second.
		shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_news_text, news.title, news.source));
		// NEW_TASK lets the chooser start even if the stored context is not the foreground
		// activity.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getText(R.string.share_button)));
	}
}
