/*
 * Keeps one shared instance, created under the class lock on the first a(Context) call and
 * returned afterwards, so later contexts are ignored. Each instance owns a queue and a messenger
 * over a main-looper handler.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class a {
	static a instance;
	private Context context;
	final BlockingQueue queue = new LinkedBlockingQueue();
	private Handler handler = new b(this, Looper.getMainLooper());
	private Messenger messenger = new Messenger(handler);
	
	public static synchronized a a(final Context ctx) {
		if(instance == null) {
			instance = new a();
			instance.context = ctx;
		}
		return instance;
	}
}
