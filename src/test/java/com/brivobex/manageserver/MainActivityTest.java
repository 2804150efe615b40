/*
 * Robolectric tests run MainActivity against a StandInServer started before each test. Helpers
 * store the data file's first user the way a login does, write changed copies of that data to temp
 * files, and pump the main looper while answers arrive from OkHttp threads. The first test checks
 * the unread badge, that each bottom tab creates its fragment once and afterwards only shows or
 * hides it, and that back moves the task to the background. The second launches as a notification
 * tap would, restarts the server with every message read, then clears the user to force
 * LoginActivity.
 */
package com.brivobex.manageserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivobex.manageserver.activity.LoginActivity;
import com.brivobex.manageserver.common.http.HttpService2;
import com.brivobex.manageserver.fragment.MainFragment;
import com.brivobex.manageserver.fragment.MessageFragment;
import com.brivobex.manageserver.fragment.MineFragment;
import com.brivobex.manageserver.fragment.OfficeFragment;
import com.brivobex.manageserver.model2.UserInfoModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The main screen: tabs, unread badge, notification launch, back, and the logged-out guard. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    /**
     * Each test assigns c; tearDown destroys it before closing the server.
     */
    private ActivityController<MainActivity> c;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(null);
    }

    @After
    public void tearDown() {
        c.destroy();                                  // its fragments leave the shared EventBus
        // The server closes last, after the activity and its fragments are gone.
        server.close();
    }

    /** The shipped data's user (a JSON object), read from the stand-in server's data file. */
    public static JsonObject dataUser() throws Exception {
        // The path is relative to the directory the tests run from; users[0] is the user that
        // storeUser logs in.
        return JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Stores that user the way LoginActivity does after a login. */
    public static void storeUser() throws Exception {
        JsonObject u = dataUser();
        // Token, profile and credentials are all set, so MainActivity finds a stored user on
        // resume; the second test shows that without one it goes to LoginActivity.
        MSApp.get().setToken(u.get("token").getAsString());
        // Gson maps the JSON user's keys onto UserInfoModel fields by name and skips keys that
        // have no matching field.
        MSApp.get().setUserInfoModel(new Gson().fromJson(u, UserInfoModel.class));
        MSApp.get().setAdmin(u.get("username").getAsString(), u.get("password").getAsString(), HttpService2.IP);
    }

    /** The shipped data with a change, in a temp file for StandInServer.start. */
    public static String data(Consumer<JsonObject> change) throws Exception {
        // The whole file is read as UTF-8 and parsed afresh, so the change applies only to this
        // copy and the shipped file is never altered.
        JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes("UTF-8"));
        // The temp file's path is the argument StandInServer.start takes.
        return file.toString();
    }

    /** Runs the main looper (answers arrive from OkHttp threads) until done, at most about 10 s. */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // 500 rounds of idling plus a 20 ms sleep bound the wait at about 10 s of sleep. The loop
        // stops early once done holds and does not throw on timeout, so callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Idling runs the main-thread tasks that the OkHttp callbacks posted.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static List<Fragment> tabs(MainActivity a) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container count, so any other fragments the manager
            // holds are left out.
            if (f.getId() == R.id.fragment_container) {
                out.add(f);
            }
        }
        return out;
    }

    @Test
    public void tabsSwitchFragmentsBadgeShowsUnreadAndBackMovesTaskToBack() throws Exception {
        storeUser();
        c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        TextView badge = a.findViewById(R.id.textView14);
        // The badge becomes visible once the unread-count answer has been handled.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());   // one unread message of the data's user

        ViewGroup bnv = a.findViewById(R.id.bnv);
        // Expected fragment class for each tab index, in bottom-bar order.
        Class<?>[] kinds = {MainFragment.class, OfficeFragment.class, MessageFragment.class, MineFragment.class};
        // Starting on the main tab (index 0), each click on tabs 1 to 3 adds one fragment, so
        // after tab i there are i + 1.
        for (int i = 1; i < 4; i++) {
            // The lambda below needs an effectively final copy of i.
            int n = i;
            bnv.getChildAt(i).performClick();
            waitFor(() -> tabs(a).size() == 1 + n);
            assertTrue(bnv.getChildAt(i).isSelected());
        }
        // The office fragment is kept so the test can check that returning to its tab reuses it.
        Fragment office = tabs(a).get(1);
        bnv.getChildAt(1).performClick();
        // Selecting tab 1 again shows the kept fragment instead of adding a fifth.
        waitFor(() -> !office.isHidden());
        List<Fragment> tabs = tabs(a);
        assertEquals(4, tabs.size());                 // each created once
        assertSame(office, tabs.get(1));
        for (int i = 0; i < 4; i++) {
            assertEquals(kinds[i], tabs.get(i).getClass());
            // Only the selected office tab is shown; the other three are hidden.
            assertEquals(i != 1, tabs.get(i).isHidden());
        }

        // Back arrives as a key event; the activity goes to the background but is not finished.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void notificationLaunchBadgeAtZeroAndLoggedOutResume() throws Exception {
        storeUser();
        // Starting with MainActivity.action, as a notification tap does, opens the messages tab
        // first.
        c = Robolectric.buildActivity(MainActivity.class,
                new Intent(MSApp.get(), MainActivity.class).setAction(MainActivity.action)).setup();
        MainActivity a = c.get();
        TextView badge = a.findViewById(R.id.textView14);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // Only MessageFragment exists, because the main tab was never created on this launch.
        assertEquals(1, tabs(a).size());
        assertEquals(MessageFragment.class, tabs(a).get(0).getClass());
        // Bottom-bar index 2 is the messages tab, matching the order in kinds.
        assertTrue(((ViewGroup) a.findViewById(R.id.bnv)).getChildAt(2).isSelected());

        // all messages read: the next resume hides the badge
        String allRead = data(d -> {
            // Every message of the first user is marked read, leaving an unread count of zero.
            for (JsonElement m : d.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("messages")) {
                m.getAsJsonObject().addProperty("isread", 1);
            }
        });
        // The server is restarted from the changed file so that the next count request sees it.
        server.close();
        server = StandInServer.start(allRead);
        // Pausing and resuming makes the activity request the unread count again.
        c.pause().resume();
        waitFor(() -> badge.getVisibility() != View.VISIBLE);
        // Zero unread hides the badge as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertFalse(a.isFinishing());

        MSApp.get().setUserInfoModel(null);           // no stored user any more
        // With no stored user, resume starts LoginActivity and finishes MainActivity.
        c.pause().resume();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
