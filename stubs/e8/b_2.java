// Stand-in for UMP's ConsentForm (UMP is not served): no form is required here, so loading and
// showing it ends at once with no error.
package e8;

import android.app.Activity;

public class b_2 {
    /** OnConsentFormDismissedListener */
    public interface a_2 {
        void a(f_2 formError);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, a_2 listener) {
        listener.a(null);
    }
}
