package com.brivobex.manageserver.common.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Multi-type list adapter: each row's view type is its item's getItemType(), and each type
 * inflates the layout registered for it with addItemType.
 */
public abstract class MyMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * View type -> layout id.
     */
    private SparseIntArray layouts = new SparseIntArray();

    public MyMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(getLayoutId(viewType), parent));
    }
}
