/*
 * Carries one ad load to another thread: AdLoader builds it with the caller's arguments and hands
 * it to the background executor, where run creates a RewardedInterstitialLoader for the ad unit
 * and starts the load with the same request and callback.
 */
package app.ads;

import android.content.Context;

import adapi.AdRequest;
import adsdk.AdLoadCallback;
import adsdk.CrashReporter;
import adsdk.RewardedInterstitialLoader;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AdLoadCallback callback;

    public AdLoadTask(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        AdRequest request = this.request;
        AdLoadCallback callback = this.callback;

        // Only IllegalStateException is caught here; it goes to the crash reporter under the
        // "RewardedInterstitialAd.load" tag, and any other exception leaves run on the executor
        // thread.
        try {
            RewardedInterstitialLoader rewardedInterstitialAd = new RewardedInterstitialLoader(context, adUnitId);
            rewardedInterstitialAd.load(request.internalRequest, callback);
        } catch (IllegalStateException e) {
            CrashReporter.getInstance(context).report(e, "RewardedInterstitialAd.load");
        }
    }
}
