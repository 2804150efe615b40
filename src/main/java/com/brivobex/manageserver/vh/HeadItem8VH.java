/*
 * Binds the home page's bin block: a four-column grid of bins, each marked as needing a check or
 * as normal by whether its device name is in the current list from setData. Users with
 * getlZhuanyuan() or getIsLeader() equal to 1 can open the bin alarm page in a WebViewActivity,
 * from the header or from a flagged bin. convert reads the ljt field on every bind, so setData
 * re-binds after changing it and then replaces the rows.
 */
package com.brivobex.manageserver.vh;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.MSApp;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.activity.WebViewActivity;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.model.TrashStatusModel;

import java.util.ArrayList;
import java.util.List;

public class HeadItem8VH extends BaseViewHolder implements HomeVH<MainModel> {
    private BaseQuickAdapter<TrashStatusModel, BaseViewHolder> mQuickAdapter;
    /**
     * Device names of bins that need a check; empty until setData runs, so all bins first show
     * normal.
     */
    private List<String> ljt = new ArrayList<>();
    private RecyclerView rv;

    public HeadItem8VH(final View view) {
        super(view);
        rv=view.findViewById(R.id.rv);
        // This check uses getlZhuanyuan() rather than the alarm-post flag; other users get a
        // non-clickable header.
        if(MSApp.get().getmUserInfoModel().getlZhuanyuan()==1||MSApp.get().getmUserInfoModel().getIsLeader()==1) {
            view.findViewById(R.id.linearLayout5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url", "http://server.example/app/api/applajitongalarmlist"));
                }
            });
        }else{
            view.findViewById(R.id.linearLayout5).setClickable(false);
        }
        // Four grid columns, each cell a quarter of getHW()[1] wide as set in convert.
        rv.setLayoutManager(new GridLayoutManager(view.getContext(),4));
        mQuickAdapter=new BaseQuickAdapter<TrashStatusModel, BaseViewHolder>(R.layout.list_item_ljt) {
            @Override
            protected void convert(BaseViewHolder helper, TrashStatusModel item) {
                helper.itemView.getLayoutParams().width= MSApp.get().getHW()[1]/4;

                // Rows are matched against ljt by getDeviceName(). A row click needs
                // getlZhuanyuan() == 1 or leader, as the header link does.
                if (ljt.contains(item.getDeviceName())) {
                    if (MSApp.get().getmUserInfoModel().getlZhuanyuan() == 1 || MSApp.get().getmUserInfoModel().getIsLeader() == 1) {
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getContext().startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("url", "http://server.example/app/api/applajitongalarmlist"));
                            }
                        });
                    }
                    ((TextView) helper.getView(R.id.tv_state)).setText("需检查");
                    ((TextView) helper.getView(R.id.tv_state)).setTextColor(view.getContext().getResources().getColor(R.color.abnormal_bjz));
                    ((ImageView) helper.getView(R.id.iv_state)).setSelected(true);
                } else {
                    // Recycled rows may carry a listener from an earlier flagged binding; clearing
                    // it keeps normal bins from opening the alarm page.
                    helper.itemView.setOnClickListener(null);
                    ((TextView) helper.getView(R.id.tv_state)).setText("正常");
                    ((TextView) helper.getView(R.id.tv_state)).setTextColor(view.getContext().getResources().getColor(R.color.white));
                    ((ImageView) helper.getView(R.id.iv_state)).setSelected(false);
                }
                // "垃圾桶" is tested before "垃圾箱". Names with neither suffix are shown whole and
                // hide the suffix view.
                if(item.getDeviceName().endsWith("垃圾桶")){
                    helper.setText(R.id.tv_name, item.getDeviceName().replace("垃圾桶", ""));
                    helper.setText(R.id.tv, "垃圾桶");
                    helper.getView(R.id.tv).setVisibility(View.VISIBLE);
                }else if(item.getDeviceName().endsWith("垃圾箱")){
                    helper.setText(R.id.tv_name, item.getDeviceName().replace("垃圾箱", ""));
                    helper.setText(R.id.tv, "垃圾箱");
                    helper.getView(R.id.tv).setVisibility(View.VISIBLE);
                }else{
                    helper.setText(R.id.tv_name, item.getDeviceName());
                    helper.getView(R.id.tv).setVisibility(View.GONE);
                }
            }

        };
        rv.setAdapter(mQuickAdapter);
    }
    @Override
    public void setData(MainModel data) {
       // The new name list is applied and current rows re-bound before setNewData swaps in new
       // bins, so both old and new rows show the updated status.
       if(data.getLjt()!=null){
           ljt=data.getLjt();
           mQuickAdapter.notifyDataSetChanged();
       }
        if(data.getTrashStatusModelList()!=null){
            mQuickAdapter.setNewData(data.getTrashStatusModelList());
        }
    }
}
