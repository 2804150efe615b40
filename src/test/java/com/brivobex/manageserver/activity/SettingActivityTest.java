/*
 * Reaches the settings screen the way a user would: through the fourth tab of MainActivity's
 * bottom bar, then the fifth row of that tab's list. It then checks what logout clears and closes,
 * and that polling stops afterwards. A second test opens SettingActivity on its own and checks the
 * push switch and the choice it saves. A server is started for each test, and tearDown destroys
 * any MainActivity it opened before closing that server.
 */
package com.brivobex.manageserver.activity;

import static com.brivobex.manageserver.MainActivityTest.storeUser;
import static com.brivobex.manageserver.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.model.MessageModel;
import com.brivobex.manageserver.service.DemoIntentService;
import com.igexin.sdk.PushManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Settings, opened from the mine tab: the push switch and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandInServer server;
    /**
     * Kept so tearDown can destroy the activity. It stays null in the push-switch test, which
     * opens no MainActivity.
     */
    private ActivityController<MainActivity> opened;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(null);
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.destroy();                           // its fragments leave the shared EventBus
        }
        server.close();
    }

    @Test
    public void logoutFromTheMineTabClearsUserAndOpensLogin() throws Exception {
        storeUser();
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = opened.get();
        ((ViewGroup) main.findViewById(R.id.bnv)).getChildAt(3).performClick();
        // The wait covers the time until the tab's list R.id.lv exists; clicking the tab alone
        // does not guarantee it is there yet.
        waitFor(() -> main.findViewById(R.id.lv) != null);
        ListView lv = main.findViewById(R.id.lv);
        // Position 4 is the fifth row. The click only records the intent, so the settings activity
        // is then built from that intent.
        lv.performItemClick(lv.getChildAt(4), 4, 4);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        // A notification is posted first so that the logout can be seen to cancel it: the count
        // goes from 1 here to 0 after the click.
        MessageModel m = new MessageModel();
        m.setTitle("t");
        MSApp.get().sendNotification(m, null);
        NotificationManager nm = (NotificationManager) MSApp.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        int sent = -1;
        // Starting sent at -1 forces at least one pass. Each pass idles and then sleeps a second,
        // and the loop ends once a whole pass brings no new request.
        while (sent != server.requests().size()) {    // until the dashboard's first cycle is answered
            sent = server.requests().size();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1000);
        }
        // A final idle lets the callbacks of the last answers run before logout.
        shadowOf(Looper.getMainLooper()).idle();

        // After this click the test checks the stored login, the notification, both activities
        // finishing and LoginActivity being started.
        a.findViewById(R.id.btn_logout).performClick();
        assertFalse(MSApp.get().isLogin());
        assertEquals("", MSApp.get().getToken());
        assertEquals(0, shadowOf(nm).size());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the dashboard's polling stopped: nothing asked 15 s later
        sent = server.requests().size();
        // 16 s is longer than the 15 s gap between dashboard cycles. The short real sleep gives
        // any request sent at that point time to reach the server before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Thread.sleep(300);
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void pushSwitchStopsAndRestartsPushAndKeepsTheChoice() throws Exception {
        PushManager push = PushManager.getInstance();
        // Registered with null here. The final assertion naming DemoIntentService therefore shows
        // that switching push back on registers that service itself.
        push.registerPushIntentService(MSApp.get(), null);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch sw = a.findViewById(R.id.sw_push);
        assertTrue(sw.isChecked());                   // push is on until turned off
        sw.performClick();
        assertNull(push.getClientid(a));
        assertFalse(MSApp.get().isHasClientId());

        // A new screen reads the saved choice, so its switch starts unchecked after the first
        // screen turned push off.
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        sw = a.findViewById(R.id.sw_push);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertNotNull(push.getClientid(a));
        assertTrue(MSApp.get().isHasClientId());
        // getMessageIntent is called with an empty payload only to read which service class is
        // registered.
        assertEquals(DemoIntentService.class.getName(),
                push.getMessageIntent(a, new byte[0]).getComponent().getClassName());
    }
}
