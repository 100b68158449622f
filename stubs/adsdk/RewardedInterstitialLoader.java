// Stand-in for the ad SDK's rewarded-interstitial loader: a load answers its callback at once with
// a loaded ad, on the thread it runs on; showing that ad is dismissed at once.
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import adapi.ResponseInfo;
import app.ads.AdLoader;

public final class RewardedInterstitialLoader {
    private final String adUnitId;

    public RewardedInterstitialLoader(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(Bundle request, AdLoadCallback callback) {
        ResponseInfo info = new ResponseInfo(adUnitId);
        callback.onAdLoaded(new AdLoader() {
            @Override
            public ResponseInfo getFactory() {
                return info;
            }

            @Override
            public void show(Activity activity) {
            }
        });
    }
}
