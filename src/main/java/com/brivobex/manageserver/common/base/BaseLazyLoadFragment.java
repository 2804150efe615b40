/*
 * Base fragment for ViewPager pages that runs onLoadEnd only once, when its page first becomes
 * relevant. The page index comes from the ARG_POSITION argument. Page 0 loads on its first resume,
 * while other pages load when they first become visible to the user. If a page becomes visible
 * before the fragment is added, loading waits on a load listener.
 */
package com.brivobex.manageserver.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

/**
 * 配合ViewPager使用的懒加载fragment，页面可见时才触发onLoadEnd
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    public static final String ARG_POSITION = "position";
    /**
     * Set after onLoadEnd runs, so the fragment loads at most once.
     */
    boolean isLoaded;//是否加载完成
    int position = 0;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing position only shows a toast, and position stays 0, so the page is loaded as
        // the first page.
        if (getArguments() == null || !getArguments().containsKey(ARG_POSITION)) {
            Toast.makeText(getActivity(), "BaseLazyLoadFragment 必需和ViewPager结合使用，并传入positoon", Toast.LENGTH_SHORT).show();
        }
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 0 does not wait for a visibility hint. Here it also runs any pending load listener
        // once and clears it.
        if (!isLoaded && position == 0) {//第一个位置的fragment需单独处理
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoadEnd();
                mOnLoadListener = null;
            }
            onLoadEnd();
            isLoaded = true;
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can be called before the fragment is added, so position is read from
        // the arguments here too.
        if (!isAdded() && getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }

        if (isVisibleToUser && !isLoaded && position != 0) {//position的fragment需页面进入判断
            //加载
            if (isAdded()) {//表示页面已经加载好
                onLoadEnd();
                isLoaded = true;
            } else {//否则设置加载监听
                // The fragment is not yet added, so loading is handed to a load listener, which
                // runs onLoadEnd and marks the page loaded when it is called.
                setOnLoadListener(new OnLoadListener() {
                    @Override
                    public void onLoadEnd() {
                        BaseLazyLoadFragment.this.onLoadEnd();
                        isLoaded = true;
                    }
                });
            }
        }
    }

    public abstract void onLoadEnd();
}
