// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which Maven Central does not
// serve: a plain ad request; it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Nothing can be added to the request, unlike the SDK builder, which takes keywords and
         * extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
