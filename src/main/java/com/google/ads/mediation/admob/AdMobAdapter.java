/*
 * Adapts the mediation banner and interstitial interfaces to the AdView and e types. Each load
 * overload casts the generic server parameters and extras to AdMobServerParameters and the extras
 * class. It then builds one request through buildAdRequest and hands it over together with a
 * listener wrapper. BannerListener and InterstitialListener relay every callback to the mediation
 * listener with this adapter as the source. The adapter holds at most one banner and one
 * interstitial at a time: a() releases both, d() returns the banner and e() calls a() on the held
 * interstitial.
 */
package com.google.ads.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.e;
import com.google.android.gms.internal.by;
import com.google.android.gms.internal.eu;

import java.util.Date;
import java.util.Set;

public final class AdMobAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
	/**
	 * Set by the banner a(...) overload and released by a(); d() hands it out, so it is null
	 * before any banner request and again after a().
	 */
	private AdView adView;
	/**
	 * Set by the interstitial a(...) overload; a() only drops this reference and calls nothing on
	 * it, unlike adView.
	 */
	private e interstitial;

	/**
	 * Builds one request for both ad kinds from the mediation request, the optional extras and the
	 * server parameters; the c builder gets each optional value only when present, and its
	 * no-argument a() produces the result.
	 */
	private static b_2 buildAdRequest(final Context context,
			final MediationAdRequest mediationAdRequest,
			final com.google.android.gms.ads.b.a.a adMobNetworkExtras,
                                          final AdMobServerParameters serverParameters) {
		final c builder = new c();
		final Date birthday = mediationAdRequest.a();
		// A null Date, a null gender or a null keyword set is simply skipped, so the request
		// carries only what the mediation request supplied.
		if(birthday != null) {
			builder.a(birthday);
		}
		final AdRequest.Gender gender = mediationAdRequest.b();
		if(gender != null) {
			builder.a(by.a(gender));
		}
		final Set<String> keywords = mediationAdRequest.c();
		if(keywords != null) {
			for(final String keyword : keywords) {
				builder.a(keyword);
			}
		}
		// The eu.a(context) value is passed to b(...) only when d() on the mediation request
		// returns true.
		if(mediationAdRequest.d()) {
			builder.b(eu.a(context));
		}
		// d works as three states: -1 leaves the setting out, 1 passes true and any other value
		// passes false; for example d = 0 calls builder.a(false).
		if(serverParameters.d != -1) {
			builder.a(serverParameters.d == 1);
		}
		final com.google.android.gms.ads.b.a.a extras;
		// Without caller extras, a fresh instance around an empty Bundle is used, so the keys
		// below always have a Bundle to go into.
		if(adMobNetworkExtras == null) {
			extras = new com.google.android.gms.ads.b.a.a(new Bundle());
		} else {
			extras = adMobNetworkExtras;
		}
		final Bundle bundle = extras.a();
		// These keys are written after whatever the extras Bundle already holds, so they replace
		// same-named entries; _ad is added only when c is neither null nor empty.
		bundle.putInt("gw", 1);
		bundle.putString("mad_hac", serverParameters.b);
		if(!TextUtils.isEmpty(serverParameters.c)) {
			bundle.putString("_ad", serverParameters.c);
		}
		bundle.putBoolean("_noRefresh", true);
		builder.a(extras);
		return builder.a();
	}

	@Override
	public final void a() {
		if(adView != null) {
			adView.a();
			adView = null;
		}
		if(interstitial != null) {
			interstitial = null;
		}
	}

	@Override
	public final void a(final MediationBannerListener listener,
			final Activity activity,
			final MediationServerParameters serverParameters,
						final AdSize adSize,
						final MediationAdRequest mRequest,
						final NetworkExtras networkExtras) {
		// The casts throw ClassCastException unless the caller passes the types that c() and b()
		// report; a null networkExtras casts to null and is replaced inside buildAdRequest.
		final AdMobServerParameters sParameters = (AdMobServerParameters)serverParameters;
		final com.google.android.gms.ads.b.a.a extras = (com.google.android.gms.ads.b.a.a)networkExtras;
		adView = new AdView(activity);
		// Each call replaces adView, so only the latest banner is kept; the request is passed
		// last, after the size, the a field of the parameters and the wrapper listener.
		adView.a(new d(adSize.a(), adSize.b()));
		adView.a(sParameters.a);
		adView.a(new BannerListener(listener));
		adView.a(buildAdRequest(activity, mRequest, extras, sParameters));
	}

	@Override
	public final void a(final MediationInterstitialListener listener,
			final Activity activity,
			final MediationServerParameters serverParameters,
						final MediationAdRequest mRequest,
						final NetworkExtras networkExtras) {
		final AdMobServerParameters sParameters= (AdMobServerParameters)serverParameters;
		final com.google.android.gms.ads.b.a.a extras = (com.google.android.gms.ads.b.a.a)networkExtras;
		// Replaces any earlier interstitial; e() later calls a() on this same object.
		interstitial = new e(activity);
		interstitial.a(sParameters.a);
		interstitial.a(new InterstitialListener(listener));
		interstitial.a(buildAdRequest(activity, mRequest, extras, sParameters));
	}

	@Override
	public final Class b() {
		// Reports the extras type that both load overloads cast networkExtras to.
		return com.google.android.gms.ads.b.a.a.class;
	}

	@Override
	public final Class c() {
		// Reports the parameter type that both load overloads cast serverParameters to.
		return AdMobServerParameters.class;
	}
	
	@Override
	public final View d() {
		return adView;
	}

	@Override
	public final void e() {
		// Requires an interstitial request since the last a(); otherwise interstitial is null.
		interstitial.a();
	}

	/**
	 * Relays each banner callback to the mediation listener, always naming the outer adapter as
	 * the source.
	 */
	private class BannerListener extends com.google.android.gms.ads.a {
		private final MediationBannerListener listener;
		
		public BannerListener(final MediationBannerListener listener_) {
			listener = listener_;
		}

		/**
		 * One a() callback produces two mediation events, click first and then close.
		 */
		public final void a() {
			listener.onAdClicked(AdMobAdapter.this);
			listener.onAdClosed(AdMobAdapter.this);
		}

		public final void a(final int errorCode) {
			listener.onAdFailedToLoad(AdMobAdapter.this, errorCode);
		}

		public final void b() {
			listener.onAdLeftApplication(AdMobAdapter.this);
		}
		
		public final void c() {
			listener.onAdLoaded(AdMobAdapter.this);
		}
		
		public final void d() {
			listener.onAdOpened(AdMobAdapter.this);
		}
	}

	/**
	 * Same callback mapping as BannerListener, forwarded to the interstitial listener type.
	 */
	private class InterstitialListener extends com.google.android.gms.ads.a {
		private final MediationInterstitialListener listener;
		
		public InterstitialListener(final MediationInterstitialListener listener_) {
			listener = listener_;
		}

		public final void a() {
			listener.onAdClicked(AdMobAdapter.this);
			listener.onAdClosed(AdMobAdapter.this);
		}

		public final void a(final int errorCode) {
			listener.onAdFailedToLoad(AdMobAdapter.this, errorCode);
		}

		public final void b() {
			listener.onAdLeftApplication(AdMobAdapter.this);
		}

		public final void c() {
			listener.onAdLoaded(AdMobAdapter.this);
		}

		public final void d() {
			listener.onAdOpened(AdMobAdapter.this);
		}
	}
}
