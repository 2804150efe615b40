package com.brivobex.manageserver.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.bumptech.glide.Glide;



import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Shared steps of the tab tests: the stand-in server, the shipped user stored as LoginActivity
 * stores it, MainActivity opened as after login, and a tap on a bottom tab.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TabTest {

    StandInServer server;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Glide.tearDown();
        if (server != null) {
            server.close();
        }
    }

    /**
     * Opens MainActivity and taps bottom tab i. A phone then hands the (sticky) connectivity
     * broadcast to the receiver the tab registered; Robolectric does not, so it is sent here.
     */
    <F extends Fragment> F openTab(int i, Class<F> cls) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((ViewGroup) main.findViewById(R.id.bnv)).getChildAt(i).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        MSApp.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    static void pull(Fragment f) {
        SwipeRefreshLayout srl = f.getView().findViewById(R.id.srl);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until for a second no request came in and nothing was due. */
    void idle() throws InterruptedException {
        for (int quiet = 0, i = 0, seen = -1; quiet < 50 && i < 1000; i++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || server.requests().size() != seen;
            seen = server.requests().size();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    int count(String path) {
        int n = 0;
        for (okhttp3.mockwebserver.RecordedRequest r : server.requests()) {
            if (r.getRequestLine().contains(path)) {
                n++;
            }
        }
        return n;
    }
}
