/*
 * Handles the positive button of the exit dialog by finishing every activity in the consent
 * activity's task.
 */
package ui;

import android.content.DialogInterface;

import com.telmelix.phoneinfo.activity.ConsentActivity;

public final class ConsentExitListener implements DialogInterface.OnClickListener {
    public final ConsentActivity activity;

    public ConsentExitListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finishAffinity();
    }
}
