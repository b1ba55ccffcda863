package com.welnotra.truth.ui.activities;

import android.widget.Toast;

import com.android.volley.aa;
import com.android.volley.u;
import com.welnotra.truth.R;

final class AskReplyFailureListener implements u {
	final AskReplyActivity activity;
	
	AskReplyFailureListener(AskReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a(aa error) {
		Toast.makeText(activity, R.string.ask_reply_failure_message, Toast.LENGTH_SHORT).show();
	}
}
