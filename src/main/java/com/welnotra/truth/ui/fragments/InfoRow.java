/*
 * Holds one row of the device table: a label string resource, the measured value, the expected
 * reference text, and whether the value is shown in red. The four-argument constructor leaves the
 * warning off.
 */
package com.welnotra.truth.ui.fragments;

final class InfoRow {
    boolean warning;
    int labelResId;
    String value;
    String reference;
    final DeviceInfoFragment fragment;

    InfoRow(DeviceInfoFragment fragment, int labelResId, String value, String reference) {
        this(fragment, labelResId, value, reference, false);
    }

    InfoRow(DeviceInfoFragment fragment, int labelResId, String value, String reference, boolean warning) {
        super();
        this.fragment = fragment;
        this.labelResId = labelResId;
        this.value = value;
        this.reference = reference;
        this.warning = warning;
    }
}
