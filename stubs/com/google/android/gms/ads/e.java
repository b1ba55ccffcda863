// Stand-in for the Google Mobile Ads SDK's interstitial ad: an ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that never has an ad: each load reports a failure to load to the listener, if
 * one is set, and showing does nothing.
 */
public final class e {
	private String adUnitId;
	private a listener;

	/**
	 * Ignores the context, which the SDK's interstitial keeps for loading and showing.
	 */
	public e(final Context context) {
	}

	/** Sets the ad unit id. */
	public final void a(final String adUnitId_) {
		adUnitId = adUnitId_;
	}

	/** Sets the listener, or clears it with null. */
	public final void a(final a listener_) {
		listener = listener_;
	}

	/** Loads an ad for the request; there is none to give, so the load fails at once. */
	public final void a(final b_2 request) {
		if(listener != null) {
			listener.a(AdView.NO_FILL);
		}
	}

	/** Shows the interstitial; with no ad loaded there is nothing to show. */
	public final void a() {
	}
}
