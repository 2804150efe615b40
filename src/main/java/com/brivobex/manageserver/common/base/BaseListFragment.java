/*
 * Base fragment for a swipe-to-refresh list that starts loading as soon as its view exists.
 * onCreateView inflates the layout from onGetLayout, or builds a SwipeRefreshLayout around a
 * RecyclerView in code. It then attaches either a subclass BaseRecyclerAdapter or an internal
 * BaseQuickAdapter that binds rows through cover and sends clicks to onItemClick. onViewCreated
 * shows the spinner and calls onRefresh, and a swipe calls onRefresh again. BaseSubscriber calls
 * onRefreshComplete for this type to hide the spinner.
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
 * @Desc: 刷新列表基类
 */


public abstract class BaseListFragment<Data, VH extends BaseViewHolder> extends BaseFragment implements RefreshAbleFragment {
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Only one adapter field is non-null after view creation; which one depends on whether
     * onGetAdapter returned an adapter.
     */
    private BaseQuickAdapter<Data, VH> mQuickAdapter;
    private BaseRecyclerAdapter<VH, Data> mBaseRecyclerAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // -1 from onGetLayout skips inflation and takes the code-built branch.
        if (onGetLayout() != -1) {
            view = inflater.inflate(onGetLayout(), container, false);
            mRefreshLayout = onGetRefreshLayout(view);
            // Both views must be found in the inflated layout; the lookup hooks default to the srl
            // and rv ids, and a miss throws here.
            if (mRefreshLayout == null)
                throw new IllegalStateException("Please override onGetRefreshLayout() method and init SwipeRefreshLayout");
            mRecyclerView = onGetRecyclerView(view);
            if (mRecyclerView == null)
                throw new IllegalStateException("Please override onGetRecyclerView() method and init RecyclerView");
            // A fresh manager is needed on each view creation, because a manager cannot be shared
            // between RecyclerViews.
            mRecyclerView.setLayoutManager(getLayoutManager());
        } else {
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
        // When this returns an adapter, no click listener is attached by this class and
        // getQuickAdapter stays null.
        mBaseRecyclerAdapter = onGetAdapter();
        RecyclerView.ItemDecoration itemDecoration = onGetItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        if (mBaseRecyclerAdapter != null) {
            mRecyclerView.setAdapter(mBaseRecyclerAdapter);
        } else {
            // Each row is inflated from getItemLayoutId and filled by cover.
            mQuickAdapter = new BaseQuickAdapter<Data, VH>(getItemLayoutId()) {
                @Override
                protected void convert(VH helper, Data item) {
                    cover(helper, item);
                }

                @Override
                protected VH createBaseViewHolder(View view) {
                    // A null from the subclass hook means the library builds its default holder.
                    VH vh = BaseListFragment.this.createBaseViewHolder(view);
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
                    BaseListFragment.this.onItemClick(adapter, view, position);
                }
            });
        }
        // Installed in both branches; setOnRefreshListener can later replace it, which stops
        // swipes from reaching onRefresh.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, once the view exists; the spinner is turned on first so
        // onRefreshComplete can turn it off.
        getRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public abstract void onRefresh();

    protected RecyclerView.ItemDecoration onGetItemDecoration() {
        return null;
    }

    /**
     * Not registered as a listener by this class; it marks the quick adapter's load-more as ended,
     * and it needs the quick adapter rather than a custom one.
     */
    public void OnLoadMore() {
        getQuickAdapter().loadMoreEnd(false);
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
     * Toggles the optional empty-state image and text as a pair; absent views are ignored.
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
     * Enables swiping and swaps out the listener from onCreateView; it may only run after
     * onCreateView.
     */
    public void setOnRefreshListener(@Nullable SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Null when a custom adapter was supplied through onGetAdapter.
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
     * Clears the quick adapter when present, otherwise the custom adapter; setNewData(null) gives
     * the quick adapter an empty list.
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
     * Receives quick-adapter row clicks only; empty by default.
     */
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
