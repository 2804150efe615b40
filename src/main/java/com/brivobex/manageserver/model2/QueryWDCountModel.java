/*
 * Holds one int count, which stays 0 until setCount is called.
 */
package com.brivobex.manageserver.model2;

/**
 * Number of unread messages.
 */
public class QueryWDCountModel {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
