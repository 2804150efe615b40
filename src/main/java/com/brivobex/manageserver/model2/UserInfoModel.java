/*
 * Profile bean: each private field has a getter and setter that only read or write it, with no
 * checks.
 */
package com.brivobex.manageserver.model2;

/**
 * Profile of the logged-in user. The fields up to xm are the ObjectBox properties (see
 * UserInfoModel_); id is public because UserInfoModelCursor writes it after a put.
 * bZhuanyuan and lZhuanyuan are 1 for the alarm-post and the trash-bin officer.
 */
public class UserInfoModel {
    /**
     * A long defaults to 0, so a profile not yet written through UserInfoModelCursor still has id
     * 0.
     */
    public long id;
    private String dept;
    private int isLeader;
    private String mobile;
    /**
     * The password is held as the string it was given; this class neither hashes nor clears it.
     */
    private String password;
    private int userId;
    private String username;
    private String header;
    private String xm;
    /**
     * Both officer flags default to 0 until set; code testing them should compare with 1, the
     * value the class comment gives for an officer.
     */
    private int bZhuanyuan;
    private int lZhuanyuan;

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    /**
     * The accessor names differ in case from each other (getBZhuanyuan against getlZhuanyuan), so
     * any code that finds properties by getter name sees these exact spellings; renaming either
     * changes that property name.
     */
    public int getBZhuanyuan() {
        return bZhuanyuan;
    }

    public void setBZhuanyuan(int bZhuanyuan) {
        this.bZhuanyuan = bZhuanyuan;
    }

    public int getlZhuanyuan() {
        return lZhuanyuan;
    }

    public void setlZhuanyuan(int lZhuanyuan) {
        this.lZhuanyuan = lZhuanyuan;
    }
}
