/*
 * Posts the device's mac and imei as form fields to the login endpoint, leaving out any field
 * whose value is null. The cookies set by the reply are stored by ApiRequest before the callback
 * sees the JSON.
 */
package com.welnotra.truth.api;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends ApiRequest {

	private Map params;

	public LoginRequest(String imei, String mac, Response.Listener callback,
			Response.ErrorListener errListener) {
		super(Method.POST, "http://service.example/api/account/login", callback, errListener);
		params = new HashMap();

		if (mac != null) {
			params.put("mac", mac);
		}
		
		if (imei != null) {
			params.put("imei", imei);
		}
	}

	@Override
	public final Map getParams() {
		return params;
	}
}
