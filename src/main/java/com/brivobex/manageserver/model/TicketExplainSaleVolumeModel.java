package com.brivobex.manageserver.model;

/**
 * Guide (explain) ticket sales per period. Every period starts as a zeroed DateBean, so the
 * dashboard can read all four before the server answers.
 */
public class TicketExplainSaleVolumeModel {
    private DateBean today = new DateBean();
    private DateBean week = new DateBean();
    private DateBean month = new DateBean();
    private DateBean year = new DateBean();

    public DateBean getToday() {
        return today;
    }

    public void setToday(DateBean today) {
        this.today = today;
    }

    public DateBean getWeek() {
        return week;
    }

    public void setWeek(DateBean week) {
        this.week = week;
    }

    public DateBean getMonth() {
        return month;
    }

    public void setMonth(DateBean month) {
        this.month = month;
    }

    public DateBean getYear() {
        return year;
    }

    public void setYear(DateBean year) {
        this.year = year;
    }

    public static class DateBean {
        private double price = 0;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
