/*
 * Checks reported hardware values against the Galaxy S4 Active. The constructor sets inherited
 * descriptive strings, which the matches methods never read. Each matches method compares one
 * value with a fixed threshold or set of strings.
 */
package com.welnotra.truth.device;

public final class GalaxyS4Active extends DeviceProfile{

    /**
     * Only two substrings, so the plain S4 codes such as "GT-I9505" do not match here.
     */
    private static final String[] modelPatterns = { "GT-I9295","SGH-I537"};
	
	public GalaxyS4Active(){
		modelNames = "GT-I9295, SAMSUNG-SGH-I537";
		brand = "samsung";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "SAMSUNG JF";
		cpuCores = "4";
		cpuFrequencies = "1890Mhz";
		storageOptions = "16GB";
		memoryOptions = "2G";
		screenResolutions = "1920 * 1080";
		cameraResolutions = "8MP";
	}

	@Override
	public final boolean matchesCoreCount(final int cores){
		return cores >= 4;
	}
	
	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		// Higher floor than the plain S4 check: 1600000 fails here and 1890000 passes.
		return maxCoreFrequency >= 1700000;
	}

	@Override
	public final boolean matchesModel(String model) {
		boolean result = false;
		for (String correctModel : modelPatterns) {
			// Case-sensitive substring test; "SAMSUNG-SGH-I537" matches through "SGH-I537".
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
		return "Galaxy S4 Active";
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
		return cpuArchitectureString.startsWith("ARMv7");
	}

	@Override
	public final boolean matchesBackCameraPixels(long backCameraPixels) {
		// Zero or less counts as no reading and passes. Otherwise 8000000 passes and 7000000
		// fails.
		return backCameraPixels <= 0L || backCameraPixels >=7500000L;
	}


	@Override
	public final boolean matchesChipset(String chipsetStr) {
		// Whole-string match ignoring case, so "SAMSUNG JF" followed by any extra text fails.
		return chipsetStr.equalsIgnoreCase("SAMSUNG JF");
	}


	@Override
	public final boolean matchesScreenResolution(String screenResolution) {
		return screenResolution.equals("1920 * 1080") || screenResolution.equals("1080 * 1920");
	}
}
