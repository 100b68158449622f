/*
 * Starts a rewarded interstitial load. load checks the context, the ad unit id and that it runs on
 * the main thread, and initializes the ad flags. It then either queues an AdLoadTask on the
 * background executor or loads directly on the calling thread. Subclasses supply getFactory and
 * show.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import adapi.AdRequest;
import adapi.ResponseInfo;
import adclient.AdClient;
import adsdk.AdExecutors;
import adsdk.AdFlags;
import adsdk.AdLoadCallback;
import adsdk.AdSwitches;
import adsdk.RewardedInterstitialLoader;
import com.google.android.gms.common.internal.Preconditions;

public abstract class AdLoader {

    public static void load(
            Context context, String adUnitId, AdRequest adRequest, AdLoadCallback loadCallback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        // Flags are initialized before either flag below is read; the second flag is read only
        // when the first switch is on.
        AdFlags.initialize(context);
        // load on the background executor only when both flags allow it
        if (((Boolean) AdSwitches.backgroundLoading.get()).booleanValue()) {
            if (((Boolean) AdClient.instance.flagReader.read(AdFlags.backgroundLoadFlag)).booleanValue()) {
                AdExecutors.background.execute(new AdLoadTask(context, adUnitId, adRequest, loadCallback));
                // Returning here keeps the direct load below from also running, so each call
                // starts one load on one of the two paths.
                return;
            }
        }
        // Reached when either flag is off; the load runs on the main thread, and nothing here
        // catches the IllegalStateException that AdLoadTask reports.
        new RewardedInterstitialLoader(context, adUnitId).load(adRequest.internalRequest, loadCallback);
    }

    public abstract ResponseInfo getFactory();

    public abstract void show(Activity activity);
}
