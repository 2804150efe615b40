/*
 * Contract for home view holders: setData binds one model of type T.
 */
package com.brivobex.manageserver.vh;

public interface HomeVH<T> {
    void setData(T model);
}
