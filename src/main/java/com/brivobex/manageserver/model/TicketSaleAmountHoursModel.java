package com.brivobex.manageserver.model;

import java.util.List;

/**
 * Hourly ticket sales, index 0 being hour 00.
 */
public class TicketSaleAmountHoursModel {
    private List<Integer> history;
    private List<Integer> today;
    private List<Integer> historyavg;

    public List<Integer> getHistory() {
        return history;
    }

    public void setHistory(List<Integer> history) {
        this.history = history;
    }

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
