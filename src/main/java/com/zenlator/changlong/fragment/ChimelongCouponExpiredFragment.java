/*
 * Shows a paged, pull-to-refresh list of the user's coupons, requested with the status filter
 * "EXPIRED". A refresh clears couponList, resets currentPage to 1 and calls requestCoupons.
 * responseCallback turns each page into row entities with buildWrapper, appends them to the list
 * the adapter shows, and then either moves currentPage on or marks the last page. When the list
 * comes to rest with the footer on screen, the next page is requested until the last page arrives.
 * An empty result shows an empty-state layout whose image (set in initData) and button action (in
 * onClick) both depend on the stored user's need-fill-info flag.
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

import app.adapter.CouponAdapter;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pull-to-refresh and the view lifecycle hooks come from the base fragment, which also handles
 * clicks, since goAtOnceView is given this fragment as its click listener. The scroll listener is
 * what loads later pages.
 */
public class ChimelongCouponExpiredFragment extends BasePtrClassicFragment implements AbsListView.OnScrollListener {

    public static String TAG = "ChimelongCouponExpiredFragment";
    private RelativeLayout loadingEmptyLayout;
    private ImageView emptyImage;
    private CouponAdapter adapter;
    private ListView listView;
    /**
     * Raw list handed to the adapter in initViews; every clear or addAll on it here is followed by
     * notifyDataSetChanged so the rows match.
     */
    private List couponList = new ArrayList();
    /**
     * Set only from a successful response; while true, scrolling requests no more pages, and a
     * refresh does not reset it until its own response arrives.
     */
    private boolean isLastPage = false;
    /**
     * Page number sent by the next request: 1 after a refresh, and incremented only after a
     * successful response that is not the last page.
     */
    private int currentPage = 1;
    private int pageSize = 60;
    /**
     * Sent unchanged with every request as the server-side status filter.
     */
    private String couponStatus = "EXPIRED";
    private TextView goAtOnceView;
    private FooterView footerView;

    private long userId;
    private ChimelongUserEntity user;

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_coupon_expired_fragment_layout;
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

    /**
     * Creates the footer once per fragment instance and reuses it, so later code can read and set
     * its status without null checks.
     */
    private void addFooter () {
        if (null == footerView) {
            footerView = new FooterView(activity);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
        }
        // Added before setAdapter is called in initViews, which older ListView versions require
        // for footers to show.
        listView.addFooterView(footerView);
    }

    @Override
    public void initViews() {
        loadingEmptyLayout = (RelativeLayout) rootView.findViewById(ViewIds.loading_empty_layout);
        emptyImage = (ImageView) rootView.findViewById(ViewIds.empty_img);
        listView = (ListView) rootView.findViewById(ViewIds.using_listview);
        addFooter();
        // The adapter and this fragment share couponList, so the response code only has to append
        // and notify.
        adapter = new CouponAdapter(activity, couponList, 4);
        listView.setAdapter(adapter);
        goAtOnceView = (TextView) rootView.findViewById(ViewIds.tv_go_at_once);
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
        goAtOnceView.setOnClickListener(this);
    }

    @Override
    public void onRefreshTriggered() {
        // Old rows are cleared and redrawn before the request, so a slow or failed reload shows an
        // empty list rather than stale coupons.
        couponList.clear();
        adapter.notifyDataSetChanged();
        footerView.setStatus(FooterView.STATUS_READY);
        // Reset before requestCoupons so the request asks for page 1 and onStart leaves the footer
        // out of its loading state.
        currentPage = 1;
        requestCoupons();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.tv_go_at_once) {
            HParams hParams = new HParams();
            // user is set only in initData when a stored user exists. If no user is stored, the
            // member activity page is opened.
            if(user != null && user.getNeedFillInfo() == 1){
                hParams.setParams("coupons_null_tips_scenario", "引导完善信息");
                AnalyticsHelper.onActionWithParams(activity, "app_coupons_null_tips_click", hParams);
                ((ChimelongCouponFragmentActivity)getActivity()).showHintDialog();
            }
            else {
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
            // Each time the fragment becomes visible again, it asks the pull-to-refresh frame to
            // refresh, so switching back always reloads the list.
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Footer STATUS_LOADING is set in onStart while a later page loads. Skipping that state
            // keeps a second request from starting while one is in flight. Positions count the
            // footer, so this fires only when the footer itself is on screen.
            if (footerView.getStatus() != FooterView.STATUS_LOADING && view.getLastVisiblePosition() == view.getCount() - 1) {
                // Once the last page has arrived, scrolling to the footer does nothing until a
                // refresh brings back a page that is not the last.
                if (!isLastPage) {
                    requestCoupons();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void initData() {
        // Only read when the stored user needs to fill in info; this cast needs the host to be
        // ChimelongCouponFragmentActivity.
        CLMemberRewardEntity entity = ((ChimelongCouponFragmentActivity)getActivity()).getMembershipMaterial();
        // The first stored user entity, or null when none is stored, in which case the empty image
        // keeps its layout default.
        this.user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if(this.user != null){
            userId = user.getUser_id();
            if(this.user.getNeedFillInfo() == 1){
                GlideImageLoader.loadScaled(getActivity(), entity.getCompleteProfileGetImage(), emptyImage);

            }
            else {
                emptyImage.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), DrawableIds.coupon_null_icon));
            }
        }
    }

    /**
     * Converts one server page into the wrapper the list uses, copying code, description, name and
     * show value into each row entity. A null page or null item list gives a wrapper with an empty
     * list and no page numbers set.
     */
    private ChimelongCouponWapper buildWrapper(CLBasePageListEntity clBasePageListEntity) {
        ChimelongCouponWapper wapper = new ChimelongCouponWapper();
        List<ChimelongSapCouponEntity> list = new ArrayList<ChimelongSapCouponEntity>();
        wapper.setList(list);

        if(clBasePageListEntity == null || clBasePageListEntity.getDataItem() == null){
            return wapper;
        }

        wapper.setCurrent_page(clBasePageListEntity.getPageNumber());
        wapper.setTotal_page(clBasePageListEntity.getTotalPage());

        List<ChimelongCouponNewEntity> beans = clBasePageListEntity.getDataItem();
        ChimelongSapCouponEntity entity = null;

        for(ChimelongCouponNewEntity sub : beans){
            entity = new ChimelongSapCouponEntity();
            entity.setCoupon_code(sub.getCouponCode());
            entity.setDescription(sub.getDescription());
            entity.setTitle(sub.getName());
            entity.setShow_value(sub.getShowValue());
            // Fallback value kept if trimming below throws, for example when either date is null,
            // which concatenates as "null".
            entity.setDate(sub.getEffectiveStartDate() + "~" + sub.getEffectiveEndDate());
            try {
                // Keeps only the text before the first space of each date, so a value with a time
                // part after a space shows just its date part.
                entity.setDate(sub.getEffectiveStartDate().split(" ")[0] + "~" + sub.getEffectiveEndDate().split(" ")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Link data is parsed only for a non-blank link string; other rows keep whatever the
            // entity holds by default.
            if(StringUtils.isNotBlank(sub.getLinkUrl())){
                entity.setLinkData(JsonUtils.parseObject(sub.getLinkUrl(), LinkData.class));
            }

            list.add(entity);
        }

        return wapper;
    }

    private void requestCoupons() {
        ChimelongApp.dataApi.queryCustomerCoupons(responseCallback, currentPage, pageSize, couponStatus);
    }

    /**
     * Shared by every page request; the fields it changes tie each response to the page counter
     * and footer state.
     */
    private ResponseCallback responseCallback = new ResponseCallback(getActivity()) {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity) {
            String code = responseEntity.code;
            // Ends the pull animation and clears the footer's loading state whatever the response
            // code, so an error never leaves either spinning.
            ptrFrame.refreshComplete();
            footerView.setStatus(FooterView.STATUS_READY);
            if ("0".equals(code)) {
                CLBasePageListEntity basePageListEntity = JsonUtils.fromJson(responseEntity.data, new TypeToken<CLBasePageListEntity<ChimelongCouponNewEntity>>() {
                }.getType());
                ChimelongCouponWapper couponWrapper = buildWrapper(basePageListEntity);
                couponList.addAll(couponWrapper.getList());
                adapter.notifyDataSetChanged();
                // Checks the whole accumulated list, so an empty later page does not bring back
                // the empty state once earlier pages have rows.
                if (couponList != null && couponList.size() == 0) {
                    loadingEmptyLayout.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    loadingEmptyLayout.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }

                int cp = couponWrapper.getCurrent_page(); //当前页数
                int tp = couponWrapper.getTotal_page();
                // With 3 pages: the page-1 response has cp 1 and tp 3, so currentPage becomes 2;
                // pages 2 and 3 follow, and when cp 3 equals tp 3, isLastPage is set and
                // currentPage stays 3.
                if (cp == tp) {
                    isLastPage = true;
                    footerView.setStatus(FooterView.STATUS_THE_END);
                } else {
                    isLastPage = false;
                    currentPage++;
                }
            } else {
                // On a non-zero code, the server message is shown and the list and page counter
                // stay unchanged, so the next scroll retries the same page.
                Toast.makeText(activity, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Only later pages show loading in the footer; page 1 loads behind the pull-to-refresh
            // header instead.
            if (currentPage != 1) {
                footerView.setStatus(FooterView.STATUS_LOADING);
            }
        }
    };
}
