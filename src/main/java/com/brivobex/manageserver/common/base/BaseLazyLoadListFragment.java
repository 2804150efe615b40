/*
 * Base fragment for a swipe-to-refresh list whose first load waits for the lazy-load base to call
 * onLoadEnd. onCreateView either inflates the layout from onGetLayout and finds the
 * SwipeRefreshLayout and RecyclerView in it, or builds both in code. It then attaches either the
 * subclass's BaseRecyclerAdapter or an internal BaseQuickAdapter that sends row binding, holder
 * creation, clicks and load-more requests back to subclass hooks. A swipe calls onRefresh, and
 * onRefreshComplete, which BaseSubscriber calls for this type, hides the spinner again.
 */
package com.brivobex.manageserver.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.adapter.BaseRecyclerAdapter;

/***
 * @Desc: 懒加载刷新列表基类
 */


public abstract class BaseLazyLoadListFragment<Data, VH extends BaseViewHolder> extends BaseLazyLoadFragment implements RefreshAbleFragment {
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * After onCreateView exactly one of these two adapters is set: the custom one when
     * onGetAdapter returns non-null, otherwise the quick adapter, and the other stays null.
     */
    private BaseQuickAdapter<Data, VH> mQuickAdapter;
    private BaseRecyclerAdapter<VH, Data> mBaseRecyclerAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A value of -1 from onGetLayout means no layout resource, so the views are built in code
        // in the else branch instead of inflated.
        if (onGetLayout() != -1) {
            view = inflater.inflate(onGetLayout(), container, false);
            mRefreshLayout = onGetRefreshLayout(view);
            // A subclass layout without the default srl and rv ids must also override the lookup
            // hooks, otherwise view creation fails here at once.
            if (mRefreshLayout == null)
                throw new IllegalStateException("Please override onGetRefreshLayout() method and init SwipeRefreshLayout");
            mRecyclerView = onGetRecyclerView(view);
            if (mRecyclerView == null)
                throw new IllegalStateException("Please override onGetRecyclerView() method and init RecyclerView");
            // getLayoutManager runs each time the view is created, so an override must return a
            // new manager, since one manager can serve only one RecyclerView.
            mRecyclerView.setLayoutManager(getLayoutManager());
        } else {
            // Fallback: a full-size SwipeRefreshLayout holding a full-size RecyclerView becomes
            // the fragment's root view.
            mRefreshLayout = new SwipeRefreshLayout(getActivity());
            mRefreshLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView = new RecyclerView(getActivity());
            mRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView.setLayoutManager(getLayoutManager());
            mRefreshLayout.addView(mRecyclerView);
            view = mRefreshLayout;
        }
        // The custom adapter is asked for first; when it is supplied this class wires no
        // item-click or load-more listener for it.
        mBaseRecyclerAdapter = onGetAdapter();
        RecyclerView.ItemDecoration itemDecoration = onGetItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        if (mBaseRecyclerAdapter != null) {
            mRecyclerView.setAdapter(mBaseRecyclerAdapter);
        } else {
            // Rows are inflated from getItemLayoutId and each item is bound through cover.
            mQuickAdapter = new BaseQuickAdapter<Data, VH>(getItemLayoutId()) {
                @Override
                protected void convert(VH helper, Data item) {
                    cover(helper, item);
                }
                @Override
                protected VH createBaseViewHolder(View view) {
                    // A subclass may return its own holder type; null falls back to the library's
                    // own holder creation.
                    VH vh = BaseLazyLoadListFragment.this.createBaseViewHolder(view);
                    if (vh != null) {
                        return vh;
                    }
                    return super.createBaseViewHolder(view);
                }
            };
            mRecyclerView.setAdapter(mQuickAdapter);
            mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BaseLazyLoadListFragment.this.onItemClick(adapter, view, position);
                }
            });
            // Load-more requests go to onLoadMore, and the subclass reports the outcome through
            // getQuickAdapter.
            mQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMore();
                }
            });
        }
        // Set in both branches, so a swipe reaches onRefresh until setOnRefreshListener replaces
        // this listener.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseLazyLoadListFragment.this.onRefresh();
            }
        });
        return view;
    }


    @Override
    public void onLoadEnd() {
        // The spinner is shown before the first load so the later onRefreshComplete call has a
        // visible state to clear.
        getRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public abstract void onRefresh();

    public abstract void onLoadMore();

    protected RecyclerView.ItemDecoration onGetItemDecoration() {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected abstract int getItemLayoutId();


    protected abstract void cover(VH helper, Data data);

    @Nullable
    public VH createBaseViewHolder(View view) {
        return null;
    }

    protected int onGetLayout() {
        return getLayoutId();
    }


    /**
     * Shows or hides the empty-state image and text together; either view may be missing from the
     * layout and is then skipped.
     */
    public void showEmpty(boolean fl) {
        View iv_empty = findViewById(R.id.iv_empty);
        View tv_no_data = findViewById(R.id.tv_no_data);
        if (iv_empty != null) {
            iv_empty.setVisibility(fl ? View.VISIBLE : View.GONE);
        }
        if (tv_no_data != null) {
            tv_no_data.setVisibility(fl ? View.VISIBLE : View.GONE);
        }
    }

    protected SwipeRefreshLayout onGetRefreshLayout(View parent) {
        return parent.findViewById(R.id.srl);
    }

    protected RecyclerView onGetRecyclerView(View parent) {
        return parent.findViewById(R.id.rv);
    }


    /**
     * Replaces the listener installed in onCreateView, so a swipe no longer calls onRefresh unless
     * the new listener does; it needs onCreateView to have run, because mRefreshLayout is set
     * there.
     */
    public void setOnRefreshListener(@Nullable SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Null when onGetAdapter supplied a custom adapter.
     */
    public BaseQuickAdapter<Data, VH> getQuickAdapter() {
        return mQuickAdapter;
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    protected BaseRecyclerAdapter<VH, Data> onGetAdapter() {
        return null;
    }


    public BaseRecyclerAdapter<VH, Data> getBaseRecyclerAdapter() {
        return mBaseRecyclerAdapter;
    }

    /**
     * Empties whichever adapter was attached; with the quick adapter, setNewData(null) leaves it
     * holding an empty list.
     */
    @Override
    public void clearData() {
        if (getQuickAdapter() != null) {
            getQuickAdapter().setNewData(null);
        } else if (getBaseRecyclerAdapter() != null) {
            getBaseRecyclerAdapter().clear();
        }
    }
    /**
     * Called only for clicks on quick-adapter rows; the default does nothing.
     */
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
