/*
 * Holds one SIM row as a label and its data text.
 */
package com.telmelix.phoneinfo.models;

import kotlin.jvm.internal.Intrinsics;

public final class SimInfoModel {
    private final String simLable;
    private String simData;

    public SimInfoModel(String simLable, String simData) {
        // Only simData is checked and must be non-null. simLable is stored unchecked.
        Intrinsics.checkNotNullParameter(simData, "simData");
        this.simLable = simLable;
        this.simData = simData;
    }

    public final String getSimData() {
        return simData;
    }

    public final String getSimLable() {
        return simLable;
    }

}
