/*
 * Gathers a snapshot of the device into a DeviceInfo: build constants, CPU details parsed from
 * /proc/cpuinfo, per-core maximum frequency from sysfs, total memory from /proc/meminfo,
 * data-partition size, display size and density, the largest picture size of the first back and
 * front cameras, and wireless and telephony identifiers. buildDeviceInfo is the single entry point
 * and calls the private readers in turn; they share no state. Most readers catch their own
 * exceptions and fall back to "" or 0, so one unreadable source leaves only its own field at a
 * default instead of aborting the whole collection.
 */
package com.welnotra.truth.device;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.welnotra.truth.models.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.List;

/**
 * All members are static and the class holds no state, so each buildDeviceInfo call produces a
 * fresh DeviceInfo.
 */
public class DeviceInfoCollector {
    private static final String TAG = DeviceInfoCollector.class.getSimpleName();

    /**
     * Opens the camera, reads its picture sizes and returns the largest width*height, e.g. 3264 x
     * 2448 gives 7990272. Returns 0 if the camera cannot be opened or lists no sizes.
     */
    private static long getCameraMaxPixels(int cameraId) {
        Camera camera = null;
        long mPixels = 0;

        try {
            camera = Camera.open(cameraId);

            Camera.Parameters cParas = camera.getParameters();
            List<Camera.Size> cSizes = cParas.getSupportedPictureSizes();
            if (cSizes != null) {
                for (int i = 0; i < cSizes.size(); i++) {
                    // Cast before multiplying so the product is computed in long, not int.
                    long thisPixels = (long) cSizes.get(i).width * cSizes.get(i).height;
                    if (thisPixels > mPixels) {
                        mPixels = thisPixels;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally so a failed query never leaves the camera held by this app.
            if (camera != null) {
                camera.release();
            }
        }
        return mPixels;
    }

    /**
     * Fills every field in one pass. Needs an Activity with a window for the display metrics, and
     * opens each camera in turn, so no other app may hold them meanwhile.
     */
    public static DeviceInfo buildDeviceInfo(Activity activity) {
        DeviceInfo deviceInfo = new DeviceInfo();

        // Upper-cased so that case-sensitive contains() checks against upper-case model keywords
        // can match.
        deviceInfo.model = Build.MODEL.toUpperCase();
        deviceInfo.brand = Build.BRAND;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        // readCpuInfo, readCpuProcessorName and readCpuHardware each open /proc/cpuinfo on their
        // own, so the file is read three times per call.
        deviceInfo.cpuName = readCpuProcessorName();
        deviceInfo.cpuHardware = readCpuHardware();
        // getMaxCpuFrequency counts cores itself, so the sysfs cpu directory is listed here and
        // again on the next line.
        deviceInfo.cpuFreq = getMaxCpuFrequency();
        deviceInfo.processorCount = getCpuCoreCount();

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Held as long so the product below is computed in long: 4096-byte blocks times 3000000
        // blocks is 12288000000, past the int range.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Whole size of the data partition in bytes, used and free together.
        deviceInfo.totalRom = blockSize * totalBlocks;

        deviceInfo.totalRam = getTotalMemory();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Height comes first: a portrait 720x1280 screen gives "1280 * 720", a landscape one gives
        // "720 * 1280".
        deviceInfo.screenResolution = new StringBuilder().append(screenHeight).append(" * ").append(screenWidth).toString();

        // Back camera first, then front; getCameraMaxPixels releases each camera before the next
        // is opened.
        deviceInfo.cameraResolution = getBackCameraPixels();
        deviceInfo.foreCameraResolution = getFrontCameraPixels();

        deviceInfo.osVersion = Build.VERSION.RELEASE;
        // Unlike the cpuinfo and memory readers, getDeviceId and getMacAddress catch nothing, so
        // an exception from those system services leaves buildDeviceInfo.
        deviceInfo.imei = getDeviceId(activity);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // densityDpi is the density bucket in dots per inch, e.g. 320 on an xhdpi screen.
        deviceInfo.screenDensity = metrics.densityDpi;

        deviceInfo.mac = getMacAddress(activity);

        // The raw cpuinfo text is kept alongside the parsed fields.
        deviceInfo.debug = readCpuInfo();
        return deviceInfo;
    }

    /**
     * Whole of /proc/cpuinfo with each line preceded by a newline, so a non-empty result starts
     * with "\n". Returns "" on failure.
     */
    private static String readCpuInfo() {
        String result = "";
        FileReader fr = null;

        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader localBufferedReader = new BufferedReader(fr);
            String line = null;

            while ((line = localBufferedReader.readLine()) != null) {
                result = result + "\n" + line;
            }

            localBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Value of the first cpuinfo line. When that value is "0", as in a "processor : 0" line, the
     * second line is used instead. Returns "" if the file is empty or the line lacks a colon
     * followed by whitespace.
     */
    private static String readCpuProcessorName(){
        String processorName = "";
        FileReader fr = null;

        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader localBufferedReader = new BufferedReader(fr);
            String line = null;

            // Example: a first line "processor\t: 0" splits into "processor\t" and "0", so the
            // next line, such as "model name\t: X", supplies "X"; a first line "Processor\t: X"
            // gives "X" at once.
            line = localBufferedReader.readLine();

            // Limit 2 keeps any further colons inside the value.
            String[] pairs = line.split(":\\s+", 2);
            if ("0".equals(pairs[1])) {
                // If there is no second line, splitting null throws and the catch returns "".
                line = localBufferedReader.readLine();
                pairs = line.split(":\\s+", 2);
            }
            processorName = pairs[1];

            localBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            processorName = "";
        }

        return processorName;
    }

    /**
     * Value of the first line whose key contains "hardware" in any case, or "" if there is none. A
     * hardware line without the colon separator ends the search with "".
     */
    private static String readCpuHardware(){
        String cpuHardware = "";
        FileReader fr = null;

        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader localBufferedReader = new BufferedReader(fr);
            String line = null;

            while ((line = localBufferedReader.readLine()) != null) {
                // Example: "Hardware\t: X" splits into "Hardware\t" and "X"; lines without the
                // separator stay whole in pairs[0] and are simply skipped unless they contain
                // "hardware".
                String[] pairs = line.split(":\\s+", 2);
                // Case-insensitive substring test on the key, not an exact key match.
                if (pairs[0].toLowerCase().indexOf("hardware") != -1) {
                    cpuHardware = pairs[1];
                    break;
                }
            }

            localBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            cpuHardware = "";
        }
        return cpuHardware;
    }

    /**
     * Returns the MAC address from WifiManager's connection info in upper case, or null when the
     * platform gives none.
     */
    public static String getMacAddress(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Can be null; only upper-cased when present.
        String macAddress = wifiInfo.getMacAddress();
        if (macAddress != null) {
            macAddress = macAddress.toUpperCase();
        }
        return macAddress;
    }

    /**
     * Returns TelephonyManager's device id as is; it may be null where the device reports none.
     */
    public static String getDeviceId(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Highest cpuinfo_max_freq across cores 0..count-1, in kHz as sysfs reports it, e.g. 1600000
     * for 1.6 GHz. Cores whose file cannot be read are skipped; returns 0 if none can be read.
     */
    private static long getMaxCpuFrequency() {
        long maxFreq = 0;
        // Cores are taken as numbered 0..count-1, matching the cpuN entries the filter counted.
        int cpuCoreCount = getCpuCoreCount();
        String result = "";
        int i = 0;

        String[] commands;
        ProcessBuilder cmd;

        for (; i < cpuCoreCount; i++) {
            // Reset per core so one core's output never joins the next.
            result = "";
            commands = new String[2];
            commands[0] = "/system/bin/cat";
            // Example: core 2 reads /sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_max_freq.
            commands[1] = "/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/cpuinfo_max_freq";
            Process process = null;
            try {
                // The file is read by running cat in a child process; only its standard output is
                // read, so a core without a cpufreq entry gives empty output and is skipped below.
                cmd = new ProcessBuilder(commands);
                process = cmd.start();
                InputStream in = process.getInputStream();
                // Output may arrive in several 24-byte reads, which are joined in result.
                byte[] re = new byte[24];

                int len;
                while ((len = in.read(re)) != -1) {
                    result += new String(re, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Ends the child and closes its streams, also when reading failed.
                if (process != null) {
                    process.destroy();
                }
            }

            if (!result.isEmpty()) {
                try {
                    // trim drops the trailing newline, e.g. "1600000\n" parses to 1600000.
                    long freq = Long.parseLong(result.trim());
                    if (freq > maxFreq) {
                        maxFreq = freq;
                    }
                } catch (NumberFormatException e) {
                    Log.d(TAG, "get CPU Freqence: Failed.");
                    e.printStackTrace();
                }
            }
        }
        return maxFreq;
    }

    /**
     * Number of entries under /sys/devices/system/cpu accepted by CpuCoreFilter. Falls back to 1
     * when the directory cannot be listed.
     */
    private static int getCpuCoreCount() {
        // Default when the count fails; a readable but empty listing gives 0 instead.
        int coreCount = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // listFiles returns null when the directory cannot be listed; files.length then throws
            // and the catch keeps 1.
            File[] files = dir.listFiles(new CpuCoreFilter());
            Log.d(TAG, "CPU Count: " + files.length);
            coreCount = files.length;
        } catch (Exception e) {
            Log.d(TAG, "CPU Count: Failed.");
            e.printStackTrace();
        }
        return coreCount;
    }

    //RAM容量，单位字节
    private static long getTotalMemory() {
        long totalMemory = 0;
        String dir = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(dir);
            BufferedReader br = new BufferedReader(fr, 1024);
            String[] memInfos = br.readLine().split("\\s+");
            // The first meminfo line is MemTotal in kB, e.g. "MemTotal: 1873456 kB" gives
            // 1918418944 bytes. Stays 0 if the file cannot be read.
            totalMemory = Long.valueOf(memInfos[1]).intValue() * 1024l;

            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalMemory;
    }

    /**
     * Only the first back-facing camera is measured; returns 0 when there is none.
     */
    private static long getBackCameraPixels() {
        // Cameras are scanned in id order and the first match returns, so later back cameras are
        // never opened.
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return getCameraMaxPixels(i);
            }
        }
        return 0;
    }

    /**
     * Same scan as getBackCameraPixels for the first front-facing camera; returns 0 when there is
     * none.
     */
    private static long getFrontCameraPixels() {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return getCameraMaxPixels(i);
            }
        }
        return 0;
    }

}
