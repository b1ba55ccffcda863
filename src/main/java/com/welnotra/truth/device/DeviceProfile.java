/*
 * Describes one phone model: public text fields hold its listed specs, and ten abstract match
 * methods each test one observed property against the values the model accepts, returning true on
 * a fit, while getDeviceName gives a display name.
 */
package com.welnotra.truth.device;

public abstract class DeviceProfile
{
    /**
     * In each subclass here these strings are set once in the constructor, and no match method
     * reads them; the checks compare against their own literals.
     */
    public String modelNames;
    public String brand;
    public String cpuArchitecture;
    public String chipset;
    public String cpuCores;
    public String cpuFrequencies;
    public String storageOptions;
    public String memoryOptions;
    public String screenResolutions;
    public String cameraResolutions;

    public abstract String getDeviceName();

    public abstract boolean matchesModel(String model);

    public abstract boolean matchesCpuArchitecture(String cpuArchitecture);

    public abstract boolean matchesMemorySize(long memSize);

    public abstract boolean matchesBackCameraPixels(long backCameraPixels);

    public abstract boolean matchesMaxCpuFrequency(long maxCpuFreq);

    public abstract boolean matchesScreenResolution(String screenResolution);

    public abstract boolean matchesCoreCount(int cpuCoreCount);

    public abstract boolean matchesChipset(String chipset);

    public abstract boolean matchesBrand(String brand);

    public abstract boolean matchesDataPartitionSize(long dataPartitionSize);
}
