/*
 * Posts one device's benchmark scores as form fields with no listeners, so the reply only feeds
 * ApiRequest's cookie handling. Model, mac and imei are sent only when non-null. Every part score,
 * plus total_score from getTotalScore, is always sent as decimal text.
 */
package com.welnotra.truth.api;

import com.welnotra.truth.models.DeviceScoreInfo;

import java.util.HashMap;
import java.util.Map;

public final class ScoreUploadRequest extends ApiRequest {

	private Map params;

	public ScoreUploadRequest(DeviceScoreInfo config) {
		super(Method.POST, "http://service.example"
				+ "/api/device/upload_score", null, null);
		params = new HashMap();
		if (config.deviceModel != null)
			params.put("model", config.deviceModel);
		if (config.mac != null) {
			params.put("mac", config.mac);
		}
		if (config.imei != null) {
			params.put("imei", config.imei);
		}

		// The sum of the six part scores at call time; for example, 100, 200, 300, 400, 500 and
		// 600 give "2100".
		params.put("total_score", "" + config.getTotalScore());

		params.put("cpu_int_score", "" + config.cpuIntScore);
		params.put("cpu_float_score", "" + config.cpuFloatScore);
		params.put("gpu_2d_score", "" + config.gpu2DScore);
		params.put("gpu_3d_score", "" + config.gpu3DScore);
		params.put("ram_score", "" + config.ramScore);
		params.put("io_score", "" + config.ioScore);
	}

	@Override
	public final Map getParams() {
		return params;
	}

}
