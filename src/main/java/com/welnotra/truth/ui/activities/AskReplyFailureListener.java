/*
 * Volley error callback for the ask-reply request; it shows a short failure toast and leaves the
 * activity open.
 */
package com.welnotra.truth.ui.activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welnotra.truth.R;

final class AskReplyFailureListener implements Response.ErrorListener {
	final AskReplyActivity activity;
	
	AskReplyFailureListener(AskReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, R.string.ask_reply_failure_message, Toast.LENGTH_SHORT).show();
	}
}
