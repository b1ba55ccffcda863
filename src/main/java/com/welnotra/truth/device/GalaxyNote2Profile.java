/*
 * Tests whether observed device readings fit the Galaxy Note II. The constructor fills the
 * inherited spec strings, matchesModel scans a keyword list by substring, and each other method
 * checks one property against a fixed threshold or literal. No state changes after construction,
 * so the methods can be called in any order.
 */
package com.welnotra.truth.device;

public final class GalaxyNote2Profile extends DeviceProfile
{
    /**
     * Checked with case-sensitive contains, so lower-case input such as gt-n7100 does not match; a
     * model holding SGH-I317M is already caught by the earlier SGH-I317 entry.
     */
    private static final String[] modelKeywords = new String[] { "GT-N7100", "GT-N7102", "GT-N7105", "GT-N7108", "SCH-I605", "SCH-R950", "SGH-I317", "SGH-I317M", "SGH-T889", "SGH-T889V", "SPH-L900", "SCH-N719", "SGH-N025", "SC-02E", "SC-03E", "SHV-E250K", "SHV-E250L", "SHV-E250S", "GALAXY NOTE 2", "GALAXY NOTE II", "GT-I9230" };

    public GalaxyNote2Profile() {
        this.modelNames = "GT-N7100/7102/7105/7108/I9230,SCH-I605/R950/N719,SGH-I317(M)/T889(V)/N025,SPH-L900,SC-02E/03E,SHV-E250K/L/S";

        this.brand = "samsung";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "SMDK4x12,SAMSUNG M2";

        this.cpuCores = "4, 2";
        this.cpuFrequencies = "1600Mhz, 1920Mhz";
        this.storageOptions = "16GB, 32GB, 64GB";
        this.memoryOptions = "2000MB";
        this.screenResolutions = "1280 * 720";
        this.cameraResolutions = "8MP";
    }

    @Override
    public final boolean matchesModel(String model) {
        boolean result = false;

        for (String keyword : modelKeywords) {
            // Stops at the first keyword found; a null model throws NullPointerException here.
            if (model.contains(keyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final String getDeviceName() {
        return "Galaxy Note II";
    }


//    Galaxy Note 2 有4核/2核，MaxCpuFrequency基本上是1600000

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        return maxCpuFreq >= 1600000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        // Exactly 4 or 2, so a reading of 8 or 1 fails, unlike the >= tests in the Note 3
        // profiles.
        return cpuCoreCount == 4 || cpuCoreCount == 2;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        return dataPartitionSize >= 10000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        // No negative case is allowed here, so -1 fails, while the Note 3 profiles pass any
        // negative memSize.
        return memSize >= 1600000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        // Zero or negative counts pass, so only a positive reading below 7500000, such as 5000000,
        // fails.
        return backCameraPixels <= 0 || backCameraPixels >= 7500000;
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
        return screenResolution.equals("1280 * 720") || screenResolution.equals("720 * 1280");
    }

    @Override
    public final boolean matchesChipset(String chipset) {
        // The first test needs the whole string to equal SMDK4x12 ignoring case; the second
        // accepts any suffix, e.g. "samsung m2 rev1" uppercases to SAMSUNG M2 REV1 and passes.
        return chipset.equalsIgnoreCase("SMDK4x12") || chipset.toUpperCase().startsWith("SAMSUNG M2");
    }
}
