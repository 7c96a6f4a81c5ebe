/*
 * Shows a paged, pull-to-refresh list of coupons the user can still obtain, and lets the user
 * obtain one from its row. Paging runs requestCoupons, then listCallback, then buildWrapper, then
 * couponList. An isLoading flag, set on each request and cleared on each response, keeps a scroll
 * from starting a second list request. The adapter's desc listener sends the row's coupon code to
 * obtainCoupon. On success, receiveCallback refreshes the list and asks the hosting activity to
 * refresh its coupon count. The empty-state image and button follow the stored user's
 * need-fill-info flag, as in the expired list.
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

import callbacks.ResponseCallback;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity;
import com.zenlator.changlong.appwidget.FooterView;
import com.zenlator.changlong.appwidget.LoadingDialog;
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

import app.adapter.CouponAdapter;
import app.listener.CouponListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChimelongCouponReceiveFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {
    public static String TAG = "ChimelongCouponReceiveFragment";

    private RelativeLayout loadingEmptyLayout;
    private ImageView emptyImage;
    private CouponAdapter adapter;
    private ListView listView;
    /**
     * Shared with the adapter from initViews; changes here are always followed by
     * notifyDataSetChanged.
     */
    private List couponList = new ArrayList();
    private boolean isLastPage = false;
    /**
     * Page number the next list request asks for; reset to 1 by a refresh and incremented only
     * after a successful response that is not the last page.
     */
    private int currentPage = 1;
    private int pageSize = 60;
    /**
     * True from requestCoupons until listCallback.onResponse. Only the scroll path checks it; a
     * refresh or autoRefresh still sends a request while one is pending.
     */
    private boolean isLoading = false;
    private TextView goAtOnceView;
    private FooterView footerView;

    private long userId;
    private ChimelongUserEntity user;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_coupon_receive_layout;
    }

    @Override
    public View getScrollTarget() {
        return rootView.findViewById(ViewIds.using_listview);
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return (PtrClassicFrameLayout) rootView.findViewById(ViewIds.rotate_header_web_view_frame);
    }

    @Override
    public boolean shouldRefreshOnStart() {
        return true;
    }

    private void addFooter() {
        if (null == footerView) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
        }
        listView.addFooterView(footerView);
    }

    /**
     * Sends the obtain request first, then records an analytics event with the coupon title as its
     * name parameter. The list itself is updated only when receiveCallback succeeds.
     */
    private CouponListener itemClickListener = (ChimelongSapCouponEntity coupon, int index) -> {
        receiveCoupon(coupon.getCoupon_code());
        HParams hParams = new HParams();
        hParams.setParams("coupon_name", StringUtils.logAndReturn(coupon.getTitle()));
        AnalyticsHelper.onActionWithValue(activity, "app_coupon_can_get_get_now_click", 1, hParams);
    };

    @Override
    public void initViews() {
        loadingEmptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        emptyImage = (ImageView) rootView.findViewById(ViewIds.empty_img);
        listView = (ListView) rootView.findViewById(ViewIds.using_listview);
        addFooter();
        // The adapter is built over the shared couponList, and its desc listener is set right
        // after, before any rows are loaded.
        adapter = new CouponAdapter(activity, couponList, 1);
        listView.setAdapter(adapter);
        adapter.setDescListener(itemClickListener);
        goAtOnceView = (TextView) rootView.findViewById(ViewIds.tv_go_at_once);
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
        goAtOnceView.setOnClickListener(this);
    }

    /**
     * The page counter and footer are reset before requestCoupons, so the request asks for page 1
     * and the footer does not show the end state left from an earlier load.
     */
    @Override
    public void onRefreshTriggered() {
        couponList.clear();
        currentPage = 1;
        footerView.setStatus(FooterView.STATUS_READY);
        adapter.notifyDataSetChanged();
        requestCoupons();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.tv_go_at_once) {
            HParams hParams = new HParams();
            if (user != null && user.getNeedFillInfo() == 1) {
                hParams.setParams("coupons_null_tips_scenario", "引导完善信息");
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", hParams);
                ((ChimelongCouponFragmentActivity) getActivity()).showHintDialog();
            } else {
                hParams.setParams("coupons_null_tips_scenario", "引导会员活动");
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", hParams);
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", "member_benefit");
                LinkRouter.routeByPath(getActivity(), "/pages/activity/index?", params);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every scroll-state change, not only at idle, so reaching the end can start
        // a request while scrolling. Footer STATUS_LOADING is never set in this fragment, so that check
        // does not prevent overlapping requests here.
        if (footerView.getStatus() != FooterView.STATUS_LOADING && view.getLastVisiblePosition() ==
                view.getCount() - 1) {
            // Both flags must be clear, so reaching the footer again while a page is pending, or
            // after the last page, sends nothing.
            if (!isLastPage && !isLoading) {
                requestCoupons();
                LogUtils.log("CO", "onScrollStateChanged");
            }
        }

        // Logged on every scroll-state change, whether or not a request was sent.
        LogUtils.log("CO", "isLastPage=" + isLastPage);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void initData() {
        // The cast requires the host to be ChimelongCouponFragmentActivity; the material is read
        // only when the user needs to fill in info.
        CLMemberRewardEntity entity = ((ChimelongCouponFragmentActivity) getActivity()).getMembershipMaterial();
        // Null when no user is stored; then the empty image keeps its layout default, and onClick
        // takes the member-activity path.
        this.user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (this.user != null) {
            userId = user.getUser_id();
            if (this.user.getNeedFillInfo() == 1) {
                GlideImageLoader.loadScaled(getActivity(), entity.getCompleteProfileGetImage(), emptyImage);

            } else {
                emptyImage.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), DrawableIds.coupon_null_icon));
            }
        }
    }

    private void requestCoupons() {
        // Set before the call so a scroll event during the request is ignored.
        isLoading = true;
        ChimelongApp.dataApi.queryCustomerObtainCoupon(listCallback, currentPage, pageSize);
    }

    private void receiveCoupon(String couponCode) {
        // Changes no paging state; the list reloads only through receiveCallback on success.
        ChimelongApp.dataApi.obtainCoupon(receiveCallback, couponCode);
    }

    /**
     * Handles the result of obtaining a single coupon, separate from listCallback so a receive
     * response never touches paging fields.
     */
    private ResponseCallback receiveCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // Dismissed before the code check so the dialog closes on success and on error alike.
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code)) {
                // On success, the list is reloaded from the first page through the pull-to-refresh
                // frame, so the obtained coupon's row reflects the server state. The host's coupon
                // count is refreshed next.
                ptrFrame.autoRefresh();
                refreshAfterReceive();
                Toast.makeText(activity, "领取成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the loading dialog while the obtain request runs; onResponse always dismisses
            // it.
            LoadingDialog.showLoading(activity, "请稍候", true, ChimelongCouponReceiveFragment.this);
        }
    };

    private ResponseCallback listCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            // Cleared first, so an error response also lets the next scroll send the same page
            // again.
            isLoading = false;
            String code = responseEntity.code;
            // Unlike the expired list, the footer is not reset to STATUS_READY here, so it keeps its
            // previous state on an error response.
            ptrFrame.refreshComplete();
            // Logs the raw response data before any parsing.
            LogUtils.log("===========", "可领取优惠券：" + responseEntity.data);
            if ("0".equals(code)) {
                CLBasePageListEntity basePageListEntity = JsonUtils.fromJson(responseEntity.data, new TypeToken<CLBasePageListEntity<ChimelongCouponNewEntity>>() {
                }.getType());
                ChimelongCouponWapper couponWrapper = buildWrapper(basePageListEntity);
                couponList.addAll(couponWrapper.getList());
                adapter.notifyDataSetChanged();
                // Checks the whole accumulated list, so an empty later page keeps the earlier rows
                // and hides the empty state.
                if (couponList != null && couponList.size() == 0) {
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    loadingEmptyLayout.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    // Any non-empty result marks the footer as STATUS_THE_END (the same status used on
                    // the last page), even when more pages remain.
                    footerView.setStatus(FooterView.STATUS_THE_END);
                }

                int cp = couponWrapper.getCurrent_page(); //当前页数
                int tp = couponWrapper.getTotal_page();
                // With 2 pages: the page-1 response has cp 1 and tp 2, so currentPage becomes 2;
                // the page-2 response has cp 2 equal to tp 2, so isLastPage is set and the counter
                // stays 2.
                if (cp == tp) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    isLastPage = false;
                    currentPage++;
                }
            } else {
                // Shows the server message; rows, counter and footer keep their state.
                Toast.makeText(activity, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
        }
    };

    /**
     * Same conversion as the expired list. A null page or null item list yields an empty row list
     * with no page numbers set.
     */
    private ChimelongCouponWapper buildWrapper(CLBasePageListEntity clBasePageListEntity) {
        ChimelongCouponWapper wapper = new ChimelongCouponWapper();
        List<ChimelongSapCouponEntity> list = new ArrayList<ChimelongSapCouponEntity>();
        wapper.setList(list);

        if (clBasePageListEntity == null || clBasePageListEntity.getDataItem() == null) {
            return wapper;
        }

        wapper.setCurrent_page(clBasePageListEntity.getPageNumber());
        wapper.setTotal_page(clBasePageListEntity.getTotalPage());

        List<ChimelongCouponNewEntity> beans = clBasePageListEntity.getDataItem();
        ChimelongSapCouponEntity entity = null;

        for (ChimelongCouponNewEntity sub : beans) {
            entity = new ChimelongSapCouponEntity();
            entity.setCoupon_code(sub.getCouponCode());
            entity.setDescription(sub.getDescription());
            entity.setTitle(sub.getName());
            entity.setShow_value(sub.getShowValue());
            // Untrimmed fallback, kept when either date is null and the split below throws.
            entity.setDate(sub.getEffectiveStartDate() + "~" + sub.getEffectiveEndDate());
            try {
                // Keeps only the text before the first space of each date, dropping any time part.
                entity.setDate(sub.getEffectiveStartDate().split(" ")[0] + "~" + sub.getEffectiveEndDate().split(" ")[0]);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Link data is parsed only when the link string is not blank.
            if (StringUtils.isNotBlank(sub.getLinkUrl())) {
                entity.setLinkData(JsonUtils.parseObject(sub.getLinkUrl(), LinkData.class));
            }

            list.add(entity);
        }

        return wapper;
    }

    /**
     * Asks the hosting activity to refresh its coupon count; the cast requires the host to be
     * ChimelongCouponFragmentActivity.
     */
    private void refreshAfterReceive() {
        ((ChimelongCouponFragmentActivity) getActivity()).refreshCouponCount();
    }
}
