/*
 * Checks the splash screen against a fresh server per test. The splash helper waits until the
 * picture is drawn, then advances the main looper's clock in two steps around 2 s to pin when the
 * activity finishes and which screen it opens. Whether storeUser saved a login decides between the
 * main and the login screen. A launch flagged as brought to front finishes at once without a
 * request, and a failed picture request still leads on to login.
 */
package com.brivobex.manageserver.activity;

import static com.brivobex.manageserver.MainActivityTest.data;
import static com.brivobex.manageserver.MainActivityTest.waitFor;
import static com.brivobex.manageserver.MainActivityTest.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The splash: the server's picture, then 2 s after its request the main or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Shows the picture, then waits the 2 s from the request's completion and returns what it opened. */
    private String splash() throws Exception {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView iv = a.findViewById(R.id.iv);
        waitFor(() -> iv.getDrawable() != null);
        assertNotNull(iv.getDrawable());
        // 1850 and 150 ms add up to 2 s. The first step stops short, so nothing has opened and the
        // activity is not finishing. The second step crosses the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1850));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashShowsThePictureThenOpensMainForAStoredUser() throws Exception {
        storeUser();
        assertEquals(MainActivity.class.getName(), splash());
        assertEquals("GET /storepro/api/getWelcomePic? HTTP/1.1",
                server.requests().get(0).getRequestLine());
    }

    @Test
    public void withoutUserLoginOpensAndABroughtToFrontLaunchClosesAtOnce() throws Exception {
        assertEquals(LoginActivity.class.getName(), splash());

        // Requests so far, so the check after the sleep shows that the brought-to-front launch
        // asked the server for nothing.
        int sent = server.requests().size();
        // Only create() runs, yet the activity is already finishing, so the flag is acted on in
        // onCreate.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).create().get();
        assertTrue(again.isFinishing());
        // A real sleep, because a request would travel to the server off the main looper and needs
        // time to be counted.
        Thread.sleep(300);
        assertEquals(sent, server.requests().size());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aFailedPictureRequestStillMovesOn() throws Exception {
        // an answer that is no picture address fails the request
        server.close();
        // The server is restarted on data edited by data(...). tearDown then closes this second
        // server.
        server = StandInServer.start(data(d -> d.add("welcomePic", new JsonObject())));
        WelcomeActivity failed = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> {
            // The clock is moved 100 ms per poll inside the condition, because the 2 s delay only
            // passes when the looper is idled forward. No user was stored, so login is expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return failed.isFinishing();
        });
        assertTrue(failed.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }
}
