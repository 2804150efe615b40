/*
 * Builds a list item that shows three demonstration charts. Its constructor finds a line, a pie
 * and a bar chart in the item view, fills hard-coded names, values and colors, and hands each set
 * to a chart manager wrapper that draws it. All data is fixed at construction, so every instance
 * of this holder shows the same charts, and the list fields are only used inside the constructor.
 * Each color is read from the app's chart color resources through the application singleton.
 */
package com.brivobex.manageserver.common.vh;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.utils.MPBarChartManger;
import com.brivobex.manageserver.common.base.utils.MPLineChartManger;
import com.brivobex.manageserver.common.base.utils.MPPieChartManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试
 */
public class TestVh extends BaseViewHolder {

    /**
     * Values for the line chart; nothing is added to it before it is passed to addEntry below.
     */
    private List<Integer> LineDatalist = new ArrayList<>();

    private List<String> Linenames = new ArrayList<>();

    private List<Integer> lineColors = new ArrayList<>();

    private List<PieEntry> pieEntrys = new ArrayList<>();

    private List<Integer> pieColors = new ArrayList<>();

    private List<Float> xAxisValues = new ArrayList<>();

    private List<List<Float>> yAxisValues = new ArrayList<>();

    private List<String> labels = new ArrayList<>();

    private List<Integer> barColors = new ArrayList<>();

    private List<Float> x1 = new ArrayList<>();

    private List<Float> x2 = new ArrayList<>();

    private LineChart lineChart;
    private MPLineChartManger mpLineChartManger;


    private PieChart pieChart;
    private MPPieChartManger mpPieChartManger;

    private BarChart barChart;
    private MPBarChartManger mpBarChartManger;

    public TestVh(View itemView) {
        super(itemView);

        lineChart = itemView.findViewById(R.id.main_line_chart);
        // Two series names and then two colors, one color per name, in the same order.
        Linenames.add("散客销售额");
        Linenames.add("团队销售额");
        lineColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        lineColors.add(MSApp.get().getResources().getColor(R.color.chart_b));
        mpLineChartManger = new MPLineChartManger(lineChart, Linenames, lineColors);
        mpLineChartManger.setYAxis(100, 0, 10);
        mpLineChartManger.addEntry(LineDatalist);


        pieChart = itemView.findViewById(R.id.main_pie_chart);
        // Five slices weighted 3, 3, 2, 1 and 1, out of 10 in total; five colors follow, one per
        // entry.
        pieEntrys.add(new PieEntry(3, "展示中心"));
        pieEntrys.add(new PieEntry(3, "锡器博物馆"));
        pieEntrys.add(new PieEntry(2, "端本园"));
        pieEntrys.add(new PieEntry(1, "周宫傅祠"));
        pieEntrys.add(new PieEntry(1, "东圣堂"));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_b));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_c));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_d));
        pieColors.add(MSApp.get().getResources().getColor(R.color.chart_e));
        mpPieChartManger = new MPPieChartManger(pieChart);
        mpPieChartManger.showSolidPieChart(pieEntrys, pieColors);


        barChart = itemView.findViewById(R.id.main_bar_chart);
        mpBarChartManger = new MPBarChartManger(barChart);
        // The x positions are 1 to 5, and x1 rises from 10 to 50 while x2 falls from 50 to 10, so
        // each series has exactly one value per position.
        xAxisValues.add(1f);
        xAxisValues.add(2f);
        xAxisValues.add(3f);
        xAxisValues.add(4f);
        xAxisValues.add(5f);
        x1.add(10f);
        x1.add(20f);
        x1.add(30f);
        x1.add(40f);
        x1.add(50f);
        x2.add(50f);
        x2.add(40f);
        x2.add(30f);
        x2.add(20f);
        x2.add(10f);
        // Each inner list is one bar series; labels and barColors below hold two entries each to
        // match the two series.
        yAxisValues.add(x1);
        yAxisValues.add(x2);
        labels.add("");
        labels.add("");
        barColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        barColors.add(MSApp.get().getResources().getColor(R.color.chart_d));
        mpBarChartManger.showMoreBarChart(xAxisValues, yAxisValues, labels, barColors);
        mpBarChartManger.setXAxis(9f, 0f, 9);
    }


    public void setData(String data){

    }
}
