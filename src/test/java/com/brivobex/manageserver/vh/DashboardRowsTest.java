/*
 * Tests dashboard rows of MainAdapter by wrapping one MainModel in a one-item adapter, creating
 * and binding its holder with a plain Activity as context, then reading or clicking the bound
 * views. Period tabs and the pie charts are checked on row type 4, the origin texts and the map
 * colours on type 3, the reuse of item holders in the inner lists of types 7 and 8, and a click on
 * type 8. Models are read from short JSON with Gson. bind replaces the adapter and holder fields,
 * so each later rebind or click works on the most recent bind.
 */
package com.brivobex.manageserver.vh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.adapter.MainAdapter;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.model.MonitorAlarmsModel;
import com.brivobex.manageserver.model.ParkingTollsModel;
import com.brivobex.manageserver.model.ProvinceValueGeoModel;
import com.brivobex.manageserver.model.TicketSaleModel;
import com.brivobex.manageserver.model.TicketSaleScenicSpotsModel;
import com.brivobex.manageserver.model.TrashStatusModel;
import com.brivobex.manageserver.model2.UserInfoModel;
import com.brivobex.manageserver.view.ChinaMapView.Area;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * The rules of rows 3 and 4, on holders created and bound the way MainAdapter does.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardRowsTest {
    private final Gson gson = new Gson();
    /**
     * A plain Activity used as context for the parent FrameLayout, so views clicked in the rows
     * start activities through it and its shadow records them.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private MainAdapter adapter;
    private BaseViewHolder holder;

    /**
     * A mutable list with the model at position 0. The view type is asked from the adapter, so the
     * model's type number decides which row layout is created.
     */
    private View bind(MainModel model) {
        adapter = new MainAdapter(new ArrayList<>(Collections.singletonList(model)));
        holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Gson's fromJson on a String reads leniently, which is what lets the tests write unquoted
     * keys and values such as {today:{toll:100}}.
     */
    private <T> T json(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** Total, tickets, full, half, parking, goods, rent of the period tab i. */
    private String period(View row, int i) {
        ((ViewGroup) row.findViewById(R.id.erg)).getChildAt(i).performClick();
        // The seven period texts joined by spaces, with the final space trimmed off.
        String s = "";
        for (int id : new int[] {R.id.tv_money_zonge, R.id.tv_money_mpxse, R.id.tv_money_quanjia, R.id.tv_money_banjia,
                R.id.tv_money_tccsr, R.id.tv_money_tcxse, R.id.tv_money_fzsr}) {
            s += ((TextView) row.findViewById(id)).getText() + " ";
        }
        return s.trim();
    }

    /**
     * One "label=value;" per pie slice in entry order, so both the labels and the raw shares are
     * compared.
     */
    private static String slices(PieChart chart) {
        IPieDataSet set = chart.getData().getDataSet();
        String s = "";
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            s += e.getLabel() + "=" + e.getValue() + ";";
        }
        return s;
    }

    /**
     * A type 4 row with today's parking 100, goods 50, rent 200 and explain 30, and the week's
     * parking 1000 and explain 5.5. The month has none of these incomes.
     */
    private MainModel incomes() {
        MainModel m = new MainModel(4);
        m.setParkingTollsModel(json("{today:{toll:100},week:{toll:1000}}", ParkingTollsModel.class));
        m.setItemSaleIncomeModel(json("{today:{income:50}}", com.brivobex.manageserver.model.ItemSaleIncomeModel.class));
        m.setRentIncomeModel(json("{today:{income:200}}", com.brivobex.manageserver.model.RentIncomeModel.class));
        m.setTicketExplainSaleVolumeModel(json("{today:{price:30},week:{price:5.5}}",
                com.brivobex.manageserver.model.TicketExplainSaleVolumeModel.class));
        return m;
    }

    @Test
    public void periodTabsAddIncomesAndSalesLessCancellations() {
        MainModel m = incomes();
        // Sales per period: today full 1000 and half 500, the week full 2000 only, and an empty
        // month.
        m.setTicketHalfFullSaleVolumeModel(json("{today:[{category:full,price:1000},{category:half,price:500}],"
                + "week:[{category:full,price:2000}],month:[]}",
                com.brivobex.manageserver.model.TicketHalfFullSaleVolumeModel.class));
        // Cancellations: today full 100, the week two half cancellations with no half sale, and
        // the month full 10.
        m.setTicketHalfFullCancelVolumeModel(json("{today:[{category:full,price:100}],"
                + "week:[{category:half,price:50},{category:half,price:25}],month:[{category:full,price:10}]}",
                com.brivobex.manageserver.model.TicketHalfFullCancelVolumeModel.class));
        // Week, worked: full 2000, half 0 - 50 - 25 = -75, tickets 1925, total 1000 + 5.5 + 1925 =
        // 2930.50.
        View row = bind(m);

        // 100 + 50 + 200 + 30 + 1500 sold - 100 cancelled
        assertEquals("1,780.00 1,400.00 900.00 500.00 100 50 200", period(row, 0));
        // a cancellation with no sale of its kind goes below zero: 0 - 50 - 25
        assertEquals("2,930.50 1,925.00 2,000.00 -75.00 1000 0 0", period(row, 1));
        // no sales in the period: its cancellations are not counted
        assertEquals("0.00 0 0 0 0 0 0", period(row, 2));
        // the chosen tab stays on the next bind
        adapter.onBindViewHolder(holder, 0);
        // After the rebind, the month tab's total is still showing, so the selection is kept in
        // the holder's views.
        assertEquals("0.00", ((TextView) row.findViewById(R.id.tv_money_zonge)).getText().toString());
        // Tapping tab 0 again gives the first result unchanged, so earlier taps leave the model's
        // numbers as they were.
        assertEquals("1,780.00 1,400.00 900.00 500.00 100 50 200", period(row, 0));
    }

    @Test
    public void pieSlicesAreSharesOfTheKnownChannelsAndSpots() {
        MainModel m = incomes();
        // Bound before any sale list is set: the channel chart has no slices yet and shows its
        // centre text instead.
        View row = bind(m);
        PieChart channels = row.findViewById(R.id.main_bar_chart);
        PieChart spots = row.findViewById(R.id.main_pie_chart);
        assertTrue(channels.isDrawCenterTextEnabled());
        assertEquals("暂无数据", channels.getCenterText());

        // Only codes '1' (30) and '4' (10) count, so 30 / 40 = 0.75 and 10 / 40 = 0.25. Each label
        // carries its share formatted to two decimals.
        m.setTicketSaleModelList(Arrays.asList(json("[{saleModel:'1',value:30},{saleModel:'2',value:60},"
                + "{saleModel:'4',value:10},{value:5}]", TicketSaleModel[].class)));
        // Only the first two spots are drawn, so 1 / (1 + 3) = 0.25 and 3 / 4 = 0.75. "茶室" with 4
        // is neither counted nor drawn.
        m.setTicketSaleScenicSpotsModelList(Arrays.asList(json("[{saleScenicSpotsName:'展示中心',value:1},"
                + "{saleScenicSpotsName:'景点联票',value:3},{saleScenicSpotsName:'茶室',value:4}]", TicketSaleScenicSpotsModel[].class)));
        // The model is changed in place and rebound into the same holder, as a data refresh would
        // do.
        adapter.onBindViewHolder(holder, 0);
        // code 2 and a missing code are neither counted nor drawn
        assertEquals("窗口售票 75.00%=0.75;微信订票 25.00%=0.25;", slices(channels));
        // Once there are slices, the centre text is switched off.
        assertFalse(channels.isDrawCenterTextEnabled());
        assertEquals("展示中心 25.00%=0.25;景点联票 75.00%=0.75;", slices(spots));

        // nothing sold yet: every share is 0, not 0/0
        m.setTicketSaleModelList(Arrays.asList(json("[{saleModel:'1',value:0}]", TicketSaleModel[].class)));
        m.setTicketSaleScenicSpotsModelList(Arrays.asList(json("[{saleScenicSpotsName:'东圣堂',value:0}]",
                TicketSaleScenicSpotsModel[].class)));
        adapter.onBindViewHolder(holder, 0);
        // 0 / 0 would be NaN; the expected 0.0 shows that a zero total gives a share of 0.
        assertEquals("窗口售票 0.00%=0.0;", slices(channels));
        assertEquals("东圣堂 0.00%=0.0;", slices(spots));
    }

    @Test
    public void originSharesPickTheMapBandsAndTheRestIsSummed() {
        // Six provinces summing to 1000: 600, 200, 100, 60, 40 and 0.
        MainModel m = new MainModel(3);
        m.setProvinceValueGeoModelList(Arrays.asList(json("[{name:'浙江',value:600},{name:'江苏省',value:200},"
                + "{name:'上海',value:100},{name:'安徽',value:60},{name:'北京',value:40},{name:'天津',value:0}]",
                ProvinceValueGeoModel[].class)));
        View row = bind(m);
        // 600 / 1000 = 60%, the share the top band's label names.
        assertEquals("60%以上", ((TextView) row.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("江苏省  200人", ((TextView) row.findViewById(R.id.tv_ren_2)).getText().toString());
        // After three named provinces, the rest is summed: 60 + 40 + 0 = 100.
        assertEquals("其他  100人", ((TextView) row.findViewById(R.id.tv_ren_4)).getText().toString());

        // Moves the main looper's clock on by one second so that work posted with a delay during
        // bind runs before the map is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final List<Integer> fills = new ArrayList<>();
        // A Canvas that records only the fill colour of each rounded rectangle. The checks index
        // the colours by Area ordinal, so they rely on one filled shape per area, drawn in enum
        // order.
        row.findViewById(R.id.vp).draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL) {
                    fills.add(paint.getColor());
                }
            }
        });
        assertEquals(Color.rgb(239, 78, 0), (int) fills.get(Area.ZheJiang.ordinal()));
        assertEquals(Color.rgb(94, 223, 160), (int) fills.get(Area.JiangSu.ordinal()));
        assertEquals(Color.rgb(120, 218, 168), (int) fills.get(Area.ShangHai.ordinal()));
        assertEquals(Color.rgb(112, 229, 220), (int) fills.get(Area.AnHui.ordinal()));
        assertEquals(Color.rgb(62, 134, 160), (int) fills.get(Area.BeiJing.ordinal()));
        assertEquals(Color.rgb(51, 123, 149), (int) fills.get(Area.TianJin.ordinal()));
        // HeBei has no value in the data and is filled white.
        assertEquals(Color.WHITE, (int) fills.get(Area.HeBei.ordinal()));
    }

    /** Binds item 0, then item 1, then item 0 again into one reused item holder of the row's list. */
    private String rebound(MainModel m, int nameId) {
        RecyclerView list = bind(m).findViewById(R.id.rv);
        RecyclerView.Adapter inner = list.getAdapter();
        RecyclerView.ViewHolder item = inner.createViewHolder(list, 0);
        String s = "";
        for (int position : new int[] {0, 1, 0}) {
            inner.bindViewHolder(item, position);
            TextView suffix = item.itemView.findViewById(R.id.tv);
            s += ((TextView) item.itemView.findViewById(nameId)).getText() + "|"
                    + (suffix.getVisibility() == View.VISIBLE ? suffix.getText() : "") + ";";
        }
        return s;
    }

    @Test
    public void reusedAlarmPostAndBinItemsShowTheirOwnNameAndSuffix() {
        // The stored profile's dept is set before the post row is bound.
        MSApp.get().setUserInfoModel(json("{dept:'保卫科'}", UserInfoModel.class));
        MainModel posts = new MainModel(7);
        posts.setMonitorAlarmsModelList(Arrays.asList(json("[{object_name:'1号报警柱'},{object_name:'东门岗亭'}]",
                MonitorAlarmsModel[].class)));
        // "1号报警柱" splits into "1号" and the suffix "报警柱". "东门岗亭" has no such suffix, so the suffix
        // view is hidden. Rebinding item 0 shows the suffix again, so hiding it for one item is
        // undone for the next.
        assertEquals("1号|报警柱;东门岗亭|;1号|报警柱;", rebound(posts, R.id.tv_main_bjz_index));
        MainModel bins = new MainModel(8);
        bins.setTrashStatusModelList(Arrays.asList(json("[{deviceName:'东门垃圾桶'},{deviceName:'北门'}]",
                TrashStatusModel[].class)));
        // Bins split off "垃圾桶" the same way, and "北门" has none.
        assertEquals("东门|垃圾桶;北门|;东门|垃圾桶;", rebound(bins, R.id.tv_name));
    }

    @Test
    public void trashBinListOpensForTheStoredTrashBinOfficer() {
        // The stored profile that the row 8 click is checked against, with dept "环卫" and
        // lZhuanyuan 1.
        MSApp.get().setUserInfoModel(json("{dept:'环卫',lZhuanyuan:1}", UserInfoModel.class));
        bind(new MainModel(8)).findViewById(R.id.linearLayout5).performClick();
        // The bin row's click starts a page with this URL.
        assertEquals("http://server.example/app/api/applajitongalarmlist",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        bind(new MainModel(7)).findViewById(R.id.linearLayout5).performClick();
        // The same view id clicked on a type 7 row starts nothing with this stored profile.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
