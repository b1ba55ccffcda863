// Stand-in for the Google Mobile Ads SDK's AdMob network extras: an ad service is not rebuilt here.
package com.google.android.gms.ads.b.a;

import android.os.Bundle;

import com.google.ads.mediation.NetworkExtras;

/**
 * Network extras backed by a Bundle; a() returns that same Bundle, so writes to it are kept.
 */
public final class a implements NetworkExtras {
	private final Bundle extras;

	public a(final Bundle extras_) {
		extras = extras_;
	}

	public final Bundle a() {
		return extras;
	}
}
