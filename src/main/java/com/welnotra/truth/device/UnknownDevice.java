/*
 * Accepts every reported value: each matches method returns true without reading its argument, so
 * null or empty input also passes. getDeviceName returns "Unknown", and the constructor sets none
 * of the inherited descriptive strings.
 */
package com.welnotra.truth.device;

public final class UnknownDevice extends DeviceProfile{
	
	
	/**
	 * Empty, so the inherited descriptive fields keep whatever the base class gives them.
	 */
	public UnknownDevice(){
	}

	
	@Override
	public final boolean matchesCoreCount(int cores){
		return true;
	}
	

	@Override
	public final boolean matchesMaxCpuFrequency(final long maxCoreFrequency) {
		return true;
	}

	@Override
	public final boolean matchesModel(String model) {
		return true;
	}


	@Override
	public final String getDeviceName() {
		return "Unknown";
	}


	@Override
	public final boolean matchesBrand(String brandString) {
		return true;
	}


	@Override
	public final boolean matchesDataPartitionSize(long size){
		return true; 
	}

	@Override
	public final boolean matchesCpuArchitecture(String cpuArchitectureString) {
		return true;
	}


	@Override
	public final boolean matchesMemorySize(long memSize) {
		return true;
	}


	@Override
	public final boolean matchesChipset(String chipset) {
		return true;
	}


	@Override
	public final boolean matchesBackCameraPixels(long backCameraPixels) {
		return true;
	}


	@Override
	public final boolean matchesScreenResolution(String screenResolution) {
		return true;
	}
	
}
