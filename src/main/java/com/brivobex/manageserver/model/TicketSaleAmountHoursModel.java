package com.brivobex.manageserver.model;

import java.util.List;

/**
 * Hourly ticket sales, index 0 being hour 00: today and historyavg as for the flow charts, plus
 * history.
 */
public class TicketSaleAmountHoursModel extends VehicleRecordsHoursModel {
    private List<Integer> history;

    public List<Integer> getHistory() {
        return history;
    }

    public void setHistory(List<Integer> history) {
        this.history = history;
    }
}
