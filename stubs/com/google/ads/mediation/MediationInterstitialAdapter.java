// Stand-in for the Google AdMob Ads SDK's mediation interstitial adapter: an ad service is not rebuilt here.
package com.google.ads.mediation;

import android.app.Activity;

/**
 * A network's interstitial adapter, as the mediation layer drives it.
 */
public interface MediationInterstitialAdapter {
	/** Destroys the adapter and what it holds. */
	void a();

	/** Requests an interstitial, reporting to the listener. */
	void a(MediationInterstitialListener listener, Activity activity, MediationServerParameters serverParameters,
			MediationAdRequest request, NetworkExtras networkExtras);

	/** The class of the network extras the adapter takes. */
	Class<?> b();

	/** The class of the server parameters the adapter takes. */
	Class<?> c();

	/** Shows the interstitial last requested. */
	void e();
}
