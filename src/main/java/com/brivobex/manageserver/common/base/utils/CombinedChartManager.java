/*
 * Builds one CombinedData from two float lists, drawing one as bars and the other as a single
 * line. Each point sits at its list index, and the x axis labels those indexes with the given
 * strings. Every call replaces the data the chart showed before and redraws it.
 */
package com.brivobex.manageserver.common.base.utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a combined chart with one bar series and one line over it.
 */
public class CombinedChartManager {
    private CombinedChart combinedChart;

    public CombinedChartManager(CombinedChart combinedChart) {
        this.combinedChart = combinedChart;
    }

    /**
     * Value i of each list sits at x = i, labelled xAxisValues.get(i); the x axis spans all the labels.
     */
    public void showCombinedChart(List<String> xAxisValues, List<Float> barChartY, List<Float> lineChartY,
                                  String barName, String lineName, int barColor, int lineColor) {
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        // Half a unit of margin on each side keeps the first and last bars whole: with 7 labels
        // the axis runs from -0.5 to 6.5, and bars centred at 0 through 6 fit inside.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);

        List<BarEntry> barEntries = new ArrayList<>();
        // The bar and line lists are indexed separately. A list shorter than the labels leaves the
        // last labels without a value, and values beyond the last label fall outside the axis
        // range.
        for (int i = 0; i < barChartY.size(); i++) {
            barEntries.add(new BarEntry(i, barChartY.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, barName);
        barDataSet.setColor(barColor);

        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < lineChartY.size(); i++) {
            lineEntries.add(new Entry(i, lineChartY.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, lineName);
        lineDataSet.setColor(lineColor);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(new BarData(barDataSet));
        combinedData.setData(new LineData(lineDataSets));
        combinedChart.setData(combinedData);
        // invalidate forces a redraw so the new data appears at once.
        combinedChart.invalidate();
    }
}
