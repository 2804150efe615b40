/*
 * Binds the home screen's visitor header: the current count in a counting text view, today's total
 * formatted with separators, and per-site counts for five fixed place names. setData fills
 * everything from a MainModel. The event handler updates a single site's count from a SpotEvent on
 * the main thread. Because it is marked with @Subscribe, it runs only for an instance registered
 * on EventBus.
 */
package com.brivobex.manageserver.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.event.SpotEvent;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.utile.Arith;
import com.brivobex.manageserver.view.CountTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadItem1VH extends BaseViewHolder implements HomeVH<MainModel> {
    private TextView tv_2;
    private CountTextView ctv_l;
    private TextView tv_num_zszx;
    private TextView tv_num_xqbwg;
    private TextView tv_num_dst;
    private TextView tv_num_zgfc;
    private TextView tv_num_dby;
    public HeadItem1VH(View view) {
        super(view);
        tv_2 = view.findViewById(R.id.tv_2);
        ctv_l = view.findViewById(R.id.ctv_l);
        tv_num_zszx = view.findViewById(R.id.tv_num_zszx);
        tv_num_xqbwg = view.findViewById(R.id.tv_num_xqbwg);
        tv_num_dst = view.findViewById(R.id.tv_num_dst);
        tv_num_zgfc = view.findViewById(R.id.tv_num_zgfc);
        tv_num_dby = view.findViewById(R.id.tv_num_dby);

        // Both headline fields start at zero, so the header shows a value before any data arrives.
        tv_2.setText("0");
        ctv_l.setNum(0);
    }

    @Override
    public void setData(MainModel data) {
        // Flow data and the site map are checked separately, so either one can be null without
        // blanking the fields of the other.
        if(data.getScenicSpotVisitorFlowModel() != null){
            ctv_l.setNum(data.getScenicSpotVisitorFlowModel().getNow());

            tv_2.setText(Arith.formatToSepara(data.getScenicSpotVisitorFlowModel().getToday()));
        }
        if(data.getSpotMap() != null){
            // Keys outside the five known names are ignored, and each matching value string is
            // shown unchanged.
            for(String key:data.getSpotMap().keySet()){
                if(key.equals("展示中心")){
                    tv_num_zszx.setText(data.getSpotMap().get(key));
                }else if(key.equals("锡器博物馆")){
                    tv_num_xqbwg.setText(data.getSpotMap().get(key));

                }else if(key.equals("东圣堂")){
                    tv_num_dst.setText(data.getSpotMap().get(key));

                }else if(key.equals("周宫傅祠")){
                    tv_num_zgfc.setText(data.getSpotMap().get(key));

                }else if(key.equals("端本园")){
                    tv_num_dby.setText(data.getSpotMap().get(key));
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final SpotEvent event)
    {
        Log.e("到子view",event.name+event.num);
        // event.name must be non-null here; a name matching none of the five leaves every field
        // unchanged.
        if(event.name.equals("展示中心")){
            tv_num_zszx.setText(event.num);
        }else if(event.name.equals("锡器博物馆")){
            tv_num_xqbwg.setText(event.num);

        }else if(event.name.equals("东圣堂")){
            tv_num_dst.setText(event.num);

        }else if(event.name.equals("周宫傅祠")){
            tv_num_zgfc.setText(event.num);

        }else if(event.name.equals("端本园")){
            tv_num_dby.setText(event.num);
        }
    }
}
