/*
 * Checks reported hardware values against the Galaxy S5 Mini. Each matches method compares one
 * value with a fixed threshold or accepted names. The constructor fills inherited descriptive
 * strings those methods do not read.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyS5Mini extends DeviceProfile {
	
	/**
	 * Single substring: "SM-G800F" and "SM-G800H" both match.
	 */
	private static final String[] modelPatterns = { "SM-G800"};
	
	public GalaxyS5Mini(){
		
		modelNames = "SM-G800(F/A/HQ/H/M/R4/X/Y)";
		brand = "samsung";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "UNIVERSAL3470, Qualcomm MSM 8226";
		cpuCores = "4";
		cpuFrequencies = "1400Mhz";
		storageOptions = "16GB";
		memoryOptions = "1.5G";
		screenResolutions = "1280 * 720";
		cameraResolutions = "8MP";
	}
	
	@Override
	public final boolean matchesCoreCount(final int cores){
		return cores >= 4;
	}
	
	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		// The test is inclusive, so 1000000 itself passes and 900000 fails.
		return maxCoreFrequency >= 1000000L;
	}

	@Override
	public final boolean matchesModel(final String model) {
		boolean result = false;
		for (String correctModel : GalaxyS5Mini.modelPatterns) {
			result = model.contains(correctModel);
			if(result)
				break;
		}

		return result;
	}
    
	@Override
	public final boolean matchesDataPartitionSize(long size){
		return size >= 5000000000L; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Galaxy S5 Mini";
	}

	@Override
	public final boolean matchesBrand(final String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Verizon");	
	}

	@Override
	public final boolean matchesMemorySize(final long memSize) {
		// Inclusive floor: 800000000 passes and 799999999 fails.
		return memSize >= 800000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(final String cpuArchitectureString) {
		// Accepts an exact "0" as well as any string starting with "ARMv7".
		return cpuArchitectureString.startsWith("ARMv7") || cpuArchitectureString.equals("0");
	}

	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		return backCameraPixels <= 0L || backCameraPixels >=7500000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(final String chipsetStr) {
		// "UNIVERSAL3470" and "SMDK4x12" need a whole-string match ignoring case. The Qualcomm MSM
		// 8226 name, spaced or not, may appear anywhere after lowercasing.
		return chipsetStr.equalsIgnoreCase("UNIVERSAL3470")
				|| chipsetStr.equalsIgnoreCase("SMDK4x12") || chipsetStr.toLowerCase().contains("qualcomm msm 8226") || chipsetStr.toLowerCase().contains("qualcomm msm8226");
	}


	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		// Landscape 1280 by 720 only, with " * " spacing.
		return screenResolution.equals("1280 * 720");
	}
}
