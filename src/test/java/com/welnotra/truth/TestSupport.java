/*
 * Static helpers only: startServer and stopServer bracket each use of ApiServer, and waitUntil is
 * the one way tests let queued main-thread work run.
 */
package com.welnotra.truth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnotra.truth.stub.ApiServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

/**
 * Shared by the tests and the start: the API server stand-in, a fresh SessionManager, and a wait
 * that runs the main looper while background work (Volley, AsyncTask) goes on.
 */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the API server stand-in, points the JVM's HTTP proxy at it, and forgets the old session. */
	public static void startServer() {
		try {
			ApiServer.startAsProxy();
		} catch (IOException e) {
			// Wrapped unchecked so the rule's before() and plain callers need no throws clause.
			throw new IllegalStateException(e);
		}
		// A SessionManager made in an earlier test would keep its old state, so it is dropped.
		resetSession();
	}

	public static void stopServer() {
		ApiServer.stop();
	}

	/** Stops the server and runs the body with the proxy left on its closed port, so each request fails at once. */
	public static void withServerGone(Runnable body) {
		String port = System.getProperty("http.proxyPort");
		stopServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		try {
			body.run();
		} finally {
			// Cleared afterwards, so later connections go direct until the next startServer.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** A rule that runs the API server stand-in around each test. */
	public static TestRule server() {
		return new ExternalResource() {
			@Override
			protected void before() {
				startServer();
			}

			@Override
			protected void after() {
				stopServer();
			}
		};
	}

	/** SessionManager is process-wide: each test begins with none, as a new process would. */
	public static void resetSession() {
		try {
			Field field = SessionManager.class.getDeclaredField("instance");
			field.setAccessible(true);
			// Nulls the static instance; the next getInstance builds a new one.
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Runs tasks already queued on the main looper, such as Volley deliveries.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// Gives background threads time to finish work before the condition is checked
				// again.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Drains tasks posted as the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
