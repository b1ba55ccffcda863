/*
 * Checks reported hardware values against the Galaxy S5. Each matches method tests one value
 * against fixed thresholds or strings, while the constructor only fills inherited descriptive
 * strings that no method here reads. The chipset test uppercases once and then accepts any listed
 * substring, which is looser than the exact matches used in the S4 profiles.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyS5 extends DeviceProfile{
    /**
     * "SM-G900" covers all the lettered variants in modelNames, such as "SM-G900F" and "SM-G900V".
     */
    private static final String[] modelPatterns = { "SM-G900", "SM-G901", "SM-G906", "GALAXY S V", "GALAXY S5" };
	
	public GalaxyS5(){
		modelNames = "SM-G900(6V/8V/9D/A/D/F/H/I/J/K/M/P/R4/S/T/V/W8)";
		brand = "samsung";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "Snapdragon 801, UNIVERSAL5422, UNIVERSAL5430, Qualcomm MSM 8974(AC), SAMSUNG JF";
		cpuCores = "4, 8";
		cpuFrequencies = "1900Mhz, 2100Mhz, 2500Mhz";
		storageOptions = "16GB, 32GB, 64GB";
		memoryOptions = "2G";
		screenResolutions = "1920 * 1080, 2560 * 1440";
		cameraResolutions = "16MP";
	}
	
	@Override
	public final boolean matchesCoreCount(final int cores){
		return cores >= 4;
	}
	
    @Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		return maxCoreFrequency >= 1800000;
	}

	@Override
	public final boolean matchesModel(final String model) {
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
		return size >= 10000000000L; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Galaxy S5";
	}

	@Override
	public final boolean matchesBrand(String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Verizon");
	}

	@Override
	public final boolean matchesMemorySize(long memSize) {
		return memSize >= 1600000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(String cpuArchitectureString) {
		// Accepts an exact "0" as well as any string starting with "ARMv7".
		return cpuArchitectureString.startsWith("ARMv7") || cpuArchitectureString.equals("0");
	}
	
	@Override
	public final boolean matchesBackCameraPixels(long backCameraPixels) {
		// 12000000 passes and 8000000 fails; zero or less passes as no reading.
		return backCameraPixels <= 0L || backCameraPixels >=12000000L;
	}


	@SuppressLint("DefaultLocale") 
	@Override
	public final boolean matchesChipset(String chipsetStr) {
		// Uppercased once in the default locale, so each contains below compares against an
		// upper-case literal. Both spaced and unspaced forms such as "MSM 8974" and "MSM8974" are
		// listed.
		String chipsetValue = chipsetStr.toUpperCase();
		return chipsetValue.contains("SNAPDRAGON 801") || chipsetValue.contains("UNIVERSAL5410") || chipsetValue.contains("UNIVERSAL5420")
				|| chipsetValue.contains("UNIVERSAL5422") || chipsetValue.contains("UNIVERSAL5430") || chipsetValue.contains("SAMSUNG JF")
				|| chipsetValue.contains("QUALCOMM MSM 8974") || chipsetValue.contains("QUALCOMM MSM8974")
				|| chipsetValue.contains("QUALCOMM APQ 8084") || chipsetValue.contains("QUALCOMM APQ8084");
	}


	@Override
	public final boolean matchesScreenResolution(String screenResolution) {
		// Landscape forms only: "1080 * 1920" fails.
		return screenResolution.equals("1920 * 1080") || screenResolution.equals("2560 * 1440");
	}

}
