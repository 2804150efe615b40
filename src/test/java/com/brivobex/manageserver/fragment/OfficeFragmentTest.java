/*
 * Tests the office tab, bottom tab 1. The first test checks the date and weather texts, the item
 * counts of three icon grids, the WebViewActivity page that the second icon of the third grid
 * opens, and that a pull reloads the icons. The second test removes two lists from the server's
 * icons object and checks that those two sections are hidden while the third stays visible. Both
 * tests store the user and open the tab with the server running, and idle before reading any view.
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
import com.brivobex.manageserver.utile.DateUtile;

import org.junit.Test;

import standin.StandInServer;

public class OfficeFragmentTest extends TabTest {

    @Test
    public void officeTabShowsDateWeatherAndIconGridsAndOpensAnIconsPage() throws Exception {
        server = StandInServer.start(null);
        storeUser();
        OfficeFragment office = openTab(1, OfficeFragment.class);
        idle();
        View v = office.getView();
        // The date is compared with the value DateUtile itself produces at the time of the check,
        // not with a fixed string.
        assertEquals(DateUtile.getCurDate(), text(v, R.id.textView10));
        assertEquals("多云", text(v, R.id.textView13));
        assertEquals("12~20", text(v, R.id.textView12));
        RecyclerView rv3 = v.findViewById(R.id.rv_3);
        // The grid sizes 2, 1 and 2 come from the icon lists in the server's default data.
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.rv_2)).getAdapter().getItemCount());
        assertEquals(2, rv3.getAdapter().getItemCount());
        // The second cell of the third grid: its title, icon drawable and click are all checked.
        View cell = rv3.getChildAt(1);
        assertEquals("通知", text(cell, R.id.tv_home_menu_title));
        assertNotNull(((ImageView) cell.findViewById(R.id.iv_home_menu)).getDrawable());
        cell.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://portal.example/office/oa/notices", page.getStringExtra("url"));

        // Only one getApiIcon request, even though openTab also sent the connectivity broadcast.
        assertEquals(1, count("getApiIcon"));
        // The pull goes through the refresh listener, and idle lets the second request arrive
        // before counting.
        pull(office);
        idle();
        assertEquals(2, count("getApiIcon"));
    }

    @Test
    public void aListTheServerLeavesOutHidesItsSection() throws Exception {
        // Removes tousuList and oaList from the icons JSON before the server starts, and keeps the
        // other icon list.
        server = StandInServer.start(data(d -> {
            d.getAsJsonObject("icons").remove("tousuList");
            d.getAsJsonObject("icons").remove("oaList");
        }));
        storeUser();
        View v = openTab(1, OfficeFragment.class).getView();
        idle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_msg_zhkqxt).getVisibility());
        // Expected GONE, not INVISIBLE: a hidden section takes up no space.
        assertEquals(View.GONE, v.findViewById(R.id.ll_msg_zxtsxt).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_msg_tzgg).getVisibility());
    }
}
