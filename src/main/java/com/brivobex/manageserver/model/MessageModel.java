package com.brivobex.manageserver.model;

/**
 * A pushed message, read from the push payload (JSON) and shown as a system notification.
 */
public class MessageModel {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
