/*
 * Lets BaseSubscriber clear a list fragment's data after a failed result.
 */
package com.brivobex.manageserver.common.base;

public interface RefreshAbleFragment {
    void clearData();
    void onRefresh();
    void onRefreshComplete();
}
