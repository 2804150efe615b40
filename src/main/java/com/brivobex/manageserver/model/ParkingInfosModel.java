/*
 * Holds a parking lot's id, uuid and name with two count pairs, totalPlot with leftPlot and
 * totalFiexdPlot with leftFiexdPlot, all stored exactly as set.
 */
package com.brivobex.manageserver.model;

public class ParkingInfosModel {
    private int totalPlot;
    private String parkUuid;
    /**
     * No check keeps leftPlot within 0..totalPlot; e.g. totalPlot 50 and leftPlot 60 are stored as
     * given, and a used count taken as total minus left would come out -10.
     */
    private int leftPlot;
    private String parkName;

    /**
     * id is an int while parkUuid is a String; the two are stored independently.
     */
    private int id;
    private int totalFiexdPlot;
    private int leftFiexdPlot;

    public int getTotalPlot() {
        return totalPlot;
    }

    public void setTotalPlot(int totalPlot) {
        this.totalPlot = totalPlot;
    }

    public String getParkUuid() {
        return parkUuid;
    }

    public void setParkUuid(String parkUuid) {
        this.parkUuid = parkUuid;
    }

    public int getLeftPlot() {
        return leftPlot;
    }

    public void setLeftPlot(int leftPlot) {
        this.leftPlot = leftPlot;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalFiexdPlot() {
        return totalFiexdPlot;
    }

    public void setTotalFiexdPlot(int totalFiexdPlot) {
        this.totalFiexdPlot = totalFiexdPlot;
    }

    public int getLeftFiexdPlot() {
        return leftFiexdPlot;
    }

    public void setLeftFiexdPlot(int leftFiexdPlot) {
        this.leftFiexdPlot = leftFiexdPlot;
    }
}
