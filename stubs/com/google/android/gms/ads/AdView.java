// Stand-in for the Google Mobile Ads SDK's ad view: an ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner view that never has an ad to show: it takes no room, and each load reports a failure
 * to load to the listener, if one is set.
 */
public final class AdView extends View {
	/** The error code reported when a load has no ad to give. */
	static final int NO_FILL = 3;

	private d size;
	private String adUnitId;
	private a listener;

	public AdView(final Context context) {
		super(context);
	}

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the ad size. */
	public final void a(final d size_) {
		size = size_;
	}

	/** Sets the ad unit id. */
	public final void a(final String adUnitId_) {
		adUnitId = adUnitId_;
	}

	/** Sets the listener, or clears it with null. */
	public final void a(final a listener_) {
		listener = listener_;
	}

	/**
	 * Loads an ad for the request. There is none to give, so the listener, if set, is told at once
	 * that the load failed.
	 */
	public final void a(final b_2 request) {
		if(listener != null) {
			// The Google Mobile Ads SDK calls back later, after a fetch; this stub calls the
			// listener synchronously, inside the load.
			listener.a(NO_FILL);
		}
	}

	/** Destroys the view; the listener is dropped so nothing more is reported. */
	public final void a() {
		listener = null;
	}
}
