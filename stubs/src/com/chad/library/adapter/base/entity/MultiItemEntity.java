/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), whose 2.x line no
 * registry serves: an item of a BaseMultiItemQuickAdapter. Own code, written from the app's calls.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type, which BaseMultiItemQuickAdapter.addItemType ties to a layout. */
    int getItemType();
}
