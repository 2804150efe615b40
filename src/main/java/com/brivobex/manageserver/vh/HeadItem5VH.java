/*
 * Binds the home page's parking block, which has two parts: a two-column grid of car parks showing
 * free spaces, total spaces and occupancy, and a combined chart comparing today's hourly vehicle
 * counts with the historical average. The constructor wires the grid adapter and the chart manager
 * and fills default series. setData then replaces the grid rows and rebuilds both hourly series
 * before handing them to CombinedChartManager. The series lists are fields reused across calls, so
 * each setData clears and refills them.
 */
package com.brivobex.manageserver.vh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.base.utils.CombinedChartManager;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.model.ParkingInfosModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeadItem5VH extends BaseViewHolder implements HomeVH<MainModel> {
    private CombinedChartManager combinedChartManager;
    private BaseQuickAdapter<ParkingInfosModel, BaseViewHolder> mQuickAdapter;
    private CombinedChart combinedChart;
    private List<Float> xAxisValues = new ArrayList<>();
    /**
     * Holds the todayValues and historyAvgValues list objects themselves, so clearing or refilling
     * those in setData also changes what this list contains.
     */
    private List<List<Float>> yAxisValues = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private List<Integer> barColors = new ArrayList<>();
    private List<Float> todayValues = new ArrayList<>();
    private List<Float> historyAvgValues = new ArrayList<>();
    /**
     * Twenty-four hour labels, one per chart category, which setData passes as the x-axis.
     */
    final String[] xValues = {
            "00",
            "01",
            "02",
            "03",
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23", };

    private RecyclerView rv;

    public HeadItem5VH(final View view) {
        super(view);
        combinedChart=view.findViewById(R.id.main_bar_jctcc);
        rv=view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(view.getContext(),2));
        mQuickAdapter=new BaseQuickAdapter<ParkingInfosModel, BaseViewHolder>(R.layout.layout_main_tccsj) {
            @Override
            protected void convert(BaseViewHolder helper, ParkingInfosModel item) {
                // Each cell is sized to half of getHW()[1], matching the two columns of the
                // GridLayoutManager set above.
                helper.itemView.getLayoutParams().width= MSApp.get().getHW()[1]/2;

                helper.setText(R.id.tv_main_tcc_wh, item.getParkName());

                helper.setText(R.id.tv_main_tcc_cw, item.getLeftPlot() + "");
                helper.setText(R.id.tv_main_tcc_cw_total, item.getTotalPlot() + "");
                // Occupancy is used spaces over total, as a whole percent truncated by the int
                // cast: total 200 and left 50 give 150 * 100.0 / 200 = 75.0, shown as "75%". The
                // 100.0 makes the division floating point, so total 0 with left 0 yields NaN,
                // which casts to 0.
                helper.setText(R.id.tv_main_tcc_zb,(int)(((item.getTotalPlot()-item.getLeftPlot())*100.0/item.getTotalPlot()))+"%");
                ProgressBar pb = helper.getView(R.id.pb_percent);
                pb.setProgress((int)(((item.getTotalPlot()-item.getLeftPlot())*100.0/item.getTotalPlot())));
            }

        };
        rv.setAdapter(mQuickAdapter);
        combinedChartManager = new CombinedChartManager(combinedChart);

        //x-axis
        xAxisValues.add(9f);
        xAxisValues.add(10f);
        xAxisValues.add(11f);
        xAxisValues.add(12f);
        xAxisValues.add(13f);
        xAxisValues.add(14f);
        xAxisValues.add(15f);
        xAxisValues.add(16f);
        xAxisValues.add(17f);


        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);
        todayValues.add(0f);

        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);
        historyAvgValues.add(0f);

        yAxisValues.add(todayValues);
        yAxisValues.add(historyAvgValues);


        //color of bar
        barColors.add(MSApp.get().getResources().getColor(R.color.chart_a));
        barColors.add(MSApp.get().getResources().getColor(R.color.chart_d));
        labels.add("进入车辆流量");
        labels.add("驾出车辆流量");
    }


    @Override
    public void setData(MainModel data) {
        // Each part of the model is applied only when present, so a partial update leaves the
        // other part's current display unchanged.
        if(data.getParkingInfosModelList()!=null){
            mQuickAdapter.setNewData(data.getParkingInfosModelList());
        }
        if(data.getVehicleRecordsHoursModel()!=null){
            todayValues.clear();
            historyAvgValues.clear();
            // Today's series copies at most 24 values and is not padded, so 10 reported hours give
            // 10 points while the chart still has 24 labels.
            for (int i = 0; i <= 23; i++) {
                if(data.getVehicleRecordsHoursModel().getToday().size()>i) {
                    todayValues.add((float) data.getVehicleRecordsHoursModel().getToday().get(i));
                }
            }
            // The history series is padded with zeros to exactly 24 values: 20 reported hours give
            // 20 values plus 4 zeros.
            for (int i = 0; i <= 23; i++) {
                if(data.getVehicleRecordsHoursModel().getHistoryavg().size()>i) {
                    historyAvgValues.add((float) data.getVehicleRecordsHoursModel().getHistoryavg().get(i));
                }else{
                    historyAvgValues.add(0f);
                }
            }
            // An empty today list gets one zero, so the series handed to the chart is never empty.
            if(todayValues.size()<=0){
                todayValues.add(0f);
            }
            // History is passed first with colour chart_d and today second with chart_a, each
            // paired with its legend label in that order.
            combinedChartManager.showCombinedChart(Arrays.asList(xValues), historyAvgValues, todayValues, "历史车流量", "今日车流量", MSApp.get().getResources().getColor(R.color.chart_d), MSApp.get().getResources().getColor(R.color.chart_a));
        }
    }
}
