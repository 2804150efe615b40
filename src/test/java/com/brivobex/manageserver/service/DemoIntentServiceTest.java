/*
 * Tests how a pushed message is handled. PushManager builds a message intent for a JSON payload,
 * and starting DemoIntentService with it must post exactly one system notification whose title and
 * text are the payload's title and description. The service must also post a NotificationEvent and
 * then an AlarmEvent on the default EventBus. The test instance subscribes to both events and
 * records their classes in order of arrival.
 */
package com.brivobex.manageserver.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.event.AlarmEvent;
import com.brivobex.manageserver.event.NotificationEvent;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A pushed message: the push stand-in starts the registered DemoIntentService with the payload;
 * it becomes a system notification, and the messages tab and the dashboard's alarm rows are told.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {

    /**
     * Classes of the received events in arrival order. The final check compares the whole list, so
     * both the order and the count of events matter.
     */
    private final List<Class<?>> events = new ArrayList<>();

    @Subscribe
    public void onNotification(NotificationEvent event) {
        events.add(event.getClass());
    }

    @Subscribe
    public void onAlarm(AlarmEvent event) {
        events.add(event.getClass());
    }

    @Test
    public void pushedMessageBecomesNotificationAndReloadsTabs() {
        MSApp app = MSApp.get();
        PushManager push = PushManager.getInstance();
        // Push runs since MSApp started it; MainActivity registers the service the same way.
        push.registerPushIntentService(app, DemoIntentService.class);
        // The payload's title and description fields are expected to become the notification's
        // title and text.
        byte[] payload = "{\"title\":\"告警\",\"description\":\"3号岗报警\"}".getBytes(StandardCharsets.UTF_8);
        Intent intent = push.getMessageIntent(app, payload);
        // Registered only while the service runs, and unregistered in finally so that a failure
        // does not leave the test instance subscribed to the default bus.
        EventBus.getDefault().register(this);
        try {
            // create then startCommand with flags 0 and start id 1 runs the service on this
            // thread, so every event has been posted before unregister.
            Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        ShadowNotificationManager manager =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification, so the message is not posted twice.
        assertEquals(1, manager.size());
        Notification notification = manager.getNotification(0);
        assertEquals("告警", shadowOf(notification).getContentTitle());
        assertEquals("3号岗报警", shadowOf(notification).getContentText());
        assertEquals(Arrays.asList(NotificationEvent.class, AlarmEvent.class), events);
    }
}
