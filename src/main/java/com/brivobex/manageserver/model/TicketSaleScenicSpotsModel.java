/*
 * Plain bean pairing a scenic spot's name with a whole-number count. Each getter returns its field
 * as last set; value is 0 and the name null until their setters run.
 */
package com.brivobex.manageserver.model;

/**
 * Tickets sold for one scenic spot, by the spot's name.
 */
public class TicketSaleScenicSpotsModel {
    private String saleScenicSpotsName;
    private int value;

    public String getSaleScenicSpotsName() {
        return saleScenicSpotsName;
    }

    public void setSaleScenicSpotsName(String saleScenicSpotsName) {
        this.saleScenicSpotsName = saleScenicSpotsName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
