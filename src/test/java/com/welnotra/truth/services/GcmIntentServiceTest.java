/*
 * Checks that each kind of push broadcast ends as a notification. push() sends a RECEIVE
 * broadcast, lets the main looper deliver it and takes the service Intent that delivery started.
 * It then builds the service and runs onHandleIntent on that Intent by hand. The notification with
 * id 1 must carry the extras (message=hi), and the text before them names the kind.
 */
package com.welnotra.truth.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
	/** Each RECEIVE broadcast reaches the service, which notifies send errors, deletions and messages. */
	@Test
	public void pushesBecomeNotifications() {
		assertEquals("Send error: ", push("send_error"));
		assertEquals("Deleted messages on server: ", push("deleted_messages"));
		assertEquals("Received: ", push(null));
	}

	private static String push(String type) {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "hi");
		// With no type, the message_type extra is left out, and the service must report an
		// ordinary received message.
		app.sendBroadcast(type == null ? push : push.putExtra("message_type", type));
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
		service.onHandleIntent(started);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String text = shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("message=hi"));
		// Keeps the label up to and including the space after the first colon. For example, "Send
		// error: ..." has its colon at index 10, so substring(0, 12) gives "Send error: ".
		return text.substring(0, text.indexOf(':') + 2);
	}
}
