/*
 * Starts AppVersionCheckerActivity from the fragment's activity with a plain intent and no extras.
 * requireActivity throws if the fragment is no longer attached when the click arrives.
 */
package buttons;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telmelix.phoneinfo.activity.AppVersionCheckerActivity;

/** The home screen's phone-update button: opens the version scan of all user apps. */
public final class UpdateButtonListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public UpdateButtonListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireActivity(), AppVersionCheckerActivity.class));
    }
}
