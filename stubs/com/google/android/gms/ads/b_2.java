// Stand-in for the Google Mobile Ads SDK's ad request: an ad service is not rebuilt here.
package com.google.android.gms.ads;

import com.google.ads.mediation.NetworkExtras;

import java.util.Date;
import java.util.Set;

/**
 * An ad request as built by c; it only carries what was set, since no ad is ever fetched.
 */
public final class b_2 {
	/** The test-device id that stands for an emulator. */
	public static final String a = "EMULATOR";

	final int gender;
	final Set<String> testDevices;
	final Date birthday;
	final Set<String> keywords;
	final Boolean childDirected;
	final NetworkExtras extras;

	b_2(final int gender_, final Set<String> testDevices_, final Date birthday_,
			final Set<String> keywords_, final Boolean childDirected_, final NetworkExtras extras_) {
		gender = gender_;
		testDevices = testDevices_;
		birthday = birthday_;
		keywords = keywords_;
		childDirected = childDirected_;
		extras = extras_;
	}
}
