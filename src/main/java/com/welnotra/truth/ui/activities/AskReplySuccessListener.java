/*
 * Volley success callback for the ask-reply request: it ignores the response body, shows a success
 * toast, reports RESULT_OK to the caller and closes the activity.
 */
package com.welnotra.truth.ui.activities;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.welnotra.truth.R;

final class AskReplySuccessListener implements Response.Listener {
	final AskReplyActivity activity;
	
	AskReplySuccessListener(AskReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object response) {
		Toast.makeText(activity, R.string.ask_reply_success_message, Toast.LENGTH_SHORT).show();
		// setResult has to come before finish; a result set after finishing is not delivered to
		// the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
