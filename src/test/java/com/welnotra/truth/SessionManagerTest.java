/*
 * Checks SessionManager's cookie handling against the local ApiServer: a login's cookie is stored,
 * sent on the next request and rebuilt from storage after the singleton is reset; stored cookies
 * also merge by name and are parsed tolerantly.
 */
package com.welnotra.truth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Response;
import com.welnotra.truth.api.LoginRequest;
import com.welnotra.truth.api.NewTopicRequest;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Rule
	public final TestRule server = TestSupport.server();

	/** The login's session cookie is kept, sent with a new topic, and restored after a restart. */
	@Test
	public void sessionCookieKeptSentAndRestored() throws Exception {
		URI uri = new URI("http://service.example");
		SessionManager session = SessionManager.getInstance(app);
		// A one-slot array, since lambdas can only capture effectively final locals; either
		// listener fills it.
		Object[] got = new Object[1];
		Response.Listener ok = r -> got[0] = "ok";
		Response.ErrorListener err = e -> got[0] = e;
		session.getRequestQueue().add(new LoginRequest("imei1", "mac1", ok, err));
		// Runs the main looper until Volley delivers the login result to one of the listeners.
		TestSupport.waitUntil(() -> got[0] != null);
		String cookie = session.getCookieHeader(uri);
		// Exactly one cookie, written as "sid=value;".
		assertTrue(cookie, cookie.matches("sid=\\w+;"));
		got[0] = null;
		session.getRequestQueue().add(new NewTopicRequest("hi", "en", null, ok, err));
		TestSupport.waitUntil(() -> got[0] != null);
		assertEquals("ok", got[0]);
		// Dropping the singleton forces getInstance to rebuild its cookies from what it saved.
		TestSupport.resetSession();
		assertEquals(cookie, SessionManager.getInstance(app).getCookieHeader(uri));
	}

	/** Saved cookies merge by name, bad pieces are dropped, and a header lists "a=1;b=2;" or nothing. */
	@Test
	public void cookieParsing() throws Exception {
		URI uri = new URI("http://service.example");
		SessionManager.getInstance(app).storeCookies(uri, Collections.singletonMap("Set-Cookie", Arrays.asList("a=1", "b=2")));
		// A lower-case header name is accepted too; a=3 replaces a=1 while b=2 stays.
		SessionManager.getInstance(app).storeCookies(uri, Collections.singletonMap("set-cookie", Arrays.asList("a=3")));
		// Raw stored entries per host: the assertions below keep only c=1 from the first and
		// nothing from "junk".
		app.getSharedPreferences("cookies", 0).edit().putString("http://other.example", "x^c=1$bad$y^d=4^z$")
				.putString("http://none.example", "junk").commit();
		TestSupport.resetSession();
		SessionManager session = SessionManager.getInstance(app);
		assertEquals("a=3;b=2;", session.getCookieHeader(uri));
		assertEquals("c=1;", session.getCookieHeader(new URI("http://other.example")));
		// A host with no usable cookies gives an empty string, not null.
		assertEquals("", session.getCookieHeader(new URI("http://none.example")));
	}
}
