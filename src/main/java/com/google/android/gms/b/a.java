package com.google.android.gms.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class a {
	static a a;
	private Context c;
	final BlockingQueue b = new LinkedBlockingQueue();
	private Handler d = new b(this, Looper.getMainLooper());
	private Messenger e = new Messenger(d);
	
	/**
	 * Synchronized lazy singleton; only the first caller's context is kept, later ones are
	 * ignored.
	 */
	public static synchronized a a(final Context ctx) {
		if(a == null) {
			a = new a();
			a.c = ctx;
		}
		return a;
	}
}
