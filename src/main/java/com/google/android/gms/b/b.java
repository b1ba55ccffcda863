/*
 * Handler bound to the looper it is given; it overrides no message handling of its own.
 */
package com.google.android.gms.b;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler behind a's Messenger, bound to the looper a hands it (the main looper).
 */
final class b extends Handler {
	b(final a owner, final Looper looper) {
		super(looper);
	}
}
