// Stand-in for the Google AdMob Ads SDK's mediation banner listener: an ad service is not rebuilt here.
package com.google.ads.mediation;

/**
 * Receives a banner adapter's callbacks; each names the adapter it came from.
 */
public interface MediationBannerListener {
	void onAdLoaded(MediationBannerAdapter adapter);

	void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);

	void onAdOpened(MediationBannerAdapter adapter);

	void onAdClicked(MediationBannerAdapter adapter);

	void onAdClosed(MediationBannerAdapter adapter);

	void onAdLeftApplication(MediationBannerAdapter adapter);
}
