/*
 * Groups parking toll figures by period, today, yesterday, week, last week, month and year, each
 * as a count and a toll held in a DateBean.
 */
package com.brivobex.manageserver.model;

public class ParkingTollsModel {
    /**
     * Each period starts with its own DateBean, so getters return zero figures instead of null
     * until a setter replaces the bean, possibly with null.
     */
    private DateBean yesterday = new DateBean();
    private DateBean week = new DateBean();
    private DateBean month = new DateBean();
    private DateBean year = new DateBean();
    private DateBean today = new DateBean();
    private DateBean lastweek = new DateBean();

    public DateBean getYesterday() {
        return yesterday;
    }

    public void setYesterday(DateBean yesterday) {
        this.yesterday = yesterday;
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

    public DateBean getToday() {
        return today;
    }

    public void setToday(DateBean today) {
        this.today = today;
    }

    public DateBean getLastweek() {
        return lastweek;
    }

    public void setLastweek(DateBean lastweek) {
        this.lastweek = lastweek;
    }

    /**
     * Static so beans can be built and set without an outer ParkingTollsModel; count and toll are
     * plain ints with no link between them.
     */
    public static class DateBean {
        /**
         * count : 0
         * toll : 0
         */

        private int count = 0;
        private int toll = 0;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getToll() {
            return toll;
        }

        public void setToll(int toll) {
            this.toll = toll;
        }
    }
}
