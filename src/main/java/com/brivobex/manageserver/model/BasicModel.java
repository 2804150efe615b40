package com.brivobex.manageserver.model;

/**
 * Envelope of every answer from the ticket server. code "0" means success; BaseSubscriber hands
 * any other code with its message to onResultError.
 */
public class BasicModel<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
