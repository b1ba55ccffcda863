/*
 * Checks reported hardware values against the Galaxy S6 Active using the same thresholds as the
 * Galaxy S6 profile. It differs in having one model substring and in omitting the spaced "QUALCOMM
 * APQ 8084" chipset form. The constructor fills inherited descriptive strings no method reads.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyS6Active extends DeviceProfile{
	
	/**
	 * Any model containing "SM-G890", such as "SM-G890A", matches.
	 */
	private static final String[] modelPatterns = {"SM-G890"};
	
	public GalaxyS6Active(){
		modelNames = "SM-G890";
		brand = "samsung/Verzion";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l), AArch64 Processor rev 0";
		chipset = "SAMSUNG Exynos7420, Qualcomm APQ8084/MSM8974";
		cpuCores = "4, 8";
		cpuFrequencies = "2100Mhz, 3000Mhz";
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
			// Case-sensitive substring test that stops at the first hit.
			result = model.contains(correctModel);
			if(result)
				break;
		}

		return result;
	}
    
	@Override
	public final boolean matchesDataPartitionSize(long size){
		return size >= 16000000000L; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Galaxy S6 Active";
	}

	@Override
	public final boolean matchesBrand(final String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Verizon");
	}

	@Override
	public final boolean matchesMemorySize(long memSize) {
		// Inclusive floor: 2500000000 passes and 2000000000 fails.
		return memSize >= 2500000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(String cpuArchitectureString) {
		// Any string passes, null included, since the argument is never read.
		return true;
	}

	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		return backCameraPixels <= 0L || backCameraPixels >=13000000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(String chipsetStr) {
		// Uppercased once in the default locale. As a result, "exynos7420" matches, but "Qualcomm
		// APQ 8084" with a space does not.
		String chipsetValue = chipsetStr.toUpperCase();
		return chipsetValue.contains("EXYNOS7420") || chipsetValue.contains("EXYNOS 7420") || chipsetValue.contains("QUALCOMM APQ8084")
				|| chipsetValue.contains("SAMSUNG JF") || chipsetValue.contains("MSM8974") || chipsetValue.contains("MSM 8974")
				|| chipsetValue.contains("UNIVERSAL5410") || chipsetValue.contains("UNIVERSAL5422") || chipsetValue.contains("EXYNOS5420");
	}


	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		return screenResolution.equals("2560 * 1440");
	}

}
