// Stand-in for the ad SDK's AdRequest: the request's parameters as the SDK hands them to a loader.
package adapi;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle internalRequest = new Bundle();
}
