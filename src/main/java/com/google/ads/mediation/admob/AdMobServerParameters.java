package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

/**
 * AdMob's server-side parameters, as AdMobAdapter reads them when it builds a request.
 */
public final class AdMobServerParameters extends MediationServerParameters {
	/** The ad unit id. */
	public String a;
	/** The value sent as "mad_hac". */
	public String b;
	/** The value sent as "_ad"; null or empty sends nothing. */
	public String c;
	/** Whether the request is child-directed: -1 leaves it unset, 1 is true, anything else false. */
	public int d = -1;
}
