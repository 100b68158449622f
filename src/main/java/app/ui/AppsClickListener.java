/*
 * Click listener that, on a tap, asks the ad loader tied to the fragment's activity to show an
 * interstitial, passing it a UserAppsAction built from that fragment.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import actions.UserAppsAction;

import ads.LoadAdmobAds;

public final class AppsClickListener implements View.OnClickListener {
    public final MemoryFragment fragment;

    public AppsClickListener(MemoryFragment memoryFragment) {
        this.fragment = memoryFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.fragment;
        LoadAdmobAds.getInstance(host.requireActivity()).showInterstitialAd(new UserAppsAction(host));
    }
}
