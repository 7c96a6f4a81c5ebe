/*
 * Shows a venue's detail sections under a horizontal tab strip that follows the vertical scroll
 * position. onCreate requests details for the intent's id and type, and the response is parsed
 * into details. details drives both buildTabs and buildContentSections, giving one tab and one
 * content child per entry at the same index. Tapping a tab smooth-scrolls to its section, and
 * scrolling the content selects the tab whose section spans the scroll offset; every selection
 * rebuilds the whole strip. Sections without HTML content show a paged list whose dot indicators
 * are updated through the shared pageChangeListener.
 */
package com.zenlator.changlong.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.IntroduceAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.CLCompanyDetailsEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.DrawableIds2;

import java.util.Arrays;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * 场馆-详情内容
 */
public class CLCompanyDetailsActivity extends BaseActivity {

    /**
     * Parsed sections. Entry i is tab i and contentLayout child i, and scrollToSection and
     * onContentScrolled rely on that match.
     */
    private List details;
    private String companyId;
    private String title;
    private String companyType;
    private String statsPageName;

    private HorizontalScrollView tabScrollView;
    private LinearLayout tabLayout;
    private NestedScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * Indicator row that pageChangeListener updates; each pager's listener points it at the right
     * row before the update.
     */
    private LinearLayout indicatorLayout;
    /**
     * Shows a loading dialog while the request runs and dismisses it on any response. A "0" code
     * parses an array of sections and renders them; any other code toasts the server message.
     */
    private ResponseCallback detailsCallback = new ResponseCallback(this) {

        @Override
        public void onRequestStart() {
            LoadingDialog.showLoading(CLCompanyDetailsActivity.this, "请稍候", true, CLCompanyDetailsActivity.this);
        }

        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(res.code)) {
                CLCompanyDetailsEntity[] wrappers = JsonUtils.fromJson(res.data, CLCompanyDetailsEntity[].class);
                // Arrays.asList gives a fixed-size list backed by the parsed array.
                details = Arrays.asList(wrappers);
                renderDetails();
            } else {
                Toast.makeText(CLCompanyDetailsActivity.this.context, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private NestedScrollView.OnScrollChangeListener scrollListener = (NestedScrollView view, int x, int y, int oldX, int oldY) -> {
        onContentScrolled(view, x, y, oldX, oldY);
    };

    /**
     * A child's Y is its top within contentLayout, so the page scrolls to bring that section's top
     * to the top of the view. position must be a valid child index.
     */
    private void scrollToSection(int position) {
        View child = contentLayout.getChildAt(position);
        int top = (int) child.getY();
        scrollView.smoothScrollTo(0, top);
    }

    /**
     * Replaces all content views. An entry with non-null content becomes a title plus HTML view;
     * any other entry becomes a title plus a ViewPager over getList, with one indicator per page.
     * A null or empty details leaves the existing views in place.
     */
    private void buildContentSections() {
        if (details == null || details.size() == 0) {
            return;
        }
        contentLayout.removeAllViews();
        for (int i = 0; i < details.size(); i++) {
            CLCompanyDetailsEntity tmp = (CLCompanyDetailsEntity) details.get(i);
            View v = null;
            if (tmp.getContent() != null) {
                v = View.inflate(this, ResourceLayouts.item_title_content_view, null);
                TextView tvTitle = v.findViewById(ViewIds.title);
                RichHtmlWebView contentWeb = (RichHtmlWebView) v.findViewById(ViewIds.content_web);
                tvTitle.setText(tmp.getTitle());
                tvTitle.getPaint().setFakeBoldText(true);
                contentWeb.setHtml(tmp.getContent());
                contentWeb.setVisibility(View.VISIBLE);
            } else {
                v = View.inflate(this, ResourceLayouts.item_list_content_view, null);
                TextView tvTitle = v.findViewById(ViewIds.list_title);
                tvTitle.setText(tmp.getTitle());
                tvTitle.getPaint().setFakeBoldText(true);
                ViewPager viewPager = v.findViewById(ViewIds.introduce_view_pager);
                IntroduceAdapter introduceAdapter = new IntroduceAdapter(this, tmp.getList());
                viewPager.setAdapter(introduceAdapter);
                // This field is overwritten for each list section. Each pager's listener points it
                // back at its own section's indicators before updating them.
                indicatorLayout = v.findViewById(ViewIds.indicator_layout);
                final LinearLayout sectionIndicators = indicatorLayout;
                int count = introduceAdapter.getCount();
                for (int j = 0; j < count; j++) {
                    ImageView indicator = new ImageView(context);
                    // Each indicator is 4dp high with a 4dp right margin. The first starts
                    // selected to match the pager's initial page.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(context, 4f));
                    lp.setMargins(0, 0, ScreenUtil.dpToPx(context, 4f), 0);
                    indicator.setLayoutParams(lp);
                    if (j == 0) {
                        indicator.setImageResource(DrawableIds2.icon_introduce_selected);
                    } else {
                        indicator.setImageResource(DrawableIds2.icon_introduce_def);
                    }
                    indicatorLayout.addView(indicator);
                }

                // A single page hides the row; zero pages leave it visible but empty.
                if (count == 1) {
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
                // Each pager gets a listener that delegates to pageChangeListener for its own indicators.
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        indicatorLayout = sectionIndicators;
                        pageChangeListener.onPageSelected(position);
                    }
                });

            }
            contentLayout.addView(v);
        }
    }

    /**
     * Marks indicator j as selected when j equals the new page and resets all others; for example,
     * page 2 of 4 selects the third dot.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.e("pageChangeListener", position + "------");
            if (null != indicatorLayout) {
                int childCount = indicatorLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    ImageView indicator = (ImageView) indicatorLayout.getChildAt(j);
                    if (position == j) {
                        indicator.setImageResource(DrawableIds2.icon_introduce_selected);
                    } else {
                        indicator.setImageResource(DrawableIds2.icon_introduce_def);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Rebuilds every tab from details, tagging each with its index for onTabClick. The selected
     * tab gets text_def_color, bold text and a visible line; the others get gray_text_color,
     * normal text and a hidden line.
     */
    private void buildTabs() {
        if (details == null || details.size() == 0) {
            return;
        }
        tabLayout.removeAllViews();
        for (int i = 0; i < details.size(); i++) {
            CLCompanyDetailsEntity tmp = (CLCompanyDetailsEntity) details.get(i);
            LinearLayout ll = (LinearLayout) View.inflate(this, ResourceLayouts.item_tab_view, null);
            TextView tvTitle = (TextView) ll.findViewById(ViewIds.text);
            View line = ll.findViewById(ViewIds.line);
            tvTitle.setText(tmp.getTitle());
            ll.setTag(Integer.valueOf(i));
            ll.setOnClickListener(tabClickListener);
            if (selectedTabIndex == i) {
                tvTitle.setTextColor(getResources().getColor(ColorRes.text_def_color));
                tvTitle.getPaint().setFakeBoldText(true);
                line.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(ColorRes.gray_text_color));
                tvTitle.getPaint().setFakeBoldText(false);
                line.setVisibility(View.INVISIBLE);
            }
            tabLayout.addView(ll);
        }
    }

    /**
     * Selects section i when its top is at or above y and the next section's top is below y; the
     * last section covers everything from its top down. With tops 0, 500 and 1200, y=600 selects 1
     * and y=1300 selects 2. y=0 changes nothing.
     */
    private void onContentScrolled(NestedScrollView view, int x, int y, int oldX, int oldY) {
        if (y > 0) {
            int childCount = contentLayout.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount - 1; i++) {
                    if ((y >= contentLayout.getChildAt(i).getY()) && (y < contentLayout.getChildAt(i + 1).getY())) {
                        selectTab(i);
                    }
                }
                if (y >= contentLayout.getChildAt(childCount - 1).getY()) {
                    selectTab(childCount - 1);
                }
            }
        }
    }

    /**
     * Shared by tab clicks and scroll tracking; starts at the first tab.
     */
    private int selectedTabIndex = 0;
    private View.OnClickListener tabClickListener = (View view) -> onTabClick(view);

    /**
     * Ignores a tap on the current tab. Otherwise it updates the index, starts the smooth scroll,
     * rebuilds the strip and then centers the new tab. While the scroll runs, onContentScrolled
     * keeps calling selectTab for each section it passes.
     */
    private void onTabClick(View view) {
        Integer position = (Integer) view.getTag();
        if (position == selectedTabIndex) {
            return;
        }
        selectedTabIndex = position;
        scrollToSection(selectedTabIndex);
        buildTabs();
        scrollTabIntoView(tabLayout.getChildAt(selectedTabIndex));
    }

    /**
     * The view just inflated by buildTabs has no position until layout, so this waits for the next
     * global layout. It then scrolls the strip to the tab's left edge minus half its width,
     * clamped at 0 (x 400 and width 120 give 340), and removes itself so it runs once.
     */
    private void scrollTabIntoView(View tabView) {
        ViewTreeObserver vto = tabView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int x = (int) (tabView.getX() - tabView.getWidth() / 2);
                if (x < 0) {
                    x = 0;
                }
                tabScrollView.smoothScrollTo(x, 0);
                tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Does the same rebuild as buildTabs, but only when the index actually changes. It does not
     * scroll the strip, so scroll-driven changes do not bring the tab into view.
     */
    private void selectTab(int position) {
        if (position == selectedTabIndex) {
            return;
        }
        selectedTabIndex = position;
        if (details == null || details.size() == 0) {
            return;
        }
        tabLayout.removeAllViews();
        for (int i = 0; i < details.size(); i++) {
            CLCompanyDetailsEntity tmp = (CLCompanyDetailsEntity) details.get(i);
            LinearLayout ll = (LinearLayout) View.inflate(this, ResourceLayouts.item_tab_view, null);
            TextView tvTitle = (TextView) ll.findViewById(ViewIds.text);
            View line = ll.findViewById(ViewIds.line);
            tvTitle.setText(tmp.getTitle());
            ll.setTag(Integer.valueOf(i));
            ll.setOnClickListener(tabClickListener);
            if (selectedTabIndex == i) {
                tvTitle.setTextColor(getResources().getColor(ColorRes.text_def_color));
                tvTitle.getPaint().setFakeBoldText(true);
                line.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(ColorRes.gray_text_color));
                tvTitle.getPaint().setFakeBoldText(false);
                line.setVisibility(View.INVISIBLE);
            }
            tabLayout.addView(ll);
        }
    }

    /**
     * Builds the tabs first, then the content, both from the same details list.
     */
    private void renderDetails() {
        buildTabs();
        buildContentSections();
    }

    @Override
    public void initViews() {
        tabScrollView = (HorizontalScrollView) findViewById(ViewIds.tab_scroll_layout);
        tabLayout = (LinearLayout) findViewById(ViewIds.tab_layout);
        scrollView = (NestedScrollView) findViewById(ViewIds.nsv);
        contentLayout = (LinearLayout) findViewById(ViewIds.content_layout);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_company_details;
    }

    /**
     * title is read before super.onCreate, so getTitleText has it if the base asks during
     * creation. The details request is sent last, after validateType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        statsPageName = getIntent().getStringExtra("stats_page_name");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        companyId = getIntent().getStringExtra("id");
        companyType = getIntent().getStringExtra("type");
        validateType();
        ChimelongApp.dataApi.getCompanyDetails(companyId, companyType, detailsCallback);
    }

    private void validateType() {
        // no type-specific action; fails on a missing type
        companyType.hashCode();
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void bindListeners() {
        // Scroll changes drive tab selection through onContentScrolled.
        scrollView.setOnScrollChangeListener(scrollListener);
    }
}
