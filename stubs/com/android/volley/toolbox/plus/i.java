// Stand-in for the Volley-plus bitmap loader: its library is served by no registry.
package com.android.volley.toolbox.plus;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Loads bitmaps through the request queue with Volley's ImageLoader, keeping them in a q.
 */
public class i extends ImageLoader {
	public i(final RequestQueue queue, final q cache) {
		super(queue, cache);
	}
}
