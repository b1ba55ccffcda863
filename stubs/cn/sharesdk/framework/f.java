// Stand-in for the ShareSDK framework's start and stop: a share service is not rebuilt here.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Starts and stops the share SDK; with no share service there is nothing to set up or release.
 */
public final class f {
	private f() {
	}

	/** Starts the SDK for the context. */
	public static void a(final Context context) {
	}

	/** Stops the SDK for the context. */
	public static void b(final Context context) {
	}
}
