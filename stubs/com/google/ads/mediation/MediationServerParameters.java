// Stand-in for the Google AdMob Ads SDK's mediation server parameters: an ad service is not rebuilt here.
package com.google.ads.mediation;

/**
 * Base of a network's server-side parameters; each adapter's subclass holds its own fields.
 */
public abstract class MediationServerParameters {
}
