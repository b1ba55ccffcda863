/*
 * Base Volley request for the app's JSON API. getHeaders adds the stored session cookie and the
 * user agent from SessionManager to every outgoing request. For every reply, parseNetworkResponse
 * first passes all response headers to SessionManager.storeCookies and then parses the body as a
 * JSONObject. Volley then calls deliverResponse with that parsed object, so callbacks only ever
 * see a JSONObject. Cookies are stored and read under the shared baseUri rather than the request
 * URL, so all requests share one cookie set.
 */
package com.welnotra.truth.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.welnotra.truth.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base volley request to handle cookies headers
 * 
 */
public class ApiRequest extends Request {

    private final static String logTag = ApiRequest.class.getSimpleName();
    
	/**
	 * Shared by all instances. Each constructor sets it to the same fixed service URI, and it is
	 * the key for both storing and reading cookies.
	 */
	protected static URI baseUri;
	/**
	 * May be null, as in the upload requests; deliverResponse then drops the parsed result.
	 */
	private final Response.Listener callback;

	/**
	 * Construct class with related volley request parameters
	 * 
	 * @param callback Accept JSON object as response
	 */
	public ApiRequest(int method, String url, Response.Listener callback,
			Response.ErrorListener errListener) {
		super(method, url, errListener);
		Log.d(logTag, "Request: " + url);
		this.callback = callback;
		try {
            baseUri = new URI("http://service.example");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Convert response to actual JSONObject and handle cookie headers before
	 * delivering the response
	 */
	@Override
	protected final Response parseNetworkResponse(
			NetworkResponse response) {
		// only header names are logged, values may carry session cookies
		Log.d(logTag, "Response Headers for url:" + getUrl() + ", "
				+ response.headers.keySet());
		Log.d(logTag, "Response body: " + new String(response.data));

		Response parsedResponse;
		try {
			if (response != null) {
				// storeCookies takes each header name with the list of its values, so repeated
				// Set-Cookie headers all reach it; names match in any case, as in Volley's headers.
				Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
				for (Header header : response.allHeaders) {
					if (!headers.containsKey(header.getName())) {
						headers.put(header.getName(), new ArrayList());
					}
					((List) headers.get(header.getName())).add(header.getValue());
				}
				SessionManager.peekInstance().storeCookies(baseUri, headers);
			}

			// The charset comes from the Content-Type header via Volley. An unknown charset name
			// throws UnsupportedEncodingException and becomes a ParseError. A body that is not a
			// JSON object, such as an empty body or a JSON array, fails in the JSONObject
			// constructor and also becomes a ParseError.
			String jsonStr = new String(response.data,
					HttpHeaderParser
							.parseCharset(response.headers));
			
			// The cache entry is built from the response's caching headers, so Volley's cache can
			// reuse this reply.
			parsedResponse = Response.success(new JSONObject(jsonStr),
					HttpHeaderParser
							.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			parsedResponse = Response.error(new ParseError(e));
		} catch (JSONException e) {
			parsedResponse = Response.error(new ParseError(e));
		}

		return parsedResponse;
	}

	/**
	 * Pass JSONObject as response to the callback
	 */
	@Override
	protected final void deliverResponse(Object response) {
		// The cast holds because parseNetworkResponse only builds successful responses from a
		// JSONObject.
		JSONObject resp = (JSONObject) response;
		if (callback != null) {
			callback.onResponse(resp);
		}
	}

	/**
	 * Add required headers (e.g.: Cookies) before request
	 */
	@Override
	public final Map getHeaders() throws AuthFailureError {
		// setup cookie header
		Map headers = super.getHeaders();
		// Volley's default headers are an immutable empty map, and put on it would throw, so a
		// fresh HashMap takes its place.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap();
		}

		String cookieHeader = SessionManager.peekInstance().getCookieHeader(
				baseUri);
		// An empty cookie string is skipped so that no blank Cookie header is sent.
		if (cookieHeader != null && !cookieHeader.equals("")) {
			headers.put("Cookie", cookieHeader);
		}

		headers.put("User-Agent", SessionManager.peekInstance().getUserAgent());

		// only header names are logged, values may carry session cookies
		Log.d(logTag, "Request Headers: " + headers.keySet());
		return headers;

	}

	@Override
	public final byte[] getBody() throws AuthFailureError {
		// Volley builds this body from getParams, which the POST subclasses override with their
		// form fields.
		byte[] originalBody = super.getBody();
		// only the length is logged, values may carry the IMEI and MAC; an empty map gives no body
		Log.d(logTag, "Request Body: " + (originalBody == null ? 0 : originalBody.length) + " bytes");
		return originalBody;
	}

}
