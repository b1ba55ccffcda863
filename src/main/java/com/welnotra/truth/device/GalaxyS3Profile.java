/*
 * Tests readings against the Galaxy S3: a long keyword list scanned by substring, an exact 4 or 2
 * core count, the same chipset and screen rules as the Galaxy Note II profile, and lower bounds on
 * CPU speed, storage, memory and camera. Construction only sets the descriptive strings.
 */
package com.welnotra.truth.device;

public final class GalaxyS3Profile extends DeviceProfile
{
    /**
     * The first entry is the bare digits 9300, so any model containing them, such as GT-I9300T,
     * matches on the first iteration; SC-03E also appears in the Galaxy Note II list, so a model
     * holding it matches both profiles.
     */
    private static final String[] modelKeywords = new String[] { "9300", "I9300", "GT-I9300", "GT-I9303", "GT-I9305", "GT-I9305T", "GT-I9308", "SC-06D", "SCH-I535", "SCH-R530", "SCH-R530M", "SCH-R530C", "SCH-R530U", "SHV-E200K", "SHV-E200S", "SHV-E210S", "SHV-E210K", "SHV-E210L", "SHV-E210V", "SHW-M440S", "SGH-T999", "SGH-T999V", "SCH-I939", "SGH-I748", "SCH-I747", "SGH-I747", "SPH-L710", "SCH-L710", "GALAXY S III", "GALAXY S3", "SC-03E", "GALAXYS3" };

    public GalaxyS3Profile() {
        this.modelNames = "GT-I9300(T)/I9303T/I9305/I9308, SHV-E200K/S, SHV-E210S/L/K/V," +
                "SGH-I747(M)/I748,SGH-T999(V), SCH-I535/I747/I939/R530/L710, SHW-M440S," +
                "SC-06D,SPH-L710";

        this.brand = "samsung";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "SMDK4x12,SAMSUNG M2";

        this.cpuCores = "4, 2";
        this.cpuFrequencies = "1400Mhz, 1500Mhz";
        this.storageOptions = "16GB, 32GB";
        this.memoryOptions = "1000MB, 2000MB";
        this.screenResolutions = "1280 * 720";
        this.cameraResolutions = "8MP";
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
        return "Galaxy S3";
    }


//    Galaxy S3 有4核/2核，MaxCpuFrequency基本上是1400000

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        return maxCpuFreq >= 1400000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        // Exactly 2 or 4; 1, 3 or 8 fail.
        return cpuCoreCount == 4 || cpuCoreCount == 2;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        // 11000000000 is the highest storage floor of these profiles: 10999999999 fails.
        return dataPartitionSize >= 11000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        // memSize of 800000000 passes and -1 fails, since no negative case is allowed.
        return memSize >= 800000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        // Positive counts under 7500000 fail; 0 and below pass.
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
        // Exact strings only, with spaces around *, in either orientation.
        return screenResolution.equals("1280 * 720") || screenResolution.equals("720 * 1280");
    }

    @Override
    public final boolean matchesChipset(String chipset) {
        // SMDK4x12 must be the full value ignoring case; anything that uppercases to a string
        // beginning SAMSUNG M2, such as "Samsung M2 board", passes.
        return chipset.equalsIgnoreCase("SMDK4x12") || chipset.toUpperCase().startsWith("SAMSUNG M2");
    }
}
