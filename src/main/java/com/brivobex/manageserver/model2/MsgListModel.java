/*
 * Plain bean for one message of six fields. Each getter and setter only reads or writes its field,
 * with no checks or conversion.
 */
package com.brivobex.manageserver.model2;

/**
 * One message of the user's list. isread 0 means unread.
 */
public class MsgListModel {
    private String title;
    private String content;
    /**
     * The creation time is kept as a string exactly as set; nothing here parses it.
     */
    private String createTime;
    /**
     * An int defaults to 0, so a message whose isread was never set reads as unread.
     */
    private int isread;
    private String picUrl;
    /**
     * Link and picture addresses are plain strings, null when not given.
     */
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
