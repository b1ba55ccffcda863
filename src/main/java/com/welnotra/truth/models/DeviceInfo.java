/*
 * Plain data holder for a device's hardware, screen, camera, OS and identifier details, kept as
 * public mutable fields with no methods, so callers set and read each value directly.
 */
package com.welnotra.truth.models;

public class DeviceInfo {
	
	public String model;
	public String brand;
	public String manufacturer;
	public String cpuName;
	public String cpuHardware;
	public long cpuFreq;
	public int processorCount;
	public long totalRom;
	public long totalRam;
	public String screenResolution;
	public int screenDensity;
	public long cameraResolution;
	public long foreCameraResolution;
	public String osVersion;
	public String imei;
	public String mac;
	public String imageUrl;
	public String displayName;
	public String debug;
}
