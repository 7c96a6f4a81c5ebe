/*
 * Supplies the adapter library's load-more footer with one layout and the IDs of its three child
 * views, which the library shows one at a time for the loading, failed and finished states.
 */
package com.zenlator.changlong.appwidget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import app.res.ViewIds;
import app.res.ResourceLayouts;

/**
 * 加载更多视图
 */
public class LoadMoreFooterView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return ResourceLayouts.loading_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return ViewIds.rl_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return ViewIds.rl_load_f;
    }

    @Override
    protected int getLoadEndViewId() {
        return ViewIds.rl_load_end;
    }

}
