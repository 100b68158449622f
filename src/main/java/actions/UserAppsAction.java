/*
 * Once the interstitial is finished, this AdCompletion starts the app list in user-apps mode from
 * the host activity of the fragment it holds.
 */
package actions;

import androidx.fragment.app.Fragment;

import com.telmelix.phoneinfo.activity.AppListActivity;

import ads.AdCompletion;

/** After the interstitial: opens the list of user apps. */
public final class UserAppsAction implements AdCompletion {
    public final Fragment fragment;

    public UserAppsAction(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        AppListActivity.open(fragment.requireActivity(), AppListActivity.MODE_USER_APPS);
    }
}
