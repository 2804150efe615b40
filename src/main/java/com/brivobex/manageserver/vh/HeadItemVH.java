/*
 * Shows the home page's visitor counts. The constructor starts all three views at zero. When a
 * visitor flow model is present, setData puts the current count on ctv_l and the day's total,
 * formatted by Arith.formatToSepara, on tv_1.
 */
package com.brivobex.manageserver.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.utile.Arith;
import com.brivobex.manageserver.view.AutoTextView;
import com.brivobex.manageserver.view.CountTextView;

public class HeadItemVH extends BaseViewHolder implements HomeVH<MainModel> {
    private AutoTextView atv;
    private CountTextView ctv_l;
    TextView tv_1;

    public HeadItemVH(final View view) {
        super(view);
        atv=view.findViewById(R.id.atv);
        tv_1=view.findViewById(R.id.tv_1);
        ctv_l=view.findViewById(R.id.ctv_l);
        // atv keeps this zero, since setData updates only ctv_l and tv_1.
        atv.setNum(0);
        tv_1.setText("0");
        ctv_l.setNum(0);

    }


    @Override
    public void setData(MainModel data) {
        if(data.getVisitorFlowModel()!=null) {
            ctv_l.setNum(data.getVisitorFlowModel().getNow());
            // Verbose log of the current count modulo 10, followed by the full count.
            Log.v("setdata",data.getVisitorFlowModel().getNow()%10+"=="+data.getVisitorFlowModel().getNow());
            tv_1.setText(Arith.formatToSepara(data.getVisitorFlowModel().getToday()));
        }
    }
}
