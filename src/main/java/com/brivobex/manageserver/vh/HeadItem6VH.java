package com.brivobex.manageserver.vh;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.model.MainModel;

/**
 * Holder of layout_main_6. No request fills row 6, so there is nothing to bind.
 */
public class HeadItem6VH extends BaseViewHolder implements HomeVH<MainModel> {

    public HeadItem6VH(View view) {
        super(view);
    }

    @Override
    public void setData(MainModel data) {
    }
}
