package com.brivobex.manageserver.common.base.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a line chart: series i is a line named names.get(i) in colors.get(i), its value j at x = j.
 */
public class MPLineChartManger {
    private LineChart lineChart;
    private List<String> names;
    private List<Integer> colors;

    public MPLineChartManger(LineChart lineChart, List<String> names, List<Integer> colors) {
        this.lineChart = lineChart;
        this.names = names;
        this.colors = colors;
    }

    /**
     * Fixes the x axis to min..max with about labelCount labels.
     */
    public void setXAxis(float max, float min, int labelCount) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * Replaces the chart's lines with one line per list of data.
     */
    public void setData(List<List<Integer>> data) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < data.get(i).size(); j++) {
                entries.add(new Entry(j, data.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, names.get(i));
            dataSet.setColor(colors.get(i));
            dataSets.add(dataSet);
        }
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }
}
