package com.zenlator.changlong.appwidget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import res.ResourceIds;
import res.ResourceLayouts;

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
        return ResourceIds.rl_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return ResourceIds.rl_load_f;
    }

    @Override
    protected int getLoadEndViewId() {
        return ResourceIds.rl_load_end;
    }

}
