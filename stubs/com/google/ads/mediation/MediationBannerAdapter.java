// Stand-in for the Google AdMob Ads SDK's mediation banner adapter: an ad service is not rebuilt here.
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;

/**
 * A network's banner adapter, as the mediation layer drives it.
 */
public interface MediationBannerAdapter {
	/** Destroys the adapter and what it holds. */
	void a();

	/** Requests a banner of the size, reporting to the listener. */
	void a(MediationBannerListener listener, Activity activity, MediationServerParameters serverParameters,
			AdSize adSize, MediationAdRequest request, NetworkExtras networkExtras);

	/** The class of the network extras the adapter takes. */
	Class<?> b();

	/** The class of the server parameters the adapter takes. */
	Class<?> c();

	/** The banner view, or null when there is none. */
	View d();
}
