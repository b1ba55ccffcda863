// Stand-in for the Google AdMob Ads SDK's mediation interstitial listener: an ad service is not rebuilt here.
package com.google.ads.mediation;

/**
 * Receives an interstitial adapter's callbacks; each names the adapter it came from.
 */
public interface MediationInterstitialListener {
	void onAdLoaded(MediationInterstitialAdapter adapter);

	void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

	void onAdOpened(MediationInterstitialAdapter adapter);

	void onAdClicked(MediationInterstitialAdapter adapter);

	void onAdClosed(MediationInterstitialAdapter adapter);

	void onAdLeftApplication(MediationInterstitialAdapter adapter);
}
