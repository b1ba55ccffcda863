/*
 * Shows a loading screen while a LoginRequest carrying the device id and MAC address is queued.
 * Both SplashSuccessListener and SplashFailureListener hide the progress bar, start MainActivity
 * and finish this activity, so the main screen opens whatever the login result.
 */
package com.welnotra.truth.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.LoginRequest;
import com.welnotra.truth.device.DeviceInfoCollector;

public class SplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView; here it runs even before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_activity);
		
		// Passed to both listeners so that either result can hide it.
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_view);
		
		String deviceId = DeviceInfoCollector.getDeviceId(this);
		String macAddress = DeviceInfoCollector.getMacAddress(this);
		
		SessionManager.getInstance(this).getRequestQueue().add(
				new LoginRequest(
						deviceId,
						macAddress,
						new SplashSuccessListener(this, progressBar),
						new SplashFailureListener(this, progressBar)));
	}
	
}
