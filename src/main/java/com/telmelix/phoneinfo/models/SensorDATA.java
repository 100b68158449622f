/*
 * Pairs a sensor's name with its integer type. Both are fixed at construction and exposed only
 * through getters.
 */
package com.telmelix.phoneinfo.models;

public final class SensorDATA {

    private String sensorName;

    private int sensorType;

    public SensorDATA(String sensorname, int sensorType) {
        this.sensorName = sensorname;
        this.sensorType = sensorType;
    }

    public final String getSensorName() {
        return this.sensorName;
    }

    public final int getSensorType() {
        return this.sensorType;
    }


}
