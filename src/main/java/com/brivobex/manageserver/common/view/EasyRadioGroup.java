package com.brivobex.manageserver.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal row of tabs: each direct child is one tab. A tap on a tab or select(i) marks that tab
 * selected, clears the others, and tells the listener, even when the tab was already selected.
 */
public class EasyRadioGroup extends LinearLayout {

    private OnTabSelectListener mOnTabSelectListener;

    public EasyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(indexOfChild(view));
                }
            });
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
    }

    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (mOnTabSelectListener != null) {
            mOnTabSelectListener.onSelect(getChildAt(index), index);
        }
    }

    public interface OnTabSelectListener {
        void onSelect(View view, int tabId);
    }
}
