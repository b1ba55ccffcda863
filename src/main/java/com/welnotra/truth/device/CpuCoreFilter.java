/*
 * Filter passed to File.listFiles when counting cores; matches() tests the whole name, so cpufreq
 * and cpu0a fail.
 */
package com.welnotra.truth.device;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu: "cpu" followed by digits only, such as
 * cpu0 and cpu1; cpufreq, cpuidle and the rest are left out.
 */
public final class CpuCoreFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
