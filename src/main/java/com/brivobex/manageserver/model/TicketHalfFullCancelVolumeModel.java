package com.brivobex.manageserver.model;

import java.util.List;

/**
 * Full and half price ticket cancellations per period. Each period holds one entry per category ("full" or "half").
 */
public class TicketHalfFullCancelVolumeModel {
    private List<DataBean> today;
    private List<DataBean> week;
    private List<DataBean> month;
    private List<DataBean> year;

    public List<DataBean> getToday() {
        return today;
    }

    public void setToday(List<DataBean> today) {
        this.today = today;
    }

    public List<DataBean> getWeek() {
        return week;
    }

    public void setWeek(List<DataBean> week) {
        this.week = week;
    }

    public List<DataBean> getMonth() {
        return month;
    }

    public void setMonth(List<DataBean> month) {
        this.month = month;
    }

    public List<DataBean> getYear() {
        return year;
    }

    public void setYear(List<DataBean> year) {
        this.year = year;
    }

    public static class DataBean {
        private String category;
        private double price;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
