/*
 * Checks reported hardware values against the Galaxy S4 Mini through one matches method per
 * property, each a fixed threshold or string test. The constructor only fills inherited
 * descriptive strings that these methods do not read.
 */
package com.welnotra.truth.device;

public final class GalaxyS4Mini extends DeviceProfile{
    private static final String[] modelPatterns = { "GT-I9190","GT-I9192", "GT-I9195", "GT-I9198"};
	
	public GalaxyS4Mini(){
		modelNames = "GT-I9190/9192/9195/9198";
		brand = "samsung";
		cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
		chipset = "SAMSUNG SERRANO";
		cpuCores = "2";
		cpuFrequencies = "1700Mhz";
		storageOptions = "8G, 16GB, 32GB";
		memoryOptions = "1.5G, 2G";
		screenResolutions = "960 * 540";
		cameraResolutions = "8MP";
	}

	@Override
	public final boolean matchesCoreCount(final int cores){
		// Any count of two or more passes, so a four-core reading is accepted too.
		return cores >= 2;
	}
	
	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency){
		return maxCoreFrequency >= 1600000L;
	}

	@Override
	public final boolean matchesModel(final String model) {
		boolean result = false;
		for (String correctModel : modelPatterns) {
			// Case-sensitive substring test that stops at the first hit; "GT-I9195" matches,
			// "gt-i9195" does not.
			result = model.contains(correctModel);
			if(result)
				break;
		}

		return result;
	}
    
	@Override
	public final boolean matchesDataPartitionSize(long size){
		// Lower floor than the full-size S4 profiles: 6000000000 passes here but fails there.
		return size >= 5000000000L; 
	}
	
	
	@Override
	public final String getDeviceName() {
		return "Galaxy S4 Mini";
	}

	@Override
	public final boolean matchesBrand(final String brandString) {
		return brandString.equalsIgnoreCase("samsung") || brandString.equalsIgnoreCase("Verizon");	
	}

	@Override
	public final boolean matchesMemorySize(final long memSize) {
		// Inclusive floor: 1500000000 passes and 1000000000 fails.
		return memSize >= 1200000000L;
	}

	@Override
	public final boolean matchesCpuArchitecture(final String cpuArchitectureString) {
		return cpuArchitectureString.startsWith("ARMv7");
	}

	@Override
	public final boolean matchesBackCameraPixels(final long backCameraPixels) {
		return backCameraPixels <= 0L || backCameraPixels >=7500000L;
	}


	@Override
	public final boolean matchesChipset(final String chipsetStr) {
		return chipsetStr.equalsIgnoreCase("SAMSUNG SERRANO");
	}


	@Override
	public final boolean matchesScreenResolution(final String screenResolution) {
		// Only 960 by 540, in either orientation and with " * " spacing, passes.
		return screenResolution.equals("960 * 540") || screenResolution.equals("540 * 960");
	}


	
}
