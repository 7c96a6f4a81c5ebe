/*
 * Lists the member's usable coupons (status NOT_USED) in a pull-to-refresh list that loads more
 * pages when the user reaches the bottom. Each request passes currentPage to queryCustomerCoupons.
 * couponCallback converts the reply with toCouponWrapper, appends the rows, switches between the
 * list and the empty layout, and then either moves currentPage on or marks the end.
 * onRequestStart, onResponse and onScrollStateChanged share the footer status as the in-flight
 * guard. Tapping a coupon's description reaches onCouponClick, which follows the coupon's link or
 * opens the home activity.
 */
package com.zenlator.changlong.fragment;

import android.content.Intent;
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
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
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
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.ResourceLayouts;
import app.res.DrawableIds;
import app.res.ViewIds;

import app.listener.CouponListener;

import app.adapter.CouponAdapter;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券 可以使用的会员券
 */
public class ChimelongCouponUsingFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {
    public static String TAG = "ChimelongCouponUsingFragment";
    private RelativeLayout loadingEmptyLayout;
    private ImageView emptyImage;
    private long userId;
    private TextView goAtOnceView;
    private ListView listView;
    private CouponAdapter couponAdapter;
    /**
     * Raw list of ChimelongSapCouponEntity rows. It is passed to the adapter, appended to by
     * couponCallback and cleared on refresh.
     */
    private List coupons = new ArrayList();
    private FooterView footerView;
    /**
     * Set by each successful reply; it becomes true once the reply's current page equals its
     * total.
     */
    private boolean isLastPage = false;
    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and each successful non-final
     * page raises it by one.
     */
    private int currentPage = 1;
    /**
     * Each request asks for up to 60 rows.
     */
    private int pageSize = 60;
    /**
     * Filter sent with every request; the used tab sends USED.
     */
    private String couponStatus = "NOT_USED";
    /**
     * Loaded in initData from the local database. It may be null, and onClick then takes the
     * activity-route branch.
     */
    private ChimelongUserEntity userEntity;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_coupon_using_layout;
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.using_listview);
    }

    /**
     * Builds the footer once and adds it to the list. It runs before setAdapter, so the footer is
     * in place before the adapter and before any status read.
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
        loadingEmptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        emptyImage = (ImageView) rootView.findViewById(ViewIds.empty_img);
        loadingEmptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        listView = (ListView) rootView.findViewById(ViewIds.using_listview);
        addFooter();
        // 2 is the mode this tab passes to the adapter; the used tab passes 3.
        couponAdapter = new CouponAdapter(activity, coupons, 2);
        listView.setAdapter(couponAdapter);
        // Description taps call itemClickListener, which passes the entity on to onCouponClick.
        couponAdapter.setDescListener(itemClickListener);
        goAtOnceView = (TextView) rootView.findViewById(ViewIds.tv_go_at_once);
    }

    @Override
    public void initListeners() {
        // Debug log only; it has no effect on behaviour.
        LogUtils.log("========", "using setListener4View");
        listView.setOnScrollListener(this);
        goAtOnceView.setOnClickListener(this);
    }

    @Override
    public void onRefreshTriggered() {
        //初始化数据
        coupons.clear();
        currentPage = 1;
        // Notifying right after the clear takes the old rows off the screen before the new request
        // goes out.
        couponAdapter.notifyDataSetChanged();
        // Resets the footer so a previous last-page STATUS_THE_END does not hide the next load.
        footerView.setStatus(FooterView.STATUS_READY);
        // Fetches page 1 with the NOT_USED status.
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
        // Handles only tv_go_at_once, after the base onClick has run.
        if (v.getId() == ViewIds.tv_go_at_once) {
            HParams params = new HParams();
            // With no stored user, userEntity stays null and this click takes the member activity
            // branch.
            if (userEntity != null && userEntity.getNeedFillInfo() == 1) {
                /**埋点代码**/
                params.setParams("coupons_null_tips_scenario", "\u5f15\u5bfc\u5b8c\u5584\u4fe1\u606f");
                // Both branches log the same event name; only the scenario parameter differs.
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", params);
                /**埋点代码**/
                ((ChimelongCouponFragmentActivity) getActivity()).showHintDialog();
            } else {
                /**埋点代码**/
                params.setParams("coupons_null_tips_scenario", "\u5f15\u5bfc\u4f1a\u5458\u6d3b\u52a8");
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", params);
                /**埋点代码**/
                Map<String, String> maps = new HashMap<>();
                maps.put("code", "maik-test");
                // Opens the activity page path with the single code value put in the map above.
                LinkRouter.routeByPath(getActivity(), "/pages/activity/index?", maps);
            }
        }
    }

    @Override
    public void initData() {
        // This cast requires a ChimelongCouponFragmentActivity host. The material is read only
        // when needFillInfo is 1.
        CLMemberRewardEntity membershipMaterial = ((ChimelongCouponFragmentActivity) getActivity()).getMembershipMaterial();
        userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (userEntity != null) {
            userId = userEntity.getUser_id();
            // A value of 1 loads the complete-profile image into the empty state, and anything
            // else shows the default empty coupon icon. With no user stored, the image is left
            // untouched.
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
            // Calls the pull frame's autoRefresh() whenever the tab is shown again.
            ptrFrame.autoRefresh();
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Unlike the used tab, this fires on every scroll state change, not only idle. It still
        // needs the last row visible, a footer not in STATUS_LOADING, and more pages left.
        if (footerView.getStatus() != FooterView.STATUS_LOADING && view.getLastVisiblePosition() == view.getCount() - 1) {
            // The footer check lets STATUS_THE_END through, so isLastPage is what keeps the final
            // page from being requested again.
            if (!isLastPage) {
                loadCoupons();
            }
        }
    }

    private void loadCoupons() {
        // Requests the page currently held in currentPage; the reply arrives in couponCallback.
        ChimelongApp.dataApi.queryCustomerCoupons(couponCallback, currentPage, pageSize, couponStatus);
    }

    /**
     * Shared by refresh loads and scroll loads; each reply updates the rows, the footer and the
     * paging fields.
     */
    private ResponseCallback couponCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String errorCode = responseEntity.code;
            // Stops the pull indicator for every reply, including errors.
            ptrFrame.refreshComplete();
            // Clears STATUS_LOADING before anything else; the end check below may replace it with
            // STATUS_THE_END.
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(errorCode)) {
                // Parses data as a page of ChimelongCouponNewEntity items.
                CLBasePageListEntity page = JsonUtils.fromJsonType(responseEntity.data, new TypeToken<CLBasePageListEntity<ChimelongCouponNewEntity>>() {
                }.getType());
                ChimelongCouponWapper couponWapper = toCouponWrapper(page);
                // Adds the new rows to those already shown; a refresh clears the list before page
                // 1 is requested.
                coupons.addAll(couponWapper.getList());
                couponAdapter.notifyDataSetChanged();
                // No rows after appending shows the empty layout and hides the footer; any rows do
                // the reverse.
                if (coupons != null && coupons.size() == 0) {
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    loadingEmptyLayout.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }
                int current_page = couponWapper.getCurrent_page();

                // Equal page and total marks the end, and STATUS_THE_END shows it. With a null page,
                // both come from the wrapper's default values.
                if (couponWapper.getTotal_page() == current_page) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    // Example: a reply for page 1 of 3 leaves currentPage at 2 for the next
                    // scroll. A reply for page 3 of 3 ends paging with currentPage still at 3.
                    isLastPage = false;
                    currentPage++;
                }

            } else {
                // Error replies keep the rows, currentPage and isLastPage unchanged. The footer
                // was already set to READY, so the next qualifying scroll asks for the same page
                // again.
                Toast.makeText(ChimelongCouponUsingFragment.this.activity, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onRequestStart() {
            // Sets footer STATUS_LOADING, so the scroll check does not request again while a page is
            // in flight.
            super.onRequestStart();
            footerView.setStatus(FooterView.STATUS_LOADING);
        }
    };

    /**
     * Maps a parsed page into the wrapper's list of display rows. The list is always created, so
     * an absent page or item list gives an empty list rather than null.
     */
    private ChimelongCouponWapper toCouponWrapper(CLBasePageListEntity page) {
        ChimelongCouponWapper couponWapper = new ChimelongCouponWapper();
        List<ChimelongSapCouponEntity> couponList = new ArrayList<ChimelongSapCouponEntity>();
        couponWapper.setList(couponList);
        if (page != null && page.getDataItem() != null) {
            couponWapper.setCurrent_page(page.getPageNumber());
            couponWapper.setTotal_page(page.getTotalPage());
            // Unchecked cast that matches the TypeToken used when parsing in couponCallback.
            List<ChimelongCouponNewEntity> netCouponList = (List<ChimelongCouponNewEntity>) page.getDataItem();

            for (ChimelongCouponNewEntity couponNetEntity : netCouponList) {
                ChimelongSapCouponEntity couponSapEntity = new ChimelongSapCouponEntity();
                couponSapEntity.setCoupon_code(couponNetEntity.getCouponCode());
                couponSapEntity.setDescription(couponNetEntity.getDescription());
                couponSapEntity.setTitle(couponNetEntity.getName());
                couponSapEntity.setShow_value(couponNetEntity.getShowValue());
                // Starts with the full start and end values joined by a tilde; this remains if
                // trimming fails.
                couponSapEntity.setDate(couponNetEntity.getEffectiveStartDate() + "~" + couponNetEntity.getEffectiveEndDate());
                // Keep only the date parts when the values can be split
                try {
                    // Trims each value to the part before its first space. A null value throws;
                    // the exception is caught and logged, and the untrimmed date from above stays.
                    couponSapEntity.setDate(couponNetEntity.getEffectiveStartDate().split(" ")[0] + "~" + couponNetEntity.getEffectiveEndDate().split(" ")[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A link string is parsed into LinkData only when it is not blank; otherwise the
                // row has no link data.
                if (StringUtils.isNotBlank(couponNetEntity.getLinkUrl())) {
                    LinkData linkData = JsonUtils.fromJson(couponNetEntity.getLinkUrl(), LinkData.class);
                    couponSapEntity.setLinkData(linkData);
                }
                couponList.add(couponSapEntity);
            }
        }
        return couponWapper;
    }

    /**
     * Adapter callback for description taps; it forwards the tapped entity and its position.
     */
    private final CouponListener itemClickListener = (entity, position) -> onCouponClick(entity, position);

    /**
     * A coupon with parsed link data is dispatched through LinkRouter. A coupon with no link data,
     * including one whose link string was blank, opens ChimelongHomeFragmentActivity.
     */
    private void onCouponClick(ChimelongSapCouponEntity entity, int position) {
        LinkData linkData = entity.getLinkData();
        if (linkData != null) {
            LinkRouter.dispatchLinkData(getActivity(), linkData, null, null);
        } else {
            Intent intent = new Intent(activity, ChimelongHomeFragmentActivity.class);
            startActivity(intent);
        }
    }
}
