/*
 * Holds a dialog's content view and looks up its child views by id. Each view it finds is cached
 * in a SparseArray of weak references, so repeated lookups skip findViewById. setText and
 * setOnClickListener both go through getView and do nothing when the id is absent. The content
 * view comes either from setContentView or from inflation in the two-argument constructor.
 */
package com.brivobex.manageserver.common.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHelper {
    private View mContentView=null;

    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper(){
        mViews=new SparseArray<>();
    }



    /**
     * Views cached from the old content are dropped, so ids are looked up in the new one.
     */
    public void setContentView(View contentView) {
        mContentView = contentView;
        mViews.clear();
    }

    public void setText(int id, CharSequence text) {
        TextView tv = getView(id);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * A cleared reference or an unknown id falls back to findViewById, and mContentView must be
     * set first or that call throws NullPointerException. The cast is unchecked, so a wrong T
     * fails at the caller.
     */
    public <T extends View> T getView(int viewid) {
        WeakReference<View> viewWeakReference = mViews.get(viewid);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewid);
            if (view != null) {
                mViews.put(viewid, new WeakReference<View>(view));
            }
        }
        return (T) view;

    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        View v = getView(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    public DialogViewHelper(Context context, int layoutId){
        this();
        mContentView= LayoutInflater.from(context).inflate(layoutId,null);

    }

    public View getContentView() {
        return mContentView;
    }
}
