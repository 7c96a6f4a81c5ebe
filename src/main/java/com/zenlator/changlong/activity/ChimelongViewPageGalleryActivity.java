/*
 * Full-screen photo viewer built in code. createContentView makes the black frame, pager and
 * counter, initViews fills the pager from the "data" list, and bindListeners jumps to the start
 * page. images is set in initViews before showIndex reads it.
 */
package com.zenlator.changlong.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.adapter.ChimelongImagePagerAdapter;
import com.zenlator.changlong.entity.ChimelongImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo pager: extra "data" is the list of ChimelongImageEntity, "position" the
 * photo to open at. The counter at the bottom shows "n/total"; tapping outside a photo closes it.
 */
public class ChimelongViewPageGalleryActivity extends BaseActivity {

    private ViewPager pager;
    private TextView indexText;
    private List<ChimelongImageEntity> images;

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        // A generated id gives the pager the id a view needs to save and restore its state.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 32 dp turned into pixels: at density 3.0 the margin is 96 px.
        params.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indexText, params);
        root.setOnClickListener(v -> finish());
        return root;
    }

    @Override
    public void initViews() {
        Object data = getIntent().getSerializableExtra("data");
        // Anything but a List, including a missing extra, gives an empty list, so the pager shows
        // nothing and the counter stays blank.
        images = data instanceof List ? (List<ChimelongImageEntity>) data : new ArrayList<>();
        pager.setAdapter(new ChimelongImagePagerAdapter(this, images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void bindListeners() {
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range position is ignored and the pager stays on the first page.
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position, false);
        }
        // Written here directly because staying on the page already shown fires no onPageSelected;
        // for position 2 of 5 images the counter reads "3/5".
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexText.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
