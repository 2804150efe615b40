/*
 * Turns each connectivity broadcast into one boolean callback. It asks ConnectivityManager for the
 * active network and reports true only when one exists and is connected. A listener must be set
 * before the first broadcast, because onReceive calls it without a null check.
 */
package com.brivobex.manageserver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION; on each change tells its listener
 * whether a network is now connected.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetConnectedListener mListener;

    public void setNetConnectedListener(NetConnectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored and the listener is not called.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null NetworkInfo (no active network) reports false, the same as a network that
            // exists but is not connected.
            mListener.netContent(info != null && info.isConnected());
        }
    }

    public interface NetConnectedListener {
        void netContent(boolean connected);
    }
}
