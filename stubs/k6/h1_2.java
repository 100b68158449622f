// Stand-in for the User Messaging Platform's ConsentInformation (UMP is not served by Maven
// Central): consent is not required here, so every update succeeds and ads can be requested.
package k6;

import android.app.Activity;
import android.content.Context;

public class h1_2 {
    private static h1_2 instance;

    public static h1_2 getInstance(Context context) {
        if (instance == null) {
            instance = new h1_2();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(Activity activity, e8.d_2 onSuccess) {
        onSuccess.a();
    }

    /** canRequestAds */
    public boolean a() {
        return true;
    }
}
