package com.brivobex.manageserver.common.base.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Fills a pie chart (a full pie, no hole): slice i is entries.get(i) in colors.get(i).
 */
public class MPPieChartManger {
    public PieChart pieChart;

    public MPPieChartManger(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public void showSolidPieChart(List<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        pieChart.setData(new PieData(dataSet));
        pieChart.invalidate();
    }

    /**
     * Shows "暂无数据" in the middle of the pie until setDrawCenterText(false) is called.
     */
    public void setNoData() {
        pieChart.setCenterText("暂无数据");
        pieChart.setDrawCenterText(true);
        pieChart.invalidate();
    }
}
