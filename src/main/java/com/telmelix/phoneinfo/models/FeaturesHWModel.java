/*
 * A read-only pair of a hardware feature's label and its value.
 */
package com.telmelix.phoneinfo.models;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturesHWModel {
    private String featureLable;
    private String featureValue;

    public FeaturesHWModel(String featureLable, String featureValue) {
        // Both arguments must be non-null, and a null fails at once with an exception naming the
        // parameter, so the getters never return null.
        Intrinsics.checkNotNullParameter(featureLable, "featureLable");
        Intrinsics.checkNotNullParameter(featureValue, "featureValue");
        this.featureLable = featureLable;
        this.featureValue = featureValue;
    }

    public final String getFeatureLable() {
        return featureLable;
    }

    public final String getFeatureValue() {
        return featureValue;
    }

}
