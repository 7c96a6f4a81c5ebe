/*
 * Shows one hotel company's home page and reloads its room list as the guest changes dates or
 * filter tags. onCreate reads the hotel id and stay dates from the intent, then calls
 * refreshHotelData while pageIndex is still 0. requestCallback parses that first response into
 * companyWrapper, binds every page section and immediately requests the room list with pageIndex
 * 1. Before each request, the selected filter tags in companyWrapper are copied into the request
 * fields. Tag clicks, the filter dialog and the calendar result each clear the room view and
 * request again. The plain list (cateType 1) and the grouped package list (cateType 2) both start
 * room pages and the booking dialog with the shared inDate2/outDate pair.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.HotelPurchaseProDialog;
import com.zenlator.changlong.activity.dialog.HotelTagSelectDialog;
import com.zenlator.changlong.activity.dialog.PurchaseImproveInfoDialog;
import com.zenlator.changlong.appwidget.ChimelongHotelRoomLinerLayout;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.BaseGroupEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLTagEntity;
import com.zenlator.changlong.entity.CLTagWarpper;
import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongHotelPkgRoomEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.jalsavan.analytics.util.HParams;
import com.lidroid.xutils.http.HttpHandler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import app.res.ColorRes;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.DialogListener;
import app.listener.FilterChangeListener;
import app.listener.GroupListener;
import app.listener.IntListener;

import app.adapter.HotelPkgAdapter;
import app.adapter.HotelRoomAdapter;
import app.adapter.HotelTagFlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import callbacks.ResponseCallback;

/**
 * Relies on state from BaseCompanyHomeActivity: companyWrapper, pageIndex, pageName, the scroll
 * and layout views, and helpers such as refreshBanner and showPromoDialog. companyWrapper is null
 * until the first successful response, so most binders here may only run after it.
 */
public class CLHotelCompanyHomeActivity extends BaseCompanyHomeActivity {

    /**
     * Container for the grouped package rows, used when cateType is 2. It is cleared before each
     * package reload, and its parent RelativeLayout is read when a group expands.
     */
    private ChimelongHotelRoomLinerLayout hotelRoomLayout;
    private TextView primaryClickView;
    private TextView secondaryClickView;

    // hotel home
    private LinearLayout hotelDateSelectLayout;
    /**
     * Plain room list for cateType 1, fed by basicRoomAdapter over basicRooms.
     */
    private ChimelongListView cleanRoomListView;
    /**
     * Target that scrollToRoomList scrolls back to after the extra rows are hidden.
     */
    private RelativeLayout hotelRoomListLayout;

    // 日历
    private TextView startDateText, endDateText, totalDayText;
    /**
     * checkInText and checkOutText show the weekday names of the two stay dates.
     */
    private TextView checkInText, checkOutText, hotelNameText;
    private TextView featuredTagText;

    /**
     * Shown only when more than 30 packages arrive; a click toggles the rows past the 30th.
     */
    private LinearLayout hotelListMoreLayout;
    private TextView hotelListMoreText;
    /**
     * Inline spinner shown during room-list reloads; the first page load uses LoadingDialog
     * instead.
     */
    private com.zenlator.changlong.appwidget.circular.CircularProgressBar loadingBar;

    /**
     * Filter values sent with every request. loadTagSelections fills them from the selected tag of
     * each type, and they are an empty string when no tag of that type is selected.
     */
    private String roomType, playType, parkType;

    private String hotelId;

    /**
     * Replaced by the server's cate_type on the first load. Every later branch tests it for 1 or
     * 2.
     */
    private int cateType = 1;// 1: 普通房型列表，2: 套餐列表

    /**
     * The same list object is handed to basicRoomAdapter in initViews. The code changes it in
     * place and then calls notifyDataSetChanged.
     */
    private List basicRooms = new ArrayList();
    /**
     * Null until the first package response; each package response replaces it as a whole.
     */
    private List packageRooms;

    private RichHtmlWebView richHtmlView;

    /**
     * Taken from the launching intent.
     */
    private String redirectUrl;

    /**
     * Number of nights fixed by a selected tag's span_day. 0 means the guest's own check-out date
     * is kept.
     */
    private int spanDays;

    /**
     * Stay dates sent with every request and passed to the booking dialog and room pages. They
     * come from the intent, from the calendar result, or from companyWrapper's init_date defaults
     * in bindDates.
     */
    private String inDate2, outDate;

    private HotelRoomAdapter basicRoomAdapter;
    /**
     * Handle to the latest request, so a reload can cancel the previous one before starting.
     */
    private HttpHandler httpHandler;
    private HotelPkgAdapter packageRoomAdapter;

    private TagFlowLayout hotelFlowLayout;
    private RelativeLayout hotelLabelLayout;
    /**
     * Visible tags in flow-layout order. Positions reported by the flow layout index into this
     * list.
     */
    List showTags;
    private HotelTagFlowAdapter tagAdapter;
    private LinearLayout tagSelectedLayout;
    /**
     * "No rooms" hint, shown when a reload returns nothing for the current view.
     */
    private RelativeLayout roomHintLayout;

    /**
     * Shared callback for every request on this screen; pageIndex picks the branch. Stage 0 is the
     * first page load, which parses the company wrapper; any later stage is a room-list reload
     * whose data is parsed by cateType.
     */
    private ResponseCallback requestCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            // "0" is the success code; only this branch touches companyWrapper or the room lists.
            if ("0".equals(code)) {
                if (pageIndex == 0) { //首次加载
                    // cateType and pageName must be set before bindAllSections, because the
                    // section binders read cateType to choose between the plain list and the
                    // package layout.
                    companyWrapper = JsonUtils.parseObject(entity.data, CLBaseCompanyWrapper.class);
                    cateType = companyWrapper.getCate_type();
                    pageName = companyWrapper.getStats_info();
                    // pageIndex moves to 1 before refreshHotelData, so that call takes the reload
                    // path (scroll and cancel) rather than the first-load path.
                    pageIndex = 1;
                    bindAllSections();
                    refreshHotelData();
                    TrackUtils.showToastWithContext(CLHotelCompanyHomeActivity.this, pageName);
                } else {
                    // Plain rooms are appended to basicRooms, not replaced. The calendar result
                    // path clears basicRooms before it requests again.
                    if (cateType == 1) {//普通样式
                        ChimelongHotelBasicRoomEntity[] roomArray = JsonUtils.parseArray(entity.data, ChimelongHotelBasicRoomEntity[].class);
                        basicRooms.addAll(Arrays.asList(roomArray));
                    } else if (cateType == 2) { //套餐商品
                        ChimelongHotelPkgRoomEntity[] pkgArray = JsonUtils.parseArray(entity.data, ChimelongHotelPkgRoomEntity[].class);
                        // Package rooms replace the previous list; buildPackageRooms turns them
                        // into groups when refreshRoomList runs.
                        packageRooms = Arrays.asList(pkgArray);
                    }
                    refreshRoomList();
                }
            } else if ("888888".equals(code)) {
                LinkRouter.openWebFromActivity(entity.data, CLHotelCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
                richHtmlView.setHtml(JsonUtils.getString(entity.data, "jump_url"));
                richHtmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLHotelCompanyHomeActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
            // The spinner is hidden after every reload. After a successful first load pageIndex is
            // already 1 here, so this also runs then. The loading dialog is dismissed on every
            // response.
            if (pageIndex != 0) {
                loadingBar.setVisibility(View.GONE);
            }
            LoadingDialog.dismissCurrent();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (pageIndex == 0) {
                LoadingDialog.showLoading(CLHotelCompanyHomeActivity.this, "请稍候", true, CLHotelCompanyHomeActivity.this);
            } else {

                hotelListMoreLayout.setVisibility(View.GONE);

                loadingBar.setVisibility(View.VISIBLE);

                roomHintLayout.setVisibility(View.GONE);

                richHtmlView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Receives the TagView's checked state after the click, applies it to the model, then reloads
     * the rooms. Returning true consumes the click.
     */
    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            boolean isChecked = ((TagView) view).isChecked();
            updateTagSelection(position, isChecked);
            resetRoomList();
            return true;
        }
    };

    /**
     * Checking a tag makes it the only selected tag of its type. Every other tag with the same
     * type in every companyWrapper group, including hidden ones, is unselected and its click
     * string is tracked. Unchecking is applied only when no_cancel is not 1. The adapter selection
     * is then rebuilt from the is_select flags, so a no_cancel tag shows as selected again.
     * Example: A (room_type, v1) is selected and B (room_type, v2) is checked; B becomes 1, A
     * becomes 0, and only B's index is marked.
     */
    private void updateTagSelection(int position, boolean isChecked) {
        CLTagEntity tag = (CLTagEntity) showTags.get(position);
        if (isChecked) {
            tag.setIs_select(1);
            String currentType = tag.getType();
            List<CLTagWarpper> groups = companyWrapper.getTags();

            for (CLTagWarpper wrapper : groups) {
                List<CLTagEntity> items = wrapper.getTags();
                for (int i = 0; i < items.size(); i++) {
                    CLTagEntity item = items.get(i);
                    // Tags are compared by value, so the clicked tag itself is skipped and keeps
                    // is_select 1.
                    if (currentType.equals(item.getType()) && !tag.getValue().equals(item.getValue())) {
                        item.setIs_select(0);
                        TrackUtils.showToastMessage(item.getClick());
                    }
                }
            }
        } else {
            if (1 != tag.getNo_cancel()) {
                tag.setIs_select(0);
            }
        }

        tagAdapter.setSelectedList(collectSelectedIndices(showTags));
        hotelFlowLayout.onChanged();
    }

    /**
     * One set reused by every collectSelectedIndices call: it is cleared each time, and the same
     * instance is returned to the adapter.
     */
    HashSet selectedIndices = new HashSet();

    /**
     * refreshSpanDays runs first because a selected tag with span_day may rewrite outDate, and the
     * request must carry the new date. pageIndex is set to 1 so refreshHotelData takes the reload
     * path.
     */
    private void resetRoomList() {
        refreshSpanDays();
        hotelRoomLayout.clearRooms();
        pageIndex = 1;
        refreshHotelData();
    }

    /**
     * Called by HotelTagSelectDialog, which is given companyWrapper's tag groups. The flow
     * layout's checked tags are rebuilt from the is_select flags, the rooms reload, and an
     * analytics event records the selected room, travel and park tag names. Each name is an empty
     * string when no tag of that type is selected.
     */
    private FilterChangeListener filterCallback = new FilterChangeListener() {
        @Override
        public void onFilterChanged() {
            tagAdapter.setSelectedList(collectSelectedIndices(showTags));
            hotelFlowLayout.onChanged();

            resetRoomList();

            HParams params = new HParams();
            params.setParams("roomnight_cate_name", StringUtils.nullToEmpty(getSelectedTagName("room_type")));
            params.setParams("travel_cate_name", StringUtils.nullToEmpty(getSelectedTagName("play_type")));
            params.setParams("scenic_cate_name", StringUtils.nullToEmpty(getSelectedTagName("park_type")));
            AnalyticsHelper.onActionWithValue(context, "app_hotel_index_package_filter_click", 1, params);
        }
    };

    /**
     * Gives each package a fresh child list holding its room_list entries, then returns a new list
     * of those same package objects. When no package response has arrived yet it returns an empty
     * list, never null, so bindPackageRooms shows the empty hint.
     */
    private List buildPackageRooms() {
        List<BaseGroupEntity> packagePrices = new ArrayList<>();
        if (packageRooms == null) {
            return packagePrices;
        }

        for (int i = 0; i < packageRooms.size(); i++) {
            ChimelongHotelPkgRoomEntity room = (ChimelongHotelPkgRoomEntity) packageRooms.get(i);

            List<BaseGroupEntity> childList = new ArrayList<>();
            childList.addAll(room.getRoom_list());

            room.setChildEntitys(childList);
        }

        packagePrices.addAll(packageRooms);

        return packagePrices;
    }

    /**
     * Whether rows past the 30th are shown. resetMoreRooms puts it back to false at the start of
     * every request.
     */
    boolean roomListExpanded = false;
    /**
     * Handles events from the grouped package layout (hotelRoomLayout).
     */
    private GroupListener roomItemListener = new GroupListener() {

        @Override
        public void onGroupViewClick(final View v, int groupPosition) {
            ImageView indicator = (ImageView) v.findViewById(ViewIds.show_child);
            View topLine = v.findViewById(ViewIds.top_line);

            final LinearLayout childList = (LinearLayout) v.getTag();
            if (childList.getVisibility() == View.GONE) {

                topLine.setVisibility(View.GONE);

                childList.setVisibility(View.VISIBLE);
                indicator.setImageResource(DrawableIds2.icon_bottom_arr_open);

                final RelativeLayout layout = (RelativeLayout) hotelRoomLayout.getParent();
                final ViewTreeObserver observer = childList.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        int lHeight = layout.getTop();
                        int height = v.getTop();
                        int count = childList.getVisibility();
                        if (count == View.VISIBLE) {
                            observer.removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            } else {

                topLine.setVisibility(View.VISIBLE);

                childList.setVisibility(View.GONE);
                indicator.setImageResource(DrawableIds2.icon_bottom_arr);
            }
        }

        @Override
        public void onGroupSelected(View v, BaseGroupEntity data) {
            ChimelongHotelBasicRoomEntity room = (ChimelongHotelBasicRoomEntity) v.getTag();

            openBookingDialog(room);

                TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(companyWrapper.getCompany_name(), room.getRoom_name(), "%s-%s^预定按钮"));

                ChimelongHotelBedInfoEntity info = findCampBedInfo(room.getBed_info());
                if (info != null) {
                    if (info.getIs_camp() == 1) {
                        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    }
                }

        }

        @Override
        public void onGroupExpand(View v) {
            ChimelongHotelBasicRoomEntity room = (ChimelongHotelBasicRoomEntity) v.getTag();
            Intent toHotelSingle = new Intent();
            toHotelSingle.setClass(CLHotelCompanyHomeActivity.this, ChimelongNewHotelSingleProductActivity.class);
            toHotelSingle.putExtra("hotel_id", companyWrapper.getCompany_id());
            toHotelSingle.putExtra("categoryCode", room.getProduct_id());
            toHotelSingle.putExtra("company_id", companyWrapper.getCompany_id());
            toHotelSingle.putExtra("in_date", inDate2);
            toHotelSingle.putExtra("out_date", outDate);
            startActivity(toHotelSingle);

                ChimelongHotelBedInfoEntity info = findCampBedInfo(room.getBed_info());
                if (info != null) {
                    if (info.getIs_camp() == 1) {
                        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    }
                }
        }

        @Override
        public void onGroupCollapse(View v) {
            LinearLayout more = (LinearLayout) v.getParent().getParent();
            int childCount = more.getChildCount();
            v.setVisibility(View.GONE);
            for (int j = 0; j < childCount; j++) {
                View sub2Child = more.getChildAt(j);
                sub2Child.setVisibility(View.VISIBLE);
            }
        }

    };

    private DialogListener nullListener = new DialogListener() {
    };

    /**
     * Listener of basicRoomAdapter, so positions index the plain room list. Selecting an item
     * opens its single product page with only the product id and stay dates. Any exception while
     * building the analytics event is caught and ignored.
     */
    private IntListener packageItemListener = new IntListener() {
        @Override
        public void onIndexSelected(int position) {
            ChimelongHotelBasicRoomEntity room = basicRoomAdapter.getItem(position);

            Intent toSingle = new Intent();
            toSingle.setClass(CLHotelCompanyHomeActivity.this, ChimelongNewHotelSingleProductActivity.class);
            toSingle.putExtra("categoryCode", room.getProduct_id());
            toSingle.putExtra("in_date", inDate2);
            toSingle.putExtra("out_date", outDate);
            startActivity(toSingle);
                TrackUtils.showToastMessage(room.getClick());
                ChimelongHotelBedInfoEntity info = findCampBedInfo(room.getBed_info());
                if (info != null) {
                    if (info.getIs_camp() == 1) {
                        ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                    }
                }

            try {
                HParams params = new HParams();
                params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
                params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
                params.setParams("product_name", StringUtils.nullToEmpty(info.getBed_name()));
                params.setParams("booking_date", StringUtils.nullToEmpty(room.getIn_date()));
                params.setParams("end_booking_date", StringUtils.nullToEmpty(room.getOut_date()));
                params.setParams("product_price", StringUtils.nullToEmpty(room.getPrice_new()));
                params.setParams("product_code", StringUtils.nullToEmpty(info.getProduct_code()));
                params.setParams("product_type", StringUtils.nullToEmpty(info.getProduct_type()));
                AnalyticsHelper.onActionWithValue(context, "app_hotel_index_ticket_detail_click", 1, params);
            } catch (Exception e) {

            }
        }

        @Override
        public void onIndexRemoved(int position) {

            ChimelongHotelBasicRoomEntity room = basicRoomAdapter.getItem(position);

            openBookingDialog(room);
            TrackUtils.showToastMessage(TrackUtils.formatTwoArgs(companyWrapper.getCompany_name(), room.getRoom_name(), "%s-%s^预定按钮"));

            ChimelongHotelBedInfoEntity info = findCampBedInfo(room.getBed_info());
            if (info != null) {
                if (info.getIs_camp() == 1) {
                    ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
                }
            }
        }
    };
    /**
     * Returns the first bed that is selected, has is_camp 1 and has non-empty mkt_tips. Returns
     * null for a null or empty list or when no bed matches.
     */
    private ChimelongHotelBedInfoEntity findCampBedInfo(List infos) {
        if (infos != null && infos.size() > 0) {
            Iterator<ChimelongHotelBedInfoEntity> infoIterator = infos.iterator();
            while (infoIterator.hasNext()) {
                ChimelongHotelBedInfoEntity info = infoIterator.next();
                if (info.getIs_select() == 1) {
                    if (info.getIs_camp() == 1 && StringUtils.isNotEmpty(info.getMkt_tips())) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    private HotelPurchaseProDialog bookingDialog;

    /**
     * Returns the first bed with is_select 1, or null. openBookingDialog uses it to decide whether
     * ID details are required.
     */
    private ChimelongHotelBedInfoEntity findSelectedBedInfo(List infos) {
        if (infos != null && infos.size() > 0) {
            Iterator<ChimelongHotelBedInfoEntity> infoIterator = infos.iterator();
            while (infoIterator.hasNext()) {
                ChimelongHotelBedInfoEntity info = infoIterator.next();
                if (info.getIs_select() == 1) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Flattens all tag groups in order and keeps tags with is_show 1. The same entity objects are
     * added, so is_select changes made through showTags are seen in companyWrapper and the
     * reverse. Example: groups [[a show 1, b show 0], [c show 1]] give [a, c]. Null groups give an
     * empty list.
     */
    private List collectVisibleTags() {
        List interestingTags = new ArrayList();
        List groups = companyWrapper.getTags();
        if (groups == null) {
            return interestingTags;
        }
        Iterator<CLTagWarpper> groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            CLTagWarpper group = groupIterator.next();
            List<CLTagEntity> tags = group.getTags();
            Iterator<CLTagEntity> tagIterator = tags.iterator();
            while (tagIterator.hasNext()) {
                CLTagEntity tag = tagIterator.next();
                if (tag.getIs_show() == 1) {
                    interestingTags.add(tag);
                }
            }
        }
        return interestingTags;
    }

    /**
     * First selected tag with a positive span_day, in group order, or 0. Unlike the getters below,
     * it does not null-check companyWrapper or its tags, so it may only run after the first load.
     */
    private int getSelectedSpanDay() {
        Iterator<CLTagWarpper> groupIterator = companyWrapper.getTags().iterator();
        while (groupIterator.hasNext()) {
            CLTagWarpper group = groupIterator.next();
            List<CLTagEntity> tags = group.getTags();
            Iterator<CLTagEntity> tagIterator = tags.iterator();
            while (tagIterator.hasNext()) {
                CLTagEntity tag = tagIterator.next();
                if (tag.getIs_select() == 1 && tag.getSpan_day() > 0) {
                    return tag.getSpan_day();
                }
            }
        }
        return 0;
    }

    /**
     * Value of the first selected tag of the given type. Returns an empty string when the wrapper
     * or its tags are missing or empty, as on the very first request, or when no tag of that type
     * is selected.
     */
    private String getSelectedTagValue(String type) {
        if (companyWrapper == null) {
            return "";
        }
        if (companyWrapper.getTags() == null) {
            return "";
        }
        if (companyWrapper.getTags().size() == 0) {
            return "";
        }
        Iterator<CLTagWarpper> groupIterator = companyWrapper.getTags().iterator();
        while (groupIterator.hasNext()) {
            CLTagWarpper group = groupIterator.next();
            List<CLTagEntity> tags = group.getTags();
            Iterator<CLTagEntity> tagIterator = tags.iterator();
            while (tagIterator.hasNext()) {
                CLTagEntity tag = tagIterator.next();
                if (tag.getType().equals(type) && tag.getIs_select() == 1) {
                    return tag.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Same search as getSelectedTagValue but returns the display name; used only for analytics.
     */
    private String getSelectedTagName(String type) {
        if (companyWrapper == null) {
            return "";
        }
        if (companyWrapper.getTags() == null) {
            return "";
        }
        if (companyWrapper.getTags().size() == 0) {
            return "";
        }
        Iterator<CLTagWarpper> groupIterator = companyWrapper.getTags().iterator();
        while (groupIterator.hasNext()) {
            CLTagWarpper group = groupIterator.next();
            List<CLTagEntity> tags = group.getTags();
            Iterator<CLTagEntity> tagIterator = tags.iterator();
            while (tagIterator.hasNext()) {
                CLTagEntity tag = tagIterator.next();
                if (tag.getType().equals(type) && tag.getIs_select() == 1) {
                    return tag.getTag();
                }
            }
        }
        return "";
    }

    /**
     * Login is checked twice: first the app-wide flag, then a stored user row; a failure at either
     * step opens LoginActivity. If the selected bed needs a bound card and the current user still
     * needs to fill in details, the info dialog opens instead of the booking sheet and completion
     * goes to refreshAfterFill. Otherwise the room gets the current stay dates before the sheet is
     * built, so the sheet starts from the page's dates.
     */
    private void openBookingDialog(ChimelongHotelBasicRoomEntity roomPrice) {
        if (ChimelongApp.hasLocalUser) {
            ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
            ChimelongHotelBedInfoEntity selectedInfo = findSelectedBedInfo(roomPrice.getBed_info());
            if (selectedInfo != null) {
                if (selectedInfo.getIs_bind_card() == 1 && ChimelongApp.currentUser.getNeedFillInfo() == 1) { //需要证件信息
                    infoDialog = new PurchaseImproveInfoDialog(this, () -> refreshAfterFill());
                    infoDialog.show();
                    return;
                }
            }
            if (user != null) {
                roomPrice.setIn_date(inDate2);
                roomPrice.setOut_date(outDate);

                bookingDialog = new HotelPurchaseProDialog(CLHotelCompanyHomeActivity.this,
                        ResourceStyles.ActionSheetDialogStyle, roomPrice, companyWrapper.getCompany_name(), companyWrapper.getCompany_code());
                bookingDialog.setExtraTag(companyWrapper.getCompany_name());
                bookingDialog.setMode(0);
                bookingDialog.show();
                try {
                    HParams params = new HParams();
                    params.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
                    params.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
                    params.setParams("product_name", StringUtils.nullToEmpty(roomPrice.getRoom_name()));
                    params.setParams("booking_date", StringUtils.nullToEmpty(roomPrice.getIn_date()));
                    params.setParams("end_booking_date", StringUtils.nullToEmpty(roomPrice.getOut_date()));
                    params.setParams("product_price", StringUtils.nullToEmpty(roomPrice.getPrice_new()));
                    // Product code and type come from the first bed; an empty bed list throws
                    // here, and the catch below prints it without blocking the booking sheet.
                    params.setParams("product_code", StringUtils.nullToEmpty(roomPrice.getBed_info().get(0).getProduct_code()));
                    params.setParams("product_type", StringUtils.nullToEmpty(roomPrice.getBed_info().get(0).getProduct_type()));
                    AnalyticsHelper.onActionWithValue(context, "app_hotel_index_ticket_booking_click", 1, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent toLogin = new Intent();
                toLogin.setClass(this, LoginActivity.class);
                startActivity(toLogin);
            }

        } else {
            Intent toLogin = new Intent(this, LoginActivity.class);
            startActivity(toLogin);
        }
    }

    /**
     * Passes the calendar bounds and maximum nights from init_date, the current check-in, and the
     * current night count as rangeNum; a two-night stay passes 2. endAutoSelect is true when a tag
     * fixes the nights. Request code 3 is the one onActivityResult treats as a stay-date change.
     */
    private void openDateCalendar() {
        Intent calendarIntent = new Intent();
        int days = (int) DateUtils.daysBetweenStrings(outDate, inDate2);

        calendarIntent.setClass(this, ChimelongNewCalendarActivity.class);
        calendarIntent.putExtra("startDate", companyWrapper.getInit_date().getCalendar_start_date());
        calendarIntent.putExtra("endDate", companyWrapper.getInit_date().getCalendar_end_date());
        calendarIntent.putExtra("selectDate", inDate2);
        calendarIntent.putExtra("rangeNum", days);
        calendarIntent.putExtra("maxRange", companyWrapper.getInit_date().getMax_days());
        calendarIntent.putExtra("endAutoSelect", spanDays > 0);
        calendarIntent.putExtra("type", 1);
        startActivityForResult(calendarIntent, 3);
    }

    /**
     * Resets the more button and copies the tag filters on every call. On reloads only, the page
     * scrolls so the data body sits just under the top bar when the date selector is pinned, and
     * the previous request is cancelled. The request then carries pageIndex, both dates and all
     * four filter values.
     */
    private void refreshHotelData() {
        resetMoreRooms();
        loadTagSelections();
        StringUtils.logAndReturn(redirectUrl);
        if (pageIndex != 0) {
            if (dateSelectFixed) {
                scrollView.smoothScrollTo(0, (int) (dataBodyLayout.getY() - topBarView.getHeight()));
            }
            if (httpHandler != null) {
                httpHandler.cancel();
            }
        }
        httpHandler = ChimelongApp.dataApi.getHotelCompanyHome(hotelId, pageIndex, inDate2, outDate, roomType, playType, parkType, buffetType, requestCallback);
    }

    /**
     * With a check-in from the intent, it shows that date and keeps the intent's check-out or
     * falls back to the server's default end. With no check-in, both dates come from init_date.
     * The local outDate shadows the field and holds only the display text; this.outDate is the
     * stored date.
     */
    private void bindDates() {

        String inDate = StringUtils.isNotEmpty(inDate2) ? DateUtils.formatDate(DateUtils.parseDate(inDate2), "MM月dd日") : null;
        String outDate = null;
        if (StringUtils.isNotEmpty(inDate2)) {
            if (StringUtils.isEmpty(this.outDate)) {
                this.outDate = companyWrapper.getInit_date().getEnd_date();
            }
            outDate = DateUtils.formatDate(DateUtils.parseDate(this.outDate), "MM月dd日");
        } else {
            this.inDate2 = companyWrapper.getInit_date().getStart_date();
            this.outDate = companyWrapper.getInit_date().getEnd_date();
            inDate = DateUtils.reformatDate(this.inDate2, "MM月dd日");
            outDate = DateUtils.reformatDate(this.outDate, "MM月dd日");
        }

        // The night count takes the check-out first and the check-in second, the same order used
        // wherever nights are counted here.
        long days = DateUtils.daysBetweenStrings(this.outDate, this.inDate2);

        startDateText.setText(inDate);
        endDateText.setText(outDate);
        checkInText.setText(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(this.inDate2)));
        checkOutText.setText(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(this.outDate)));
        totalDayText.setText("共" + days + "晚");
    }

    /**
     * Called before each request so the four filter fields match the current tag selection.
     */
    private void loadTagSelections() {
        roomType = getSelectedTagValue("room_type");
        playType = getSelectedTagValue("play_type");
        parkType = getSelectedTagValue("park_type");
        buffetType = getSelectedTagValue("buffet_type");
    }

    /**
     * Target of link clicks inside the rich HTML view; the URL is passed on to the in-app link
     * page.
     */
    private void openExternalLink(String url) {
        Intent linkIntent = new Intent(this, ChimelongExternallinksActivity.class);
        linkIntent.putExtra("redirect_url", url);
        linkIntent.putExtra("title", "示例旅行");
        startActivity(linkIntent);
    }

    /**
     * Rebuilds showTags and a new adapter with the current selection pre-checked. In
     * bindAllSections, updateListVisibility runs after this and sets the label layout again, so
     * its choice is the final one on first load.
     */
    private void bindTagAdapter() {
        showTags = collectVisibleTags();
        if (showTags != null && showTags.size() > 0) {
            tagAdapter = new HotelTagFlowAdapter(showTags, this);

            tagAdapter.setSelectedList(collectSelectedIndices(showTags));

            hotelFlowLayout.setAdapter(tagAdapter);
            if (cateType == 2) {
                hotelLabelLayout.setVisibility(View.VISIBLE);
            }
        } else {
            hotelLabelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fourth filter value. It starts as an empty string because the first request runs before any
     * tags exist.
     */
    private String buffetType = "";

    /**
     * Runs when the ID details dialog completes.
     */
    private void refreshAfterFill() {
        showPromoDialog();
    }

    /**
     * Collapsing hides the rows past the 30th and scrolls back to the list top; expanding shows
     * them. The label text switches between the "more" and "fewer" forms.
     */
    private void toggleMoreRooms() {
        if (roomListExpanded) {
            setRoomItemsVisibility(View.GONE);
            hotelListMoreText.setText("展开更多房型 ↓ ");
            scrollToRoomList();
        } else {
            setRoomItemsVisibility(View.VISIBLE);
            hotelListMoreText.setText("收起更多房型 ↑ ");
        }
        roomListExpanded = !roomListExpanded;
    }

    /**
     * Recomputes the tag-fixed night count, then redraws the date summary, which may change
     * outDate.
     */
    private void refreshSpanDays() {
        spanDays = getSelectedSpanDay();
        bindDateSummary();
    }

    /**
     * Runs at the start of every request, so a reload always begins collapsed.
     */
    private void resetMoreRooms() {
        roomListExpanded = false;
        hotelListMoreText.setText("更多房型套餐");
    }

    /**
     * Counts group rows (hotel_list_parent_item) 1-based and toggles only those numbered above 30.
     * Other children that follow the 30th group are hidden when collapsing but are not shown again
     * here. Example: with 35 groups, groups 31 to 35 toggle.
     */
    private void setRoomItemsVisibility(int visibility) {
        LinearLayout root = hotelRoomLayout.findViewById(ViewIds.root);
        int childCount = root.getChildCount();
        int index = 1;

        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            int id = child.getId();

            if (ViewIds.hotel_list_parent_item == id) {
                if (index > 30) {
                    child.setVisibility(visibility);
                }
                index++;
            } else if (index - 1 > 30 && visibility == View.GONE) {
                child.setVisibility(visibility);
            }
        }
    }


    /**
     * Runs once, after the first response. Dates are bound before the tags and lists, and
     * updateListVisibility follows bindTagAdapter so the list and label visibility match cateType.
     * Most other calls are section binders from the base class.
     */
    private void bindAllSections() {
        scrollView.setVisibility(View.VISIBLE);
        bindDates();
        reloadRoomsAndTags();
        updateListVisibility();
        bindHeader();
        bindCompanyExtras();
        refreshBanner();
        bindNotices();
        setupHotelPictureMore();
        bindTravels();
        bindAroundRecommends();
        bindQuestions();
        bindProductRecommends();
        updateShareVisibility();
        updateTopMenuVisibility();
        setCartVisible(false);
        reportPageStart();
        loadData();
    }

    /**
     * Waits for the next layout pass so the scroll uses the list's position after rows were
     * hidden, then removes the listener so it scrolls only once.
     */
    private void scrollToRoomList() {
        final ViewTreeObserver observer = hotelRoomListLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {@Override
        public void onGlobalLayout() {
            scrollView.smoothScrollTo(0,
                    hotelRoomListLayout.getTop());
            observer.removeOnGlobalLayoutListener(this);
        }
        });
    }

    /**
     * Uses the same threshold as setRoomItemsVisibility: 31 packages show the button, 30 hide it.
     */
    private void setMoreLayoutVisibility(int moreSize) {
        if (moreSize > 30) {
            hotelListMoreLayout.setVisibility(View.VISIBLE);
        } else {
            hotelListMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * No packages shows the empty hint. Otherwise the first package is marked open, so it starts
     * expanded. A new adapter is set on every call.
     */
    private void bindPackageRooms() {
        List prices = buildPackageRooms();
        if (prices.size() == 0) {
            roomHintLayout.setVisibility(View.VISIBLE);
        } else {
            roomHintLayout.setVisibility(View.GONE);
            if (prices.size() > 0) {
                ((BaseGroupEntity) prices.get(0)).setOpen(true);
            }
        }
        packageRoomAdapter = new HotelPkgAdapter(this, prices);
        hotelRoomLayout.setAdapter(packageRoomAdapter);
        setMoreLayoutVisibility(prices.size());
    }

    /**
     * The plain list only needs a redraw because basicRooms was already appended to; the package
     * view is rebuilt from packageRooms.
     */
    private void refreshRoomList() {
        if (cateType == 1) {
            basicRoomAdapter.notifyDataSetChanged();
            if (basicRoomAdapter.items.size() == 0) {
                roomHintLayout.setVisibility(View.VISIBLE);
            } else {
                roomHintLayout.setVisibility(View.GONE);
            }
        } else if (cateType == 2) {
            bindPackageRooms();
        }
    }

    /**
     * cateType 1 shows the plain list. Any other value shows the tag row and grouped layout and
     * applies a tag-fixed night count.
     */
    private void updateListVisibility() {
        if (cateType == 1) {
            hotelLabelLayout.setVisibility(View.GONE);
            cleanRoomListView.setVisibility(View.VISIBLE);
            hotelRoomLayout.setVisibility(View.GONE);
        } else {
            hotelLabelLayout.setVisibility(View.VISIBLE);
            cleanRoomListView.setVisibility(View.GONE);
            hotelRoomLayout.setVisibility(View.VISIBLE);
            refreshSpanDays();
        }
    }

    /**
     * Sets the company name in the top bar and, in fake bold, in the header.
     */
    private void bindHeader() {
        topTitleText.setText(companyWrapper.getCompany_name());
        hotelNameText.setText(companyWrapper.getCompany_name());
        hotelNameText.getPaint().setFakeBoldText(true);
        if (companyWrapper.getFeatured_tag() != null && companyWrapper.getFeatured_tag().size() > 0) {
            Iterator<String> tagIterator = companyWrapper.getFeatured_tag().iterator();
            while (tagIterator.hasNext()) {
                String tag = tagIterator.next();
            }
        }
    }

    /**
     * When a tag fixes the nights, check-out becomes check-in plus spanDays, replacing any
     * calendar choice. For example, spanDays 2 moves check-out two days after check-in and shows
     * two nights. The local outDate holds only the display text.
     */
    private void bindDateSummary() {
        String inDate = DateUtils.reformatDate(inDate2, "MM月dd日");
        if (spanDays > 0) {
            outDate = DateUtils.plusDays(inDate2, spanDays);
        }
        String outDate = DateUtils.formatDate(DateUtils.parseDate(this.outDate), "MM月dd日");

        long days = DateUtils.daysBetweenStrings(this.outDate, inDate2);

        startDateText.setText(inDate);
        endDateText.setText(outDate);
        checkInText.setText(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(inDate2)));
        checkOutText.setText(DateUtils.getShortWeekdayName(DateUtils.parseDateMillis(this.outDate)));
        totalDayText.setText("共" + days + "晚");
    }

    /**
     * Refreshes the banner, then rebuilds the tag row from companyWrapper.
     */
    private void reloadRoomsAndTags() {
        refreshBanner();
        bindTagAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        innerSelectLayout = findViewById(ViewIds.inner_select_layout);
        fixedSelectLayout = findViewById(ViewIds.fixed_select_layout);
        dateSelectLayout = findViewById(ViewIds.date_select_layout);
        dataBodyLayout = findViewById(ViewIds.data_body_layout);
        fixedView = findViewById(ViewIds.fixed_view);

        hotelNameText = findViewById(ViewIds.hotel_name_text);
        featuredTagText = findViewById(ViewIds.featured_tag_text);
        hotelDateSelectLayout = findViewById(ViewIds.hotel_date_select_layout);
        startDateText = findViewById(ViewIds.start_date);
        endDateText = findViewById(ViewIds.end_date);
        totalDayText = findViewById(ViewIds.total_day);
        checkInText = findViewById(ViewIds.check_in_text);
        checkOutText = findViewById(ViewIds.check_out_text);
        hotelLabelLayout = findViewById(ViewIds.hotel_label_layout);
        hotelFlowLayout = findViewById(ViewIds.hotel_flow_layout);
        tagSelectedLayout = findViewById(ViewIds.tag_selected_layout);
        hotelRoomLayout = findViewById(ViewIds.hotel_room_list);
        cleanRoomListView = findViewById(ViewIds.clean_room_listview);

        hotelListMoreLayout = findViewById(ViewIds.hotel_list_more_layout);
        hotelListMoreText = findViewById(ViewIds.hotel_list_more_text);

        loadingBar = findViewById(ViewIds.loading);

        roomHintLayout = findViewById(ViewIds.hotel_room_hint);

        richHtmlView = findViewById(ViewIds.rich_html);
        hotelRoomListLayout = findViewById(ViewIds.hote_room_list_layout);

        basicRoomAdapter = new HotelRoomAdapter(this, basicRooms);
        basicRoomAdapter.setListener(packageItemListener);
        cleanRoomListView.setAdapter(basicRoomAdapter);
        cleanRoomListView.setFocusable(false);

        if (primaryClickView != null) {
            primaryClickView.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        hotelRoomLayout.setListener(roomItemListener);
        hotelListMoreLayout.setOnClickListener(this);
        hotelFlowLayout.setOnTagClickListener(tagClickListener);
        tagSelectedLayout.setOnClickListener(this);
        hotelDateSelectLayout.setOnClickListener(this);
        if (primaryClickView != null) {
            primaryClickView.setOnClickListener(this);
        }
        if (secondaryClickView != null) {
            secondaryClickView.setOnClickListener(this);
        }
    }

    /**
     * Request code 3 is the stay-date calendar. Codes 5 and 6 return dates for the open booking
     * dialog, which must still exist.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            inDate2 = data.getStringExtra("selectStartDate");
            outDate = data.getStringExtra("selectEndDate");
            if (cateType == 1) {
                basicRooms.clear();
                basicRoomAdapter.notifyDataSetChanged();
                bindDateSummary();
            } else if (cateType == 2) {
                hotelRoomLayout.clearRooms();
                pageIndex = 1;
                refreshSpanDays();
            }
            refreshHotelData();
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            String inDate = data.getStringExtra("selectStartDate");
            this.bookingDialog.updateCheckInDate(inDate);
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            String inDate = data.getStringExtra("selectStartDate");
            String outDate = data.getStringExtra("selectEndDate");
            this.bookingDialog.updateDates(inDate, outDate);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent toUrl = new Intent();
        int id = v.getId();
        if (id == ViewIds.hotel_date_select_layout) {
            openDateCalendar();
            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-日期选择"));
            }
        } else if (id == ViewIds.service_layout) {
            if (StringUtils.isEmpty(companyWrapper.getTel())) {
                return;
            }
            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-客服"));
            }
        } else if (id == ViewIds.goto_vip) {
            LinkRouter.openVipCenterForResult(this);
        } else if (id == ViewIds.hotel_list_more_layout) {
            toggleMoreRooms();
        } else if (id == ViewIds.news_more_layout) {
            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-热点推荐^更多"));
            }
        } else if (id == ViewIds.tag_selected_layout) {
            HotelTagSelectDialog dlg = new HotelTagSelectDialog(this, ResourceStyles.chimelongDialog, companyWrapper.getTags());
            dlg.setOnSelectListener(filterCallback);
            dlg.show();
            if (StringUtils.isNotEmpty(companyWrapper.getCompany_name())) {
                TrackUtils.showToastMessage(companyWrapper.getCompany_name() + "-套餐^筛选%更多");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.fitStatusBar(context, topBarLayout);
        hotelId = getIntent().getStringExtra("hotelId");
        String inDate = getIntent().getStringExtra("in_date");
        String outDate = getIntent().getStringExtra("out_date");
        redirectUrl = getIntent().getStringExtra("redirect_url");

        inDate2 = DateUtils.filterValidDate(inDate);
        if (StringUtils.isNotEmpty(inDate2)) {
            this.outDate = outDate;
        }

        richHtmlView.setOnClickUrlListener(url -> openExternalLink(url));

        setupBanner();

        // Runs with pageIndex 0, so the first request's response takes the full-page branch of
        // requestCallback.
        refreshHotelData();


    }
    @Override
    public String getTitleText() {
        // Returns the fixed Chinese page title, "Hotel home".
        return "酒店首页";
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view id looked up in initViews.
        return ResourceLayouts.cl_hotel_company_home;
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    /**
     * Returns the positions of entries whose is_select is 1, in the shared selectedIndices set.
     * Example: entries with flags [1, 0, 1] give {0, 2}.
     */
    private HashSet collectSelectedIndices(List entries) {
        selectedIndices.clear();
        for (int index = 0; index < entries.size(); index++) {
            CLTagEntity cur = (CLTagEntity) entries.get(index);
            if (cur.getIs_select() == 1) {
                selectedIndices.add(index);
            }
        }
        return selectedIndices;
    }

}
