/*
 * Builds a scrollable home screen from a list of theme group data, with pull-to-refresh and a
 * navigation bar that pins to the top while scrolling. bindData turns each LinkGroupData into a
 * ThemeClass through ThemeFactory, adds its view to contentLayout, and sends its events to
 * handleThemeEvent, which opens pages, dialogs or links and records analytics. Each scroll change
 * goes first to an optional outside listener and then to updateNavigationAttachment, which finds
 * the navigation theme in view, selects its current anchor, and moves its bar between its own
 * background, navContainer and navScroller. themeClasses and navigations are rebuilt by each
 * bindData and read by scrolling, anchor lookup, avatar updates and lifecycle calls.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.CLMemberLevelActivity;
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.dialog.BottomNoticeDialog;
import com.zenlator.changlong.activity.dialog.GiftCreditedDialog;
import com.zenlator.changlong.activity.dialog.ImproveInfoDialog;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.LinkGroupData;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperItem;
import com.zenlator.changlong.appwidget.themes.models.SimpleSwiperTheme;
import com.zenlator.changlong.appwidget.themes.models.ThemeLinkItem;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.appwidget.themes.theme.ThemeComplexContainer;
import com.zenlator.changlong.appwidget.themes.theme.ThemeEventCallback;
import com.zenlator.changlong.appwidget.themes.theme.ThemeMemberInfo;
import com.zenlator.changlong.appwidget.themes.theme.ThemeNavigation;
import com.zenlator.changlong.appwidget.themes.theme.ThemeSimpleImage;
import com.zenlator.changlong.appwidget.themes.theme.ThemeSimpleSwiper;
import com.zenlator.changlong.appwidget.themes.theme.TrackableThemeData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.widget.RefreshLoadingHeader;
import com.jalsavan.analytics.util.HParams;

import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * Acts as the LinkRouter.LinkActionListener for every dispatched link, so links can call back here
 * to scroll to a theme or switch a swiper.
 */
public class HomeThemeManager implements LinkRouter.LinkActionListener {
    private Context context;
    private List themeData;
    /**
     * Themes whose setThemeData accepted their data, in display order; cleared and refilled by
     * each bindData.
     */
    private List<ThemeClass> themeClasses = new ArrayList<>();
    private NestedScrollView scrollView;

    private LinearLayout contentLayout;
    private View emptyView;
    private View rootView;
    /**
     * 导航分区背景
     */
    private FrameLayout navContainer;

    /**
     * 导航分区展示滚动视图
     */
    private FrameLayout navScroller;

    /**
     * Subset of themeClasses that report isNavigation; these stay in themeClasses too and are
     * scanned on every scroll change.
     */
    private List<ThemeNavigation> navigations = new ArrayList<>();

    private PtrClassicFrameLayout refreshLayout;
    /**
     * Optional outside listener, called before the navigation logic on each scroll change.
     */
    NestedScrollView.OnScrollChangeListener scrollListener;
    /**
     * Pixels at the top of the scroll view covered by a header; used as navContainer's top margin,
     * subtracted when scrolling to a theme and added to the visible top when tracking navigation.
     */
    int headerOffset;

    /**
     * Registered on scrollView in initView; it only forwards to onScrollChanged.
     */
    private final NestedScrollView.OnScrollChangeListener scrollCallback = (nestedScrollView, x, y, oldx, oldy) -> {
        onScrollChanged(nestedScrollView, x, y, oldx, oldy);
    };

    /**
     * A zero offset leaves navContainer's top margin as the layout defines it.
     */
    public HomeThemeManager(Context context, PtrDefaultHandler refreshListener) {
        this(context, refreshListener, 0);
    }

    public HomeThemeManager(Context context, PtrDefaultHandler refreshListener, int topOffset) {
        initView(context, refreshListener, topOffset);
    }


    /**
     * 滚动到指定主题
     *
     * @param themeId key
     * @param data    点击来源主题
     */
    @Override
    public void scrollToAnchor(String themeId, Object data) {
        // data must be a ThemeClass, otherwise the cast throws ClassCastException; themeId is
        // matched against each theme's group qualifier.
        scrollToTheme(themeId, (ThemeClass) data);
    }

    /**
     * direction is passed as the target page index to setCurrentItem with smooth scrolling; data
     * must be a ThemeSimpleSwiper.
     */
    @Override
    public void switchSwiper(int direction, Object data) {
        ((ThemeSimpleSwiper) data).getBannerView().setCurrentItem(direction, true);
    }

    /**
     * 滚动到指定主题
     *
     * @param themeId key
     * @param data    点击来源主题
     */
    private void scrollToTheme(final String themeId, final ThemeClass data) {
        ThemeClass theme = findThemeByQualifier(themeId);
        if (theme != null && theme.getThemeView() != null) {
            // Target is the theme's top minus the covered header, minus the pinned bar's height
            // when it is showing. Example: top 1200, headerOffset 100, visible navContainer 120
            // high gives a scroll to 980. With no matching theme, or no view, nothing scrolls.
            int y = theme.getThemeView().getTop() - headerOffset;
            if (navContainer.getVisibility() == View.VISIBLE) {
                y -= navContainer.getMeasuredHeight();
            }
            scrollView.scrollTo(0, y);
        }
    }

    /**
     * Returns the current bar to its own bgContentView from whichever parent holds it;
     * navContainer is hidden only when it was that parent. A bar with no parent is not re-added.
     */
    private void restoreNavigation() {
        if (curAttachedTheme != null) {
            ViewGroup parent = (ViewGroup) curAttachedTheme.containtView.getParent();
            if (parent != null && parent != curAttachedTheme.bgContentView) {
                parent.removeView(curAttachedTheme.containtView);
                if (navContainer == parent) {
                    navContainer.setVisibility(View.GONE);
                }
                curAttachedTheme.bgContentView.addView(curAttachedTheme.containtView);
            }
        }
    }

    private void showMemberDialog() {
        // Context is cast to Activity here, so these dialogs need an Activity host.
        BottomNoticeDialog.buildIdCardNotice((Activity) context).show();
    }

    private void showNoticeDialog() {
        new GiftCreditedDialog((Activity) context).show();
    }

    /**
     * 同步主题资源
     *
     * @param themes      资源数据
     * @param removeCamps 不现实的下架展会ids
     */
    public void bindData(List themes, List removeCamps) {
        // Views and both lists are cleared first so repeated calls do not stack duplicate themes.
        contentLayout.removeAllViews();
        this.themeClasses.clear();
        this.navigations.clear();

        this.themeData = themes;
        // A null or empty list shows emptyView instead.
        if (themes != null && themes.size() > 0) {
            for (Iterator iterator = themes.iterator(); iterator.hasNext(); ) {
                LinkGroupData groupData = (LinkGroupData) iterator.next();
                // Group types the factory does not know yield null and are skipped.
                ThemeClass themeClass = ThemeFactory.createTheme(groupData.getGroupType());
                if (themeClass != null) {
                    // Removed ids are applied only to swiper themes, and only when the list is
                    // non-empty.
                    if (themeClass instanceof ThemeSimpleSwiper && removeCamps != null && removeCamps.size() > 0) {
                        groupData = removeCampsFromData(groupData, removeCamps);
                    }
                    // A theme that rejects its data is neither kept nor shown.
                    if (!themeClass.setThemeData(groupData)) {
                        continue;
                    }
                    this.themeClasses.add(themeClass);
                    // The callback captures themeClass, so handleThemeEvent always knows which
                    // top-level theme raised the event.
                    themeClass.addToParentView(contentLayout, ChimelongApp.screenWidth, (group, eventType, linkData) -> {
                        handleThemeEvent(themeClass, group, eventType, linkData);
                    });
                    if (themeClass.isNavigation()) {
                        this.navigations.add(((ThemeNavigation) themeClass));
                    }
                }
            }
            // Hidden whenever the input list is non-empty, even if every group was skipped and
            // nothing was added.
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses the group's JSON content into a SimpleSwiperTheme, drops items whose campId equals
     * any removed id, and writes the result back as JSON. The loop walks a copy so removing from
     * the real list does not shift the indices being scanned. Example: items with campIds A, B, C
     * and removeCamps [B] leave A and C.
     */
    private LinkGroupData removeCampsFromData(LinkGroupData groupData, List removeCamps) {
        SimpleSwiperTheme swiperTheme = JsonUtils.parseObject(groupData.getContent(), SimpleSwiperTheme.class);
        if (swiperTheme != null && swiperTheme.getDataList().size() > 0) {
            List<SimpleSwiperItem> swiperItems = new ArrayList<>();
            swiperItems.addAll(swiperTheme.getDataList());
            for (int i = 0; i < removeCamps.size(); i++) {
                for (int j = 0; j < swiperItems.size(); j++) {
                    if (StringUtils.isNotBlank(swiperItems.get(j).getCampId())
                            && swiperItems.get(j).getCampId().equals(removeCamps.get(i))) {
                        // 需要删除
                        swiperTheme.getDataList().remove(swiperItems.get(j));
                    }
                }
            }
        }
        // Content is re-serialized and replaced even when nothing was removed.
        groupData.setContent(JSON.toJSONString(swiperTheme));
        return groupData;
    }

    /**
     * Updates the avatar on every ThemeMemberInfo found at the top level or as a direct child of a
     * ThemeComplexContainer; deeper nesting is not searched. The endless do-while exits only
     * through the return when the iterator is exhausted.
     */
    public void updateAvatars(String avatar) {
        if (this.themeClasses != null && !this.themeClasses.isEmpty()) {
            Iterator iterator = this.themeClasses.iterator();
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                ThemeClass themeClass = (ThemeClass) iterator.next();
                if (themeClass instanceof ThemeMemberInfo) {
                    ((ThemeMemberInfo) themeClass).updateMemberAvatar(avatar);
                } else if (themeClass instanceof ThemeComplexContainer) {
                    ThemeComplexContainer container = (ThemeComplexContainer) themeClass;
                    if (container.getThemeClassList() != null) {
                        Iterator childIterator = container.getThemeClassList().iterator();
                        while (childIterator.hasNext()) {
                            ThemeClass child = (ThemeClass) childIterator.next();
                            if (child instanceof ThemeMemberInfo) {
                                ((ThemeMemberInfo) child).updateMemberAvatar(avatar);
                            }
                        }
                    }
                }
            } while (true);
        }
    }

    /**
     * Must run before any other method, since it inflates and finds every view the class uses.
     */
    void initView(Context context, PtrDefaultHandler refreshListener, int topOffset) {
        this.context = context;
        this.headerOffset = topOffset;
        // Inflated without a parent; the host attaches it through getRootView.
        rootView = LayoutInflater.from(context).inflate(ResourceLayouts.theme_manager, null);
        scrollView = rootView.findViewById(ViewIds.home_scroll);
        navContainer = rootView.findViewById(ViewIds.theme_nav_container);
        // A non-zero offset pushes the pinned bar down so it sits just below the covering header.
        if (topOffset != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navContainer.getLayoutParams();
            layoutParams.topMargin = topOffset;
        }
        navScroller = rootView.findViewById(ViewIds.theme_nav_scroller);
        contentLayout = (LinearLayout) rootView.findViewById(ViewIds.content_view);
        scrollView.setOnScrollChangeListener(scrollCallback);
        emptyView = rootView.findViewById(ViewIds.loading_empty_layout);
        // Stays hidden until bindData decides whether there is content.
        emptyView.setVisibility(View.GONE);

        initRefresh(refreshListener);
    }

    private void initRefresh(PtrDefaultHandler refreshListener) {
        refreshLayout = rootView.findViewById(ViewIds.rotate_header_web_view_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.disableWhenHorizontalMove(true);
        RefreshLoadingHeader header = new RefreshLoadingHeader(context);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // Wraps the caller's handler: refresh start is forwarded, but the pull check tests
        // scrollView rather than the frame's content view, so pulling works only when scrollView
        // is at its top.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshListener.onRefreshBegin(ptrFrameLayout);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }
        });
        // Pull resistance is 1.7, and the pull must reach 1.2 times the header height to trigger.
        refreshLayout.setResistance(1.7F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        // Closing takes 200 ms, and the header takes 1500 ms to close after completion.
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1500);
        // With pull-to-refresh off, a refresh fires on release rather than while pulling; the
        // header stays visible during the refresh.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Shortly after setup, a first refresh is started, once the frame has been laid out.
        refreshLayout.postDelayed(() -> completeRefreshDelayed(), 100);
    }

    /**
     * Calls autoRefresh on the frame, which starts a refresh with the header shown.
     */
    public void finishRefresh() {
        refreshLayout.autoRefresh();
    }

    private void completeRefreshDelayed() {
        refreshLayout.autoRefresh();
    }

    /**
     * Calls refreshComplete on the frame, which ends the refresh in progress.
     */
    public void autoRefresh() {
        refreshLayout.refreshComplete();
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollListener(NestedScrollView.OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The outside listener always sees the event before the navigation bar is moved.
     */
    private void onScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollListener != null) {
            scrollListener.onScrollChange(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        }
        updateNavigationAttachment(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Previous scrollY, kept to tell direction; the scroll counts as downward only when scrollY is
     * strictly greater.
     */
    private int lastScrollY;
    /**
     * Navigation theme whose bar is currently managed; null when no bar is detached or being
     * tracked.
     */
    private ThemeNavigation curAttachedTheme;

    private void updateNavigationAttachment(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The visible band runs from just below the covering header to the bottom of the scroll
        // view. Example: scrollY 500, headerOffset 100, height 1600 gives a band of 600 to 2100.
        float viewTop = scrollY + headerOffset;
        float viewBottom = scrollY + nestedScrollView.getHeight();
        boolean isDown = scrollY > lastScrollY;
        lastScrollY = scrollY;

        // Anchor positions are recomputed from themeClasses on every scroll, so they follow layout
        // changes.
        for (ThemeNavigation theme : navigations) {
            theme.updateAnchorList(themeClasses);
        }

        ThemeNavigation attachedTheme = null;
        // Among navigation themes overlapping the band, the one with the smallest content top
        // wins; on a tie the earlier one is kept.
        for (ThemeNavigation theme : navigations) {
            // 过滤
            if ((viewBottom < theme.getContentTop()) || viewTop > theme.getContentBottom()) {
                continue;
            }

            if (attachedTheme == null || attachedTheme.getContentTop() > theme.getContentTop()) {
                attachedTheme = theme;
            }
        }

        ThemeNavigation.AnchorRange attachedAnchor = null;
        int isForce = 0;
        if (attachedTheme != null) {
            for (ThemeNavigation.AnchorRange range : attachedTheme.getAnchorList()) {
                // Anchors below the navigation view are tested as if the band were shifted down by
                // the bar's height, since the pinned bar covers that much. Example: nav view
                // bottom 800, height 120, anchor top 1500 gives navOffset 120, so a viewTop of 600
                // is tested as 720.
                int navOffset = range.top < attachedTheme.getThemeView().getBottom() ? 0 : attachedTheme.getThemeView().getHeight();
                if (((viewBottom + navOffset) < range.top) || ((viewTop + navOffset) >= range.bottom)) {
                    continue;
                }
                // The topmost qualifying anchor is preferred; one already reached by the shifted
                // band top is a normal selection (flag 0).
                if (attachedAnchor == null || attachedAnchor.top > range.top) {
                    if ((viewTop + navOffset) >= range.top) {
                        attachedAnchor = range;
                        isForce = 0;
                        continue;
                    }
                    // an anchor below the visible top is only taken while scrolling up
                    if (!isDown) {
                        attachedAnchor = range;
                        isForce = 1;
                    }
                }
            }
        }
        if (attachedAnchor != null) {
            // The int flag is passed on as a boolean: true only for an anchor taken while
            // scrolling up.
            attachedTheme.selectedThemeAchor(attachedAnchor.anchor, (isForce == 1));
        }

        // On switching to a different navigation theme, the previous bar is restored first. A null
        // result does not clear curAttachedTheme here; the checks below handle that.
        if (curAttachedTheme != attachedTheme && attachedTheme != null) {
            LogUtils.logDebug("-----------", "curAttachedTheme = " + curAttachedTheme + " --- attachedTheme = " + attachedTheme);
            restoreNavigation();
            curAttachedTheme = attachedTheme;
        }

        if (curAttachedTheme != null) {
            // Once the band top rises above the navigation view's top, the bar goes back in place
            // and tracking stops for this scroll.
            if (viewTop < curAttachedTheme.getThemeView().getTop()) {
                if (curAttachedTheme.containtView.getParent() == navContainer) {
                    restoreNavigation();
                }
                curAttachedTheme = null;
                return;
            } else if (curAttachedTheme.getContentTop() > viewBottom || curAttachedTheme.getContentBottom() < viewTop) {
                // The bar moves into navScroller only when the content bottom exactly equals the
                // band bottom, and only if it is pinned. In every other case the bar is put back
                // in place and the attachment is dropped. This comparison is on floats.
                if (curAttachedTheme.getContentBottom() == viewBottom) {
                    if (curAttachedTheme.containtView.getParent() == navContainer) {
                        navContainer.removeView(curAttachedTheme.containtView);
                        navContainer.setVisibility(View.GONE);
                        navScroller.addView(curAttachedTheme.containtView);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navScroller.getLayoutParams();
                        // Places navScroller at the band top, truncated to int, so the bar keeps
                        // its visible position there.
                        layoutParams.topMargin = (int) viewTop;
                        navScroller.setVisibility(View.VISIBLE);
                    }
                } else {
                    restoreNavigation();
                    curAttachedTheme = null;
                }
            } else {
                // When the bar's background has scrolled above the band top, a bar still in its
                // background is pinned into navContainer. Otherwise a bar held by navScroller
                // returns to its background; a bar already in navContainer is left there.
                if (curAttachedTheme.bgContentView.getTop() < viewTop) {
                    if (curAttachedTheme.containtView.getParent() == curAttachedTheme.bgContentView) {
                        curAttachedTheme.bgContentView.removeView(curAttachedTheme.containtView);
                        navContainer.setVisibility(View.VISIBLE);
                        navContainer.addView(curAttachedTheme.containtView);
                    }
                } else if (curAttachedTheme.containtView.getParent() == navScroller) {
                    navScroller.removeView(curAttachedTheme.containtView);
                    navContainer.setVisibility(View.GONE);
                    curAttachedTheme.bgContentView.addView(curAttachedTheme.containtView);
                }
            }
        }
    }

    /**
     * data is the group that raised the event and may be a child; link dispatch falls back to the
     * top-level themeClass, and passes this so scrollToAnchor and switchSwiper come back here.
     */
    private void handleThemeEvent(final ThemeClass themeClass, ThemeClass data, ThemeEventCallback.ThemeEventType eventType, LinkData linkData) {
        switch (eventType) {
            case ThemeOpenEventLinkData: {
                if (linkData != null) {
                    LinkRouter.dispatchLinkData(context, linkData, data != null ? data : themeClass, HomeThemeManager.this);
                }
                break;
            }
            case OpenLoginPage: {
                // Requires an Activity context; login is started with request code 3, and its
                // result goes to that Activity.
                Activity activity = (Activity) context;
                Intent intent = new Intent();
                intent.setClass(activity, LoginActivity.class);
                activity.startActivityForResult(intent, 3);
                // Each page-opening event is tracked after the page is started, using the theme
                // that raised it.
                trackLinkTheme(data, linkData);
                break;
            }
            case OpenCouponPage: {
                Intent intent = new Intent();
                intent.setClass(context, ChimelongCouponFragmentActivity.class);
                context.startActivity(intent);
                trackLinkTheme(data, linkData);
                break;
            }
            case OpenMemberLevel: {
                Intent intent = new Intent();
                intent.setClass(context, CLMemberLevelActivity.class);
                context.startActivity(intent);
                trackLinkTheme(data, linkData);
                break;
            }
            case PerfectInfo: {
                promptFillInfo();
                trackLinkTheme(data, linkData);
                break;
            }
        }
    }

    /**
     * Does nothing for a non-Activity context. Reads the first stored user entity and shows the
     * dialog only when its needFillInfo is 1, passing showMemberDialog and showNoticeDialog as its
     * two callbacks.
     */
    private void promptFillInfo() {
        if (!(context instanceof Activity)) {
            return;
        }

        ChimelongUserEntity userInfo = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userInfo.getNeedFillInfo() == 1) {
            new ImproveInfoDialog((Activity) context, () -> {
                showMemberDialog();
            }, this::showNoticeDialog).show();
        }
    }

    /**
     * Only image, swiper and member-info themes produce tracking; any other theme type, or null,
     * records nothing.
     */
    private void trackLinkTheme(ThemeClass theme, LinkData linkData) {
        if (theme == null) {
            return;
        }
        if (theme instanceof ThemeSimpleImage) {
            trackThemeData(((ThemeSimpleImage) theme).getTheme());
        }
        if (theme instanceof ThemeSimpleSwiper) {
            trackThemeData(((ThemeSimpleSwiper) theme).getDataItem());
        }
        if (theme instanceof ThemeMemberInfo) {
            trackThemeData(((ThemeMemberInfo) theme).getDataItem());
        }
    }

    /**
     * Sends one event with value 1 per link item, then one more for the theme itself when tracking
     * is enabled and its event name is not blank. An attribute is set only when its name is not
     * blank. Example: two link items plus an enabled theme gives three events.
     */
    private void trackThemeData(TrackableThemeData data) {
        if (data == null) {
            return;
        }

        List<ThemeLinkItem> linkItems = data.getHmtThemeLinkItems();
        if (linkItems != null && linkItems.size() > 0) {
            for (ThemeLinkItem item : linkItems) {
                HParams hParams = new HParams();
                if (StringUtils.isNotBlank(item.getTrackAttributeName())) {
                    hParams.setParams(item.getTrackAttributeName(), item.getTrackAttributeValue());
                }
                AnalyticsHelper.onActionWithValue(context, item.getTrackEventName(), 1, hParams);
            }
        }
        if (data.isEnableTrack() && StringUtils.isNotBlank(data.getTrackEventName())) {
            HParams hParams = new HParams();
            if (StringUtils.isNotBlank(data.getTrackAttributeName())) {
                hParams.setParams(data.getTrackAttributeName(), data.getTrackAttributeValue());
            }
            AnalyticsHelper.onActionWithValue(context, data.getTrackEventName(), 1, hParams);
        }
    }

    /**
     * Returns the first theme in display order whose group qualifier matches, or null when none
     * does.
     */
    private ThemeClass findThemeByQualifier(final String qualifier) {
        for (ThemeClass theme : themeClasses) {
            if (theme.getGroupData().getQualifier().equals(qualifier)) {
                return theme;
            }
        }
        return null;
    }

    /**
     * Forwards to every theme kept by the last bindData; the list itself is not cleared.
     */
    public void destroyThemes() {
        for (ThemeClass theme : themeClasses) {
            theme.onDestroy();
        }
    }

    /**
     * Pause and resume reach only themes currently in themeClasses, in display order.
     */
    public void pauseThemes() {
        for (ThemeClass theme : themeClasses) {
            theme.onPause();
        }
    }

    public void resumeThemes() {
        for (ThemeClass theme : themeClasses) {
            theme.onResume();
        }
    }

    /**
     * The host adds this view to its own hierarchy; every view above is found inside it.
     */
    public View getRootView() {
        return rootView;
    }
}
