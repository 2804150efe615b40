/*
 * Binds a dashboard row that shows three things: a line chart of hourly ticket sales, two solid
 * pie charts (sales by channel code and by scenic-spot name), and money text views for a chosen
 * period. The constructor looks up the views and seeds every chart with zero-valued series and
 * slices, so each chart has content before any model is bound. setData rebuilds the line series
 * from the hourly lists and fills both pies with shares of a counted total. It also hooks the
 * radio group to select, which recomputes the money figures for today, week, month or year. The
 * chosen tab index is held in a static field, so every instance shares it and it survives
 * rebinding. select treats the full-price and half-price text views as running values, reading
 * them back through getPrice while it subtracts cancellations.
 */
package com.brivobex.manageserver.vh;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.utils.MPLineChartManger;
import com.brivobex.manageserver.common.base.utils.MPPieChartManger;
import com.brivobex.manageserver.common.view.EasyRadioGroup;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.utile.Arith;

import java.util.ArrayList;
import java.util.List;

public class HeadItem4VH extends BaseViewHolder implements HomeVH<MainModel> {

    private TextView tv_money_zonge;// 总额
    private TextView tv_money_quanjia;// 全价
    private TextView tv_money_banjia;// 半价
    private TextView tv_money_mpxse;// 门票销售额
    private TextView tv_money_tccsr;// 停车场收入
    private TextView tv_money_tcxse;// 物品销售
    private TextView tv_money_fzsr;// 房租收入
    private PieChart pieChart, main_pie_chart;
    private LineChart lineChart;
    private MPLineChartManger mpLineChartManger;
    private MPPieChartManger mpPieChartManger, mpPieChartManger2;
    private EasyRadioGroup erg;
    /**
     * Static, so all HeadItem4VH instances share one remembered tab index; select reads 0 to 3 as
     * today, week, month and year. It is written only by the tab listener, after select has run
     * for that tab.
     */
    private static int curSelection = 0;

    /**
     * Series names in the order the line chart manager receives them. setData adds its series in
     * this same order: history, then today, then history average.
     */
    private List<String> Linenames = new ArrayList<>();
    private List<Integer> lineColors = new ArrayList<>();

    /**
     * Hourly series buffers reused across binds. After setData runs, x1 holds today, x2 the
     * history average and x3 the history values. Each starts as nine zeros, the same count that
     * setData copies from indices 9 to 17.
     */
    private List<Integer> x1 = new ArrayList<>();
    private List<Integer> x2 = new ArrayList<>();
    private List<Integer> x3 = new ArrayList<>();

    /**
     * Series list handed to the line chart manager. The constructor fills it as x1, x2, x3.
     * setData clears it and re-adds the series as x3, x1, x2, skipping any series whose source
     * list is null.
     */
    private List<List<Integer>> data = new ArrayList<>();

    private List<Float> xAxisValues = new ArrayList<>();
    private List<List<Float>> yAxisValues = new ArrayList<>();

    /**
     * Slices and colors for the channel pie. Both lists are cleared and refilled together, one
     * color appended per entry, so index i of one always pairs with index i of the other.
     */
    private List<PieEntry> pieEntrys = new ArrayList<>();
    private List<Integer> pieColors = new ArrayList<>();
    /**
     * Same pairing rule for the scenic-spot pie: entries and colors are added together at every
     * point where either list grows.
     */
    private List<PieEntry> pieEntrys2 = new ArrayList<>();
    private List<Integer> pieColors2 = new ArrayList<>();
    private MainModel mainModel;

    public HeadItem4VH(View itemView) {
        super(itemView);
        // The lookups resolve against the inflated row layout. pieChart is bound to the view with
        // id main_bar_chart and is typed and driven as a PieChart throughout.
        tv_money_zonge = this.itemView.findViewById(R.id.tv_money_zonge);
        tv_money_quanjia = this.itemView.findViewById(R.id.tv_money_quanjia);
        tv_money_banjia = this.itemView.findViewById(R.id.tv_money_banjia);
        tv_money_mpxse = this.itemView.findViewById(R.id.tv_money_mpxse);
        tv_money_tccsr = this.itemView.findViewById(R.id.tv_money_tccsr);
        tv_money_tcxse = this.itemView.findViewById(R.id.tv_money_tcxse);
        tv_money_fzsr = this.itemView.findViewById(R.id.tv_money_fzsr);
        pieChart = this.itemView.findViewById(R.id.main_bar_chart);
        main_pie_chart = this.itemView.findViewById(R.id.main_pie_chart);
        erg = this.itemView.findViewById(R.id.erg);

        lineChart = this.itemView.findViewById(R.id.main_line_chart);

        // One name per line series; lineColors below gives each series its color at the same
        // index.
        Linenames.add("历史累计销售量");
        Linenames.add("今日门票销售量");
        Linenames.add("历史平均销售量");

        lineColors.add(MSApp.get().getResources().getColor(R.color.blue_26b1ea));
        lineColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        lineColors.add(MSApp.get().getResources().getColor(R.color.chart_b));


        // Nine zeros per series give the chart a full-length flat line before real data arrives.
        // Nine matches the indices 9 through 17 that setData later copies.
        x1.add(0);
        x1.add(0);
        x1.add(0);
        x1.add(0);
        x1.add(0);
        x1.add(0);
        x1.add(0);
        x1.add(0);
        x1.add(0);

        x2.add(0);
        x2.add(0);
        x2.add(0);
        x2.add(0);
        x2.add(0);
        x2.add(0);
        x2.add(0);
        x2.add(0);
        x2.add(0);

        x3.add(0);
        x3.add(0);
        x3.add(0);
        x3.add(0);
        x3.add(0);
        x3.add(0);
        x3.add(0);
        x3.add(0);
        x3.add(0);

        xAxisValues.add(12f);
        xAxisValues.add(13f);
        xAxisValues.add(14f);
        xAxisValues.add(12f);
        xAxisValues.add(18f);
        xAxisValues.add(19f);
        xAxisValues.add(12f);
        xAxisValues.add(12f);
        xAxisValues.add(12f);

        data.add(x1);
        data.add(x2);
        data.add(x3);

        // The manager is built once with the names and colors. Construction must come before
        // setXAxis and setData. Later binds only call setData again, with the rebuilt series list.
        mpLineChartManger = new MPLineChartManger(lineChart, Linenames, lineColors);
        mpLineChartManger.setXAxis(8, 0, 8);
        mpLineChartManger.setData(data);


        // Each pie starts with zero-valued labelled slices: four channels on the first and five
        // spots on the second. These are drawn until setData supplies counts.
        mpPieChartManger = new MPPieChartManger(pieChart);
        mpPieChartManger2 = new MPPieChartManger(main_pie_chart);
        pieEntrys.add(new PieEntry(0, "窗口售票"));
        pieEntrys.add(new PieEntry(0, "自助售票机"));
        pieEntrys.add(new PieEntry(0, "微信订票"));
        pieEntrys.add(new PieEntry(0, "其它"));


        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_b));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_c));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_d));

        mpPieChartManger.showSolidPieChart(pieEntrys, pieColors);


        pieEntrys2.add(new PieEntry(0, "展示中心"));
        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_a));

        pieEntrys2.add(new PieEntry(0, "锡器博物馆"));
        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_b));

        pieEntrys2.add(new PieEntry(0, "端本园"));
        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_c));

        pieEntrys2.add(new PieEntry(0, "周宫傅祠"));
        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_d));

        pieEntrys2.add(new PieEntry(0, "东圣堂"));
        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_e));

        mpPieChartManger2.showSolidPieChart(pieEntrys2, pieColors2);
    }


    /**
     * Refreshes every part of the row from one MainModel. The line chart is rebuilt only when the
     * hours model exists. The three income views are then set to today's values, and the tab
     * listener is rebound to this model. Finally each pie is either rebuilt from its list or
     * marked as having no data. The parking, item sale and rent models are read without null
     * checks, so they must be present.
     */
    @Override
    public void setData(MainModel data) {
        if (data.getTicketSaleAmountHoursModel() != null) {
            // this.data is the series list; the parameter named data shadows it. Because the list
            // is cleared, a series whose source list is null is simply left out, and the remaining
            // series move up one place.
            this.data.clear();
            if (data.getTicketSaleAmountHoursModel().getHistory() != null) {
                x3.clear();
                // Copies indices 9 to 17 (nine slots) and pads with zero when the list is short.
                // Example: a history list of 12 values gives indices 9, 10 and 11, followed by six
                // zeros.
                for (int i = 9; i < 18; i++) {
                    if (data.getTicketSaleAmountHoursModel().getHistory().size() > i) {
                        x3.add(data.getTicketSaleAmountHoursModel().getHistory().get(i));
                    } else {
                        x3.add(0);
                    }
                }
                // History is added first so it lines up with the first name and color. Today
                // follows, and the average comes last.
                this.data.add(x3);
            }


            if (data.getTicketSaleAmountHoursModel().getToday() != null) {
                x1.clear();
                // Unlike the other two series, today's copy has no padding. It keeps only the
                // indices the list covers, so a 12-value list yields three points and the line
                // ends there.
                for (int i = 9; i < 18; i++) {
                    if (data.getTicketSaleAmountHoursModel().getToday().size() > i) {
                        x1.add(data.getTicketSaleAmountHoursModel().getToday().get(i));
                    }
                }
                // A list of 9 or fewer values copies nothing, so one zero is added to keep the
                // series non-empty.
                if (x1.size() <= 0) {
                    x1.add(0);
                }
                this.data.add(x1);
            }


            if (data.getTicketSaleAmountHoursModel().getHistoryavg() != null) {
                // Same copy with zero padding as the history series, filling all nine slots.
                x2.clear();
                for (int i = 9; i < 18; i++) {
                    if (data.getTicketSaleAmountHoursModel().getHistoryavg().size() > i) {
                        x2.add(data.getTicketSaleAmountHoursModel().getHistoryavg().get(i));
                    } else {
                        x2.add(0);
                    }
                }
                this.data.add(x2);
            }


            // Hands the rebuilt list to the manager. When the hours model is null this call is
            // skipped, and the chart keeps the series it showed before.
            mpLineChartManger.setData(this.data);
        }

        // Shows today's parking, item sale and rent figures first; select then overwrites them
        // with the chosen period's values.
        tv_money_tccsr.setText(data.getParkingTollsModel().getToday().getToll() + "");// 停车场收入
        tv_money_tcxse.setText(data.getItemSaleIncomeModel().getToday().getIncome() + "");// 物品销售
        tv_money_fzsr.setText(data.getRentIncomeModel().getToday().getIncome() + "");// 房租收入
        if (data.getTicketHalfFullSaleVolumeModel() != null) {
            // A new listener is set on every bind, so the callback captures the current model
            // rather than one from an earlier bind. The tab index is stored only after select has
            // finished.
            erg.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
                @Override
                public void onSelect(View view, int selection) {
                    select(data, selection);
                    curSelection = selection;
                }
            });
            // Reselects the remembered tab for the newly bound model; the same index is reused
            // when a different instance binds.
            erg.select(curSelection);
        }
        // Channel pie: each counted sale code becomes a slice whose size is its share of the total
        // across the listed codes.
        if (data.getTicketSaleModelList() != null && data.getTicketSaleModelList().size() > 0) {
            pieColors.clear();
            pieEntrys.clear();

            // Sums the values whose code is one of the seven listed. Entries with any other code
            // are neither counted here nor drawn below.
            int ticketSaleModelCount = 0;
            for (int i = 0; i < data.getTicketSaleModelList().size(); i++) {
                // 窗口售票1，自助售票机3，微信订票4，官网订票5, 分销平台订票6, OTA接口订票7,卡管理接口下单8
                if ("1".equals(data.getTicketSaleModelList().get(i).getSaleModel()) || "3".equals(data.getTicketSaleModelList().get(i).getSaleModel()) || "4".equals(data.getTicketSaleModelList().get(i).getSaleModel()) || "5".equals(data.getTicketSaleModelList().get(i).getSaleModel()) || "6".equals(data.getTicketSaleModelList().get(i).getSaleModel()) || "7".equals(data.getTicketSaleModelList().get(i).getSaleModel()) || "8".equals(data.getTicketSaleModelList().get(i).getSaleModel()))
                    ticketSaleModelCount += data.getTicketSaleModelList().get(i).getValue();
            }
            // Nothing counted yet, e.g. early in the day: every share is 0 rather than 0/0.
            if (ticketSaleModelCount == 0) ticketSaleModelCount = 1;
            // Example: values 30 for code 1, 10 for code 3 and 60 for code 4 give a total of 100.
            // The slices are then 0.3, 0.1 and 0.6, each labelled with its name and
            // Arith.formatToPercent of the same share.
            for (int i = 0; i < data.getTicketSaleModelList().size(); i++) {
                // A switch on a null String throws NullPointerException, so a null code is first
                // replaced with an empty string. This writes back into the model, and the empty
                // code matches no case.
                if (data.getTicketSaleModelList().get(i).getSaleModel() == null) {
                    data.getTicketSaleModelList().get(i).setSaleModel("");
                }
                // Each case appends its entry and its color together, which keeps pieEntrys and
                // pieColors at equal length.
                switch (data.getTicketSaleModelList().get(i).getSaleModel()) {
                    case "1":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "窗口售票 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
                        break;
                    case "3":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "自助售票机 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_c));
                        break;
                    case "4":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "微信订票 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_d));
                        break;
                    case "5":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "官网订票 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_e));
                        break;
                    case "6":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "分销平台订票 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.ssd_a));
                        break;
                    case "7":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "OTA接口订票 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.ssd_b));
                        break;
                    case "8":
                        pieEntrys.add(new PieEntry(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "卡管理接口下单 " + Arith.formatToPercent(data.getTicketSaleModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors.add(MSApp.get().getResources().getColor(R.color.ssd_c));
                        break;
                }
            }

            // Center text is turned off whenever computed slices are drawn.
            mpPieChartManger.pieChart.setDrawCenterText(false);
            mpPieChartManger.showSolidPieChart(pieEntrys, pieColors);
        } else {
            // With no list, the manager is told there is no data, and the lists are then drawn as
            // they stand. On a first bind these are the constructor's zero slices; after that they
            // are the slices from the previous bind.
            mpPieChartManger.setNoData();
            mpPieChartManger.showSolidPieChart(pieEntrys, pieColors);
        }

        // Scenic-spot pie: same count-then-share steps, keyed on the spot name. Six names are
        // counted, one more than the five seeded slices, so 景点联票 only gets a slice once real data
        // arrives.
        if (data.getTicketSaleScenicSpotsModelList() != null && data.getTicketSaleScenicSpotsModelList().size() > 0) {
            pieColors2.clear();
            pieEntrys2.clear();
            int ticketSaleModelCount = 0;
            for (int i = 0; i < data.getTicketSaleScenicSpotsModelList().size(); i++) {
                if ("展示中心".equals(data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName())
                        || "锡器博物馆".equals(data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName())
                        || "端本园".equals(data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName())
                        || "周宫傅祠".equals(data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName())
                        || "东圣堂".equals(data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName())
                        || "景点联票".equals(data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName())
                ) {
                    ticketSaleModelCount += data.getTicketSaleScenicSpotsModelList().get(i).getValue();
                }
            }
            // Example: values 40 and 10 for two counted spots give a total of 50 and shares 0.8
            // and 0.2. An all-zero list leaves the divisor at 1, so every share is 0.
            if (ticketSaleModelCount == 0) ticketSaleModelCount = 1;

            for (int i = 0; i < data.getTicketSaleScenicSpotsModelList().size(); i++) {
                // As with the channel codes, a null name is replaced in the model with an empty
                // string so the switch cannot throw.
                if (data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName() == null) {
                    data.getTicketSaleScenicSpotsModelList().get(i).setSaleScenicSpotsName("");
                }
                switch (data.getTicketSaleScenicSpotsModelList().get(i).getSaleScenicSpotsName()) {
                    case "展示中心":
                        pieEntrys2.add(new PieEntry(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "展示中心 " + Arith.formatToPercent(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_a));
                        break;
                    case "锡器博物馆":
                        pieEntrys2.add(new PieEntry(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "锡器博物馆 " + Arith.formatToPercent(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_b));
                        break;
                    case "端本园":
                        pieEntrys2.add(new PieEntry(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "端本园 " + Arith.formatToPercent(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_c));
                        break;
                    case "周宫傅祠":
                        pieEntrys2.add(new PieEntry(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "周宫傅祠 " + Arith.formatToPercent(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_d));
                        break;
                    case "东圣堂":
                        pieEntrys2.add(new PieEntry(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "东圣堂 " + Arith.formatToPercent(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors2.add(MSApp.get().getResources().getColor(R.color.chart_e));
                        break;
                    case "景点联票":
                        pieEntrys2.add(new PieEntry(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount, "景点联票 " + Arith.formatToPercent(data.getTicketSaleScenicSpotsModelList().get(i).getValue() * 1.0f / ticketSaleModelCount)));
                        pieColors2.add(MSApp.get().getResources().getColor(R.color.ssd_a));
                        break;
                }
            }
            mpPieChartManger2.pieChart.setDrawCenterText(false);
            mpPieChartManger2.showSolidPieChart(pieEntrys2, pieColors2);
        } else {
            // Same fallback as the channel pie, drawing whatever pieEntrys2 last held.
            mpPieChartManger2.setNoData();
            mpPieChartManger2.showSolidPieChart(pieEntrys2, pieColors2);
        }
    }

    /**
     * Running totals used by select. The plain totals start from the period's parking, item sale,
     * rent and explain-ticket figures, then gain ticket sales minus cancellations. The _mp totals
     * hold ticket sales minus cancellations only. select resets or reassigns all eight at its
     * start, so no value carries over between calls.
     */
    double total_today = 0;
    double total_week = 0;
    double total_month = 0;
    double total_year = 0;
    double total_today_mp = 0;
    double total_week_mp = 0;
    double total_month_mp = 0;
    double total_year_mp = 0;

    /**
     * Recomputes and shows the money figures for one period: 0 today, 1 week, 2 month, 3 year.
     * Each call computes the base total for every period, but only the branch for the given
     * selection uses one. Any other index leaves the four reset views at 0 and the three income
     * views unchanged.
     */
    private void select(MainModel data, int selection) {
        total_today_mp = 0;
        total_week_mp = 0;
        total_month_mp = 0;
        total_year_mp = 0;
        // Base total per period: parking toll plus item sale income plus rent income plus the
        // explain-ticket price. Ticket sales are added in the switch below. None of these reads is
        // null-checked, so all four models and their period objects must exist.
        total_today = 0 + data.getParkingTollsModel().getToday().getToll() + data.getItemSaleIncomeModel().getToday().getIncome() + data.getRentIncomeModel().getToday().getIncome() + data.getTicketExplainSaleVolumeModel().getToday().getPrice();
        total_week = 0 + data.getParkingTollsModel().getWeek().getToll() + data.getItemSaleIncomeModel().getWeek().getIncome() + data.getRentIncomeModel().getWeek().getIncome() + data.getTicketExplainSaleVolumeModel().getWeek().getPrice();
        total_month = 0 + data.getParkingTollsModel().getMonth().getToll() + data.getItemSaleIncomeModel().getMonth().getIncome() + data.getRentIncomeModel().getMonth().getIncome() + data.getTicketExplainSaleVolumeModel().getMonth().getPrice();
        total_year = 0 + data.getParkingTollsModel().getYear().getToll() + data.getItemSaleIncomeModel().getYear().getIncome() + data.getRentIncomeModel().getYear().getIncome() + data.getTicketExplainSaleVolumeModel().getYear().getPrice();

        // Reset before branching, so views that the matching path does not touch show 0. It also
        // means getPrice finds at least this 0 in the full and half views.
        tv_money_quanjia.setText("0");
        tv_money_banjia.setText("0");
        tv_money_zonge.setText("0");
        tv_money_mpxse.setText("0");
        switch (selection) {
            case 0:// 今日
                tv_money_tccsr.setText(data.getParkingTollsModel().getToday().getToll() + "");// 停车场收入
                tv_money_tcxse.setText(data.getItemSaleIncomeModel().getToday().getIncome() + "");// 物品销售
                tv_money_fzsr.setText(data.getRentIncomeModel().getToday().getIncome() + "");// 房租收入
                // Sales are summed and cancellations applied only when the period's sale list has
                // entries. Cancellations alone, with no sales, are ignored and the views stay at
                // 0.
                if (data.getTicketHalfFullSaleVolumeModel().getToday() != null && data.getTicketHalfFullSaleVolumeModel().getToday().size() > 0) {
                    for (int i = 0; i < data.getTicketHalfFullSaleVolumeModel().getToday().size(); i++) {
                        // Every entry adds to both totals whatever its category. Only 'full' and
                        // 'half' entries also set a view, and a later entry of the same category
                        // replaces the earlier one's text.
                        total_today += data.getTicketHalfFullSaleVolumeModel().getToday().get(i).getPrice();
                        total_today_mp += data.getTicketHalfFullSaleVolumeModel().getToday().get(i).getPrice();
                        if ("full".equals(data.getTicketHalfFullSaleVolumeModel().getToday().get(i).getCategory())) {
                            tv_money_quanjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getToday().get(i).getPrice()) + "");// 全价
                        } else if ("half".equals(data.getTicketHalfFullSaleVolumeModel().getToday().get(i).getCategory())) {
                            tv_money_banjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getToday().get(i).getPrice()) + "");// 半价
                        }
                    }

                    // Cancellations lower both totals. Each full or half cancellation is also
                    // subtracted from the value that view currently shows, read back through
                    // getPrice. Example: a full sale of 1200 followed by a full cancellation of
                    // 200 leaves both the full view and total_today_mp at 1000.
                    if (data.getTicketHalfFullCancelVolumeModel() != null && data.getTicketHalfFullCancelVolumeModel().getToday() != null && data.getTicketHalfFullCancelVolumeModel().getToday().size() > 0) {
                        for (int i = 0; i < data.getTicketHalfFullCancelVolumeModel().getToday().size(); i++) {
                            total_today -= data.getTicketHalfFullCancelVolumeModel().getToday().get(i).getPrice();
                            total_today_mp -= data.getTicketHalfFullCancelVolumeModel().getToday().get(i).getPrice();
                            if ("full".equals(data.getTicketHalfFullCancelVolumeModel().getToday().get(i).getCategory())) {
                                tv_money_quanjia.setText(Arith.formatToSepara(getPrice(tv_money_quanjia) - data.getTicketHalfFullCancelVolumeModel().getToday().get(i).getPrice()) + "");// 全价
                            } else if ("half".equals(data.getTicketHalfFullCancelVolumeModel().getToday().get(i).getCategory())) {
                                tv_money_banjia.setText(Arith.formatToSepara(getPrice(tv_money_banjia) - data.getTicketHalfFullCancelVolumeModel().getToday().get(i).getPrice()) + "");// 半价
                            }
                        }
                    }

                    // Net ticket figure across all categories, so it can differ from full plus
                    // half when entries of other categories exist.
                    tv_money_mpxse.setText(Arith.formatToSepara(total_today_mp) + "");// 门票销售额
                } else {
                    tv_money_quanjia.setText("0");// 全价
                    tv_money_banjia.setText("0");// 半价
                    tv_money_mpxse.setText("0");// 门票销售额
                }

                // Base income plus net ticket sales. On the else path, where there are no sales,
                // this is the base alone.
                tv_money_zonge.setText(Arith.formatToSepara(total_today) + "");// 总额
                break;
            // Week: same steps as today, using each model's week values.
            case 1:// 本周
                tv_money_tccsr.setText(data.getParkingTollsModel().getWeek().getToll() + "");// 停车场收入
                tv_money_tcxse.setText(data.getItemSaleIncomeModel().getWeek().getIncome() + "");// 物品销售
                tv_money_fzsr.setText(data.getRentIncomeModel().getWeek().getIncome() + "");// 房租收入
                if (data.getTicketHalfFullSaleVolumeModel().getWeek() != null && data.getTicketHalfFullSaleVolumeModel().getWeek().size() > 0) {
                    for (int i = 0; i < data.getTicketHalfFullSaleVolumeModel().getWeek().size(); i++) {
                        total_week += data.getTicketHalfFullSaleVolumeModel().getWeek().get(i).getPrice();
                        total_week_mp += data.getTicketHalfFullSaleVolumeModel().getWeek().get(i).getPrice();
                        if ("full".equals(data.getTicketHalfFullSaleVolumeModel().getWeek().get(i).getCategory())) {
                            tv_money_quanjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getWeek().get(i).getPrice()) + "");// 全价
                        } else if ("half".equals(data.getTicketHalfFullSaleVolumeModel().getWeek().get(i).getCategory())) {
                            tv_money_banjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getWeek().get(i).getPrice()) + "");// 半价
                        }
                    }

                    // Week cancellations are applied only inside the non-empty sales branch,
                    // exactly as for today.
                    if (data.getTicketHalfFullCancelVolumeModel() != null && data.getTicketHalfFullCancelVolumeModel().getWeek() != null && data.getTicketHalfFullCancelVolumeModel().getWeek().size() > 0) {
                        for (int i = 0; i < data.getTicketHalfFullCancelVolumeModel().getWeek().size(); i++) {
                            total_week -= data.getTicketHalfFullCancelVolumeModel().getWeek().get(i).getPrice();
                            total_week_mp -= data.getTicketHalfFullCancelVolumeModel().getWeek().get(i).getPrice();
                            if ("full".equals(data.getTicketHalfFullCancelVolumeModel().getWeek().get(i).getCategory())) {
                                tv_money_quanjia.setText(Arith.formatToSepara(getPrice(tv_money_quanjia) - data.getTicketHalfFullCancelVolumeModel().getWeek().get(i).getPrice()) + "");// 全价
                            } else if ("half".equals(data.getTicketHalfFullCancelVolumeModel().getWeek().get(i).getCategory())) {
                                tv_money_banjia.setText(Arith.formatToSepara(getPrice(tv_money_banjia) - data.getTicketHalfFullCancelVolumeModel().getWeek().get(i).getPrice()) + "");// 半价
                            }
                        }
                    }


                    tv_money_mpxse.setText(Arith.formatToSepara(total_week_mp) + "");// 门票销售额
                } else {
                    tv_money_quanjia.setText("0");// 全价
                    tv_money_banjia.setText("0");// 半价
                    tv_money_mpxse.setText("0");// 门票销售额
                }
                tv_money_zonge.setText(Arith.formatToSepara(total_week) + "");// 总额
                break;
            // Month: same steps, using the month values.
            case 2:// 本月
                tv_money_tccsr.setText(data.getParkingTollsModel().getMonth().getToll() + "");// 停车场收入
                tv_money_tcxse.setText(data.getItemSaleIncomeModel().getMonth().getIncome() + "");// 物品销售
                tv_money_fzsr.setText(data.getRentIncomeModel().getMonth().getIncome() + "");// 房租收入
                if (data.getTicketHalfFullSaleVolumeModel().getMonth() != null && data.getTicketHalfFullSaleVolumeModel().getMonth().size() > 0) {
                    for (int i = 0; i < data.getTicketHalfFullSaleVolumeModel().getMonth().size(); i++) {
                        total_month += data.getTicketHalfFullSaleVolumeModel().getMonth().get(i).getPrice();
                        total_month_mp += data.getTicketHalfFullSaleVolumeModel().getMonth().get(i).getPrice();
                        if ("full".equals(data.getTicketHalfFullSaleVolumeModel().getMonth().get(i).getCategory())) {
                            tv_money_quanjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getMonth().get(i).getPrice()) + "");// 全价
                        } else if ("half".equals(data.getTicketHalfFullSaleVolumeModel().getMonth().get(i).getCategory())) {
                            tv_money_banjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getMonth().get(i).getPrice()) + "");// 半价
                        }
                    }

                    if (data.getTicketHalfFullCancelVolumeModel() != null && data.getTicketHalfFullCancelVolumeModel().getMonth() != null && data.getTicketHalfFullCancelVolumeModel().getMonth().size() > 0) {
                        for (int i = 0; i < data.getTicketHalfFullCancelVolumeModel().getMonth().size(); i++) {
                            total_month -= data.getTicketHalfFullCancelVolumeModel().getMonth().get(i).getPrice();
                            total_month_mp -= data.getTicketHalfFullCancelVolumeModel().getMonth().get(i).getPrice();
                            if ("full".equals(data.getTicketHalfFullCancelVolumeModel().getMonth().get(i).getCategory())) {
                                tv_money_quanjia.setText(Arith.formatToSepara(getPrice(tv_money_quanjia) - data.getTicketHalfFullCancelVolumeModel().getMonth().get(i).getPrice()) + "");// 全价
                            } else if ("half".equals(data.getTicketHalfFullCancelVolumeModel().getMonth().get(i).getCategory())) {
                                tv_money_banjia.setText(Arith.formatToSepara(getPrice(tv_money_banjia) - data.getTicketHalfFullCancelVolumeModel().getMonth().get(i).getPrice()) + "");// 半价
                            }
                        }
                    }

                    tv_money_mpxse.setText(Arith.formatToSepara(total_month_mp) + "");// 门票销售额
                } else {
                    tv_money_quanjia.setText("0");// 全价
                    tv_money_banjia.setText("0");// 半价
                    tv_money_mpxse.setText("0");// 门票销售额
                }
                tv_money_zonge.setText(Arith.formatToSepara(total_month) + "");// 总额
                break;
            // Year: same steps, using the year values.
            case 3:// 全年
                tv_money_tccsr.setText(data.getParkingTollsModel().getYear().getToll() + "");// 停车场收入
                tv_money_tcxse.setText(data.getItemSaleIncomeModel().getYear().getIncome() + "");// 物品销售
                tv_money_fzsr.setText(data.getRentIncomeModel().getYear().getIncome() + "");// 房租收入
                if (data.getTicketHalfFullSaleVolumeModel().getYear() != null && data.getTicketHalfFullSaleVolumeModel().getYear().size() > 0) {
                    for (int i = 0; i < data.getTicketHalfFullSaleVolumeModel().getYear().size(); i++) {
                        total_year += data.getTicketHalfFullSaleVolumeModel().getYear().get(i).getPrice();
                        total_year_mp += data.getTicketHalfFullSaleVolumeModel().getYear().get(i).getPrice();
                        if ("full".equals(data.getTicketHalfFullSaleVolumeModel().getYear().get(i).getCategory())) {
                            tv_money_quanjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getYear().get(i).getPrice()) + "");// 全价
                        } else if ("half".equals(data.getTicketHalfFullSaleVolumeModel().getYear().get(i).getCategory())) {
                            tv_money_banjia.setText(Arith.formatToSepara(data.getTicketHalfFullSaleVolumeModel().getYear().get(i).getPrice()) + "");// 半价
                        }
                    }

                    if (data.getTicketHalfFullCancelVolumeModel() != null && data.getTicketHalfFullCancelVolumeModel().getYear() != null && data.getTicketHalfFullCancelVolumeModel().getYear().size() > 0) {
                        for (int i = 0; i < data.getTicketHalfFullCancelVolumeModel().getYear().size(); i++) {
                            total_year -= data.getTicketHalfFullCancelVolumeModel().getYear().get(i).getPrice();
                            total_year_mp -= data.getTicketHalfFullCancelVolumeModel().getYear().get(i).getPrice();
                            if ("full".equals(data.getTicketHalfFullCancelVolumeModel().getYear().get(i).getCategory())) {
                                tv_money_quanjia.setText(Arith.formatToSepara(getPrice(tv_money_quanjia) - data.getTicketHalfFullCancelVolumeModel().getYear().get(i).getPrice()) + "");// 全价
                            } else if ("half".equals(data.getTicketHalfFullCancelVolumeModel().getYear().get(i).getCategory())) {
                                tv_money_banjia.setText(Arith.formatToSepara(getPrice(tv_money_banjia) - data.getTicketHalfFullCancelVolumeModel().getYear().get(i).getPrice()) + "");// 半价
                            }
                        }
                    }
                    tv_money_mpxse.setText(Arith.formatToSepara(total_year_mp) + "");// 门票销售额
                } else {
                    tv_money_quanjia.setText("0");// 全价
                    tv_money_banjia.setText("0");// 半价
                    tv_money_mpxse.setText("0");// 门票销售额
                }
                tv_money_zonge.setText(Arith.formatToSepara(total_year) + "");// 总额
                break;
        }
    }

    /**
     * Turns the text of the full or half view back into a number so a cancellation can be
     * subtracted from it. Commas are stripped first. If a minus sign is present, every minus is
     * removed and the result is negated, so "-1,250.5" becomes -1250.5. Double.valueOf throws
     * NumberFormatException when the remaining text is not a number, for example an empty view.
     */
    private double getPrice(TextView tv) {
        String text = tv.getText().toString().replace(",", "");
        if (text.contains("-")) {
            return Double.valueOf(text.replace("-", "")) * -1;
        } else {
            return Double.valueOf(text);
        }
    }
}
