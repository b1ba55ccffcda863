/*
 * Handles push-message intents handed over by GcmBroadcastReceiver, on the IntentService worker
 * thread. onHandleIntent first works out a message type from the intent's action and its
 * "message_type" extra. Send errors and deleted-message notices go straight to showNotification.
 * Regular messages first log five timed work steps and then post a notification. After the
 * branches, GcmBroadcastReceiver.completeWakefulIntent releases the wake lock that the receiver
 * took.
 */
package com.welnotra.truth.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.b.a;
import com.welnotra.truth.receivers.GcmBroadcastReceiver;
import com.welnotra.truth.ui.activities.MainActivity;

public class GcmIntentService extends android.app.IntentService {
	private static final String logTag = GcmIntentService.class.getSimpleName();
    /**
     * Assigned on each showNotification call rather than in the constructor; nothing else reads
     * it.
     */
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    private void showNotification(String content) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification opens MainActivity; request code 0 and flags 0 mean every
        // notification shares the same kind of PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        
        NotificationCompat.Builder builder = 
                new NotificationCompat.Builder(this)
                .setContentTitle("GCM Notification")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentText(content);
        builder.setContentIntent(intent);
        // The fixed id 1 makes each new notification replace the one shown before instead of
        // adding another.
        notificationManager.notify(1, builder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        a.a(this);
        String messageType;
        // Only the GCM receive action gets a type; any other action leaves messageType null, which
        // matches none of the branches below, so nothing is shown.
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            messageType = null;
        } else {
            messageType = intent.getStringExtra("message_type");
            // A received message without a type is a regular GCM message
            if (messageType == null) {
                messageType = "gcm";
            }
        }

        // An empty bundle skips every notification, but the wake lock is still released at the
        // end.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            if ("send_error".equals(messageType)) {
                showNotification("Send error: " + extras.toString());
            } else if ("deleted_messages".equals(messageType)) {
                showNotification("Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if ("gcm".equals(messageType)) {
                // This loop represents the service doing some work.
                for (int i=0; i<5; i++) {
                    Log.i(logTag, "Working... " + (i+1)
                            + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i(logTag, "Completed work @ " + SystemClock.elapsedRealtime());
                // Post notification of received message.
                showNotification("Received: " + extras.toString());
                Log.i(logTag, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
