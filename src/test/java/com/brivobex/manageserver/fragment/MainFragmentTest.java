/*
 * Runs MainActivity for a stored user against a fresh server. It reads the dashboard's rows from
 * the RecyclerView and compares them with the server's data, and it counts requests to time the
 * reload cycle. launch starts the server, stores the user, sets up the activity and calls settle,
 * which idles the main looper until the request count stays unchanged for 50 polls of 20 ms. The
 * timing tests take the count before an action and compare since() afterwards, in units of CYCLE.
 */
package com.brivobex.manageserver.fragment;

import static com.brivobex.manageserver.MainActivityTest.data;
import static com.brivobex.manageserver.MainActivityTest.storeUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivobex.manageserver.MainActivity;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.event.AlarmEvent;
import com.brivobex.manageserver.event.LoginOutEvent;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The dashboard on the stand-in server's shipped data (stubs/server/data.json), and the cycle that reloads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class MainFragmentTest {
    /** Requests of one cycle: the 16 counted ones, 5 uncounted of row 4, weather, spot list and 5 spots. */
    private static final int CYCLE = 28;
    private StandInServer server;
    /**
     * Used by tearDown to destroy the activity, and in one test to pause, stop and destroy it
     * early; tearDown then skips the destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void tearDown() {
        // unregisters the fragment from EventBus, which outlives a test
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
        server.close();
    }

    private void launch(String dataFile) throws Exception {
        server = StandInServer.start(dataFile);
        storeUser();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /** Lets the answers in until no request has been sent for a second. */
    private void settle() throws InterruptedException {
        // n starts at -1, so the first poll always resets quiet. The loop ends after 50 unchanged
        // polls, about a second, or after 1000 polls, so a steady stream of requests cannot keep
        // it running forever.
        for (int i = 0, quiet = 0, n = -1; quiet < 50 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            quiet = server.requests().size() == n ? quiet + 1 : 0;
            n = server.requests().size();
        }
    }

    private View row(int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Only rows that are laid out have a holder, so a row off screen would make this throw a
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        View v = parent.findViewById(id);
        // A view that is not a TextView is read as a group of TextViews, one per digit, as for
        // R.id.ctv_l with texts such as 01234. Any other kind of child makes the cast fail.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            digits.append(((TextView) ((ViewGroup) v).getChildAt(i)).getText());
        }
        return digits.toString();
    }

    /** Texts of the given views in item k of the list inside a row. */
    private String item(int row, int k, int... ids) {
        // The inner list shares the id rv with the outer one, so the search starts from the row's
        // view to find the inner list.
        RecyclerView list = row(row).findViewById(R.id.rv);
        View itemView = list.findViewHolderForAdapterPosition(k).itemView;
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Each text is followed by '|', so two ids give a|b| as in the item assertions.
            s.append(text(itemView, id)).append('|');
        }
        return s.toString();
    }

    private static float y(Chart<?> chart, int set, int index) {
        // set picks the data set and index picks the entry within it. For example, set 1, entry 0
        // of the ticket chart is expected to be 1800.
        return chart.getData().getDataSetByIndex(set).getEntryForIndex(index).getY();
    }

    private int since(int count) {
        return server.requests().size() - count;
    }

    @Test
    public void dashboardShowsTheServersFigures() throws Exception {
        launch(null);
        View top = activity.findViewById(R.id.srl).getRootView();
        // The expected date is formatted from the device clock, so the header must show today's
        // date.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(top, R.id.textView10));
        assertEquals("多云", text(top, R.id.textView13));
        assertEquals("12~20", text(top, R.id.textView12));

        assertEquals("01234", text(row(0), R.id.ctv_l));
        assertEquals("5,678", text(row(0), R.id.tv_1));
        // park-wide: the sum over the five spots
        assertEquals("00622", text(row(1), R.id.ctv_l));
        assertEquals("4,120", text(row(1), R.id.tv_2));
        assertEquals("1520 1130 640 450 380", text(row(1), R.id.tv_num_zszx) + " " + text(row(1), R.id.tv_num_xqbwg)
                + " " + text(row(1), R.id.tv_num_dst) + " " + text(row(1), R.id.tv_num_zgfc) + " " + text(row(1), R.id.tv_num_dby));

        assertEquals(View.VISIBLE, row(2).findViewById(R.id.iv_ssd_3).getVisibility());
        // Only visibility is compared: the third icon is shown and the first is INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.iv_ssd_1).getVisibility());
        CombinedChart visitors = row(2).findViewById(R.id.main_bar_chart);
        // Single points of the visitor chart: entry 11 of the bar set and entry 10 of the line
        // set. They are compared with delta 0 because both are whole numbers.
        assertEquals(750f, visitors.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(11).getY(), 0);
        assertEquals(780f, visitors.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(10).getY(), 0);

        assertEquals("37%以上", text(row(3), R.id.tv_first));
        assertEquals("江苏  2100人", text(row(3), R.id.tv_ren_1));
        assertEquals("上海  900人", text(row(3), R.id.tv_ren_3));
        assertEquals("其他  1378人", text(row(3), R.id.tv_ren_4));

        // today: parking 3600 + goods 4000 + rent 800 + explain 1000 + sales 16000 - cancellations 1000
        assertEquals("24,400.00", text(row(4), R.id.tv_money_zonge));
        // This equals the sum of the two figures after it, 12,000.00 and 3,000.00.
        assertEquals("15,000.00", text(row(4), R.id.tv_money_mpxse));
        assertEquals("12,000.00 3,000.00 3600 4000 800", text(row(4), R.id.tv_money_quanjia) + " "
                + text(row(4), R.id.tv_money_banjia) + " " + text(row(4), R.id.tv_money_tccsr) + " "
                + text(row(4), R.id.tv_money_tcxse) + " " + text(row(4), R.id.tv_money_fzsr));
        Chart<?> tickets = row(4).findViewById(R.id.main_line_chart);
        assertEquals(1800f, y(tickets, 1, 0), 0);
        assertEquals(650f, y(tickets, 2, 8), 0);

        assertEquals("东门停车场|120|300|60%|", item(5, 0, R.id.tv_main_tcc_wh, R.id.tv_main_tcc_cw,
                R.id.tv_main_tcc_cw_total, R.id.tv_main_tcc_zb));
        CombinedChart cars = row(5).findViewById(R.id.main_bar_jctcc);
        assertEquals(92f, cars.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(9).getY(), 0);

        assertEquals("1号|异常|", item(7, 0, R.id.tv_main_bjz_index, R.id.tv_main_bjz_rate));
        assertEquals("2号|正常|", item(7, 1, R.id.tv_main_bjz_index, R.id.tv_main_bjz_rate));
        assertEquals("东门|需检查|", item(8, 0, R.id.tv_name, R.id.tv_state));
        assertEquals("北门|正常|", item(8, 1, R.id.tv_name, R.id.tv_state));
    }

    @Test
    public void pullReloadsAndTheNextCycleComesFifteenSecondsAfterAllSixteenCountedRequests() throws Exception {
        launch(null);
        // the map's 800 ms animation would move the clock on while the answers are taken in
        ValueAnimator.setDurationScale(0);
        int n = server.requests().size();
        // The cycle's last counted answer lands between pulled and settled, so the next cycle is
        // due between pulled + 15 s and settled + 15 s.
        long pulled = SystemClock.uptimeMillis();
        ((MainFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        settle();
        assertEquals(CYCLE, since(n));
        // frames drawn for the answers move the clock a little: the cycle was queued between pulled and settled
        long settled = SystemClock.uptimeMillis();
        n = server.requests().size();
        // For example, with pulled 1000 and settled 1300, this idles 14600 ms to reach 15900,
        // which is before the earliest due time of 16000, so no request may come yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pulled + 14900 - settled));
        settle();
        assertEquals(0, since(n));
        // Continuing the example, this idles up to 16300, at or past the latest due time, so
        // exactly one cycle's requests follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(settled + 15000 - SystemClock.uptimeMillis()));
        settle();
        assertEquals(CYCLE, since(n));

        // reconnect: the first report after registering is skipped (onResume has loaded), a later one reloads
        n = server.requests().size();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(0, since(n));
        // Both broadcasts are counted from the same n, so the single CYCLE below comes from the
        // second one alone.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(CYCLE, since(n));

        // an alarm push reloads the alarm post and trash bin rows only
        n = server.requests().size();
        EventBus.getDefault().post(new AlarmEvent());
        settle();
        // Four requests rather than CYCLE show that the other rows were not reloaded.
        assertEquals(4, since(n));

        // logout stops the polling
        n = server.requests().size();
        EventBus.getDefault().post(new LoginOutEvent());
        // 40 s spans more than two 15 s gaps, so both an already queued cycle and a later one
        // would show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        settle();
        assertEquals(0, since(n));
    }

    @Test
    public void cyclesOverlappingInFlightLeaveOneLoopAndNoneAfterLogoutOrDestroy() throws Exception {
        launch(null);
        ValueAnimator.setDurationScale(0);
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // a second pull before the first one's answers are in: 32 completions, one next cycle
        fragment.onRefresh();
        fragment.onRefresh();
        settle();
        // The count is taken after both pulls have settled, so the 15 s step measures only the
        // cycle they queue.
        int n = server.requests().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        settle();
        assertEquals(CYCLE, since(n));

        // the fragment destroyed while a cycle is queued
        n = server.requests().size();
        // commitNow removes the fragment at once while its next cycle is still pending on the
        // looper. After 40 s nothing may have been sent.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        settle();
        assertEquals(0, since(n));

        // logout closes the screen while a pull is in flight
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment = new MainFragment()).commitNow();
        settle();
        n = server.requests().size();
        fragment.onRefresh();
        // The logout event and the full teardown follow the pull at once, before its answers are
        // in.
        EventBus.getDefault().post(new LoginOutEvent());
        controller.pause().stop().destroy();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        settle();
        // Exactly CYCLE: the pull's own requests were sent, but their answers arrived after logout
        // and destroy and queued no further cycle in the 40 s.
        assertEquals(CYCLE, since(n));
    }

    @Test
    public void noNextCycleWhileACountedRequestFails() throws Exception {
        // a crowd level that is no whole number fails queryssd, one of the 16 counted requests
        launch(data(d -> d.addProperty("crowdLevel", 2.5)));
        int n = server.requests().size();
        // 60 s spans four 15 s gaps, yet none of them brings a request, because the next cycle
        // waits on all 16 counted requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle();
        assertEquals(0, since(n));
    }
}
