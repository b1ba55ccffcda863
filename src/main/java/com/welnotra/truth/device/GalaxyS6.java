/*
 * Checks reported hardware values against the Galaxy S6, with each matches method testing one
 * value. Architecture is not checked at all, and the chipset test accepts a long list of
 * substrings after one uppercase conversion. The constructor only fills inherited descriptive
 * strings, which no method here reads.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyS6 extends DeviceProfile{
    /**
     * "SM-G920" and "SM-G925" cover the lettered variants in modelNames. "GALAXY S6" matches only
     * in upper case.
     */
    private static final String[] modelPatterns = { "SM-G925", "SM-G920", "GALAXY S6"};
	
	public GalaxyS6(){
		modelNames = "SM-G920(8/V/T/L/I/T1/P/X/K/W8), SM-G925(0/F/K/T/L/P/I/X/V/W8)";
		brand = "samsung/Verzion";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l), AArch64 Processor rev 2";
		chipset = "SAMSUNG Exynos7420, Qualcomm APQ8084/MSM8974";
		cpuCores = "4, 8";
		cpuFrequencies = "1500Mhz, 2100Mhz, 3000Mhz";
		storageOptions = "32GB, 64GB, 128GB";
		memoryOptions = "3G";
		screenResolutions = "2560 * 1440";
		cameraResolutions = "16MP";
	}
	
	@Override
	public final boolean matchesCoreCount(final int cores){
		return cores >= 4;
	}
	
	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		return maxCoreFrequency >= 1400000;
	}

	@Override
	public final boolean matchesModel(String model) {
		boolean result = false;
		for (String correctModel : modelPatterns) {
			// The result is set only on a hit, and the break ends the search at the first matching
			// pattern. An empty model string matches nothing.
			if(model.contains(correctModel)){
				result = true;
				break;
			}
		}

		return result;
	}
    
	@Override
	public final boolean matchesDataPartitionSize(long size){
		// Inclusive: 16000000000 passes and 15000000000 fails.
		return size >= 16000000000L; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Galaxy S6";
	}

	@Override
	public final boolean matchesBrand(String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Verizon");
	}

	@Override
	public final boolean matchesMemorySize(long memSize) {
		return memSize >= 2500000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(String cpuArchitectureString) {
		// Any string passes, null included, since the argument is never read.
		return true;
	}

	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		// Zero or less passes as no reading; otherwise 13000000 is the inclusive floor.
		return backCameraPixels <= 0L || backCameraPixels >=13000000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(String chipsetStr) {
		// Uppercased once in the default locale so every literal below is compared in upper case;
		// "exynos 7420" thus matches.
		String chipsetValue = chipsetStr.toUpperCase();
		return chipsetValue.contains("EXYNOS7420") || chipsetValue.contains("EXYNOS 7420") || chipsetValue.contains("QUALCOMM APQ8084")
				|| chipsetValue.contains("QUALCOMM APQ 8084") || chipsetValue.contains("SAMSUNG JF") || chipsetValue.contains("MSM8974")
				|| chipsetValue.contains("MSM 8974") || chipsetValue.contains("UNIVERSAL5410") || chipsetValue.contains("UNIVERSAL5422")
				|| chipsetValue.contains("EXYNOS5420");
	}


	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		return screenResolution.equals("2560 * 1440");
	}

}
