/*
 * A dialog button listener that only dismisses its dialog; the scan exit dialog uses it for its
 * Cancel button.
 */
package com.telmelix.phoneinfo.activity;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
