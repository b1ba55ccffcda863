/*
 * Matches readings against the Galaxy S3 Mini, whose spec strings list two cores: it accepts 2 or
 * more cores, a minimum speed of 1000000, and the lowest storage, memory and camera thresholds of
 * these profiles. Chipset names must match whole rather than by substring.
 */
package com.welnotra.truth.device;

public final class GalaxyS3MiniProfile extends DeviceProfile
{
    /**
     * GT-I8190 is a prefix of the L, N and T variants, so one entry covers them.
     */
    private static final String[] modelKeywords = new String[] { "GT-I8190" };

    public GalaxyS3MiniProfile() {
        this.modelNames = "GT-I8190(L/N/T)";

        this.brand = "samsung";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "SAMSUNG GOLDEN,QCT MSM7x27a FFA";

        this.cpuCores = "2";
        this.cpuFrequencies = "1000Mhz";
        this.storageOptions = "8GB, 16GB";
        this.memoryOptions = "1000MB";
        this.screenResolutions = "800 * 480";
        this.cameraResolutions = "5MP";
    }

    @Override
    public final boolean matchesModel(String model) {
        boolean result = false;

        for (String keyword : modelKeywords) {
            if (model.contains(keyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final String getDeviceName() {
        return "Galaxy S3 Mini";
    }


//    Galaxy S3 Mini有2核，MaxCpuFrequency基本上是1000000

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        return maxCpuFreq >= 1000000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        // Any count of 2 or more passes, including 4 or 8.
        return cpuCoreCount >= 2;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        return dataPartitionSize >= 4000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        // No negative case is allowed here: -1 fails, 400000000 passes.
        return memSize >= 400000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        // 4015200 is the smallest positive count accepted; 4000000 fails and 0 passes.
        return backCameraPixels <= 0 || backCameraPixels >= 4015200;
    }

    @Override
    public final boolean matchesCpuArchitecture(String cpuArchitecture) {
        return cpuArchitecture.startsWith("ARMv7");
    }

    @Override
    public final boolean matchesBrand(String brand) {
        return brand.equalsIgnoreCase("samsung") || brand.equalsIgnoreCase("Verizon");
    }

    @Override
    public final boolean matchesScreenResolution(String screenResolution) {
        return screenResolution.equals("800 * 480") || screenResolution.equals("480 * 800");
    }

    @Override
    public final boolean matchesChipset(String chipset) {
        // Both comparisons are whole-string, ignoring case, so any extra text around either name
        // makes the check fail.
        return chipset.equalsIgnoreCase("SAMSUNG GOLDEN") || chipset.equalsIgnoreCase("QCT MSM7x27a FFA");
    }
}
