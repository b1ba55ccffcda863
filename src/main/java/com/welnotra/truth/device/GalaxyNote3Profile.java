/*
 * Tests whether observed device properties fit the Galaxy Note 3: a substring scan of the model
 * name, case-insensitive brand and chipset checks, exact screen strings in either orientation, and
 * lower bounds on CPU speed, cores, storage, memory and camera. Fields are written only by the
 * constructor.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyNote3Profile extends DeviceProfile
{
    /**
     * Every entry contains SM-N900, so any model matching an earlier entry would also match the
     * last one; order only changes when the loop stops, not the result.
     */
    private static final String[] modelKeywords = new String[] { "SM-N9006", "SM-N9005", "SM-N9009", "SM-N9008", "SM-N9002", "SM-N9000Q", "SM-N900" };

    public GalaxyNote3Profile() {
        this.modelNames = "SM-N900(A/V/T/L/W8/P)/SM-N9002/SM-N9005/SM-N9006/SM-N9008/SM-N9009";

        this.brand = "samsung";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "UNIVERSAL5410(Exynos 5410), UNIVERSAL5420, Qualcomm MSM 8974 (Flattened Device Tree)";

        this.cpuCores = "4";
        this.cpuFrequencies = "1900Mhz, 2300Mhz";
        this.storageOptions = "16GB, 32GB, 64GB";
        this.memoryOptions = "3G";
        this.screenResolutions = "1920 * 1080";
        this.cameraResolutions = "13MP";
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
        return "Galaxy Note 3";
    }

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        return maxCpuFreq >= 1800000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        // 4 or more, so an 8-core reading also passes.
        return cpuCoreCount >= 4;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        return dataPartitionSize >= 8000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        // -1 passes, 0 fails, 2000000000 passes; the literal fits in int and widens to long for
        // the comparison.
        return memSize < 0 || memSize >= 2000000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        // A positive count below 10500000, e.g. 8000000, fails; zero or negative passes.
        return backCameraPixels <= 0 || backCameraPixels >= 10500000;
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
        return screenResolution.equals("1920 * 1080") || screenResolution.equals("1080 * 1920");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final boolean matchesChipset(String chipset) {
        // Uppercased once and reused across all six contains tests.
        String toUpperCase = chipset.toUpperCase();
        // UNIVERSAL5260 is accepted as well, which the Note 3 Neo profile also accepts, so such a
        // chipset string satisfies both profiles.
        return toUpperCase.contains("UNIVERSAL5410") || toUpperCase.contains("UNIVERSAL5420") || toUpperCase.contains("EXYNOS5420") || toUpperCase.contains("UNIVERSAL5260") || toUpperCase.contains("QUALCOMM MSM 8974") || toUpperCase.contains("QUALCOMM MSM8974");
    }
}
