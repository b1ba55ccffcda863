// Stand-in for the Google Mobile Ads SDK's ad request builder: an ad service is not rebuilt here.
package com.google.android.gms.ads;

import com.google.ads.mediation.NetworkExtras;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds a b_2; each setter returns this builder so calls can be chained.
 */
public final class c {
	private int gender;
	private final Set<String> testDevices = new HashSet<String>();
	private Date birthday;
	private final Set<String> keywords = new HashSet<String>();
	private Boolean childDirected;
	private NetworkExtras extras;

	/** Sets the gender code. */
	public final c a(final int gender_) {
		gender = gender_;
		return this;
	}

	/** Adds a test-device id, e.g. b_2.a. */
	public final c b(final String testDevice) {
		testDevices.add(testDevice);
		return this;
	}

	public final c a(final Date birthday_) {
		birthday = birthday_;
		return this;
	}

	/** Adds a keyword. */
	public final c a(final String keyword) {
		keywords.add(keyword);
		return this;
	}

	/** Sets whether the request is to be treated as child-directed. */
	public final c a(final boolean childDirected_) {
		childDirected = Boolean.valueOf(childDirected_);
		return this;
	}

	/** Sets the network extras; a later call replaces an earlier one. */
	public final c a(final NetworkExtras extras_) {
		extras = extras_;
		return this;
	}

	public final b_2 a() {
		return new b_2(gender, Collections.unmodifiableSet(new HashSet<String>(testDevices)), birthday,
				Collections.unmodifiableSet(new HashSet<String>(keywords)), childDirected, extras);
	}
}
