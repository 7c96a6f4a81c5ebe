/*
 * Hosts the VR video list: the base class supplies the titled layout, and initViews places a
 * ContentFragment built for ChimelongVRVideoListFragment.TAG in the content container; the page
 * binds no listeners of its own.
 */
package com.zenlator.changlong.activity;

import com.zenlator.changlong.R;
import com.zenlator.changlong.fragment.ChimelongVRVideoListFragment;
import com.zenlator.changlong.fragment.ContentFragment;

/**
 * VR视频列表: the host of ChimelongVRVideoListFragment, opened by the "app.find.video" route.
 */
public class ChimelongVRVideoListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.chimelong_vr_video_list_activity;
    }

    @Override
    public void initViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_container, ContentFragment.newInstance(ChimelongVRVideoListFragment.TAG))
                .commit();
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public String getTitleText() {
        return "VR视频";
    }
}
