/*
 * Cancels the dialog it holds when its view is clicked, which also runs any cancel listener set on
 * that dialog.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import com.telmelix.phoneinfo.activity.HomeActivity;

public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        dialog2.cancel();
    }
}
