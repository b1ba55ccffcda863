/*
 * Checks reported hardware values against the Xiaomi 3. Each matches method compares one value
 * with a threshold or accepted strings, except data partition size, which always passes. The
 * constructor only fills inherited descriptive strings, which these methods do not read.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class Xiaomi3 extends DeviceProfile  {

        /**
         * Case-sensitive substrings: "MI 3" already covers "MI 3W", and "3S" matches any model
         * containing those two characters.
         */
        private static final String[] modelPatterns = {"MI 3", "MI3", "XIAOMI MI3", "MI 3W", "3S"};
	
	public Xiaomi3(){
		modelNames = "MI 3/MI3/MI 3W/MI3W/3S";
		brand = "Xiaomi";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "pisces, Qualcomm MSM 8974 (Flattened Device Tree), Qualcomm MSM 8974";
		cpuCores = "4";
		cpuFrequencies = "1800MHZ, 2300Mhz";
		storageOptions = "16GB, 64GB";
		memoryOptions = "2G";
		screenResolutions = "1920 * 1080";
		cameraResolutions = "13MP";
	}
	
	@Override
	public final boolean matchesCoreCount(int cores){
		return cores >= 4;
	}
	
	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		return maxCoreFrequency >= 1800000;
	}

	@Override
	public final boolean matchesModel(String model) {
		boolean result = false;
		for (String correctModel : modelPatterns) {
			result = model.contains(correctModel);
			if(result)
				break;
		}

		return result;
	}
    
	@Override
	public final boolean matchesDataPartitionSize(long size){
		// Always true, so no partition size is rejected.
		return true; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Xiaomi 3";
	}

	@Override
	public final boolean matchesBrand(final String brandString) {
		// Only the single brand name passes, compared ignoring case; "Xiaomi Inc" fails.
		return brandString.equalsIgnoreCase("Xiaomi");
	}

	@Override
	public final boolean matchesMemorySize(final long memSize) {
		return memSize >= 1600000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(final String cpuArchitectureString) {
		return cpuArchitectureString.startsWith("ARMv7") || cpuArchitectureString.equals("0");
	}

	
	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		return backCameraPixels <= 0L || backCameraPixels >=13000000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(final String chipsetStr) {
		// Whole-string matches ignoring case, so "Qualcomm MSM8974" without the space fails.
		return chipsetStr.equalsIgnoreCase("pisces") || chipsetStr.equalsIgnoreCase("Qualcomm MSM 8974 (Flattened Device Tree)") || chipsetStr.equalsIgnoreCase("Qualcomm MSM 8974");
	}


	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		return screenResolution.equals("1920 * 1080");
	}
}
