/*
 * Robolectric tests drive the shared MSApp instance and the push SDK singleton through start-up,
 * the push switch in SettingActivity, and notification posting. restart reruns onCreate from a
 * cleared state, so each start-up check sees the handler installed and the client id obtained by
 * that run alone.
 */
package com.brivobex.manageserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.brivobex.manageserver.activity.SettingActivity;
import com.brivobex.manageserver.model.MessageModel;
import com.brivobex.manageserver.utile.CrashHandler;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Start-up (MSApp.onCreate) and the notifications MSApp posts for pushed messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MSAppTest {

    /**
     * Both fields take the singletons when the runner builds the test object.
     */
    private final MSApp app = MSApp.get();
    private final PushManager push = PushManager.getInstance();

    /** Another start of the app, from a stopped push SDK and no crash handler (a new process). */
    private void restart() {
        push.stopService(app);
        // Clearing the default handler makes the CrashHandler check prove that this onCreate
        // installs it, not an earlier start.
        Thread.setDefaultUncaughtExceptionHandler(null);
        app.onCreate();
    }

    @Test
    public void startUpOpensPreferencesStartsPushAndInstallsCrashHandler() {
        restart();

        assertSame(app, MSApp.get());
        assertNotNull(app.getSp());
        // With push on, onCreate leaves a client id, so isHasClientId is true and the SDK reports
        // a non-null id.
        assertTrue(app.isHasClientId());
        assertNotNull(push.getClientid(app));
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void pushTurnedOffInSettingsIsNotStartedAtTheNextStart() {
        Switch sw = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.sw_push);
        // The switch starts on; one click turns it off and, as the next check shows, stops the SDK
        // at once.
        assertTrue(sw.isChecked());
        sw.performClick();

        assertNull(push.getClientid(app));
        // The off setting must last across the restart: there is no client id after onCreate, yet
        // the crash handler is still installed.
        restart();
        assertFalse(app.isHasClientId());
        assertNull(push.getClientid(app));
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void notificationsStandSideBySideOpenTheMessagesTabAndLogoutClearsThem() {
        for (String title : new String[] {"a", "b", "c"}) {
            MessageModel message = new MessageModel();
            message.setTitle(title);
            // Each message has only a title, and the second argument is null.
            app.sendNotification(message, null);
        }
        ShadowNotificationManager manager =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Three separate notifications, none replaced: ids 0, 1 and 2 carry titles a, b and c in
        // posting order.
        assertEquals(3, manager.size());
        for (int id = 0; id < 3; id++) {
            // substring(id, id + 1) picks the id-th letter of abc; for example, id 1 gives b.
            assertEquals("abc".substring(id, id + 1), shadowOf(manager.getNotification(id)).getContentTitle());
        }
        // The last notification's tap intent targets MainActivity with its action constant, the
        // launch MainActivityTest shows opening the messages tab.
        Intent tap = shadowOf(manager.getNotification(2).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(MainActivity.action, tap.getAction());

        Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.btn_logout).performClick();
        // Clicking logout in the settings screen cancels every posted notification.
        assertEquals(0, manager.size());
    }
}
