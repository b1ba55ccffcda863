/*
 * Holds one device's identity fields and six part scores. getTotalScore sums the scores on each
 * call, so the total always reflects the current field values.
 */
package com.welnotra.truth.models;

public final class DeviceScoreInfo {
    public String deviceModel;
    public String imei;
    public String mac;
    public int cpuIntScore;
    public int cpuFloatScore;
    public int gpu2DScore;
    public int gpu3DScore;
    public int ramScore;
    public int ioScore;
    
    public final int getTotalScore() {
        // Plain int addition, so a sum beyond Integer.MAX_VALUE wraps around to a negative number.
        return cpuIntScore + cpuFloatScore + gpu2DScore + gpu3DScore + ramScore + ioScore;
    }
    
    @Override
    public final String toString() {
        return "DeviceScoreInfo [deviceModel=" + deviceModel + ", imei=" + imei + ", mac=" + mac
                + ", cpuIntScore=" + cpuIntScore + ", cpuFloatScore=" + cpuFloatScore
                + ", gpu2DScore=" + gpu2DScore + ", gpu3DScore=" + gpu3DScore
                + ", ramScore=" + ramScore + ", ioScore=" + ioScore + "]";
    }
    
}
