package com.brivobex.manageserver.model;

/**
 * now: visitors in the park at this moment; today: visitors so far today.
 */
public class ScenicSpotVisitorFlowModel {
    private int now;
    private int today;

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
