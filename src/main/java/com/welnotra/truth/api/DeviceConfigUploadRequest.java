/*
 * Builds a POST that sends device hardware details as form fields. Both listeners are null, so the
 * reply only passes through ApiRequest's cookie handling and the parsed result is dropped. Text
 * fields are added only when non-null. Numeric fields are always sent as decimal text, so a zero
 * still reaches the server as "0".
 */
package com.welnotra.truth.api;

import com.welnotra.truth.models.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public final class DeviceConfigUploadRequest extends ApiRequest {

	private Map params;

	public DeviceConfigUploadRequest(DeviceInfo config) {
		super(Method.POST, "http://service.example"
				+ "/api/device/upload_config", null, null);
		params = new HashMap();
		if (config.model != null)
			params.put("model", config.model);
		if (config.mac != null) {
			params.put("mac", config.mac);
		}
		if (config.imei != null) {
			params.put("imei", config.imei);
		}
		if (config.cpuName != null) {
			params.put("cpu_name", config.cpuName);
		}

		if (config.cpuHardware != null) {
			params.put("cpu_hardware", config.cpuHardware);
		}

		// Prefixing an empty string turns the number into text, because the form fields in this
		// map are strings.
		params.put("cpu_freq", "" + config.cpuFreq);
		params.put("cpu_count", "" + config.processorCount);
		if (config.screenResolution != null) {
			params.put("screen_resolution", config.screenResolution);
		}

		params.put("camera_resolution", "" + config.cameraResolution);

		params.put("fore_camera_resolution",
				"" + config.foreCameraResolution);

		if (config.brand != null) {
			params.put("device_brand", config.brand);
		}
		if (config.manufacturer != null) {
			params.put("manufacturer", config.manufacturer);
		}

		params.put("total_ram", "" + config.totalRam);

		params.put("total_rom", "" + config.totalRom);

		params.put("screen_density", "" + config.screenDensity);

		if (config.osVersion != null) {
			params.put("os_version", config.osVersion);
		}

		if (config.debug != null && "0".equals(config.cpuName)) {
			params.put("debug", config.debug);
		}
	}

	@Override
	public final Map getParams() {
		return params;
	}

}
