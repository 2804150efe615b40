/*
 * Nested beans mirror an answer of the shape map, then weather, then the three weather strings. A
 * reader goes getMap().getWeather().getTemp1() and must check each level for null, because every
 * object field stays null until its setter is called.
 */
package com.brivobex.manageserver.model2;

/**
 * Only the weather part of the answer is read.
 */
public class PeopleCountModel {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Wrapper whose only field is the weather object.
     */
    public static class MapBean {
        private WeatherBean weather;

        public WeatherBean getWeather() {
            return weather;
        }

        public void setWeather(WeatherBean weather) {
            this.weather = weather;
        }
    }

    /**
     * weather is the description (e.g. 多云); temp1 and temp2 the low and high temperature.
     */
    public static class WeatherBean {
        private String weather;
        /**
         * Both temperatures are kept as strings; nothing here converts them to numbers or checks
         * which is lower.
         */
        private String temp1;
        private String temp2;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemp1() {
            return temp1;
        }

        public void setTemp1(String temp1) {
            this.temp1 = temp1;
        }

        public String getTemp2() {
            return temp2;
        }

        public void setTemp2(String temp2) {
            this.temp2 = temp2;
        }
    }
}
