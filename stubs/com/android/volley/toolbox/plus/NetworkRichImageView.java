// Stand-in for the Volley-plus network image view: its library is served by no registry.
package com.android.volley.toolbox.plus;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * An image view that shows a bitmap loaded from a url, through Volley's NetworkImageView.
 */
public class NetworkRichImageView extends NetworkImageView {
	public NetworkRichImageView(final Context context) {
		super(context);
	}

	public NetworkRichImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the url through the loader, cancelling any load still under way for an earlier url; a
	 * null url clears the image.
	 */
	public final void a(final String url, final i loader) {
		setImageUrl(url, loader);
	}
}
