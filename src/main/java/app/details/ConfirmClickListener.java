/*
 * Handles a click on an app row by showing an interstitial ad through LoadAdmobAds and passing it
 * an AppDetailsCallback for the same owner and position.
 */
package app.details;

import android.view.View;

import ads.LoadAdmobAds;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ApplicationAdapter owner;
    public final int position;

    public ConfirmClickListener(ApplicationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // the details screen opens once the ad flow is finished
        LoadAdmobAds.getInstance(owner.activity).showInterstitialAd(new AppDetailsCallback(owner, this.position));
    }
}
