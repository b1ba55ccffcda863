// Stand-in for the Google Mobile Ads SDK's ad listener: an ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Base for ad listeners; every callback does nothing unless overridden. The stand-ins only ever
 * call a(int), since a load never has an ad to give.
 */
public abstract class a {
	/** The ad was closed. */
	public void a() {
	}

	/** The ad failed to load, with the error code. */
	public void a(final int errorCode) {
	}

	/** The user left the application from the ad. */
	public void b() {
	}

	/**
	 * c() reports the ad loading and d() the ad opening; the stand-ins call neither.
	 */
	public void c() {
	}

	public void d() {
	}
}
