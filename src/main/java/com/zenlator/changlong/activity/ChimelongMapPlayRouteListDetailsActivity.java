/*
 * Shows the route entries passed in through the intent as a horizontal carousel, with a counter, a
 * title and a rounded image above it. onCreate reads the list and the start index, builds the
 * pager adapter and then calls setupViewPager. setupViewPager makes the pager 80% of the screen
 * width and turns off child clipping, so the neighbouring pages show at the sides. onPageSelected
 * keeps currentIndex, the counter, the title and the image in step with the page the user stops
 * on. ZoomOutPageTransformer shrinks pages as they move away from the centre.
 */
package com.zenlator.changlong.activity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.ChimelongMapPlayRoutePagerAdapter;
import com.zenlator.changlong.entity.ChimelongRouteEntity;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

public class ChimelongMapPlayRouteListDetailsActivity extends BaseTitleColorActivity implements ViewPager.OnPageChangeListener {

    private List routes;
    private ImageView imageView;
    RelativeLayout pageContainer;
    private ViewPager viewPager;

    private ChimelongMapPlayRoutePagerAdapter pagerAdapter;

    private int currentIndex;

    private TextView positionText;
    private TextView countText;
    private TextView titleText;

    private void setupViewPager() {

        // The width is 8/10 of ChimelongApp.screenWidth, so a 1080 px screen gives 864 px and
        // leaves room for the side pages; the height wraps the page content.
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(ChimelongApp.screenWidth * 8 / 10, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(pageParams);

        /**
         * 设置适配器
         */
        viewPager.setAdapter(pagerAdapter);

        // The container is looked up here, not in initViews, and it must be set before the
        // setClipChildren call at the end of this method.
        pageContainer = (RelativeLayout) findViewById(ViewIds.relativelayout);
        /**
         * 设置缓存的页面数量
         */
        viewPager.setOffscreenPageLimit(2);
        /**
         * 设置页面之间的间距
         */
        viewPager.setPageMargin(30);

        // Clipping is turned off on both the pager and pageContainer, because with either one left
        // on, the pages outside the 80% width would be cut off.
        viewPager.setClipChildren(false);

        /**
         * View动画切换效果
         */
        viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        // 设置当前页
        viewPager.setCurrentItem(currentIndex);

        pageContainer.setClipChildren(false);
    }

    @Override
    public void initViews() {
        imageView = (ImageView) findViewById(ViewIds.image_view);
        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        positionText = (TextView) findViewById(ViewIds.tv_position);
        countText = (TextView) findViewById(ViewIds.tv_count);
        titleText = (TextView) findViewById(ViewIds.title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageName is set before super.onCreate so that it is already in place while
        // super.onCreate runs.
        pageName = "智慧游园-游玩路线滑动展示";
        super.onCreate(savedInstanceState);
        // The "list" extra is required: getSerializableExtra returns null when it is missing, and
        // then routes.size() below throws.
        routes = (List) getIntent().getSerializableExtra("list");
        pagerAdapter = new ChimelongMapPlayRoutePagerAdapter(this, routes);

        // "position" defaults to 0, the first route. It must be a valid index into routes, or the
        // routes.get calls below throw IndexOutOfBoundsException.
        currentIndex = getIntent().getIntExtra("position", 0);

        setupViewPager();

        countText.setText(routes.size() + "");
        // The counter is 1-based, so index 0 shows "1" next to the total.
        positionText.setText((currentIndex + 1) + "");
        titleText.setText(((ChimelongRouteEntity) routes.get(currentIndex)).getTitle());
        // RoundedCorners(25) gives a 25 px corner radius. onPageSelected repeats the same request,
        // so the two copies have to change together.
        Glide.with(this)
                .load(((ChimelongRouteEntity) routes.get(currentIndex)).getImg_url())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .into(this.imageView);

    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_map_play_route_list_details;
    }

    @Override
    public String getTitleText() {
        return "游玩路线推荐";
    }

    @Override
    public void bindListeners() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // These are the same updates onCreate makes for the starting page, now done for the page
        // the pager settled on.
        currentIndex = position;
        positionText.setText((position + 1) + "");
        titleText.setText(((ChimelongRouteEntity) routes.get(position)).getTitle());
        Glide.with(this)
                .load(((ChimelongRouteEntity) routes.get(currentIndex)).getImg_url())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .into(this.imageView);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Scale runs linearly from 1.0 at position 0 to 0.9 at position ±1; position 0.5 gives 0.9 +
     * 0.5 × 0.1 = 0.95. Left of -1 the formula keeps falling, so -1.5 gives 0.85, while any
     * position past 1 is fixed at 0.9. The translation is only about 2 px (-1.9 px at scale 0.95)
     * and nudges each side page toward the centre.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 1) { // [-Infinity,1]
                // position = 0, 表示页面完全可见
                float scale = 0.9f + (1 - Math.abs(position)) * (1 - 0.9f);
                page.setScaleX(scale);
                if (position > 0) {
                    page.setTranslationX(-scale * 2);
                } else if (position < 0) {
                    page.setTranslationX(scale * 2);
                }
                page.setScaleY(scale);
            } else {// (1,+Infinity]
                // 这个页面是完全不可见的
                page.setScaleX(0.9f);
                page.setScaleY(0.9f);
            }
        }
    }

}
