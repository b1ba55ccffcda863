// Stand-in for the Google Mobile Ads SDK's internal device id helper: an ad service is not rebuilt here.
package com.google.android.gms.internal;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.b_2;

/**
 * Gives this device's id as a test device.
 */
public final class eu {
	private eu() {
	}

	/** The device's Android id, or the emulator's test-device id (b_2.a) when it has none. */
	public static String a(final Context context) {
		final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return (id == null || id.length() == 0) ? b_2.a : id;
	}
}
