package com.brivobex.manageserver.model;

/**
 * Tickets sold through one sales channel. saleModel is the channel code as a string ("1" window,
 * "3" ticket machine, "4" WeChat, "5" website, "6" distributors, "7" OTA, "8" card system).
 */
public class TicketSaleModel {
    private String saleModel;
    private int value;

    public String getSaleModel() {
        return saleModel;
    }

    public void setSaleModel(String saleModel) {
        this.saleModel = saleModel;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
