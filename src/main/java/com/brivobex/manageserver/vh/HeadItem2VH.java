/*
 * Shows the home screen's comfort level as one of five indicator images, plus a combined chart of
 * today's and historical hourly counts. The constructor seeds nine zero values in each series and
 * sets up colors and labels. setData then picks the level image and rebuilds both series from the
 * hourly records model. It hands the series to CombinedChartManager together with the 24 hour
 * labels.
 */
package com.brivobex.manageserver.vh;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.utils.CombinedChartManager;
import com.brivobex.manageserver.model.MainModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeadItem2VH extends BaseViewHolder implements HomeVH<MainModel>{
    private CombinedChart combinedChart;
    private CombinedChartManager combinedChartManager;
    //X轴的标注
    final String[] xValues = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    private List<Float> xAxisValues = new ArrayList<>();
    private List<List<Float>> yAxisValues = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private List<Integer> barColors = new ArrayList<Integer>();
    private List<Float> todayValues = new ArrayList<>();
    private List<Float> historyValues = new ArrayList<>();

    private ImageView iv_ssd_1, iv_ssd_2, iv_ssd_3, iv_ssd_4, iv_ssd_5;

    public HeadItem2VH(View view) {
        super(view);

        iv_ssd_1 = view.findViewById(R.id.iv_ssd_1);
        iv_ssd_2 = view.findViewById(R.id.iv_ssd_2);
        iv_ssd_3 = view.findViewById(R.id.iv_ssd_3);
        iv_ssd_4 = view.findViewById(R.id.iv_ssd_4);
        iv_ssd_5 = view.findViewById(R.id.iv_ssd_5);

        combinedChart = view.findViewById(R.id.main_bar_chart);
        combinedChartManager = new CombinedChartManager(combinedChart);

        // Hours 9 through 17 make nine entries, matching the nine zeros seeded in each series
        // below.
        for (int i = 9; i < 18; i++) {
            xAxisValues.add((float) i);
        }

        for (int i = 0; i < 9; i++) {
            todayValues.add(0.0f);
        }
        for (int i = 0; i < 9; i++) {
            historyValues.add(0.0f);
        }

        // Both series lists are held by reference, so later clears and adds on todayValues and
        // historyValues change what these entries point to.
        yAxisValues.add(todayValues);
        yAxisValues.add(historyValues);

        //  颜色集合
        barColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        barColors.add(MSApp.get().getResources().getColor(R.color.chart_d));

        //  线模块的名称集合
        labels.add("今日客流量");
        labels.add("历史客流量");
    }

    @Override
    public void setData(MainModel data) {
        if(data.getQueryssdModel() != null){
            // Each level from 1 to 5 shows its own image and hides the other four; any other level
            // leaves visibility as it was.
            switch (data.getQueryssdModel().getLevel()) {
                case 1:
                    iv_ssd_1.setVisibility(View.VISIBLE);
                    iv_ssd_2.setVisibility(View.INVISIBLE);
                    iv_ssd_3.setVisibility(View.INVISIBLE);
                    iv_ssd_4.setVisibility(View.INVISIBLE);
                    iv_ssd_5.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    iv_ssd_2.setVisibility(View.VISIBLE);
                    iv_ssd_1.setVisibility(View.INVISIBLE);
                    iv_ssd_3.setVisibility(View.INVISIBLE);
                    iv_ssd_4.setVisibility(View.INVISIBLE);
                    iv_ssd_5.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    iv_ssd_3.setVisibility(View.VISIBLE);

                    iv_ssd_2.setVisibility(View.INVISIBLE);
                    iv_ssd_1.setVisibility(View.INVISIBLE);
                    iv_ssd_4.setVisibility(View.INVISIBLE);
                    iv_ssd_5.setVisibility(View.INVISIBLE);
                    break;

                case 4:
                    iv_ssd_4.setVisibility(View.VISIBLE);
                    iv_ssd_2.setVisibility(View.INVISIBLE);
                    iv_ssd_3.setVisibility(View.INVISIBLE);
                    iv_ssd_1.setVisibility(View.INVISIBLE);
                    iv_ssd_5.setVisibility(View.INVISIBLE);
                    break;

                case 5:
                    iv_ssd_5.setVisibility(View.VISIBLE);

                    iv_ssd_2.setVisibility(View.INVISIBLE);
                    iv_ssd_3.setVisibility(View.INVISIBLE);
                    iv_ssd_4.setVisibility(View.INVISIBLE);
                    iv_ssd_1.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        //  清除Y轴坐标集合
        yAxisValues.clear();

        // When the model or either of its lists is null, that series keeps its previous contents,
        // which start as the nine constructor zeros.
        if(data.getVehicleRecordsHoursModel() != null){
            if(data.getVehicleRecordsHoursModel().getToday() != null){
                // Today's series is rebuilt with only as many points as the model has, capped at
                // 24, so a partial day plots a shorter line.
                todayValues.clear();
                for (int i = 0; i < 24;i++){
                    if(data.getVehicleRecordsHoursModel().getToday().size() > i ) {
                        todayValues.add((float) (data.getVehicleRecordsHoursModel().getToday().get(i)));
                    }
                }
            }
            if(data.getVehicleRecordsHoursModel().getHistoryavg() != null){
                // History is always padded to exactly 24 points; e.g. 10 averages give those 10
                // values followed by 14 zeros.
                historyValues.clear();
                for (int i = 0; i < 24;i++){
                    if(data.getVehicleRecordsHoursModel().getHistoryavg().size() > i ) {
                        historyValues.add((float) (data.getVehicleRecordsHoursModel().getHistoryavg().get(i)));
                    }else{
                        historyValues.add(0.0f);
                    }
                }
            }
        }
        // An empty today list, e.g. from a model whose today list has no entries, gets a single
        // zero, so the series is never empty when it reaches the chart.
        if(todayValues.size() <= 0){
            todayValues.add(0.0f);
        }

        //  模块一对应的Y轴坐标集合
        yAxisValues.add(todayValues);
        //  模块二对应的Y轴坐标集合
        yAxisValues.add(historyValues);


        // History is passed before today, and the labels and colors follow that same order, so
        // swapping one pair without the other mismatches the legend.
        combinedChartManager.showCombinedChart(Arrays.asList(xValues), historyValues,todayValues,"历史客流量", "今日客流量"
                , MSApp.get().getResources().getColor(R.color.chart_d), MSApp.get().getResources().getColor(R.color.chart_a));
    }

}
