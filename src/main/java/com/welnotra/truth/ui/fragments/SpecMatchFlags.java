/*
 * Records which spec checks passed in one showDeviceInfo run. Every flag starts true, and a failed
 * check clears it, which turns that row's value red.
 */
package com.welnotra.truth.ui.fragments;

final class SpecMatchFlags {
    boolean romMatch;
    final DeviceInfoFragment fragment;
    boolean cpuFreqMatch;
    boolean screenMatch;
    boolean cameraMatch;
    boolean coreCountMatch;
    boolean ramMatch;

    SpecMatchFlags(DeviceInfoFragment fragment) {
        super();
        this.fragment = fragment;
        this.cpuFreqMatch = true;
        this.coreCountMatch = true;
        this.ramMatch = true;
        this.romMatch = true;
        this.screenMatch = true;
        this.cameraMatch = true;
    }
}
