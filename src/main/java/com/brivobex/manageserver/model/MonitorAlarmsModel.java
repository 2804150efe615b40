/*
 * Carries one alarm event record: an id and status, start and stop times as text, the configured
 * event with its name and level, the object it concerns and the owning organisation, plus a
 * separate bjz string. Each field is set and read only through its own getter and setter, with no
 * validation or conversion; int fields read 0 and strings read null until set.
 */
package com.brivobex.manageserver.model;

public class MonitorAlarmsModel {
    /**
     * Not tied to any other field here; it is set and read on its own.
     */
    private String bjz;

    private int id;
    /**
     * Kept as a String while id above is an int, so the two identifiers are never compared or
     * converted in this class.
     */
    private String event_log_id;
    private int status;
    /**
     * Times are stored as the text received; nothing parses them or checks that stop_time follows
     * start_time, and stop_time stays null until set.
     */
    private String start_time;
    private String stop_time;
    private String event_config_id;
    private String event_name;
    /**
     * An int level with no range limit; 0 is also what an unset level reads.
     */
    private int event_level;
    private String object_type;
    private String object_index_code;
    private String object_name;
    private String org_index;
    private String org_name;

    public String getBjz() {
        return bjz;
    }

    public void setBjz(String bjz) {
        this.bjz = bjz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEvent_log_id() {
        return event_log_id;
    }

    public void setEvent_log_id(String event_log_id) {
        this.event_log_id = event_log_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getEvent_config_id() {
        return event_config_id;
    }

    public void setEvent_config_id(String event_config_id) {
        this.event_config_id = event_config_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getEvent_level() {
        return event_level;
    }

    public void setEvent_level(int event_level) {
        this.event_level = event_level;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getObject_index_code() {
        return object_index_code;
    }

    public void setObject_index_code(String object_index_code) {
        this.object_index_code = object_index_code;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getOrg_index() {
        return org_index;
    }

    public void setOrg_index(String org_index) {
        this.org_index = org_index;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
