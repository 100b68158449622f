package com.telmelix.phoneinfo.models;

import json.JsonKey;

/**
 * Filled from JSON by key. status is a Boolean, so it reads as null when it was never set.
 */
public class MainModel {


    @JsonKey("status")
    private Boolean status;

    @JsonKey("message")
    private String message;

    @JsonKey("version")
    private String version;

    public MainModel() {

    }

    public final String getMessage() {
        return message;
    }

    public final Boolean getStatus() {
        return status;
    }

    public final String getVersion() {
        return version;
    }

}
