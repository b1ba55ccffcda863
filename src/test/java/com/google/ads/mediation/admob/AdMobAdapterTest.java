/*
 * Drives AdMobAdapter under Robolectric with listener proxies that record each callback as a
 * string, then checks the recorded order, the extras written into the caller's Bundle, and,
 * through reflection on private fields, the built AdView and ad request. JUnit creates a new
 * instance per test method, so each test gets a fresh adapter, call list and activity.
 */
package com.google.ads.mediation.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b.a.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
	private final AdMobAdapter adapter = new AdMobAdapter();
	/**
	 * Entries read like "onAdFailedToLoadtrue[3]": method name, whether the first argument is the
	 * adapter, then the remaining arguments.
	 */
	private final List<String> calls = new ArrayList<>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final MediationAdRequest request = new MediationAdRequest(null, null, null, false);

	private <T> T recorder(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
			// args[0] is compared by identity with this test's adapter, so true means the adapter
			// reported itself.
			calls.add(m.getName() + (args[0] == adapter) + Arrays.toString(Arrays.copyOfRange(args, 1, args.length)));
			return null;
		}));
	}

	private static AdMobServerParameters params(String hac, String ad, int childDirected) {
		AdMobServerParameters p = new AdMobServerParameters();
		// The same id is later read back as the AdView's adUnitId.
		p.a = "unit-1";
		p.b = hac;
		p.c = ad;
		p.d = childDirected;
		return p;
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the named field must be
		// declared there, not inherited.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** A banner request builds and loads the view, the failure, load and open are forwarded, and a() drops it. */
	@Test
	public void bannerLoadsAndForwardsFailure() throws Exception {
		Bundle bundle = new Bundle();
		bundle.putString("_ad", "caller");
		// An empty "_ad" parameter leaves the caller's "_ad" in the bundle, as the assertions
		// below check.
		adapter.a(recorder(MediationBannerListener.class), activity, params("hac", "", -1), new AdSize(320, 50), request, new a(bundle));
		// Under Robolectric the load fails at once, so the failure is the first call recorded.
		assertEquals(Arrays.asList("onAdFailedToLoadtrue[3]"), calls);
		assertEquals("unit-1", field(adapter.d(), "adUnitId"));
		assertEquals(1, bundle.getInt("gw"));
		assertEquals("hac", bundle.getString("mad_hac"));
		assertEquals("caller", bundle.getString("_ad"));
		assertEquals(true, bundle.getBoolean("_noRefresh"));
		AdView view = (AdView) adapter.d();
		// The AdView's stored listener; calling its c() and d() stands in for the view's own load
		// and open events.
		com.google.android.gms.ads.a listener = (com.google.android.gms.ads.a) field(view, "listener");
		listener.c();
		listener.d();
		assertEquals(Arrays.asList("onAdFailedToLoadtrue[3]", "onAdLoadedtrue[]", "onAdOpenedtrue[]"), calls);
		// a() clears both the adapter's view and the view's listener, so no callback reaches the
		// old listener afterwards.
		adapter.a();
		assertNull(adapter.d());
		assertNull(field(view, "listener"));
	}

	/** An interstitial request loads, its failure is forwarded, and e() shows it. */
	@Test
	public void interstitialLoadsAndShows() {
		Bundle bundle = new Bundle();
		adapter.a(recorder(MediationInterstitialListener.class), activity, params("hac", "ad-2", 1), request, new a(bundle));
		assertEquals(Arrays.asList("onAdFailedToLoadtrue[3]"), calls);
		assertEquals("ad-2", bundle.getString("_ad"));
		// No assertion here: e() and a() must only complete without throwing.
		adapter.e();
		adapter.a();
	}

	/** The request carries targeting when given, the child-directed flag by d, and fresh extras when none. */
	@Test
	public void requestFollowsParameters() throws Exception {
		// buildAdRequest is private and static, hence setAccessible and a null receiver in invoke.
		Method build = AdMobAdapter.class.getDeclaredMethod("buildAdRequest", android.content.Context.class, MediationAdRequest.class, a.class, AdMobServerParameters.class);
		build.setAccessible(true);
		// A null extras argument makes buildAdRequest create its own, from which mad_hac is read
		// back.
		Object plain = build.invoke(null, activity, request, null, params("h", null, -1));
		assertNull(field(plain, "childDirected"));
		assertEquals(Collections.emptySet(), field(plain, "testDevices"));
		assertEquals("h", ((a) field(plain, "extras")).a().getString("mad_hac"));
		// d maps 1 to true, any other value such as 2 to false, and -1 to null as shown above.
		assertEquals(true, field(build.invoke(null, activity, request, null, params("h", null, 1)), "childDirected"));
		assertEquals(false, field(build.invoke(null, activity, request, null, params("h", null, 2)), "childDirected"));
		Date birthday = new Date(0);
		MediationAdRequest full = new MediationAdRequest(birthday, AdRequest.Gender.FEMALE, Collections.singleton("phone"), true);
		Object targeted = build.invoke(null, activity, full, null, params("h", null, -1));
		assertSame(birthday, field(targeted, "birthday"));
		assertEquals(2, field(targeted, "gender"));
		assertEquals(Collections.singleton("phone"), field(targeted, "keywords"));
		// The testing flag adds exactly one test device.
		assertEquals(1, ((java.util.Set<?>) field(targeted, "testDevices")).size());
	}
}
