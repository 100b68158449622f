// Stand-in for the ad SDK's built-in switches: each one a plain in-memory on/off value.
package adsdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdSwitches {
    public static final AtomicBoolean backgroundLoading = new AtomicBoolean(true);
}
