/*
 * Collects device information off the UI thread, then on the UI thread shows it through the
 * fragment, records it as string parameters, uploads it at most once per stored flag, and logs
 * analytics events once. onPreExecute shows the fragment's progress dialog and onPostExecute hides
 * it, but only while the fragment still has a view. Without a view, the result is not shown and
 * the dialog is left up.
 */
package com.welnotra.truth.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.DeviceConfigUploadRequest;
import com.welnotra.truth.device.DeviceInfoCollector;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.util.FormatUtils;

import java.text.DecimalFormat;

final class DeviceInfoLoadTask extends AsyncTask {
    final DeviceInfoFragment fragment;

    DeviceInfoLoadTask(DeviceInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Activity activity = this.fragment.getActivity();
        DeviceInfo deviceInfo = DeviceInfoCollector.buildDeviceInfo(activity);
        Log.d(DeviceInfoFragment.TAG, "loaded device info");
        return deviceInfo;
    }

    @Override
    protected final void onPostExecute(Object deviceInfoObject) {
        DeviceInfo deviceInfo = (DeviceInfo)deviceInfoObject;
        super.onPostExecute(deviceInfo);
        // Skipped when the fragment no longer has a view, because showDeviceInfo needs it.
        if(this.fragment.getView() != null) {
            // Must run before the events below, since it sets deviceName and the fake, mismatch
            // and genuine flags they read.
            this.fragment.showDeviceInfo(deviceInfo);
            DecimalFormat df = new DecimalFormat("#0.00");
            String backCameraResolution = df.format(deviceInfo.cameraResolution / 1e6);
            String foreCameraResolution = df.format(deviceInfo.foreCameraResolution / 1e6);
            // Cleared first so only keys from this load remain. Values match the row text except
            // the camera values, which drop the MP suffix, e.g. "8.00".
            this.fragment.infoMap.clear();
            this.fragment.infoMap.put("deviceModel", deviceInfo.model);
            this.fragment.infoMap.put("deviceBrand", deviceInfo.brand);
            this.fragment.infoMap.put("manufacturer", deviceInfo.manufacturer);
            this.fragment.infoMap.put("cpuName", deviceInfo.cpuName);
            this.fragment.infoMap.put("cpuHardware", deviceInfo.cpuHardware);
            this.fragment.infoMap.put("cpuFreq", deviceInfo.cpuFreq / 1000 + "Mhz");
            this.fragment.infoMap.put("processorCount", String.valueOf(deviceInfo.processorCount));
            this.fragment.infoMap.put("totalRom", FormatUtils.formatSize(deviceInfo.totalRom));
            this.fragment.infoMap.put("totalRam", FormatUtils.formatSize(deviceInfo.totalRam));
            this.fragment.infoMap.put("screenResolution", deviceInfo.screenResolution);
            this.fragment.infoMap.put("foreCameraResolution", foreCameraResolution);
            this.fragment.infoMap.put("cameraResolution", backCameraResolution);
            this.fragment.infoMap.put("osVersion", deviceInfo.osVersion);
            this.fragment.infoMap.put("IMEI", deviceInfo.imei);
            this.fragment.infoMap.put("MAC", deviceInfo.mac);
            this.fragment.infoMap.put("screenDensityView", "" + deviceInfo.screenDensity);
            SharedPreferences pref = this.fragment.getActivity().getSharedPreferences("com.welnotra.truth.preferences", Context.MODE_PRIVATE);
            // The flag is written as soon as the request is queued, without waiting for a
            // response, so the upload is queued at most once while the preference persists.
            if(!pref.getBoolean("config_uploaded", false)) {
                SessionManager.getInstance(this.fragment.getActivity()).getRequestQueue().add(new DeviceConfigUploadRequest(deviceInfo));

                SharedPreferences.Editor prefEditor = pref.edit();
                prefEditor.putBoolean("config_uploaded", true);
                prefEditor.commit();
            }

            // Both events are logged together on the first completed load; later loads, even in
            // new fragment instances, skip them.
            if(!DeviceInfoFragment.eventLogged) {
                FlurryAgent.logEvent("detectHardware", this.fragment.infoMap);
                DeviceInfoFragment.eventLogged = true;
                // A mismatch with a matched model gives fake, and any other mismatch gives
                // otherDevice. No mismatch gives genuine when genuine is set, else unknown, e.g.
                // GalaxyS4_fake.
                String eventName = this.fragment.deviceName + "_"
                        + (this.fragment.mismatch ? (this.fragment.fake ? "fake" : "otherDevice") : (this.fragment.genuine ? "genuine" : "unknown"));
                FlurryAgent.logEvent(eventName, this.fragment.infoMap);
            }

            this.fragment.hideProgress();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.fragment.showProgress();
    }
}
