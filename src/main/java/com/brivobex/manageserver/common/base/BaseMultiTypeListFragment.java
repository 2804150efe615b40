/*
 * Base fragment for a swipe-to-refresh list whose rows can use different layouts, chosen per item
 * through MultiItemEntity. onCreateView inflates or builds the SwipeRefreshLayout and
 * RecyclerView, then attaches the adapter returned by onCreateAdapter and sends its row clicks to
 * onItemClick. onViewCreated shows the spinner and calls onRefresh, and a swipe calls onRefresh
 * again. BaseSubscriber calls onRefreshComplete for this type to stop the spinner, and clearData
 * empties the adapter.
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivobex.manageserver.R;
import com.brivobex.manageserver.common.adapter.MyMultiItemQuickAdapter;

/***
 * @Desc: 多布局灵活列表展示基类
 */


public abstract class BaseMultiTypeListFragment<Data extends MultiItemEntity, VH extends BaseViewHolder> extends BaseFragment implements RefreshAbleFragment {
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * The only adapter this class uses; it is set from onCreateAdapter in onCreateView.
     */
    private MyMultiItemQuickAdapter<Data,VH> mQuickAdapter;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // -1 here means build the views in code instead of inflating a layout.
        if (onGetLayout() != -1){
            view = inflater.inflate(onGetLayout(),container,false);
            mRefreshLayout = onGetRefreshLayout(view);
            // The default lookups use the srl and rv ids; a layout without them needs overridden
            // hooks, or this throws.
            if (mRefreshLayout == null)
                throw new IllegalStateException("Please override onGetRefreshLayout() method and init SwipeRefreshLayout");
            mRecyclerView =  onGetRecyclerView(view);
            if (mRecyclerView == null)
                throw new IllegalStateException("Please override onGetRecyclerView() method and init RecyclerView");
            mRecyclerView.setLayoutManager(getLayoutManager());
        }else {
            mRefreshLayout =new SwipeRefreshLayout(getActivity());
            mRefreshLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView =new RecyclerView(getActivity());
            mRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRecyclerView.setLayoutManager(getLayoutManager());
            mRefreshLayout.addView(mRecyclerView);
            view = mRefreshLayout;
        }
        // The decoration is added before the adapter is attached, and only when the hook returns
        // one.
        RecyclerView.ItemDecoration itemDecoration = onGetItemDecoration();
        if (itemDecoration != null){
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // onCreateAdapter must return an adapter, because a click listener is set on it on the
        // next lines.
        mQuickAdapter = onCreateAdapter();
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseMultiTypeListFragment.this.onItemClick(adapter,view,position);
            }
        });
        // Routes swipes to onRefresh until setOnRefreshListener swaps this listener out.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseMultiTypeListFragment.this.onRefresh();
            }
        });
        return view;
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public abstract void onRefresh();
    /**
     * Called once per view creation; the returned adapter decides each row's layout from the
     * item's type.
     */
    protected abstract MyMultiItemQuickAdapter<Data,VH> onCreateAdapter();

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




    protected int onGetLayout(){
        return getLayoutId();
    }


    /**
     * Shows or hides the empty-state image and text together, skipping any view that the layout
     * lacks.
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
     * Replaces the swipe listener set in onCreateView, so onRefresh runs on a swipe only if the
     * new listener calls it.
     */
    public void setOnRefreshListener(@Nullable SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts as soon as the view exists; the spinner is shown first so the later
        // completion call can hide it.
        getRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    /**
     * Returned under its BaseQuickAdapter type, so callers see only the base adapter's methods.
     */
    public BaseQuickAdapter<Data, VH> getQuickAdapter() {
        return mQuickAdapter;
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
       return new LinearLayoutManager(getActivity());
    }

    @Override
    public void clearData() {
        // setNewData(null) leaves the adapter with an empty list.
        if (getQuickAdapter() != null) {
            getQuickAdapter().setNewData(null);
        }
    }

    /**
     * Default row-click hook; does nothing.
     */
    protected void onItemClick(BaseQuickAdapter adapter,View view,int position){}
}
