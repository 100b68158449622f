/*
 * A label and value pair, set once in the constructor and never changed afterwards, forming one
 * detail row.
 */
package com.telmelix.phoneinfo.models;

public class Detail {

    private String info;
    private String label;


    public Detail(String label, String info) {
        this.label = label;
        this.info = info;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getLabel() {
        return this.label;
    }

}
