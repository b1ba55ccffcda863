/*
 * Holds app-wide state behind one lazily created instance: persisted cookies, a shared Volley
 * request queue with the two image loaders built on it, a device ranking table, news lists by key,
 * and cached version and user-agent strings. Cookies are kept in three places that storeCookies
 * updates together: the cookieStore map, a java.net CookieManager that getCookieHeader reads, and
 * the cookies preferences file that the constructor loads back at startup. getInstance has to run
 * before anything that uses the static appContext, such as getGalaxyUrl, getRequestQueue or
 * getVersionName. Several getters build their value on the first call and return it afterwards.
 */
package com.welnotra.truth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.plus.i;
import com.android.volley.toolbox.plus.q;
import com.android.volley.toolbox.Volley;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.models.DeviceRank;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionManager {
	private static final String TAG = SessionManager.class.getSimpleName();
	/**
	 * Static so that the static getGalaxyUrl and getMarket can reach it; only the constructor sets
	 * it.
	 */
	private static Context appContext;
	private RequestQueue requestQueue;
	private i bitmapLoader;
	private ImageLoader imageLoader;
	/**
	 * Maps each URI to its own map of cookie name to HttpCookie; this is what gets serialized into
	 * the cookies preferences.
	 */
	private Map cookieStore;
	private String userAgent;
	private CookieManager cookieManager;
	private String versionName;
	private DeviceRank[] devices;
	/**
	 * Created lazily by getNewsList or putNewsList; maps a key to the list last stored under it.
	 */
	private HashMap newsListMap;
	private DeviceInfo deviceInfo;
	private SharedPreferences cookiesPrefs;
	private SharedPreferences lovePrefs;
	private SharedPreferences hatePrefs;
	private static SessionManager instance = null;

	private SessionManager(final Context ctx) {
		cookieManager = null;
		cookiesPrefs = null;
		lovePrefs = null;
		hatePrefs = null;
		cookieStore = new HashMap();
		// The application context is kept instead of ctx so the static field does not hold on to
		// an Activity.
		appContext = ctx.getApplicationContext();
		cookiesPrefs = appContext.getSharedPreferences("cookies", Context.MODE_PRIVATE);
		lovePrefs = appContext.getSharedPreferences("love", Context.MODE_PRIVATE);
		hatePrefs = appContext.getSharedPreferences("hate", Context.MODE_PRIVATE);
		cookieManager = new CookieManager();
		// Each saved entry has a URI string as its key and a serializeCookies string as its value;
		// keys that are not valid URIs and values that yield no cookies are skipped.
		for(final Map.Entry<String, ?> entry : cookiesPrefs.getAll().entrySet()) {
			URI uri = null;
			try {
				uri = new URI(entry.getKey());
			} catch(URISyntaxException uriSyntaxException) {
				uriSyntaxException.printStackTrace();
			}
			if(uri != null) {
				final Map cookies = parseCookies((String)entry.getValue());
				if(cookies != null) {
					cookieStore.put(uri, cookies);
					// The restored cookies are turned back into header strings under Set-Cookie,
					// so CookieManager.put loads them as it would from a response.
					final List list = new ArrayList();
					for(final Object cookie : cookies.values()) {
						list.add(cookie.toString());
					}
					final Map<String, List<String>> map = new HashMap();
					map.put("Set-Cookie", list);
					try {
						cookieManager.put(uri, map);
					} catch(IOException ioException) {
						ioException.printStackTrace();
					}
				}
			}
		}
	}

	// Each cookie is stored as "name^cookie$"
	private static String serializeCookies(final Map map) {
		// For example, a map with key sid whose cookie prints as sid=abc yields sid^sid=abc$, and
		// an empty map yields an empty string.
		final StringBuilder builder = new StringBuilder();
		for(final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
			builder.append(entry.getKey());
			builder.append("^");
			builder.append(entry.getValue().toString());
			builder.append("$");
		}
		return builder.toString();
	}
	
	/**
	 * Reverses serializeCookies by splitting on $ and then on ^. Pieces without exactly two parts
	 * are dropped, and only the first cookie each value parses to is kept. Returns null rather
	 * than an empty map when s is null or nothing parses, which the constructor checks for.
	 * Example: sid^sid=abc$ gives sid^sid=abc (String.split drops the trailing empty piece), which
	 * then splits into sid and sid=abc.
	 */
	private static Map parseCookies(final String s) {
		Map cookies = null;
		if(s != null) {
			final String[] split = s.split("\\$");
			for(final String s2 : split) {
				final String[] split2 = s2.split("\\^");
				if(split2.length == 2) {
					final List parse = HttpCookie.parse(split2[1]);
					if(parse != null && !parse.isEmpty()) {
						if(cookies == null) {
							cookies = new HashMap();
						}
						cookies.put(split2[0], parse.get(0));
					}
				}
			}
		}
		return cookies;
	}
	
	/**
	 * Not synchronized; ctx is used only when the first instance is created, and later calls
	 * ignore it.
	 */
	public static SessionManager getInstance(final Context ctx) {
		if(instance == null) {
			instance = new SessionManager(ctx);
		}
		return instance;
	}

	/**
	 * Returns null until getInstance has run, and never creates the instance itself.
	 */
	public static SessionManager peekInstance() {
		return instance;
	}
	
	/**
	 * When getMarket fails, the URL ends in market= with nothing after it; appContext must already
	 * be set.
	 */
	public static String getGalaxyUrl() {
		return "http://galaxy.example/galaxy?market=" + getMarket();
	}

	private static String getMarket() {
		String s = "";
		try {
			// An empty string is returned when the lookup fails.
			s = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.welnotra.truth.market");
		} catch(PackageManager.NameNotFoundException nameNotFoundException) {
			nameNotFoundException.printStackTrace();
		}
		return s;
	}
	
	public final i getBitmapLoader() {
		// Created once and reused; it shares the single queue from getRequestQueue with
		// getImageLoader.
		if(bitmapLoader == null) {
			bitmapLoader = new i(getRequestQueue(), new q());
		}
		return bitmapLoader;
	}

	public final ImageLoader getImageLoader() {
		if(imageLoader == null) {
			// Volley's ImageLoader takes a queue and an image cache; this uses the same shared
			// queue as getBitmapLoader.
			imageLoader = new ImageLoader(getRequestQueue(), new com.android.volley.toolbox.plus.a());
		}
		return imageLoader;
	}
	
	public final String getCookieHeader(final URI uri) {
		String s = null;
		// Returns null only when there is no cookie manager. Otherwise it returns an empty string
		// when no cookies match uri, or each cookie followed by a semicolon, so cookies printing
		// as a=1 and b=2 give a=1;b=2; with a trailing semicolon.
		if(cookieManager == null) {
			s = null;
		} else {
			final List<HttpCookie> list = cookieManager.getCookieStore().get(uri);
			final StringBuilder builder = new StringBuilder();
			if(list != null && !list.isEmpty()) {
				for(final HttpCookie cookie : list) {
					builder.append(cookie.toString());
					builder.append(";");
				}
			}
			s = builder.toString();
		}
		return s;
	}

	public final DeviceRank[] getDevices() {
		// The fixed ten-entry table is built only when no array is held. An array from setDevices
		// takes its place, and setDevices(null) brings the table back on the next call.
		if(devices == null) {
			devices = new DeviceRank[10];
			devices[0] = new DeviceRank("Samsung Galaxy S4", 5268, 6621, 1199, 1794, 4112, 8013);
			devices[1] = new DeviceRank("Samsung Galaxy Note II", 6748, 7262, 1709, 1744, 2072, 5466);
			devices[2] = new DeviceRank("Xiaomi MI 2S", 5030, 5490, 1730, 1796, 2015, 5279);
			devices[3] = new DeviceRank("Samsung Galaxy S3", 4108, 3943, 1735, 1783, 1968, 5103);
			devices[4] = new DeviceRank("Google Nexus 4", 3189, 5344, 1417, 1764, 1541, 4537);
			devices[5] = new DeviceRank("Samsung Galaxy Note", 4080, 4267, 1043, 1693, 1370, 4803);
			devices[6] = new DeviceRank("Sony Ericsson LT18i", 2805, 6585, 1746, 2204, 920, 1199);
			devices[7] = new DeviceRank("HTC DESIRE HD", 4796, 2043, 2043, 1759, 905, 1788);
			devices[8] = new DeviceRank("Samsung Galaxy Ace", 1989, 2383, 1405, 1471, 284, 1372);
			devices[9] = new DeviceRank("HTC WILDFIRE S", 1681, 1772, 1598, 1720, 274, 413);
		}
		return devices;
	}

	public final DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public final boolean isHated(final String s) {
		// A name missing from the hate preferences counts as false.
		return hatePrefs.getBoolean(s, false);
	}

	public final ArrayList getNewsList(final String s) {
		if(newsListMap == null) {
			newsListMap = new HashMap();
		}
		// Returns null for an unknown key; the stored list itself is returned, so changes made by
		// the caller show up in later calls.
		return (ArrayList)newsListMap.get(s);
	}

	public final RequestQueue getRequestQueue() {
		if(requestQueue == null) {
			// One queue for the whole app, built from the application context on first use.
			requestQueue = Volley.newRequestQueue(appContext);
		}
		return requestQueue;
	}

	public final void setDevices(final DeviceRank[] devices) {
		this.devices = devices;
	}

	public final void setDeviceInfo(final DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public final void putNewsList(final String s, final ArrayList list) {
		if(newsListMap == null) {
			newsListMap = new HashMap();
		}
		// A second put for the same key replaces the earlier list.
		newsListMap.put(s, list);
	}
	
	/**
	 * Does nothing when map is null or has no non-empty Set-Cookie list; only the exact spellings
	 * Set-Cookie and set-cookie are checked, in that order.
	 */
	public final synchronized void storeCookies(final URI uri, final Map map) {
		List list = null;
		if(cookieManager != null && map != null) {
			if(map.containsKey("Set-Cookie")) {
				list = (List)map.get("Set-Cookie");
			} else if(map.containsKey("set-cookie")) {
				list = (List)map.get("set-cookie");
			}
			if(list != null && !list.isEmpty()) {
				final Map cookies = new HashMap();
				// Every cookie in every header is collected by name, so a later cookie with the
				// same name replaces an earlier one.
				for(final Object header : list) {
					for(final HttpCookie cookie : HttpCookie.parse((String)header)) {
						cookies.put(cookie.getName(), cookie);
					}
				}
				final Map stored = (Map)cookieStore.get(uri);
				Map merged = cookies;
				// Merges into the map already held for uri: new names are added, same names are
				// overwritten and the rest are kept. With a=1 and b=2 stored and a=3 received, the
				// result is a=3 and b=2.
				if(null != stored) {
					stored.putAll(cookies);
					merged = stored;
				}
				cookieStore.put(uri, merged);
				final SharedPreferences.Editor edit = cookiesPrefs.edit();
				edit.putString(uri.toString(), serializeCookies(merged));
				// commit writes synchronously, so the merged cookies are stored before the cookie
				// manager is updated.
				edit.commit();
				try {
					// The cookie manager receives the raw response headers, not the merged map.
					cookieManager.put(uri, map);
				} catch(IOException ioException) {
					ioException.printStackTrace();
				}
			}
		}
	}

	public final String getVersionName() {
		if(versionName == null) {
			try {
				final PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
				// Joins name and code with a dot, so versionName 1.2 and versionCode 7 give 1.2.7;
				// String.valueOf turns a null name into the text null.
				versionName = String.valueOf(packageInfo.versionName) + "." + packageInfo.versionCode;
			} catch(PackageManager.NameNotFoundException nameNotFoundException) {
				nameNotFoundException.printStackTrace();
				// The fallback is cached as well, so a failed lookup is not retried.
				versionName = "unknown";
			}
		}
		return versionName;
	}

	public final String getUserAgent() {
		if(userAgent == null) {
			// Built once from getVersionName and the Build release, brand and model; later calls
			// reuse this string.
			userAgent = String.format("Genuine/1.0/%s (Android %s;%s;%s)", this.getVersionName(), Build.VERSION.RELEASE, Build.BRAND, Build.MODEL);
		}
		return userAgent;
	}
}
