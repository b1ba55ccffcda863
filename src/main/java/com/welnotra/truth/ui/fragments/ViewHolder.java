/*
 * Caches a topic row's three text views so TopicAdapter.getView looks them up only once per
 * inflated row.
 */
package com.welnotra.truth.ui.fragments;

import android.widget.TextView;

final class ViewHolder {
	
	TextView content;
	TextView username;
	TextView createdAt;
}
