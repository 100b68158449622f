package com.telmelix.phoneinfo.models;

import checks.NullChecks;

public final class SimInfoModel {
    private final String simLable;
    private String simData;

    /**
     * Only simData is null-checked. simLable may be null but never changes afterwards.
     */
    public SimInfoModel(String simLable, String simData) {
        NullChecks.checkParameterNotNull(simData, "simData");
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
