/*
 * Opens AppListActivity in uninstall mode. There, rows say Uninstall and a row is dropped on
 * resume once its package is gone. requireActivity needs the fragment to still be attached.
 */
package clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.telmelix.phoneinfo.activity.AppListActivity;

/** The home screen's uninstall button: opens the user apps in uninstall mode. */
public final class ActionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ActionClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppListActivity.open(fragment.requireActivity(), AppListActivity.MODE_UNINSTALL);
    }
}
