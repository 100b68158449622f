/*
 * A callback with one method, so a caller can pass a lambda, as the ad button does with an empty
 * one.
 */
package ads;

/**
 * Runs once when an interstitial is done: dismissed, failed, or not shown at all.
 */
public interface AdCompletion {
    void onComplete();
}
