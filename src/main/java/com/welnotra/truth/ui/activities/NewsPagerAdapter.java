/*
 * Gives the news screen WebContentFragment pages, one or two depending on whether the NewsInfo has
 * inline content. With content, page 0 gets a "content" argument and the last page gets the "url"
 * argument. Without content, the single page gets the url. Fragments are created on first use and
 * cached.
 */
package com.welnotra.truth.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welnotra.truth.ui.fragments.WebContentFragment;

final class NewsPagerAdapter extends FragmentStatePagerAdapter {
	final NewsViewActivity activity;
	private Fragment[] fragments;
	
	public NewsPagerAdapter(NewsViewActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
		// Reads activity.newsInfo, so it has to be set before this adapter is built; the
		// null-or-empty test is the same one NewsViewActivity uses to pick its tab titles.
		if (activity.newsInfo.content == null || activity.newsInfo.content.isEmpty()) {
			fragments = new Fragment[1];
		}
		else {
			fragments = new Fragment[2];
		}
	}
	
	@Override
	public final int getCount() {
		return fragments.length;
	}
	
	@Override
	public final Fragment getItem(int position) {
		if (fragments[position] == null) {
			fragments[position] = new WebContentFragment();
			Bundle args = new Bundle();
			// The last page always loads the url: with two pages, position 0 gets content and 1
			// gets the url; with one page, position 0 gets the url.
			if (position == fragments.length - 1) {
				args.putString("url", activity.newsInfo.url);
			}
			else {
				args.putString("content", activity.newsInfo.content);
			}
			fragments[position].setArguments(args);
		}
		return fragments[position];
	}
}
