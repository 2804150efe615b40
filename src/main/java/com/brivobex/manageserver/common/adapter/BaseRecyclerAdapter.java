/*
 * Base RecyclerView adapter that holds a list of items and leaves layout choice, holder creation
 * and binding to subclasses. onCreateViewHolder inflates the layout a subclass names, and
 * onBindViewHolder passes the item at each position to bindView. An optional empty view is shown
 * or hidden as the list empties or fills. Item clicks go to one OnItemClickListener, which is
 * looked up when the click happens.
 */
package com.brivobex.manageserver.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<Holder extends RecyclerView.ViewHolder, Data>
		extends RecyclerView.Adapter<Holder> {
	/**
	 * This may be null when it comes from a constructor or setList. getItemCount treats null as
	 * zero, but loadMore and getItem need a non-null list.
	 */
	private List<Data> mList;
	private View mEmptyView;
	protected abstract int getItemLayout(int viewType);
	protected abstract Holder getHolder(View rootView, int viewType);
	protected abstract void bindView(Holder holder, Data data, int position);
	
	public BaseRecyclerAdapter(List<Data> mList) {
		this.mList = mList;
	}
	
	/**
	 * The empty view's starting visibility is set here: VISIBLE for a null or empty list, GONE
	 * otherwise.
	 */
	public BaseRecyclerAdapter(List<Data> mList, View emptyView) {
		this.mList = mList;
		this.mEmptyView = emptyView;
		if (mEmptyView != null) {
			mEmptyView.setVisibility(
					(mList == null || mList.size() == 0) ? View.VISIBLE : View.GONE);
		}
	}
	
	public void setList(List<Data> mList) {
		this.mList = mList;
	}
	
	public BaseRecyclerAdapter() {
		mList = new ArrayList<>();
	}
	
	public void refresh(List<Data> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
	/**
	 * The new items are appended in place to the current list object, so a list handed in earlier
	 * through refresh or a constructor is changed too.
	 */
	public void loadMore(List<Data> mList) {
		this.mList.addAll(mList);
		notifyDataSetChanged();
	}
	
	public void setEmptyView(View mView) {
		this.mEmptyView = mView;
	}
	
	public void clear(){
		if (mList != null) {
			mList.clear();
			notifyDataSetChanged();
		}
		if (mEmptyView != null) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}
	
	public List<Data> getList(){
		return mList;
	} 
	
	/**
	 * An out-of-range position gives null instead of throwing; for example, with 3 items, position
	 * 3 returns null.
	 */
	public Data getItem(int position) {
		if (position >= 0 && position < mList.size()) {
			return mList.get(position);
		}
		return null;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A layout id of 0 makes getHolder receive a null root view, so the subclass must build
		// its own view in that case.
		parent.setClickable(true);
		int res = getItemLayout(viewType);
		View rootView = null;
		if (res != 0){
			rootView = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
		}
		return getHolder(rootView, viewType);
	}

	@Override
	public void onBindViewHolder(final Holder holder, final int position) {
	    if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
	    handleClickListener(holder, position);
		// If a subclass reports more positions than the list holds, bindView receives null data
		// for the extra positions.
		if (position < mList.size()) {
			bindView(holder, mList.get(position), position);
		}else{
			bindView(holder, null, position);
		}
	}
	
	protected void handleClickListener(final Holder holder, final int position) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getOnItemClickListener() != null) {
					// The position is the one captured at bind time, not looked up again when the
					// click happens.
					onItemClickListener.onItemClick(holder.itemView, position);
				}
			}
		});
	}


	@Override
	public int getItemCount() {
		int size = mList == null ? 0 : mList.size();
		// This only ever shows the empty view; hiding it is left to onBindViewHolder.
		if (mEmptyView != null && size == 0) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
		return size;
	}
	
	private OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

}
