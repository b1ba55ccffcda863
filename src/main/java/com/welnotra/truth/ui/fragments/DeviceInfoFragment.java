/*
 * Shows the hardware the device reports next to the specification of the model it claims to be,
 * and marks each field that disagrees. The first time the view is set up it starts a
 * DeviceInfoLoadTask, which collects the data off the UI thread and passes it to showDeviceInfo.
 * When a task already exists, the info cached in SessionManager is shown again instead.
 * showDeviceInfo picks one DeviceProfile by model, compares the device against it, fills the list
 * through InfoRowAdapter, and sets the fake, mismatch and genuine fields that the load task uses
 * to name its analytics event.
 */
package com.welnotra.truth.ui.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.device.DeviceProfile;
import com.welnotra.truth.device.GalaxyNote2Profile;
import com.welnotra.truth.device.GalaxyNote3NeoProfile;
import com.welnotra.truth.device.GalaxyNote3Profile;
import com.welnotra.truth.device.GalaxyNote4Profile;
import com.welnotra.truth.device.GalaxyNoteEdgeProfile;
import com.welnotra.truth.device.GalaxyS3MiniProfile;
import com.welnotra.truth.device.GalaxyS3Profile;
import com.welnotra.truth.device.GalaxyS4;
import com.welnotra.truth.device.GalaxyS4Active;
import com.welnotra.truth.device.GalaxyS4Mini;
import com.welnotra.truth.device.GalaxyS5;
import com.welnotra.truth.device.GalaxyS5Active;
import com.welnotra.truth.device.GalaxyS5Mini;
import com.welnotra.truth.device.GalaxyS6;
import com.welnotra.truth.device.GalaxyS6Active;
import com.welnotra.truth.device.UnknownDevice;
import com.welnotra.truth.device.Xiaomi3;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.util.FormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfoFragment extends BaseFragment {
    /**
     * Log tag, also used by DeviceInfoLoadTask.
     */
    static final String TAG = DeviceInfoFragment.class.getSimpleName();
    /**
     * Static and shared by all instances: once the load task sets it, no later fragment logs the
     * analytics events again while the class stays loaded.
     */
    static boolean eventLogged = false;
    InfoRowAdapter adapter;
    /**
     * Filled by DeviceInfoLoadTask with display strings keyed by field name, then sent as event
     * parameters.
     */
    Map infoMap;
    ListView listView;
    View headerView;
    boolean fake;
    /**
     * Only ever set to true after construction, so once a check fails, later showDeviceInfo calls
     * on the same instance still report a mismatch.
     */
    boolean mismatch;
    boolean genuine;
    /**
     * Replaced by showDeviceInfo with the matched profile's name, and used as the prefix of the
     * analytics event name.
     */
    String deviceName;
    private ProgressDialog progressDialog;
    /**
     * Non-null once a load has started; onActivityCreated uses it to choose between loading and
     * showing the cached info.
     */
    AsyncTask loadTask;

    public DeviceInfoFragment() {
        super();
        this.infoMap = new HashMap();
        this.fake = false;
        this.mismatch = false;
        this.genuine = true;
        this.deviceName = "GalaxyS3";
        this.progressDialog = null;
        this.loadTask = null;
    }

    final void showDeviceInfo(DeviceInfo deviceInfo) {
        SessionManager session = SessionManager.getInstance(this.getActivity());

        // Cached in the session first, so a recreated view can show the info again without
        // collecting it again.
        session.setDeviceInfo(deviceInfo);

        // Every profile is built on each call, but only the one selected below is used.
        DeviceProfile galaxyS3MiniProfile = new GalaxyS3MiniProfile();
        DeviceProfile galaxyNote2Profile  = new GalaxyNote2Profile();
        DeviceProfile galaxyS4Profile     = new GalaxyS4();
        DeviceProfile galaxyS4ActiveProfile = new GalaxyS4Active();
        DeviceProfile galaxyS4MiniProfile = new GalaxyS4Mini();
        DeviceProfile galaxyS5Profile = new GalaxyS5();
        DeviceProfile galaxyS5MiniProfile = new GalaxyS5Mini();
        DeviceProfile galaxyS5ActiveProfile = new GalaxyS5Active();
        DeviceProfile galaxyS6Profile = new GalaxyS6();
        DeviceProfile galaxyS6ActiveProfile = new GalaxyS6Active();
        DeviceProfile galaxyNote3Profile = new GalaxyNote3Profile();
        DeviceProfile galaxyNote3NeoProfile = new GalaxyNote3NeoProfile();
        DeviceProfile galaxyNote4Profile = new GalaxyNote4Profile();
        DeviceProfile galaxyNoteEdgeProfile = new GalaxyNoteEdgeProfile();
        DeviceProfile xiaomi3Profile = new Xiaomi3();
        DeviceProfile galaxyS3Profile = new GalaxyS3Profile();
        DeviceProfile finalProfiler;

        // The first profile whose model check passes wins, so order matters: a model accepted by
        // two profiles gets the earlier one. Only the Xiaomi branch also requires the brand to
        // match. When nothing matches, the fallback is UnknownDevice with the name Unknown.
        if (galaxyS3MiniProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS3Mini";
            finalProfiler = galaxyS3MiniProfile;
        } else if (galaxyNote2Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyNote2";
            finalProfiler = galaxyNote2Profile;
        } else if (galaxyS4Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS4";
            finalProfiler = galaxyS4Profile;
        } else if (galaxyS4ActiveProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS4Active";
            finalProfiler = galaxyS4ActiveProfile;
        } else if (galaxyS4MiniProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS4Mini";
            finalProfiler = galaxyS4MiniProfile;
        } else if (galaxyS5Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS5";
            finalProfiler = galaxyS5Profile;
        } else if (galaxyS5MiniProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS5Mini";
            finalProfiler = galaxyS5MiniProfile;
        } else if (galaxyS5ActiveProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS5Active";
            finalProfiler = galaxyS5ActiveProfile;
        } else if (galaxyS6Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS6";
            finalProfiler = galaxyS6Profile;
        } else if (galaxyS6ActiveProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS6Active";
            finalProfiler = galaxyS6ActiveProfile;
        } else if (galaxyNote3Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyNote3";
            finalProfiler = galaxyNote3Profile;
        } else if (galaxyNote3NeoProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyNote3Neo";
            finalProfiler = galaxyNote3NeoProfile;
        } else if (galaxyNote4Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyNote4";
            finalProfiler = galaxyNote4Profile;
        } else if (galaxyNoteEdgeProfile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyNoteEdge";
            finalProfiler = galaxyNoteEdgeProfile;
        } else if (xiaomi3Profile.matchesModel(deviceInfo.model) && xiaomi3Profile.matchesBrand(deviceInfo.brand)) {
            this.deviceName = "Xiaomi3";
            finalProfiler = xiaomi3Profile;
        } else if (galaxyS3Profile.matchesModel(deviceInfo.model)) {
            this.deviceName = "GalaxyS3";
            finalProfiler = galaxyS3Profile;
        } else {
            this.deviceName = "Unknown";
            finalProfiler = new UnknownDevice();
        }

        // Every flag starts true, and each failed check below clears one and sets mismatch. Brand,
        // CPU architecture and chipset have no flag, so a failure there counts as a mismatch but
        // never turns a row red.
        SpecMatchFlags flags = new SpecMatchFlags(this);

        if (!finalProfiler.matchesBrand(deviceInfo.brand)) {
            this.mismatch = true;
        }

        if (!finalProfiler.matchesCpuArchitecture(deviceInfo.cpuName)) {
            this.mismatch = true;
        }

        if (!finalProfiler.matchesChipset(deviceInfo.cpuHardware)) {
            this.mismatch = true;
        }

        // Display text is built before the check, so the row shows the value whether it matches or
        // not. cpuFreq is divided by 1000 and given the Mhz suffix, e.g. 1500000 shows as 1500Mhz
        // if it is an integral type.
        String freq = deviceInfo.cpuFreq / 1000 + "Mhz";
        if (!finalProfiler.matchesMaxCpuFrequency(deviceInfo.cpuFreq)) {
            flags.cpuFreqMatch = false;
            this.mismatch = true;
        }

        String coreCountText = String.valueOf(deviceInfo.processorCount);
        if (!finalProfiler.matchesCoreCount(deviceInfo.processorCount)) {
            flags.coreCountMatch = false;
            this.mismatch = true;
        }

        String romSize = FormatUtils.formatSize(deviceInfo.totalRom);
        if (!finalProfiler.matchesDataPartitionSize(deviceInfo.totalRom)) {
            flags.romMatch = false;
            this.mismatch = true;
        }

        String ramSize = FormatUtils.formatSize(deviceInfo.totalRam);
        if (!finalProfiler.matchesMemorySize(deviceInfo.totalRam)) {
            flags.ramMatch = false;
            this.mismatch = true;
        }

        // Screen density is only displayed and never compared with the profile.
        String densityText = "" + deviceInfo.screenDensity;

        if (!finalProfiler.matchesScreenResolution(deviceInfo.screenResolution)) {
            flags.screenMatch = false;
            this.mismatch = true;
        }

        DecimalFormat df = new DecimalFormat("#0.00");
        // Pixel counts become megapixels with two decimals, e.g. 8000000 gives 8.00MP and 12582912
        // gives 12.58MP. Only the back camera is checked; the front value is shown only.
        String backCameraResolutionStr = df.format(deviceInfo.cameraResolution / 1e6) + "MP";
        String foreCameraResolutionStr = df.format(deviceInfo.foreCameraResolution / 1e6) + "MP";

        if (!finalProfiler.matchesBackCameraPixels(deviceInfo.cameraResolution)) {
            flags.cameraMatch = false;
            this.mismatch = true;
        }

        // icon shown in the header: 0 means no icon
        int iconResId;
        // Needs the fragment's view to exist. The callers shown run this after onActivityCreated,
        // or after checking getView() first.
        TextView resultView = (TextView)this.getView().findViewById(R.id.detectionResult);

        // Any mismatch shows the failure text in red with the questioned
        // icon; an unknown or unmatched model hides text and icon; otherwise the genuine text
        // shows in blue with the checked icon.
        if(this.mismatch) {
            resultView.setText(this.getResources().getString(R.string.result_failure, finalProfiler.getDeviceName()));
            resultView.setTextColor(Color.RED);
            resultView.setVisibility(View.VISIBLE);
            iconResId = R.drawable.result_questioned;
        }
        else if(("Unknown".equals(finalProfiler.getDeviceName())) || !finalProfiler.matchesModel(deviceInfo.model)) {
            resultView.setVisibility(View.GONE);
            iconResId = 0;
        }
        else {
            resultView.setText(this.getResources().getString(R.string.result_genuine, finalProfiler.getDeviceName()));
            resultView.setTextColor(Color.BLUE);
            resultView.setVisibility(View.VISIBLE);
            iconResId = R.drawable.result_checked;
        }

        // Removes the header from an earlier call so repeated calls do not stack headers in the
        // list.
        if (this.headerView != null) {
            this.listView.removeHeaderView(this.headerView);
            this.headerView = null;
        }

        // A header is built only when both image URL and display name are present, and it then
        // replaces the result text, which is hidden.
        if ((deviceInfo.imageUrl != null) && (!deviceInfo.imageUrl.isEmpty()) && (deviceInfo.displayName != null) && (!deviceInfo.displayName.isEmpty())) {
            // Inflated with attachToRoot false because addHeaderView attaches it to the list
            // below.
            this.headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.view_device_result, this.listView, false);
            ((NetworkImageView)this.headerView.findViewById(R.id.device_image)).setImageUrl(deviceInfo.imageUrl, SessionManager.getInstance(this.getActivity()).getImageLoader());
            TextView deviceNameView = (TextView)this.headerView.findViewById(R.id.device_name);
            deviceNameView.setText(deviceInfo.displayName);
            ImageView resultIcon = (ImageView)this.headerView.findViewById(R.id.result_icon);
            if(iconResId != 0) {
                resultIcon.setImageResource(iconResId);
                resultIcon.setVisibility(View.VISIBLE);
            }
            else {
                resultIcon.setVisibility(View.GONE);
            }

            this.listView.addHeaderView(this.headerView);
            resultView.setVisibility(View.GONE);
        }

        // The adapter is created once and reused, but setAdapter runs every time because listView
        // may be a new view after the fragment's view is recreated.
        if(this.adapter == null) {
            this.adapter = new InfoRowAdapter(this);
        }

        this.listView.setAdapter(this.adapter);
        ArrayList items = new ArrayList();
        // Rows with no reference pass an empty string, which the adapter treats as no reference.
        // The five-argument rows turn a cleared match flag into a red value.
        items.add(new InfoRow(this, R.string.device_brand_label, deviceInfo.brand, finalProfiler.brand));
        items.add(new InfoRow(this, R.string.device_model_label, deviceInfo.model, finalProfiler.modelNames));
        items.add(new InfoRow(this, R.string.cpu_hardware_label, deviceInfo.cpuHardware, finalProfiler.chipset));
        items.add(new InfoRow(this, R.string.cpu_model_label, deviceInfo.cpuName, finalProfiler.cpuArchitecture));
        items.add(new InfoRow(this, R.string.cpu_freq_label, freq, finalProfiler.cpuFrequencies, !flags.cpuFreqMatch));
        items.add(new InfoRow(this, R.string.cpu_processor_num_label, coreCountText, finalProfiler.cpuCores, !flags.coreCountMatch));
        items.add(new InfoRow(this, R.string.ram_label, ramSize, finalProfiler.memoryOptions, !flags.ramMatch));
        items.add(new InfoRow(this, R.string.rom_label, romSize, finalProfiler.storageOptions, !flags.romMatch));
        items.add(new InfoRow(this, R.string.screen_resolution_label, deviceInfo.screenResolution, finalProfiler.screenResolutions, !flags.screenMatch));
        items.add(new InfoRow(this, R.string.screen_density_label, densityText, ""));
        items.add(new InfoRow(this, R.string.camera_resolution_lbael, backCameraResolutionStr, finalProfiler.cameraResolutions, !flags.cameraMatch));
        items.add(new InfoRow(this, R.string.fore_camera_resolution_lbael, foreCameraResolutionStr, ""));
        items.add(new InfoRow(this, R.string.os_version_label, deviceInfo.osVersion, ""));
        items.add(new InfoRow(this, R.string.imei_label, deviceInfo.imei, ""));
        items.add(new InfoRow(this, R.string.mac_label, deviceInfo.mac, ""));

        this.adapter.setItems(items);

        // A matched model with no mismatch is genuine, and a matched model with a mismatch is
        // fake. An unmatched model leaves both false, and the load task then names the result from
        // mismatch alone.
        if(finalProfiler.matchesModel(deviceInfo.model)) {
            if(!this.mismatch) {
                this.genuine = true;
                this.fake = false;
            }
            else {
                this.fake = true;
                this.genuine = false;
            }
        }
        else {
            this.genuine = false;
            this.fake = false;
        }
    }

    /**
     * Creates an indeterminate dialog with an empty title on the first call and only shows it
     * again on later calls.
     */
    public final void showProgress() {
        if(this.progressDialog == null) {
            this.progressDialog = ProgressDialog.show(this.getActivity(), "", this.getResources()
                    .getString(R.string.loading_device_info_label), true);
        }
        else {
            this.progressDialog.show();
        }
    }

    /**
     * Does nothing if showProgress has never run.
     */
    public final void hideProgress() {
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up before either branch because showDeviceInfo uses listView in both cases.
        this.listView = (ListView)this.getView().findViewById(R.id.device_info_list_view);
        if (this.loadTask == null) {
            this.loadTask = new DeviceInfoLoadTask(this);
            this.loadTask.execute();
            return;
        }

        // Reached only when a task already exists; shows the info that showDeviceInfo stored in
        // the session.
        this.showDeviceInfo(SessionManager.getInstance(this.getActivity()).getDeviceInfo());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_info, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
