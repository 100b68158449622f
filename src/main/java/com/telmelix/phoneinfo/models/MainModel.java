/*
 * Target for Gson decoding of a JSON object with status, message and version keys. Gson fills the
 * private fields after using the no-argument constructor.
 */
package com.telmelix.phoneinfo.models;

import com.google.gson.annotations.SerializedName;

public class MainModel {


    /**
     * This is a boxed Boolean, so a missing status key reads as null rather than false.
     */
    @SerializedName("status")
    private Boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("version")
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
