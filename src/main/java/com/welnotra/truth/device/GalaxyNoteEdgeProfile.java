/*
 * Tests readings against the Galaxy Note Edge with the same CPU, core, storage, memory, camera,
 * architecture and chipset rules as the Galaxy Note 4 profile, but its own model keywords, a 2560
 * by 1532 screen and KDDI added to the accepted brands. The constructor only assigns the
 * descriptive strings.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyNoteEdgeProfile extends DeviceProfile
{
    /**
     * Carrier model codes SCL24 and SC-01G are listed beside the SM-N915 prefix, which itself
     * covers SM-N9150.
     */
    private static final String[] modelKeywords = new String[] { "SM-N915", "SCL24", "SC-01G" };

    public GalaxyNoteEdgeProfile() {
        this.modelNames = "SM-N915(T/S/G/FV/F/P/K/V), SM-N9150, SCL24, SC-01G";

        // Three brand names in one string; matchesBrand accepts each of them ignoring case.
        this.brand = "samsung, Verizon, KDDI";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "Samsung EXYNOS5433, Qualcomm APQ8084";

        this.cpuCores = "4, 8";
        this.cpuFrequencies = "1900Mhz, 2650Mhz";
        this.storageOptions = "16GB, 32GB";
        this.memoryOptions = "3G";
        this.screenResolutions = "2560 * 1532";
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
        return "Galaxy Note Edge";
    }

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        return maxCpuFreq >= 1800000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        return cpuCoreCount >= 4;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        // 8000000000 exceeds int range, hence the L suffix; 7999999999 fails.
        return dataPartitionSize >= 8000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        // -1 passes, 0 fails and 2000000000 passes.
        return memSize < 0 || memSize >= 2000000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        return backCameraPixels <= 0 || backCameraPixels >= 14500000;
    }

    @Override
    public final boolean matchesCpuArchitecture(String cpuArchitecture) {
        return cpuArchitecture.startsWith("ARMv7");
    }

    @Override
    public final boolean matchesBrand(String brand) {
        // Case is ignored, so KDDI, kddi and Kddi all pass.
        return brand.equalsIgnoreCase("samsung") || brand.equalsIgnoreCase("Verizon") || brand.equalsIgnoreCase("kddi");
    }

    @Override
    public final boolean matchesScreenResolution(String screenResolution) {
        // Both orientations are accepted, with single spaces around *, so "2560x1532" fails.
        return screenResolution.equals("2560 * 1532") || screenResolution.equals("1532 * 2560");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final boolean matchesChipset(String chipset) {
        String lowerCase = chipset.toLowerCase();

        return lowerCase.contains("exynos5433") || lowerCase.contains("exynos 5433") || lowerCase.contains("qualcomm apq 8084") || lowerCase.contains("qualcomm apq8084");
    }
}
