/*
 * Checks whether reported hardware values fit a Galaxy S4. The constructor fills inherited
 * descriptive strings, and each matches method tests one value against a fixed threshold or list
 * of accepted strings. None of the matches methods reads those descriptive strings, so editing
 * them changes no result. Each string parameter is dereferenced, so a null argument throws
 * NullPointerException.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyS4 extends DeviceProfile{
    /**
     * Substrings sought in the reported model. Since "9500" is itself listed, any model containing
     * those digits matches, including every "GT-I9500" form.
     */
    private static final String[] modelPatterns = { "9500", "I9500","GT-I9500", "GT-I9502", "GT-I9505", "GT-I9506", "GT-I9507","GT-I9508", "SCH-I959", "SPH-L720", "SHV-E300S",
	    							"SHV-E300","SHV-E330", "SGH-I337", "GALAXY S IV", "GALAXY S4", "SGH-M919", "SCH-I545", "SCH-R970", "SC-04E", "GT-SC04E"};
	
	
	public GalaxyS4(){
		modelNames = "GT-I9500(T)/I9502/I9505(X)/I9508, SCH-I959/I545/R970(C), SGH-M919(N)/I337(M)/I537, SPH-L720,SHV-E300L/S/K,SHV-E330S/L,SC-04E,GT-SC04E";
		brand = "samsung";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "UNIVERSAL5410(Exynos 5410), SAMSUNG JF, Qualcomm MSM 8974 (Flattened Device Tree)";
		cpuCores = "4";
		cpuFrequencies = "1600Mhz, 1800Mhz, 1890Mhz, 1900Mhz, 2265Mhz";
		storageOptions = "16GB, 32GB, 64GB";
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
		// Raw inclusive comparison: 1600000 passes and 1400000 fails.
		return maxCoreFrequency >= 1500000;
	}

	@Override
	public final boolean matchesModel(final String model) {
		boolean result = false;
		for (String correctModel : modelPatterns) {
			// Case-sensitive substring test that stops at the first hit. For example,
			// "SAMSUNG-SGH-I337" matches through "SGH-I337", but "Galaxy S4" does not match
			// "GALAXY S4".
			result = model.contains(correctModel);
			if(result)
				break;
		}

		return result;
	}

	@Override
	public final boolean matchesDataPartitionSize(long size){
		return size >= 8000000000L; 
	}

	@Override
	public final String getDeviceName() {
		return "Galaxy S4";
	}

	@Override
	public final boolean matchesBrand(final String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Samsung Galaxy") || brandString.equalsIgnoreCase("Verizon");	
	}

	@Override
	public final boolean matchesMemorySize(final long memSize) {
		return memSize >= 1600000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(final String cpuArchitectureString) {
		return cpuArchitectureString.startsWith("ARMv7");
	}

	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		// A count of zero or less is accepted, so a missing reading never fails. Otherwise
		// 13000000 passes and 8000000 fails.
		return backCameraPixels <= 0 || backCameraPixels >=10500000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(final String chipsetStr) {
		// Three names need an exact case-insensitive match. The Qualcomm name is a substring test
		// after lowercasing, so "Qualcomm MSM 8974 (Flattened Device Tree)" also passes.
		return chipsetStr.equalsIgnoreCase("UNIVERSAL5410") || chipsetStr.equalsIgnoreCase("UNIVERSAL5420")
				|| chipsetStr.equalsIgnoreCase("SAMSUNG JF") || chipsetStr.toLowerCase().contains("qualcomm msm 8974");
	}

	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		// Exact text with " * " spacing; either orientation passes.
		return screenResolution.equals("1920 * 1080") || screenResolution.equals("1080 * 1920");
	}
	
}
