/*
 * Pairs a display name with a DeviceScoreInfo that holds only the six part scores, built either
 * from given numbers or from a JSON object. In both cases deviceModel, imei and mac stay null.
 */
package com.welnotra.truth.models;

import org.json.JSONObject;

public final class DeviceRank {
	public String displayName;
	public DeviceScoreInfo score;
	
	public DeviceRank(String displayName, int cpuIntScore, int cpuFloatScore, int gpu2DScore, int gpu3DScore, int ramScore, int ioScore) {
		this.displayName = displayName;
		this.score = new DeviceScoreInfo();
		score.cpuIntScore = cpuIntScore;
		score.cpuFloatScore = cpuFloatScore;
		score.gpu2DScore = gpu2DScore;
		score.gpu3DScore = gpu3DScore;
		score.ramScore = ramScore;
		score.ioScore = ioScore;
	}
	
	/**
	 * optString and optInt do not throw on a missing key: an absent name becomes an empty string,
	 * and an absent or non-numeric score becomes 0, so a partial entry still yields a rank.
	 */
	public DeviceRank(JSONObject obj) {
		this.displayName = obj.optString("display_name");
		this.score = new DeviceScoreInfo();
		score.cpuIntScore = obj.optInt("cpu_int_score");
		score.cpuFloatScore = obj.optInt("cpu_float_score");
		score.gpu2DScore = obj.optInt("gpu_2d_score");
		score.gpu3DScore = obj.optInt("gpu_3d_score");
		score.ramScore = obj.optInt("ram_score");
		score.ioScore = obj.optInt("io_score");
	}
}
