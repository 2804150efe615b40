package com.brivobex.manageserver.model;

/**
 * Item sale income per period. Every period starts as a zeroed DateBean, so the
 * dashboard can read all four before the server answers.
 */
public class ItemSaleIncomeModel {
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
        private int income = 0;

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }
    }
}
