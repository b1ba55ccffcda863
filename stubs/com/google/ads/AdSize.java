// Stand-in for the Google AdMob Ads SDK's ad size: an ad service is not rebuilt here.
package com.google.ads;

/**
 * An ad size in dp; a() is the width and b() the height.
 */
public final class AdSize {
	private final int width;
	private final int height;

	public AdSize(final int width_, final int height_) {
		width = width_;
		height = height_;
	}

	public final int a() {
		return width;
	}

	public final int b() {
		return height;
	}
}
