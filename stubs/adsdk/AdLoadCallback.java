// Stand-in for the ad SDK's load callback of a rewarded interstitial ad.
package adsdk;

import app.ads.AdLoader;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(AdLoader ad);
}
