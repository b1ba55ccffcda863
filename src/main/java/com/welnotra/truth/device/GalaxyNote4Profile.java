/*
 * Checks device readings against the Galaxy Note 4: one keyword matched by substring, brand
 * samsung or Verizon, an ARMv7 prefix, Exynos 5433 or Qualcomm APQ 8084 in the chipset text, a
 * 2560 by 1440 screen either way round, and minimum values for the numeric readings. The
 * constructor sets the descriptive fields and nothing changes afterwards.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyNote4Profile extends DeviceProfile
{
    /**
     * SM-N910 is a prefix of every listed variant, SM-N9100H and SM-N9106W included.
     */
    private static final String[] modelKeywords = new String[] { "SM-N910" };

    public GalaxyNote4Profile() {
        this.modelNames = "SM-N910(U/S/G/T/C/F/H/X/V/P/L/K/R4/W8)/SM-N9100H/SM-N9106W";

        this.brand = "samsung";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "Samsung EXYNOS5433, Qualcomm APQ8084";

        this.cpuCores = "4, 8";
        this.cpuFrequencies = "1900Mhz, 2600Mhz, 2800Mhz";
        this.storageOptions = "16GB, 32GB, 64GB";
        this.memoryOptions = "3G";
        this.screenResolutions = "2560 * 1440";
        this.cameraResolutions = "16MP";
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
        return "Galaxy Note 4";
    }

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        return maxCpuFreq >= 1800000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        // 8 cores pass as well as 4, since the test is >= 4.
        return cpuCoreCount >= 4;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        return dataPartitionSize >= 8000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        return memSize < 0 || memSize >= 2000000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        // 14500000 is the lowest positive count accepted; 13000000 fails while 0 passes.
        return backCameraPixels <= 0 || backCameraPixels >= 14500000;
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
        return screenResolution.equals("2560 * 1440") || screenResolution.equals("1440 * 2560");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final boolean matchesChipset(String chipset) {
        // Lowercased once so each contains test below ignores case.
        String lowerCase = chipset.toLowerCase();

        // Both the joined and spaced spellings are tried, e.g. "Samsung EXYNOS5433" lowercases to
        // samsung exynos5433 and matches the first test.
        return lowerCase.contains("exynos5433") || lowerCase.contains("exynos 5433") || lowerCase.contains("qualcomm apq 8084") || lowerCase.contains("qualcomm apq8084");
    }
}
