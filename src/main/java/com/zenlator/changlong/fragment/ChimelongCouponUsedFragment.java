/*
 * Shows the member's used coupons in a pull-to-refresh list that grows one page at a time. A
 * refresh clears the rows and asks the data API for page 1 with status USED, and stopping a scroll
 * on the last row asks for the page in currentPage. couponCallback turns each reply into
 * ChimelongSapCouponEntity rows through toCouponWrapper, appends them, switches between the list
 * and the empty layout, and then either advances currentPage or marks the last page. The footer's
 * status acts as the shared guard: STATUS_LOADING blocks further scroll loads until onResponse
 * sets it back. The go-now view either opens the host's hint dialog or routes to an activity page,
 * depending on the stored user.
 */
package com.zenlator.changlong.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLBasePageListEntity;
import com.zenlator.changlong.entity.CLMemberRewardEntity;
import com.zenlator.changlong.entity.ChimelongCouponNewEntity;
import com.zenlator.changlong.entity.ChimelongCouponWapper;
import com.zenlator.changlong.entity.ChimelongSapCouponEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.adapter.CouponAdapter;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券 已使用的会员券
 */
public class ChimelongCouponUsedFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {
    public static String TAG = "ChimelongCouponUsedFragment";
    private ImageView emptyImage;
    private long userId;
    private RelativeLayout loadingEmptyLayout;
    private TextView goAtOnceView;
    private ListView listView;
    private CouponAdapter couponAdapter;
    /**
     * Raw list of ChimelongSapCouponEntity rows built by toCouponWrapper. It is passed to the
     * adapter at construction, appended to by couponCallback, and emptied only in
     * onRefreshTriggered.
     */
    private List coupons = new ArrayList();
    private FooterView footerView;
    /**
     * Set by each successful reply. Once true, reaching the bottom no longer requests pages, until
     * a later reply sets it back to false.
     */
    private boolean isLastPage = false;
    /**
     * 1-based number of the next page to request. It rises only after a successful reply that is
     * not the last page, so a failed request is retried with the same number.
     */
    private int currentPage = 1;
    private int pageSize = 60;
    /**
     * Status filter sent with every request; the usable tab sends NOT_USED instead.
     */
    private String couponStatus = "USED";
    /**
     * Read from the local database in initData. It stays null when no user is stored, and both
     * initData and onClick check for that.
     */
    private ChimelongUserEntity userEntity;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_coupon_used_layout;
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.using_listview);
    }

    /**
     * Creates the footer at most once and adds it to the list. initViews calls this before
     * setAdapter, because older Android releases reject footers added after the adapter. The
     * footer must exist before any callback or scroll handler reads its status.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
        }
        listView.addFooterView(footerView);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    @Override
    public void initViews() {
        emptyImage = (ImageView) rootView.findViewById(ViewIds.empty_img);
        loadingEmptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        listView = (ListView) rootView.findViewById(ViewIds.using_listview);
        addFooter();

        // The adapter gets this fragment's coupons list; this tab passes 3 where the usable tab
        // passes 2.
        couponAdapter = new CouponAdapter(activity, coupons, 3);
        listView.setAdapter(couponAdapter);
        goAtOnceView = (TextView) rootView.findViewById(ViewIds.tv_go_at_once);
    }

    @Override
    public void initListeners() {
        // Paging is driven from onScrollStateChanged; onScroll is left empty.
        listView.setOnScrollListener(this);
        goAtOnceView.setOnClickListener(this);
    }

    @Override
    public void onRefreshTriggered() {
        //初始化数据
        coupons.clear();
        currentPage = 1;
        // Notifying before the request clears the old rows from the screen right away, instead of
        // leaving them there until the reply arrives.
        couponAdapter.notifyDataSetChanged();
        // STATUS_READY here undoes a loading or last-page state left from before, so scroll paging can
        // run again.
        footerView.setStatus(FooterView.STATUS_READY);
        // Requests page 1 with the USED status.
        loadCoupons();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 处理按钮点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the go-now view is handled here, after the base class's onClick has run.
        if (v.getId() == ViewIds.tv_go_at_once) {
            HParams params = new HParams();
            // With no stored user, userEntity stays null and this click takes the member activity
            // branch.
            if (userEntity != null && userEntity.getNeedFillInfo() == 1) {
                /**埋点代码**/
                params.setParams("coupons_null_tips_scenario", "\u5f15\u5bfc\u5b8c\u5584\u4fe1\u606f");
                // Both branches log the same event name; only the scenario parameter tells them
                // apart.
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", params);
                /**埋点代码**/
                ((ChimelongCouponFragmentActivity) getActivity()).showHintDialog();
            } else {
                /**埋点代码**/
                params.setParams("coupons_null_tips_scenario", "\u5f15\u5bfc\u4f1a\u5458\u6d3b\u52a8");
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", params);
                /**埋点代码**/
                Map<String, String> maps = new HashMap<>();
                // Routes to the activity page path with a single code value in the map.
                maps.put("code", "maik-test");
                LinkRouter.routeByPath(getActivity(), "/pages/activity/index?", maps);
            }
        }
    }

    @Override
    public void initData() {
        // The host must be ChimelongCouponFragmentActivity, or this cast fails. The material is
        // used only when the user still has to fill in info.
        CLMemberRewardEntity membershipMaterial = ((ChimelongCouponFragmentActivity) getActivity()).getMembershipMaterial();
        // Takes the first user entity stored in the local database.
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity != null) {
            userId = userEntity.getUser_id();
            // A needFillInfo of 1 shows the membership material's complete-profile image in the
            // empty state, and any other value shows the built-in empty coupon icon. With no
            // stored user, the image is left as the layout sets it.
            if (userEntity.getNeedFillInfo() == 1) {
                GlideImageLoader.loadSimple(getActivity(), membershipMaterial.getCompleteProfileGetImage(), emptyImage);
            } else {
                emptyImage.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), DrawableIds.coupon_null_icon));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs the pull frame's autoRefresh() each time the tab becomes visible again, so the
            // list can reload on return.
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling has stopped on the last row (the footer counts
        // as a row) and the footer is not in STATUS_LOADING, which onRequestStart sets while a later
        // page is loading.
        if (scrollState == SCROLL_STATE_IDLE && footerView.getStatus() != FooterView.STATUS_LOADING && view.getLastVisiblePosition() == view.getCount() - 1) {
            // STATUS_THE_END passes the footer check above, so isLastPage is what stops requests
            // after the final page.
            if (!isLastPage) {
                loadCoupons();
            }
        }
    }

    private void loadCoupons() {
        // Sends whatever currentPage holds at this moment, so callers set the page first; the
        // reply goes to couponCallback.
        ChimelongApp.dataApi.queryCustomerCoupons(couponCallback, currentPage, pageSize, couponStatus);

    }

    /**
     * A single callback handles every coupon reply, whether the load came from a refresh or from
     * scrolling.
     */
    private ResponseCallback couponCallback = new ResponseCallback(getActivity()) {

        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String errorCode = responseEntity.code;
            // Ends the pull indicator on every reply, success or error, so a failed refresh does
            // not leave it running.
            ptrFrame.refreshComplete();
            // Clears the loading status first. STATUS_THE_END may be set again below when this was the
            // last page.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(errorCode)) {
                // Parses data as a page of ChimelongCouponNewEntity items, which toCouponWrapper
                // then maps to list rows.
                CLBasePageListEntity page = JsonUtils.fromJsonType(responseEntity.data, new TypeToken<CLBasePageListEntity<ChimelongCouponNewEntity>>() {
                }.getType());
                ChimelongCouponWapper couponWapper = toCouponWrapper(page);
                // Appends rather than replaces. A refresh has already emptied the list, so page 1
                // starts fresh and later pages add to it.
                coupons.addAll(couponWapper.getList());
                couponAdapter.notifyDataSetChanged();
                // If the list is still empty after appending, page 1 had no coupons: the empty
                // layout shows and the footer hides.
                if (coupons != null && coupons.size() == 0) {
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    loadingEmptyLayout.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }
                int current_page = couponWapper.getCurrent_page();
                // Example: a reply for page 2 of 4 leaves currentPage at 3 for the next scroll. A
                // reply for page 4 of 4 stops paging with currentPage still at 4.
                if (couponWapper.getTotal_page() == current_page) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    isLastPage = false;
                    currentPage++;
                }

            } else {
                // An error code leaves the rows, currentPage and isLastPage as they were, so the
                // next qualifying scroll asks for the same page again.
                Toast.makeText(ChimelongCouponUsedFragment.this.activity, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            // Page 1 comes from pull-to-refresh, which shows its own indicator, so only later
            // pages put the footer in STATUS_LOADING.
            if (currentPage != 1) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };

    /**
     * Converts a parsed page into the wrapper the list uses. The wrapper always holds a list,
     * possibly empty, so the caller can append without a null check. The page numbers are set only
     * when both the page and its item list are present.
     */
    private ChimelongCouponWapper toCouponWrapper(CLBasePageListEntity page) {
        ChimelongCouponWapper couponWapper = new ChimelongCouponWapper();
        List<ChimelongSapCouponEntity> couponList = new ArrayList<ChimelongSapCouponEntity>();
        couponWapper.setList(couponList);
        if (page != null && page.getDataItem() != null) {
            couponWapper.setCurrent_page(page.getPageNumber());
            couponWapper.setTotal_page(page.getTotalPage());
            List<ChimelongCouponNewEntity> netCouponList = (List<ChimelongCouponNewEntity>) page.getDataItem();
            for (ChimelongCouponNewEntity couponNetEntity : netCouponList) {
                ChimelongSapCouponEntity couponSapEntity = new ChimelongSapCouponEntity();
                couponSapEntity.setCoupon_code(couponNetEntity.getCouponCode());
                couponSapEntity.setDescription(couponNetEntity.getDescription());
                couponSapEntity.setTitle(couponNetEntity.getName());
                couponSapEntity.setShow_value(couponNetEntity.getShowValue());
                // Fallback value: the full start and end strings joined with a tilde. It stays in
                // place if the trimming below throws.
                couponSapEntity.setDate(couponNetEntity.getEffectiveStartDate() + "~" + couponNetEntity.getEffectiveEndDate());
                // Keep only the date parts when the values can be split
                try {
                    // Keeps the text before the first space in each value. A null start or end
                    // throws here; the exception is caught and the full value from above remains.
                    couponSapEntity.setDate(couponNetEntity.getEffectiveStartDate().split(" ")[0] + "~" + couponNetEntity.getEffectiveEndDate().split(" ")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A blank or null link leaves linkData unset; otherwise the link string is parsed
                // as JSON into LinkData.
                if (StringUtils.isNotBlank(couponNetEntity.getLinkUrl())) {
                    LinkData linkData = JsonUtils.fromJson(couponNetEntity.getLinkUrl(), LinkData.class);
                    couponSapEntity.setLinkData(linkData);
                }
                couponList.add(couponSapEntity);
            }

        }
        return couponWapper;
    }
}
