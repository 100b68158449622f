/*
 * Shows fixed device identity. onCreateView inflates the layout, colors the activity's status and
 * navigation bars, loads a banner ad, and fills text views from Build constants and the
 * Settings.Secure ANDROID_ID. Values are read once each time the view is created and are not
 * refreshed.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.LoadAdmobAds;

import androidx.fragment.app.Fragment;

import com.softwareupdate.appupdates.updatephone.R;

public class DeviceFragment extends Fragment {
    public TextView androidIdText;
    public TextView boardText;
    public TextView modelText;
    public TextView manufacturerText;
    public TextView deviceText;
    public TextView deviceInfoText;
    public TextView hardwareText;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_device, viewGroup, false);
        // getActivity() must be non-null here, and the bar colors remain on the activity window
        // after this fragment leaves.
        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.device_color));
        window.setNavigationBarColor(getResources().getColor(R.color.device_color));

        deviceInfoText = rootView.findViewById(R.id.txt_dvice_info);
        modelText = rootView.findViewById(R.id.txt_model);
        manufacturerText = rootView.findViewById(R.id.txt_manufacutrer);
        deviceText = rootView.findViewById(R.id.txtDevice);
        hardwareText = rootView.findViewById(R.id.txt_hardware);
        androidIdText = rootView.findViewById(R.id.txt_android_id);
        boardText = rootView.findViewById(R.id.txt_device_board);

        LoadAdmobAds.getInstance(requireActivity()).loadBannerAd(requireActivity(), (FrameLayout) rootView.findViewById(R.id.adView1));
        // The heading and the model row both show Build.MODEL, and the device and manufacturer
        // rows both show Build.MANUFACTURER.
        deviceInfoText.setText(Build.MODEL);
        modelText.setText(Build.MODEL);
        manufacturerText.setText(Build.MANUFACTURER);
        hardwareText.setText(Build.HARDWARE);
        deviceText.setText(Build.MANUFACTURER);
        boardText.setText(Build.BOARD);
        // ANDROID_ID is read as a string through the content resolver; getContext() is null when
        // the fragment is detached, which would throw here.
        androidIdText.setText(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return rootView;
    }
}
