/*
 * Multi-type list adapter for the main screen that ties nine view-type codes, 0 to 8, to the
 * layouts layout_main_0 to layout_main_8 and to one holder class each. onCreateDefViewHolder
 * inflates the layout registered for a type and wraps it in the matching holder. convert then
 * finds the holder's class and passes it the MainModel item through its setData. Adding a type
 * therefore needs a new constant, a new addItemType call, a new creation branch and a new convert
 * branch.
 */
package com.brivobex.manageserver.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.model.MainModel;
import com.brivobex.manageserver.vh.HeadItem1VH;
import com.brivobex.manageserver.vh.HeadItem2VH;
import com.brivobex.manageserver.vh.HeadItem3VH;
import com.brivobex.manageserver.vh.HeadItem4VH;
import com.brivobex.manageserver.vh.HeadItem5VH;
import com.brivobex.manageserver.vh.HeadItem6VH;
import com.brivobex.manageserver.vh.HeadItem7VH;
import com.brivobex.manageserver.vh.HeadItem8VH;
import com.brivobex.manageserver.vh.HeadItemVH;

import java.util.List;

/**
 * The type of each item comes from the data through the parent adapter, and must be one of the
 * codes below to get its own holder.
 */
public class MainAdapter extends MyMultiItemQuickAdapter<MainModel, BaseViewHolder> {

    //可以配置任意的多种子布局

    public static final int HeadItem = 0;
    /**
     * Each code is both the view type and the key for its layout; for example, type 3 inflates
     * layout_main_3 and is wrapped in HeadItem3VH.
     */
    public static final int HeadItem1 = 1;
    public static final int HeadItem2 = 2;
    public static final int HeadItem3 = 3;
    public static final int HeadItem4 = 4;
    public static final int HeadItem5 = 5;
    public static final int HeadItem6 = 6;
    public static final int HeadItem7 = 7;
    public static final int HeadItem8 = 8;

    /**
     * The registrations must run before any holder is created, because onCreateDefViewHolder finds
     * the layout through getLayoutId.
     */
    public MainAdapter(List<MainModel> data) {
        super(data);
        //布局type与item绑定
        addItemType(HeadItem, R.layout.layout_main_0);
        addItemType(HeadItem1, R.layout.layout_main_1);
        addItemType(HeadItem2, R.layout.layout_main_2);
        addItemType(HeadItem3, R.layout.layout_main_3);
        addItemType(HeadItem4, R.layout.layout_main_4);
        addItemType(HeadItem5, R.layout.layout_main_5);
        addItemType(HeadItem6, R.layout.layout_main_6);
        addItemType(HeadItem7, R.layout.layout_main_7);
        addItemType(HeadItem8, R.layout.layout_main_8);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainModel item) {
        // The holder's own class chooses the branch, not the item, so each item is bound by
        // whichever holder was created for its view type.
        if (helper instanceof HeadItemVH) {
            ((HeadItemVH)helper).setData(item);
        }else if (helper instanceof HeadItem1VH) {
            ((HeadItem1VH)helper).setData(item);
        }else if (helper instanceof HeadItem2VH) {
            ((HeadItem2VH)helper).setData(item);
        }else if (helper instanceof HeadItem3VH) {
            ((HeadItem3VH)helper).setData(item);
        }else if (helper instanceof HeadItem4VH) {
            ((HeadItem4VH)helper).setData(item);
        }else if (helper instanceof HeadItem5VH) {
            ((HeadItem5VH)helper).setData(item);
        }else if (helper instanceof HeadItem6VH) {
            ((HeadItem6VH)helper).setData(item);
        }else if (helper instanceof HeadItem7VH) {
            ((HeadItem7VH)helper).setData(item);
        }else if (helper instanceof HeadItem8VH) {
            ((HeadItem8VH)helper).setData(item);
        }
    }

    //根据返回值得类型与不同的viewholder进行类型转换
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated from the layout registered for this type, before the holder class
        // is chosen.
        View view = getItemView(getLayoutId(viewType), parent);

        if (viewType == HeadItem) {
            return new HeadItemVH(view);
        } else if (viewType == HeadItem1) {
            return new HeadItem1VH(view);
        } else if (viewType == HeadItem2) {
            return new HeadItem2VH(view);
        } else if (viewType == HeadItem3) {
            return new HeadItem3VH(view);
        } else if (viewType == HeadItem4) {
            return new HeadItem4VH(view);
        } else if (viewType == HeadItem5) {
            return new HeadItem5VH(view);
        } else if (viewType == HeadItem6) {
            return new HeadItem6VH(view);
        } else if (viewType == HeadItem7) {
            return new HeadItem7VH(view);
        } else if (viewType == HeadItem8) {
            return new HeadItem8VH(view);
        }

        // A type outside 0 to 8 gets the parent's default holder, and convert then binds nothing
        // to it.
        return super.onCreateDefViewHolder(parent, viewType);
    }

}
