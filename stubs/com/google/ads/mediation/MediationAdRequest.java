// Stand-in for the Google AdMob Ads SDK's mediation ad request: an ad service is not rebuilt here.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

/**
 * The targeting a mediated request carries: a() birthday, b() gender, c() keywords, d() whether
 * it is a test request. Any of the first three may be null.
 */
public final class MediationAdRequest {
	private final Date birthday;
	private final AdRequest.Gender gender;
	private final Set<String> keywords;
	private final boolean testing;

	public MediationAdRequest(final Date birthday_, final AdRequest.Gender gender_,
			final Set<String> keywords_, final boolean testing_) {
		birthday = birthday_;
		gender = gender_;
		keywords = keywords_;
		testing = testing_;
	}

	public final Date a() {
		return birthday;
	}

	public final AdRequest.Gender b() {
		return gender;
	}

	public final Set<String> c() {
		return keywords;
	}

	public final boolean d() {
		return testing;
	}
}
