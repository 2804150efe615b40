/*
 * Base activity that hosts one fragment of a type chosen by a subclass, under a title bar.
 * onCreate sets the layout, finds the title bar, attaches the fragment, then lets the subclass set
 * up the title bar. The fragment's load-end event is forwarded to onFragmentLoadEnd.
 */
package com.brivobex.manageserver.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.view.TitleBar;

public abstract class BaseActivityWithFragment<T extends BaseFragment> extends BaseActivity {

    TitleBar mTitleBar;
    T fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById and the fragment container both
        // depend on it.
        setContentView(onGetLayout());
        mTitleBar = findViewById(R.id.titleBar);
        // The fragment is created before the title bar is set up, so onInitTitleBar can already
        // use it.
        onCreateFragment();
        onInitTitleBar(mTitleBar);
    }


    /**
     * 创建一个fragment
     */
    protected void onCreateFragment() {
        // The cast to T is unchecked, and it relies on attacheFragment creating an instance of the
        // class that onInitFragment returns.
        fragment = (T) attacheFragment(R.id.fragment_container,
                onInitFragment(), onGetArgument());
        fragment.setOnLoadListener(new BaseFragment.OnLoadListener() {
            @Override
            public void onLoadEnd() {
                onFragmentLoadEnd(fragment);
            }
        });
    }

    public abstract void onFragmentLoadEnd(T rootFragment);

    /**
     * 需要使用的fragment
     */
    public abstract Class<T> onInitFragment();

    /**
     * 初始化titlebar
     */
    public abstract void onInitTitleBar(TitleBar mTitleBar);

    /**
     * 传入的参数bundle
     */
    public Bundle onGetArgument() {
        return null;
    }

    /**
     * A replacement layout still needs the titleBar and fragment_container ids that onCreate uses.
     */
    protected int onGetLayout() {
        return R.layout.activity_fragment;
    }

}
