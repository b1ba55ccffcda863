// Stand-in for the Volley-plus image cache: its library is served by no registry.
package com.android.volley.toolbox.plus;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * An in-memory bitmap cache for Volley's ImageLoader, bounded to an eighth of the heap and
 * dropping the least recently used bitmaps first.
 */
public class a implements ImageLoader.ImageCache {
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int)Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(final String key, final Bitmap value) {
			return value.getByteCount();
		}
	};

	@Override
	public Bitmap getBitmap(final String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(final String url, final Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
