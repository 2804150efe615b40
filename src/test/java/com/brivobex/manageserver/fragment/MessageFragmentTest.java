/*
 * Tests the messages tab, bottom tab 2 of MainActivity, against a local HTTP server that serves
 * either its default data or data edited before start. The first test checks the list's size and
 * first row, the WebViewActivity page a tap opens, and how often "msglist" is requested as the
 * list reloads. The second edits one message's time and checks the time text and the unread marker
 * of each row. Each test starts the server and stores the user before openTab, then calls idle so
 * that the server's answers have landed before anything is read.
 */
package com.brivobex.manageserver.fragment;

import static com.brivobex.manageserver.MainActivityTest.data;
import static com.brivobex.manageserver.MainActivityTest.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.event.NotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import standin.StandInServer;

public class MessageFragmentTest extends TabTest {

    @Test
    public void messagesTabListsTheUsersMessagesOpensALinkAndReloads() throws Exception {
        server = StandInServer.start(null);
        storeUser();
        // openTab also sends the connectivity broadcast, which is the second of the two loads
        // counted below.
        MessageFragment messages = openTab(2, MessageFragment.class);
        // idle keeps running the main looper until the server's request count stops changing, so
        // the adapter holds the answer before it is counted.
        idle();
        RecyclerView rv = messages.getView().findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("消防巡检通知", text(row, R.id.textView));
        assertEquals("今天16:00全园消防巡检，请各部门配合。", text(row, R.id.textView2));
        assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity takes it off that record.
        row.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://portal.example/office/notice/3", page.getStringExtra("url"));

        // Loaded on resume and on the connectivity broadcast, then on a pull, a push
        // notification and the next resume.
        assertEquals(2, count("msglist"));
        // pull calls the SwipeRefreshLayout's listener directly rather than simulating a swipe.
        // With the posted NotificationEvent and the pause and resume, it adds three loads: 2 + 3 =
        // 5.
        pull(messages);
        EventBus.getDefault().post(new NotificationEvent());
        controller.pause().resume();
        // idle runs again so the three reload requests have reached the server before count reads
        // them.
        idle();
        assertEquals(5, count("msglist"));
    }

    @Test
    public void timesLoseTheirTrailingPointZeroAndUnreadMessagesAreMarked() throws Exception {
        // Sets createTime on the first user's second message before the server starts, so row 1
        // must show exactly that value.
        server = StandInServer.start(data(d -> d.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("messages").get(1).getAsJsonObject().addProperty("createTime", "2026-12-16 14:05:00")));
        storeUser();
        RecyclerView rv = openTab(2, MessageFragment.class).getView().findViewById(R.id.rv);
        idle();
        // Row 0 keeps its time from the default data, and the expected text ends in whole seconds.
        assertEquals("2026-12-17 09:30:00", text(rv.getChildAt(0), R.id.textView3));
        assertEquals("2026-12-16 14:05:00", text(rv.getChildAt(1), R.id.textView3));
        // The marker is VISIBLE on row 0 and INVISIBLE on row 1. INVISIBLE keeps the view's space
        // in the row, unlike GONE.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.textView23).getVisibility());
        assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.textView23).getVisibility());
    }

}
