/*
 * Checks reported hardware values against the Galaxy S5 Active with one matches method per
 * property. The constructor sets inherited descriptive strings that none of these methods reads.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyS5Active extends DeviceProfile {
	
	/**
	 * One substring, so any model containing "SM-G870", such as "SM-G870A", matches.
	 */
	private static final String[] modelPatterns = { "SM-G870"};
	
	public GalaxyS5Active(){
		modelNames = "SM-G870(A/W/F)";
		brand = "samsung";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "Qualcomm MSM 8974";
		cpuCores = "4";
		cpuFrequencies = "2500Mhz";
		storageOptions = "16GB";
		memoryOptions = "2G";
		screenResolutions = "1920 * 1080";
		cameraResolutions = "16MP";
	}
	
	@Override
	public final boolean matchesCoreCount(final int cores){
		return cores >= 4;
	}
	
	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		// 2000000 passes. The 1900000 that satisfies the plain S5 check fails here.
		return maxCoreFrequency >=2000000L;
	}

	@Override
	public final boolean matchesModel(final String model) {
		boolean result = false;
		for (String correctModel : GalaxyS5Active.modelPatterns) {
			result = model.contains(correctModel);
			if(result)
				break;
		}

		return result;
	}
    
	@Override
	public final boolean matchesDataPartitionSize(long size){
		return size >= 10000000000L; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Galaxy S5 Active";
	}

	@Override
	public final boolean matchesBrand(final String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Verizon");	
	}

	@Override
	public final boolean matchesMemorySize(final long memSize) {
		// Lower than the plain S5 floor: 1300000000 passes here but fails there.
		return memSize >= 1200000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(final String cpuArchitectureString) {
		return cpuArchitectureString.startsWith("ARMv7") || cpuArchitectureString.equals("0");
	}

	
	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		return backCameraPixels <= 0L || backCameraPixels >=10500000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(final String chipsetStr) {
		// Lowercases in the default locale, then accepts the spaced or unspaced Qualcomm name
		// anywhere in the string.
		return chipsetStr.toLowerCase().contains("qualcomm msm 8974") || chipsetStr.toLowerCase().contains("qualcomm msm8974");
	}


	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		// Only the landscape form passes; "1080 * 1920" fails.
		return screenResolution.equals("1920 * 1080");
	}

	
}
