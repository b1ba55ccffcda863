package com.welnotra.truth.ui.activities;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.v;
import com.welnotra.truth.R;

final class AskReplySuccessListener implements v {
	final AskReplyActivity activity;
	
	AskReplySuccessListener(AskReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a(Object response) {
		Toast.makeText(activity, R.string.ask_reply_success_message, Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
