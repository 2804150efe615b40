package com.brivobex.manageserver.model;

/**
 * Visitors from one province: name is the province name, value the number of visitors.
 */
public class ProvinceValueGeoModel {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
