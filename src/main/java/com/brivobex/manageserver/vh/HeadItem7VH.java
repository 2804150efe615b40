/*
 * Binds the home page's alarm-post block: a horizontal strip of monitor alarm entries, each marked
 * normal or abnormal by whether its object index code is in the current abnormal list. Users with
 * getBZhuanyuan() or getIsLeader() equal to 1 can open the alarm list page in a WebViewActivity,
 * from the header or from an abnormal row. setData updates the abnormal codes and the row list.
 * convert reads the bjz field on every bind, so a change to it shows only after rows are re-bound.
 */
package com.brivobex.manageserver.vh;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.model.MonitorAlarmsModel;

import java.util.ArrayList;
import java.util.List;

public class HeadItem7VH extends BaseViewHolder implements HomeVH<MainModel> {
    private BaseQuickAdapter<MonitorAlarmsModel, BaseViewHolder> mQuickAdapter;
    /**
     * Abnormal object index codes; starts empty, so every row shows normal until setData supplies
     * a list.
     */
    private List<String> bjz = new ArrayList<>();
    private RecyclerView rv;

    private LinearLayout linearLayout;

    public HeadItem7VH(final View view) {
        super(view);
        rv=view.findViewById(R.id.rv);
        linearLayout=view.findViewById(R.id.linearLayout5);

        // Permission is read once when the holder is built and the check is not repeated for the
        // header; other users get a non-clickable header.
        if(MSApp.get().getmUserInfoModel().getBZhuanyuan()==1||MSApp.get().getmUserInfoModel().getIsLeader()==1) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url", "http://server.example/app/api/appalarmlist"));
                }
            });
        }else{
            view.findViewById(R.id.linearLayout5).setClickable(false);
        }
        rv.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL,false));//线性布局
        mQuickAdapter=new BaseQuickAdapter<MonitorAlarmsModel, BaseViewHolder>(R.layout.layout_main_bjz) {
            @Override
            protected void convert(BaseViewHolder helper, MonitorAlarmsModel item) {
                // Each entry is a quarter of getHW()[1] wide, so four entries span that width.
                helper.itemView.getLayoutParams().width= MSApp.get().getHW()[1]/4;

                if(bjz.contains(item.getObject_index_code())){
                    ((TextView) helper.getView(R.id.tv_main_bjz_rate)).setText("异常");
                    ((TextView) helper.getView(R.id.tv_main_bjz_rate)).setTextColor(view.getContext().getResources().getColor(R.color.abnormal_bjz));
                    ((ImageView) helper.getView(R.id.iv_state)).setSelected(true);
                    if(MSApp.get().getmUserInfoModel().getBZhuanyuan()==1||MSApp.get().getmUserInfoModel().getIsLeader()==1) {
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url", "http://server.example/app/api/appalarmlist"));
                            }
                        });
                    }
                }else{
                    // Clears any listener a recycled row kept from an earlier abnormal binding, so
                    // normal rows do not open the alarm page.
                    helper.itemView.setOnClickListener(null);
                    ((TextView) helper.getView(R.id.tv_main_bjz_rate)).setTextColor(view.getContext().getResources().getColor(R.color.white));
                    ((TextView) helper.getView(R.id.tv_main_bjz_rate)).setText("正常");
                    ((ImageView) helper.getView(R.id.iv_state)).setSelected(false);
                }
                // replace removes every occurrence of the suffix, not only the trailing one. The
                // suffix itself is then shown in its own view. Both views are set on every bind,
                // since rows are recycled.
                if(item.getObject_name().endsWith("报警柱")){
                    helper.setText(R.id.tv_main_bjz_index, item.getObject_name().replace("报警柱",""));
                    helper.setText(R.id.tv, "报警柱");
                    helper.getView(R.id.tv).setVisibility(View.VISIBLE);
                }else{
                    helper.setText(R.id.tv_main_bjz_index, item.getObject_name());
                    helper.getView(R.id.tv).setVisibility(View.GONE);
                }
            }

        };
        rv.setAdapter(mQuickAdapter);
    }
    @Override
    public void setData(MainModel data) {
       // The codes are applied and rows re-bound first, so rows already shown pick up the new
       // status. setNewData then replaces the rows, which bind against the same updated list.
       if(data.getBjz()!=null){
           bjz=data.getBjz();
           mQuickAdapter.notifyDataSetChanged();
       }
        if(data.getMonitorAlarmsModelList()!=null){
            mQuickAdapter.setNewData(data.getMonitorAlarmsModelList());
        }
    }
}
