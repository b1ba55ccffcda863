// Stand-in for the Google AdMob Ads SDK's ad request: an ad service is not rebuilt here.
package com.google.ads;

/**
 * Only the gender type of the request is used, by the mediation request.
 */
public final class AdRequest {
	private AdRequest() {
	}

	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}
}
