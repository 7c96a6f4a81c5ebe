/*
 * Shows a member's points history for one calendar year as an expandable list, loaded page by page
 * from ChimelongApp.dataApi, along with the available balance, a points-expiry hint and a banner
 * asking the user to turn notifications on. A pull-to-refresh, a year pick or a tab tap sets page
 * to 0 and calls loadIntegralPage. Its integralCallback renders the result and advances page, and
 * scrolling to the end loads the next page until lastPage is set. The fields year, filterType and
 * page are the shared query state that loadIntegralPage reads, so every caller sets them before
 * calling it.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.adapter.IntegralExpandableAdapter;
import kotlin.Unit;
import app.res.Ids;
import app.res.ResourceStrings;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ChimelongIntegralListLayoutBinding;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLBasePageEntity;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongIntegralEntity;
import com.zenlator.changlong.entity.ChimelongIntegralWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.CustomerExpireMemberPointEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.PickerDialogUtil;
import com.zenlator.changlong.utils.PushUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.view.TimePickerView;
import in.srain.cube.views.ptr.PtrHandler;

public class ChimelongIntegralListActivity extends BasePtrClassicActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, AbsListView.OnScrollListener {

    /**
     * Created in ensureFooterView. onScrollStateChanged checks its status so that no page is
     * requested while it reports loading, and integralCallback sets it to the end state on the
     * final page.
     */
    private FooterView footerView;

    /**
     * The calendar year whose points are queried. loadIntegralPage turns it into a first-day to
     * last-day range, and convertToWrapper copies it into the text of the year button.
     */
    private int year;
    /**
     * The type filter passed to the query: null for all entries, or "ACCR" or "CONS" from the
     * tabs.
     */
    private String filterType;

    private ChimelongIntegralListLayoutBinding layoutBinding;
    private IntegralExpandableAdapter adapter;
    /**
     * The data behind the expandable adapter. It is changed only in place, by clear and addAll,
     * and every change is followed by notifyDataSetChanged.
     */
    private List integralList = new ArrayList();
    private ChimelongUserEntity user;
    ChimelongIntegralWapper integralWrapper;
    /**
     * Set by integralCallback once the server reports the final page or no pages at all. While it
     * is true, scrolling to the end requests nothing more.
     */
    private boolean lastPage = false;
    /**
     * The zero-based index of the next page to request. Resetting it to 0 makes the next response
     * replace the list instead of appending to it. integralCallback increments it after each
     * successful page.
     */
    private int page = 0;
    private int pageSize = 10;

    private String title;

    private TimePickerView yearPickerDialog;
    /**
     * Follows the app bar offset, and pull-to-refresh is allowed only while it is true.
     */
    private boolean appBarExpanded = true;

    @Override
    public PtrClassicFrameLayout createPtrLayout() {
        return layoutBinding.refreshLayout;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return getString(ResourceStrings.str_point_detail);
    }

    @Override
    public View getContentView() {
        return layoutBinding.contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "会员中心-积分明细";
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

        Calendar mCalendar = DateUtils.getNowCalendar();
        int mYear = mCalendar.get(Calendar.YEAR);
        layoutBinding.switchYearButton.setText(mYear + "年");

        layoutBinding.includeMessage.tvHint.setText(ResourceStrings.str_open_integral_notification_hint);

        year = mYear;
        layoutBinding.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging at the first page and reloads the balance and the
                // expiry hint at the same time.
                page = 0;
                loadIntegralPage();
                requestCustomerDetail();
                requestExpirePoints();
            }

            public void onPullOffsetChanged(PtrFrameLayout frame, float offset) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the app bar is fully expanded, so a downward drag
                // with the bar collapsed opens the bar instead of starting a refresh.
                return appBarExpanded;
            }
        });

        reportPageView();
    }

    private void requestExpirePoints() {
        // The expiry query is skipped when no user row is stored in the local database.
        if (user != null) {
            ChimelongApp.dataApi.getExpireMemberPoint(expireCallback);
        }
    }

    /**
     * calendar.clear() resets every field, so setting only YEAR gives midnight on the first day of
     * that year. Formatted as yyyy-MM-dd, year Y yields Y-01-01.
     */
    private String getYearStartDate(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        Date time = calendar.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    private String getYearEndDate(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // roll changes the day of the year without carrying into YEAR, so stepping back one day
        // from the first day wraps to the last day of the same year. Year Y yields Y-12-31, and a
        // 366-day year ends on its real last day.
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        Date time = calendar.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notification banner is checked again each time the screen returns, such as after the
        // user comes back from the system notification settings.
        updatePushStatus();
    }

    @Override
    public void initViews() {
        layoutBinding.statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight(this);
        layoutBinding.appbarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // The adapter receives the same list object that the callbacks later clear and fill.
        adapter = new IntegralExpandableAdapter(this, integralList);
        layoutBinding.integralListView.setAdapter(adapter);
        layoutBinding.integralListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        // The activity handles scroll state itself, and it uses this to drive paging.
        layoutBinding.integralListView.setOnScrollListener(this);
        layoutBinding.integralListView.setNestedScrollingEnabled(true);

        ensureFooterView();
    }

    @Override
    public View createContentView() {
        layoutBinding = ChimelongIntegralListLayoutBinding.inflate(getLayoutInflater());
        return layoutBinding.getRoot();
    }

    @Override
    public void bindListeners() {
        layoutBinding.switchYearButton.setOnClickListener(this);
        layoutBinding.pointRuleText.setOnClickListener(this);

        layoutBinding.allLayout.setOnClickListener(this);
        layoutBinding.gainLayout.setOnClickListener(this);
        layoutBinding.consumeLayout.setOnClickListener(this);

        layoutBinding.includeMessage.tvOpenMessage.setOnClickListener(this);
        layoutBinding.includeMessage.ivFinish.setOnClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once the last item is visible
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && footerView.getStatus() != FooterView.STATUS_LOADING && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            // lastPage is cleared only when a later successful response is not the final page, so
            // after the end is reached, further scrolling requests nothing.
            if (!lastPage) {
                loadIntegralPage();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 3 delivers a chosen year as the int extra "date". It is handled like
            // onDateSelected: the list is cleared, paging restarts at 0 and the new year is
            // queried.
            case 3:
                if (resultCode == RESULT_OK) {
                    int date = data.getIntExtra("date", 0);
                    layoutBinding.switchYearButton.setText(date + "年");
                    year = date;
                    integralList.clear();
                    adapter.notifyDataSetChanged();
                    page = 0;
                    loadIntegralPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == ViewIds.switch_year_btn) {
            showYearPicker();
        } else if (vId == ViewIds.point_rule_text) {
            Intent intent = new Intent(this, CopywritingDetailActivity.class);
            intent.putExtra("configCode", "state_redeem");
            startActivity(intent);
        } else if (vId == ViewIds.all_layout) {
            // Each tab applies its own style and restarts paging with its filter. The list is not
            // cleared here, because the first response replaces it.
            updateTabSelection(true, false, false);
            filterByType(null);
        } else if (vId == ViewIds.gain_layout) {
            updateTabSelection(false, true, false);
            filterByType("ACCR");
        } else if (vId == ViewIds.consume_layout) {
            updateTabSelection(false, false, true);
            filterByType("CONS");
        } else if (vId == ViewIds.tv_open_message) {
            // JPush is re-enabled and the stored setting is set to true. If system notifications
            // are still off, the user is sent to the settings screen. Otherwise onResume is called
            // directly so that updatePushStatus hides the banner at once.
            JPushInterface.resumePush(context.getApplicationContext());
            ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();
            PushUtils pushUtils = PushUtils.INSTANCE;
            if (!pushUtils.isNotificationEnabled(this)) {
                pushUtils.openNotificationSettings(this);
            } else {
                onResume();
            }
        } else if (vId == ViewIds.iv_finish) {
            layoutBinding.includeMessage.rlNewsContainer.setVisibility(View.GONE);
        }
    }

    private void updateTabSelection(boolean all, boolean gain, boolean consume) {
        setTabStyle(layoutBinding.allText, layoutBinding.allView, all);
        setTabStyle(layoutBinding.gainText, layoutBinding.gainView, gain);
        setTabStyle(layoutBinding.consumeText, layoutBinding.consumeView, consume);
    }

    private void filterByType(String type) {
        this.filterType = type;
        page = 0;
        loadIntegralPage();
    }

    /**
     * A selected tab gets one font resource and a visible indicator. An unselected tab gets the
     * other font, and its indicator is INVISIBLE, so it keeps its space and the row does not
     * shift.
     */
    private void setTabStyle(TextView textView, View indicator, boolean selected) {
        if (selected) {
            textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this, Ids.fzlthjwcu));
            indicator.setVisibility(View.VISIBLE);
        } else {
            textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this, Ids.fzlthjw));
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the page-view event. When a current user exists, the mobile number is sent only as the
     * country code joined by "_" to its MD5 hash, and again to its SHA-256 hash.
     */
    private void reportPageView() {
        HParams params = new HParams();
        ChimelongUserEntity user = ChimelongApp.currentUser;
        if (user != null) {
            String countryCode = user.getCountryCode();
            String mobile = user.getMobile();
            String memberId = user.getMember_id();
            params.setParams("mobile_number", countryCode + "_" + StringUtils.md5(mobile));
            params.setParams("sha256_mobile_number", countryCode + "_" + StringUtils.sha256(mobile));
            params.setParams("member_id", StringUtils.logAndReturn(memberId));
        }
        AnalyticsHelper.onActionWithParams(context, "app_points_detail_pv", params);
    }

    private void ensureFooterView() {
        if (footerView == null) {
            // The footer is created once and sized to the full list width.
            footerView = new FooterView(this);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handles each page of the points query. onStart shows the loading dialog, and both this
     * callback and expireCallback dismiss it.
     */
    private ResponseCallback integralCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            layoutBinding.refreshLayout.refreshComplete();
            LoadingDialog.dismissCurrent();
            String code = response.code;
            Log.i("Tag", "point data: " + response.data);

            if ("0".equals(code)) {
                // On success the page is converted and rendered before page is incremented, so
                // renderIntegralPage still sees 0 for a first page and replaces the list.
                CLBasePageEntity<ChimelongIntegralEntity> entity = JsonUtils.fromJsonType(response.data, new TypeToken<CLBasePageEntity<ChimelongIntegralEntity>>() {}.getType());
                integralWrapper = convertToWrapper(entity);
                renderIntegralPage(integralWrapper);

                int currentPage = integralWrapper.getCurrent_page();
                int totalPage = integralWrapper.getTotal_page();
                // current_page is treated as zero-based. With 3 total pages, the response for
                // current_page 2 ends paging, and 0 total pages means there are no records.
                if (totalPage == currentPage + 1 || totalPage == 0) {
                    lastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    lastPage = false;
                }
                page++;
            } else if (page == 0) {
                layoutBinding.loadingEmptyLayout.setVisibility(View.VISIBLE);
                integralList.clear();
                adapter.notifyDataSetChanged();
                lastPage = true;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongIntegralListActivity.this, "请稍候", true, ChimelongIntegralListActivity.this);
        }
    };

    /**
     * Copies the paging counts and entries from the server entity and stamps the current year.
     * exchange_total holds the total result count as text.
     */
    private ChimelongIntegralWapper convertToWrapper(CLBasePageEntity<ChimelongIntegralEntity> entity) {
        ChimelongIntegralWapper wrapper = new ChimelongIntegralWapper();
        wrapper.setCurrent_page(entity.getCurrentPage());
        wrapper.setTotal_page(entity.getTotalPage());
        wrapper.setDate(year);
        wrapper.setExchange_total("" + entity.getTotalNumberOfResults());
        wrapper.setList(entity.getIntegralSumDetails());
        return wrapper;
    }

    /**
     * Entries are appended, except on the first page, where the list is replaced and scrolled to
     * the top. On the first page every group is also collapsed, because group positions now refer
     * to different entries. A null list leaves the entries as they were but still hides the empty
     * layout.
     */
    private void renderIntegralPage(ChimelongIntegralWapper wrapper) {
        if (wrapper.getList() != null) {
            if (page == 0) {
                integralList.clear();
                layoutBinding.integralListView.smoothScrollToPosition(0);
            }
            integralList.addAll(wrapper.getList());
            adapter.notifyDataSetChanged();
        }

        if (page == 0) {
            ExpandableListAdapter expandableListAdapter = layoutBinding.integralListView.getExpandableListAdapter();
            int groupCount = expandableListAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                layoutBinding.integralListView.collapseGroup(i);
            }
        }

        layoutBinding.loadingEmptyLayout.setVisibility(View.GONE);
        layoutBinding.switchYearButton.setText(wrapper.getDate() + "年");
    }

    private void updatePushStatus() {
        // Skipped until the binding exists. The banner shows when system notifications are off or
        // JPush is stopped. For example, with notifications off and push still running, push is
        // stopped, the stored setting becomes false and the banner is visible.
        if (layoutBinding != null) {
            boolean pushEnabled = PushUtils.INSTANCE.isNotificationEnabled(this);
            boolean pushStopped = JPushInterface.isPushStopped(this);
            boolean shouldShowBanner = !pushEnabled || pushStopped;

            if (shouldShowBanner && !JPushInterface.isPushStopped(this)) {
                JPushInterface.stopPush(getApplicationContext());
                ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", false).commit();
            }

            layoutBinding.includeMessage.rlNewsContainer.setVisibility(shouldShowBanner ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the expiry hint from the expire-points query. A result with no last expiring points
     * hides the hint group, and a non-zero code leaves the hint as it was.
     */
    private ResponseCallback expireCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ChimelongResponseEntity responses) {
            LoadingDialog.dismissCurrent();
            String code = responses.code;
            if ("0".equals(code)) {
                LogUtils.logDebug("ChimelongIntegralListActivity", responses.data);
                CustomerExpireMemberPointEntity s = JsonUtils.fromJson(responses.data, CustomerExpireMemberPointEntity.class);
                if (s != null && StringUtils.isNotBlank(s.getLastExprPoints())) {
                    // The message goes through Html.fromHtml, so any markup in the server values
                    // is interpreted.
                    String finalExpiredPoint = s.getLastExprPoints() + "积分将于今年" + s.getLastExprDate() + "过期";
                    if (StringUtils.isNotBlank(finalExpiredPoint)) {
                        layoutBinding.expireHint.setText(Html.fromHtml(finalExpiredPoint));
                        layoutBinding.expireGroup.setVisibility(View.VISIBLE);
                    } else {
                        layoutBinding.expireGroup.setVisibility(View.GONE);
                    }
                } else {
                    layoutBinding.expireGroup.setVisibility(View.GONE);
                }
            }
        }

    };

    private void requestCustomerDetail() {
        ChimelongApp.dataApi.getCustomerDetail(detailCallback);
    }

    /**
     * Sends the query for the current year range, page, page size 10 and filter. Every path that
     * changes year, filter or page goes through this method.
     */
    private void loadIntegralPage() {
        ChimelongApp.dataApi.queryCustomerSumIntegral(integralCallback, getYearStartDate(year),
                getYearEndDate(year), page, pageSize, filterType);
    }

    /**
     * Shows the available balance and a value derived from it by dividing by 25, and ends the
     * pull-to-refresh animation. A non-zero code leaves both values as they were.
     */
    private final ResponseCallback detailCallback = new ResponseCallback(getHostActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            ptrLayout.refreshComplete();
            String code = response.code;
            if ("0".equals(code)) {
                ChimelongCustomerDetailEntity cd = JsonUtils.fromJson(response.data, ChimelongCustomerDetailEntity.class);
                layoutBinding.myPointNum.setText(String.valueOf(cd.getIntegralAvailable()));
                Log.i("Tag", "integralAvailble: " + cd.getIntegralAvailable());

                layoutBinding.exchangeValue.setText(String.valueOf(cd.getIntegralAvailable() / 25));
            }
        }

    };

    private void showYearPicker() {
        if (yearPickerDialog == null) {
            // The picker is created once and reused, and its selection arrives in onDateSelected.
            yearPickerDialog = PickerDialogUtil.INSTANCE.createDatePicker(this, this::onDateSelected);
        }
        yearPickerDialog.show();
    }

    /**
     * Only the year of the picked date is used. The list is cleared at once and reloaded from page
     * 0. The method returns null because the Kotlin callback type expects Unit.
     */
    private Unit onDateSelected(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dateYear = c.get(Calendar.YEAR);
        layoutBinding.switchYearButton.setText(dateYear + "年");
        year = dateYear;
        integralList.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadIntegralPage();
        return null;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the bar is fully expanded. Any other offset disables
        // pull-to-refresh.
        appBarExpanded = (verticalOffset == 0);
    }
}
