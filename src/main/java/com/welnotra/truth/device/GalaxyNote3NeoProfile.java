/*
 * Tests observed readings against the Galaxy Note 3 Neo by model substring, brand, ARMv7
 * architecture, chipset names and minimum numeric values. The constructor only fills the inherited
 * descriptive strings, and no method changes state.
 */
package com.welnotra.truth.device;

import android.annotation.SuppressLint;

public final class GalaxyNote3NeoProfile extends DeviceProfile
{
    /**
     * The single prefix covers every listed variant, since SM-N7502 or SM-N7505L contain SM-N750;
     * matching is case-sensitive.
     */
    private static final String[] modelKeywords = new String[] { "SM-N750" };

    public GalaxyNote3NeoProfile() {
        this.modelNames = "SM-N750(S/K/L),SM-N7500Q,SM-N7502,SM-N7505(L),SM-N7506V,SM-N7507";

        this.brand = "samsung";
        this.cpuArchitecture = "ARMv7 Processor rev 0 (v7l)";
        this.chipset = "UNIVERSAL5260, Qualcomm MSM 8226/8974 (Flattened Device Tree)";

        this.cpuCores = "4";
        this.cpuFrequencies = "1.3Ghz, 1.5Ghz 1.7Ghz, 2.3Ghz";
        this.storageOptions = "16GB, 32GB";
        this.memoryOptions = "2G";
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
        return "Galaxy Note 3 Neo";
    }

    @Override
    public final boolean matchesMaxCpuFrequency(long maxCpuFreq) {
        // The lowest CPU threshold among the Note profiles here: 1200000 passes, 1199999 fails.
        return maxCpuFreq >= 1200000;
    }

    @Override
    public final boolean matchesCoreCount(int cpuCoreCount) {
        return cpuCoreCount >= 4;
    }

    @Override
    public final boolean matchesDataPartitionSize(long dataPartitionSize) {
        return dataPartitionSize >= 8000000000L;
    }

    @Override
    public final boolean matchesMemorySize(long memSize) {
        // Negative memSize passes but zero does not: -1 gives true, 0 gives false, 1600000000
        // gives true.
        return memSize < 0 || memSize >= 1600000000;
    }

    @Override
    public final boolean matchesBackCameraPixels(long backCameraPixels) {
        // Values of zero or below pass; a positive 5000000 fails.
        return backCameraPixels <= 0 || backCameraPixels >= 5500000;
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
        // Only this order of the two numbers is accepted, so "720 * 1280" returns false, and the
        // spaces around * must be present.
        return screenResolution.equals("1280 * 720");
    }

    /**
     * The lint suppression covers the toLowerCase calls below, which pass no locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public final boolean matchesChipset(String chipset) {
        // UNIVERSAL5260 must be the whole string ignoring case; the Qualcomm names may appear
        // anywhere, with or without the space before the number, so "Qualcomm MSM8226 (Flattened
        // Device Tree)" passes.
        return chipset.equalsIgnoreCase("UNIVERSAL5260") || chipset.toLowerCase().contains("qualcomm msm 8226") || chipset.toLowerCase().contains("qualcomm msm8226") || chipset.toLowerCase().contains("qualcomm msm 8974") || chipset.toLowerCase().contains("qualcomm msm8974");
    }
}
