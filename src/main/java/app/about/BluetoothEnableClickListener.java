/*
 * Click listener that asks the system to turn Bluetooth on, starting the request from the host
 * BluetoothFragment with request code 1 so the result comes back to that fragment.
 */
package app.about;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

public final class BluetoothEnableClickListener implements View.OnClickListener{
    public final BluetoothFragment host;

    public BluetoothEnableClickListener(BluetoothFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.startActivityForResult(new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
    }

}
