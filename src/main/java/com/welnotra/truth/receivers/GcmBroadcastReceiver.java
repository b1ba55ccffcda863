/*
 * Passes each received broadcast on to a service while keeping the device awake.
 */
package com.welnotra.truth.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.welnotra.truth.services.GcmIntentService;

/**
 * Hands com.google.android.c2dm.intent.RECEIVE broadcasts to GcmIntentService under a wake lock,
 * which GcmIntentService releases with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// setClass retargets the received Intent itself, so the service gets its original action
		// and extras.
		startWakefulService(context, intent.setClass(context, GcmIntentService.class));
	}
}
