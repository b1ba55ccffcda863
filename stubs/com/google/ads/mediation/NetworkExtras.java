// Stand-in for the Google AdMob Ads SDK's mediation network extras: an ad service is not rebuilt here.
package com.google.ads.mediation;

/**
 * Marks a network's extra request parameters.
 */
public interface NetworkExtras {
}
