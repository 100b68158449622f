/*
 * An AdCompletion that opens AppListActivity in system-apps mode. requireActivity throws if the
 * fragment has been detached by the time the ad finishes.
 */
package callbacks;

import androidx.fragment.app.Fragment;

import com.telmelix.phoneinfo.activity.AppListActivity;

import ads.AdCompletion;

/** After the interstitial: opens the list of system apps. */
public final class FragmentAdCallback implements AdCompletion {
    public final Fragment fragment;

    public FragmentAdCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        AppListActivity.open(fragment.requireActivity(), AppListActivity.MODE_SYSTEM_APPS);
    }
}
