/*
 * Volley success callback for the splash login: it ignores the response body, hides the progress
 * bar, opens MainActivity and finishes the splash screen.
 */
package com.welnotra.truth.ui.activities;

import android.content.Intent;
import android.widget.ProgressBar;

import com.android.volley.Response;

final class SplashSuccessListener implements Response.Listener {
	final SplashActivity activity;
	private final ProgressBar progressBar;
	
	SplashSuccessListener(SplashActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}
	
	@Override
	public final void onResponse(Object response) {
		progressBar.setVisibility(ProgressBar.GONE);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
