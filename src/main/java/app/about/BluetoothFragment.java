/*
 * Reads the adapter through the system BluetoothManager and writes one of three strings into the
 * state view. showState is the single place that decides which string.
 */
package app.about;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.softwareupdate.appupdates.updatephone.R;

import app.ui.BaseHomeFragment;

/**
 * Shows whether Bluetooth is on and offers the system's enable request (request code 1, sent by
 * BluetoothEnableClickListener); the state is read again when that result comes back.
 */
public class BluetoothFragment extends BaseHomeFragment {
    public TextView stateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_bluetooth, viewGroup, false);
        stateText = view.findViewById(R.id.tv_bluetooth_state);
        view.findViewById(R.id.btn_enable_bluetooth).setOnClickListener(new BluetoothEnableClickListener(this));
        showState();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. The state is read again whatever the result code is, so
        // a refused request also refreshes the text.
        if (requestCode == 1) {
            showState();
        }
    }

    public void showState() {
        // stateText must already be set, so showState only works once onCreateView has found the
        // view.
        BluetoothAdapter adapter = ((BluetoothManager) homeActivity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A null adapter means the device has no Bluetooth, which is shown as not supported rather
        // than as off.
        if (adapter == null) {
            stateText.setText(R.string.not_supported);
        } else {
            stateText.setText(adapter.isEnabled() ? R.string.bluetooth_on : R.string.bluetooth_off);
        }
    }
}
