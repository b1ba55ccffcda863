// Stand-in for the Google Mobile Ads SDK's ad size: an ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad size in dp, width by height.
 */
public final class d {
	final int width;
	final int height;

	public d(final int width_, final int height_) {
		width = width_;
		height = height_;
	}
}
