// Stand-in for the Google Mobile Ads SDK's internal gender mapping: an ad service is not rebuilt here.
package com.google.android.gms.internal;

import com.google.ads.AdRequest;

/**
 * Maps the mediation request's gender to the gender code the ad request builder takes.
 */
public final class by {
	private by() {
	}

	/** Male gives 1, female 2, and anything else 0 (unknown). */
	public static int a(final AdRequest.Gender gender) {
		if(gender == AdRequest.Gender.MALE) {
			return 1;
		}
		if(gender == AdRequest.Gender.FEMALE) {
			return 2;
		}
		return 0;
	}
}
