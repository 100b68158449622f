// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which Maven Central does not
// serve: a plain banner listener; every event is a no-op unless overridden.
package com.google.android.gms.ads;

/**
 * Only these three events exist here; the SDK's listener also has onAdFailedToLoad and
 * onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
