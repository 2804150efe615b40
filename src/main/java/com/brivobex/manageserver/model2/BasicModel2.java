package com.brivobex.manageserver.model2;

/**
 * Envelope of the mall server's answers. ret -1 means failure; BaseSubscriber hands it with msg
 * to onResultError.
 */
public class BasicModel2<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
