package com.chad.library.adapter.base.entity;

/**
 * Small working replacement of BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that
 * tells a multi-type adapter its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
