/*
 * Holds one device-name string, which stays null until setDeviceName is called.
 */
package com.brivobex.manageserver.model;

public class TrashStatusModel {
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
