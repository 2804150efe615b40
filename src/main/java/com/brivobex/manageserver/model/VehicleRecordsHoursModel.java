package com.brivobex.manageserver.model;

import java.util.List;

/**
 * Hourly counts, index 0 being hour 00. Used for both the visitor and the car flow charts.
 */
public class VehicleRecordsHoursModel {
    private List<Integer> today;
    private List<Integer> historyavg;

    public List<Integer> getToday() {
        return today;
    }

    public void setToday(List<Integer> today) {
        this.today = today;
    }

    public List<Integer> getHistoryavg() {
        return historyavg;
    }

    public void setHistoryavg(List<Integer> historyavg) {
        this.historyavg = historyavg;
    }
}
