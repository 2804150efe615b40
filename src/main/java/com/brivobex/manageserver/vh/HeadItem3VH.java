/*
 * Shows where visitors come from: a province map colored by each entry's share of the total, the
 * top three names with counts, an "other" count, and the leading entry's share as a percentage.
 * setData treats the list order as a ranking. Entry 0 gets the headline share and the strongest
 * color, and entries 1 and 2 fill the next rows. Four tappable rows each open WebViewActivity on
 * its own fixed analysis page.
 */
package com.brivobex.manageserver.vh;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.model.ProvinceValueGeoModel;
import com.brivobex.manageserver.utile.Arith;
import com.brivobex.manageserver.view.ChinaMapView;

import java.util.List;

public class HeadItem3VH extends BaseViewHolder implements HomeVH<MainModel>, View.OnClickListener {
    private ChinaMapView lView;
    private TextView tv_first;
    private TextView tv_ren_1;
    private TextView tv_ren_2;
    private TextView tv_ren_3;
    private TextView tv_ren_4;
    public HeadItem3VH(View view) {
        super(view);
        lView = view.findViewById(R.id.vp);
        tv_first = view.findViewById(R.id.tv_first);
        tv_ren_1 = view.findViewById(R.id.tv_ren_1);
        tv_ren_2 = view.findViewById(R.id.tv_ren_2);
        tv_ren_3 = view.findViewById(R.id.tv_ren_3);
        tv_ren_4 = view.findViewById(R.id.tv_ren_4);

        // Map styling is applied once here; setData only paints regions on top of it.
        initChinaMap();

        view.findViewById(R.id.ll_yksxfx).setOnClickListener(this);
        view.findViewById(R.id.ll_ssklfx).setOnClickListener(this);
        view.findViewById(R.id.ll_tlsjfx).setOnClickListener(this);
        view.findViewById(R.id.ll_kldbfx).setOnClickListener(this);
    }

    private void initChinaMap(){

        // 设置绘制面积不可触碰
        lView.setClickable(false);
        // 设置绘制面积不可获取焦点
        lView.setFocusable(false);
        // 设置初始背景颜色
        lView.setMapColor(MSApp.get().getResources().getColor(R.color.white));
    }

    @Override
    public void setData(MainModel data) {
        // A null list leaves the previous text and map colors in place, and no animation is
        // started.
        if(data.getProvinceValueGeoModelList() == null) return;
        List<ProvinceValueGeoModel> list = data.getProvinceValueGeoModelList();
        // sum covers all entries, not just the rows shown; with an empty list both loops do
        // nothing and only the animation runs.
        int sum = 0;
        for(int i = 0;i<list.size();i++){
            sum +=list.get(i).getValue();
        }

        // Running total of entries 0 to 2, used to derive the "other" row.
        int yisuoyouSum = 0;

        for(int i=0;i<list.size();i++){
            switch (i){
                case 0:
                    yisuoyouSum += list.get(i).getValue();
                    tv_ren_1.setText(list.get(i).getName()+"  "+list.get(i).getValue()+"人");
                    // Share of the first entry as a fraction; e.g. 300 of 1000 passes 0.3 to
                    // Arith.formatToPercent, and a fixed suffix is appended.
                    tv_first.setText(Arith.formatToPercent((float) ((list.get(i).getValue() * 1.0)/sum),0)+"以上");
                    lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(239,78,0),true);
                    break;

                case 1:
                    yisuoyouSum += list.get(i).getValue();
                    tv_ren_2.setText(list.get(i).getName()+"  "+list.get(i).getValue()+"人");
                    break;

                case 2:
                    yisuoyouSum += list.get(i).getValue();
                    tv_ren_3.setText(list.get(i).getName()+"  "+list.get(i).getValue()+"人");
                    break;

                case 3:
                    // "Other" is everything outside the top three; e.g. sum 1000 with 300, 200 and
                    // 100 shows 400. This row is written only when the list has at least four
                    // entries, and entries past index 3 only add to sum and get map colors.
                    tv_ren_4.setText("其他  "+(sum-yisuoyouSum)+"人");
                    break;

            }

            //给国内大陆上色
            if(i != 0) {
                // Entry 0 was already painted in case 0. Other entries are banded by share above
                // 0.5, 0.15, 0.08 and 0.05, checked in that order, with a separate shade for zero;
                // e.g. 120 of 1000 is 0.12, which falls in the band above 0.08.
                if ((list.get(i).getValue()*1.0)/sum > 0.5) {
                    lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(239, 78, 0), true);
                } else if ((list.get(i).getValue()*1.0)/sum > 0.15) {
                    lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(94, 223, 160), true);
                } else if ((list.get(i).getValue()*1.0)/sum > 0.08) {
                    lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(120, 218, 168), true);
                } else if ((list.get(i).getValue()*1.0)/sum > 0.05) {
                    lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(112, 229, 220), true);
                } else {
                    if(list.get(i).getValue() == 0){
                        lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(51, 123, 149), true);
                    }else{
                        lView.setPaintColor(ChinaMapView.Area.valueOfStr(list.get(i).getName()), Color.rgb(62, 134, 160), true);
                    }
                }
            }
        }
        // Runs once per setData call with a non-null list, after every region has been painted.
        lView.startAnimation();
    }

    @Override
    public void onClick(View view) {
        // Each of the four rows opens WebViewActivity with its own fixed url extra; any other view
        // id does nothing.
        switch (view.getId()){
            case R.id.ll_yksxfx:
                //  游客属性分析
                view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url","http://tour.example/pro/api/count/touristAge?area_id=5"));
                break;
            case R.id.ll_ssklfx:
                //  实时客流分析
                view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url","http://tour.example/pro/api/count/realtimeFlow?area_id=5"));
                break;
            case R.id.ll_tlsjfx:
                //  停留时间
                view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url","http://tour.example/pro/api/count/residenceTimeCity?area_id=5"));
                break;
            case R.id.ll_kldbfx:
                //  客流对比
                view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url","http://tour.example/pro/api/count/flowContrastW?area_id=5"));
                break;
        }
    }
}
