/*
 * Volley error callback for the splash login: it shows a failure toast, hides the progress bar,
 * opens MainActivity and finishes the splash screen. The app therefore goes on to the main screen
 * even when login fails.
 */
package com.welnotra.truth.ui.activities;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welnotra.truth.R;

final class SplashFailureListener implements Response.ErrorListener {
	final SplashActivity activity;
	private final ProgressBar progressBar;
	
	SplashFailureListener(SplashActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, R.string.login_failure_message, Toast.LENGTH_SHORT).show();
		progressBar.setVisibility(ProgressBar.GONE);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		// Finishing takes the splash screen out of the back stack, so pressing back in
		// MainActivity does not return to it.
		activity.finish();
	}
}
