/*
 * Shows a points-mall hotel home page: the first call to loadProducts, while pageIndex is 0,
 * fetches the hotel detail into companyData, and the rest of the page is built from that response.
 * The detail response sets pageIndex to 1, fills dates and the tag row, starts the restaurant
 * album and price requests, and then calls loadProducts again, which now queries hotel product
 * categories for the current dates and selected tags. Selection state is held in the CLTagEntity
 * objects inside companyData, which tagList, selectedIndices, the tag adapter and the filter
 * dialog all share. Date changes from the calendar, tag taps and filter changes all recompute
 * check-out and reload the product list.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.HotelPurchaseProDialog;
import com.zenlator.changlong.activity.dialog.HotelTagSelectDialog;
import com.zenlator.changlong.adapter.CLCompanyQuestionAdapterNew;
import com.zenlator.changlong.adapter.CLHotelResidentsAdapter;
import com.zenlator.changlong.adapter.ChimelongRestaurantRecommendAdapterNew;
import com.zenlator.changlong.adapter.HotelTagAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ClPointsHotelCompanyHomeBinding;
import com.zenlator.changlong.entity.CLTagEntity;
import com.zenlator.changlong.entity.CLTagWarpper;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.company.base.CLBaseCompanyWrapperNew;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.hotel.HotelCategory;
import com.zenlator.changlong.entity.company.hotel.product.HotelHomeProduct;
import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import com.zenlator.changlong.entity.company.restaurant.CLRecommendDelicacy;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.ResourceStrings;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.FilterChangeListener;
import app.listener.IntListener;

import app.adapter.HotelHomeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import callbacks.ResponseCallback;

public class CLPointsHotelCompanyHomeActivity extends CLBasePointsCompanyHomeActivity {
    /**
     * Index 0 names the generated stay-night group and index 1 names the generated package-type
     * group, used when the server returns too few tag groups.
     */
    private final String[] defaultTagNames = {"房晚", "套餐包含"};
    /**
     * Order matches the cases in onTabSelected: 0 introduction, 1 resident benefits, 2 dining, 3
     * questions.
     */
    private final String[] tabNames = {"酒店介绍", "住客权益", "酒店餐饮", "常见问题"};
    private HotelHomeAdapter productAdapter;
    private ChimelongRestaurantRecommendAdapterNew restaurantAdapter;
    private CLCompanyQuestionAdapterNew questionAdapter;
    private CLHotelResidentsAdapter residentsAdapter;
    /**
     * Handed to productAdapter in initViews, then replaced by the server's category list after
     * each successful category load; the adapter's items are filled separately.
     */
    private List categoryProducts = new ArrayList<>();
    private CLRecommendDelicacy recommendDelicacy;
    /**
     * Grows by addAll on each successful recommendation response and is never cleared here;
     * miniPriceCallback writes prices into its entries.
     */
    private final List restaurantList = new ArrayList<>();
    private HotelTagAdapter tagAdapter;
    private Handler handler;
    /**
     * Flat list of every tag across companyData's groups, in group order, so a position here
     * equals a position in the tag adapter and in selectedIndices.
     */
    private List tagList;
    private String statsInfo;
    /**
     * Check-in and check-out come from the intent, then from the server's init_date, and the day
     * count between them is the stay length shown as "住N晚".
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Only read when results arrive for request codes 5 and 6, and then only if it is non-null.
     */
    private HotelPurchaseProDialog dateSelectDialog;

    private ClPointsHotelCompanyHomeBinding binding;

    private IntListener productClickListener = new IntListener() {
        @Override
        public void onIndexSelected(int index) {
            // Opens the first product code of the category, so getProductCodes must hold at least
            // one entry.
            HotelHomeProduct product = productAdapter.getItem(index);
            Intent intent = new Intent();
            intent.setClass(context, ChimelongPointHotelSingleProductActivity.class);
            intent.putExtra("categoryCode", product.getCategoryCode());
            intent.putExtra("productCode", product.getProductCodes().get(0));
            intent.putExtra("is_point", 1);
            intent.putExtra("in_date", checkInDate);
            intent.putExtra("out_date", checkOutDate);
            intent.putExtra("company_id", companyData.getCompany_code());
            intent.putExtra("company_name", companyData.getCompany_name());
            // The net-room flag is true only when the company's cate_type equals 1.
            intent.putExtra("isNetRoom", companyData.getCate_type() == 1);
            startActivity(intent);
            trackTicketExchange(product.getCategoryName(), product.getProductCodes().get(0), "hotel", false);
        }

        @Override
        public void onIndexRemoved(int index) {
            // Requires login before opening the product
            if (!ChimelongApp.hasLocalUser) {
                LinkRouter.logout(CLPointsHotelCompanyHomeActivity.this);
            } else {
                onIndexSelected(index);
                // The reservation action is reported only on the logged-in path, after the product
                // page has been started.
                ChimelongApp.dataApi.reportGdtAction("RESERVATION", -1.0);
            }
        }
    };
    /**
     * The dialog edits the tag objects inside companyData directly. That is why the indices are
     * recomputed from tagList and the products reloaded here.
     */
    private FilterChangeListener filterChangeListener = new FilterChangeListener() {
        @Override
        public void onFilterChanged() {
            // The dialog has already changed is_select flags in place, so only the index set and
            // the adapter display need refreshing before the reload.
            collectSelectedIndices(tagList);
            tagAdapter.notifyDataSetChanged();
            // The reload recomputes check-out from any selected tag's span_day, then queries
            // categories because it sets pageIndex to 1.
            reloadCompanyData();
            HParams params = new HParams();
            // Each parameter is the display text of the first selected tag of that type, or an
            // empty string when none is selected.
            params.setParams("roomnight_cate_name", StringUtils.nullToEmpty(getSelectedTag("room_type")));
            params.setParams("travel_cate_name", StringUtils.nullToEmpty(getSelectedTag("play_type")));
            params.setParams("scenic_cate_name", StringUtils.nullToEmpty(getSelectedTag("park_type")));
            AnalyticsHelper.onActionWithValue(context, "app_points_mall_hotel_index_package_filter_click", 1, params);
        }
    };

    private ResponseCallback companyInfoCallback = new ResponseCallback(this) {

        @Override
        public void onStart() {
            // pageIndex 0 means the initial detail load, shown with a blocking dialog; later loads
            // use the inline spinner and hide the empty hint and HTML block until the response
            // arrives.
            if (pageIndex == 0) {
                LoadingDialog.showLoading(CLPointsHotelCompanyHomeActivity.this, "请稍候", true, CLPointsHotelCompanyHomeActivity.this);
            } else {
                binding.hotelHomeDataBinding.hotelListMoreLayout.setVisibility(View.GONE);
                binding.hotelHomeDataBinding.loading.setVisibility(View.VISIBLE);
                binding.hotelHomeDataBinding.hotelRoomHint.setVisibility(View.GONE);
                binding.hotelHomeDataBinding.richHtml.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(ChimelongResponseEntity res) {
            if (pageIndex == 0) {
                LoadingDialog.dismissCurrent();
            } else {
                binding.hotelHomeDataBinding.loading.setVisibility(View.GONE);
            }
            String code = res.code;

            // Code "0" is success, "888888" opens res.data as a web page, "123456" renders the
            // jump_url field as HTML, and any other code shows the server message.
            if ("0".equals(code)) {
                CLBaseCompanyWrapperNew wrapper = JsonUtils.parseObject(res.data, CLBaseCompanyWrapperNew.class);
                companyData = wrapper.toCLBaseCompanyWrapper();
                statsInfo = companyData.getStats_info();
                // Moving to page 1 makes the loadProducts call below query product categories
                // instead of requesting the detail again.
                pageIndex = 1;

                ChimelongApp.dataApi.listRestaurantAlbums(companyId, companyData.getRegion_name(), recommendDelicacyCallback);

                // Intent dates are kept unless check-in is missing or filterValidDate reduces it
                // to empty; check-out is taken from init_date only when the filtered start date is
                // non-empty.
                if (checkInDate == null || DateUtils.filterValidDate(checkInDate).length() == 0) {
                    checkInDate = DateUtils.filterValidDate(companyData.getInit_date().getStart_date());
                    if (StringUtils.isNotEmpty(checkInDate)) {
                        checkOutDate = companyData.getInit_date().getEnd_date();
                    }
                }

                // With no tag groups from the server, one stay-night group is inserted and its tag
                // matching the current night count is selected before the tag row is built.
                if (companyData.getTags() == null || companyData.getTags().size() == 0) {
                    List<CLTagWarpper> wrappers = new ArrayList<>();
                    wrappers.add(CLTagWarpper.generateStayNights(defaultTagNames[0]));
                    companyData.setTags(wrappers);
                    selectStayNightTag();
                    setupTags();
                }

                // Without a banner, the page falls back to loading the hotel's image album
                // instead.
                if (companyData.getBanner() != null && companyData.getBanner().size() > 0) {
                    setBannerData(companyData.getBanner());
                } else {
                    loadHotelInfo();
                }

                refreshAllSections();
                // Runs with pageIndex already 1, so this scrolls to the sticky header and loads
                // the category list.
                loadProducts();

                TrackUtils.showToastWithContext(CLPointsHotelCompanyHomeActivity.this, statsInfo);
                trackPageView(companyData.getRegion_name());
            } else if ("888888".equals(code)) {
                LinkRouter.openWebFromActivity(res.data, CLPointsHotelCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
                String data = JsonUtils.getString(res.data, "jump_url");
                binding.hotelHomeDataBinding.richHtml.setHtml(data);
                binding.hotelHomeDataBinding.richHtml.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLPointsHotelCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private ResponseCallback recommendDelicacyCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            String code = res.code;
            if ("0".equals(code)) {
                recommendDelicacy = JsonUtils.parseObject(res.data, CLRecommendDelicacy.class);
                List<CLDelicacyEntityNew> dataItem = recommendDelicacy.getDataItem();
                if (dataItem != null && dataItem.size() > 0) {
                    // Restaurants are appended before prices are known; the price callback fills
                    // them in by restaurant code.
                    restaurantList.addAll(dataItem);
                    StringBuffer sb = new StringBuffer();
                    for (CLDelicacyEntityNew cld : dataItem) {
                        sb.append(cld.getRestaurantCode());
                        sb.append(",");
                    }
                    // Drops the trailing comma left by the loop, e.g. codes A and B build "A,B,"
                    // and send "A,B".
                    String busiCodes = sb.toString().endsWith(",") ? sb.toString().substring(0, sb.toString().length() - 1) : "";
                    loadRestaurantPrices(busiCodes, "HOTEL_RESTAURANT");
                }
            } else if ("888888".equals(code)) {
                LinkRouter.openWebFromActivity(res.data, CLPointsHotelCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
                String data = JsonUtils.getString(res.data, "jump_url");
                binding.hotelHomeDataBinding.richHtml.setHtml(data);
                binding.hotelHomeDataBinding.richHtml.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLPointsHotelCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private final ResponseCallback miniPriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            try {
                if ("0".equals(res.code)) {
                    List<HotelPruceMiniPriceEntity> list = (List<HotelPruceMiniPriceEntity>) JsonUtils.fromJsonType(res.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {
                    }.getType());
                    // For each returned price, only the first restaurant whose code equals its
                    // busiCode is updated, because of the break.
                    for (HotelPruceMiniPriceEntity pe :
                            list) {
                        for (CLDelicacyEntityNew cdn :
                                (List<CLDelicacyEntityNew>) restaurantList) {
                            if (Objects.equals(pe.getBusiCode(), cdn.getRestaurantCode())) {
                                // A minimum price that Float cannot parse throws, which jumps to
                                // the catch and skips the adapter update below.
                                cdn.setMiniPrice(Float.parseFloat(pe.getMinimumPrice()));
                                break;
                            }
                        }
                    }
                }

                // Runs for non-zero codes too, so the list is redrawn even when no prices were
                // applied.
                restaurantAdapter.updateData(restaurantList);

            } catch (Exception ix) {
                ix.printStackTrace();
            }
        }
    };

    /**
     * Positions in tagList whose is_select is 1, rebuilt in place by collectSelectedIndices.
     */
    private HashSet selectedIndices = new HashSet();

    /**
     * status is the tag's current selection. An unselected tag becomes selected; a selected tag is
     * cleared unless no_cancel is 1, e.g. a tag with no_cancel 1 stays selected on a second tap.
     */
    private void updateTagSelection(int position, boolean status) {
        CLTagEntity tag = (CLTagEntity) tagList.get(position);
        if (!status) {
            tag.setIs_select(1);
            String type = tag.getType();
            // Tags of any other type return here, before collectSelectedIndices at the end runs.
            if (!tag.getType().equals("房晚")) {
                return;
            }
            // Selecting a stay-night tag clears every other stay-night tag with a different value
            // in all groups, so at most one night option stays selected.
            for (CLTagWarpper wp :
                    companyData.getTags()) {
                List<CLTagEntity> tgs = wp.getTags();
                for (int ix = 0; ix < tgs.size(); ix++) {
                    CLTagEntity tagEntity = tgs.get(ix);
                    if (!type.equals(tagEntity.getType())) continue;
                    if (!tag.getValue().equals(tagEntity.getValue())) {
                        tagEntity.setIs_select(0);
                        TrackUtils.showToastMessage(tagEntity.getClick());
                    }
                }
            }
        } else {
            if (1 != tag.getNo_cancel()) {
                tag.setIs_select(0);
            }
        }

        collectSelectedIndices(tagList);
    }

    private void reloadCompanyData() {
        // Check-out must be recomputed before the query, because the category request sends
        // checkInDate and checkOutDate.
        refreshDates();
        pageIndex = 1;
        loadProducts();
    }

    /**
     * Scans groups in order and returns the display text of the first selected tag of the given
     * type, or "" when companyData or its tags are missing or nothing matches.
     */
    private String getSelectedTag(String type) {
        if (companyData == null || companyData.getTags() == null || companyData.getTags().size() == 0) {
            return "";
        }
        for (CLTagWarpper wp : companyData.getTags()) {
            for (CLTagEntity tagEntity : wp.getTags()) {
                if (tagEntity.getType().equals(type) && tagEntity.getIs_select() == 1) {
                    return tagEntity.getTag();
                }
            }
        }
        return "";
    }

    private void loadHotelCategories() {
        // With no check-in date there is nothing to query, and the product list is left as it is.
        if (checkInDate == null) return;

        loadPromotions(1, checkInDate, checkOutDate);

        List<String> tagsValues = new ArrayList<>();
        String roomVal = null;

        // The selected stay-night tag supplies its display text as roomVal, and any later selected
        // stay-night tag overwrites it; every other selected tag contributes its value to
        // tagsValues.
        if (tagList != null && tagList.size() > 0) {
            for (CLTagEntity tag : (List<CLTagEntity>) tagList) {
                if (tag.getIs_select() != 1) continue;
                if (tag.getType().equals("房晚")) {
                    roomVal = tag.getTag();
                } else {
                    tagsValues.add(tag.getValue());
                }
            }
        }

        ChimelongApp.dataApi.queryHotelProductCategory(companyId, checkInDate, checkOutDate, tagsValues, roomVal, false, new ResponseCallback(this) {

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(CLPointsHotelCompanyHomeActivity.this, "请稍候", true,
                        CLPointsHotelCompanyHomeActivity.this);
            }

            @Override
            public void onResponse(ChimelongResponseEntity res) {
                LoadingDialog.dismissCurrent();
                LogUtils.log("===========", "酒店商品 res = " + res);
                if ("0".equals(res.code)) {
                    HotelCategory hotelCategory = JsonUtils.parseObject(res.data, HotelCategory.class);

                    // Fewer than two groups, including the single group inserted by
                    // companyInfoCallback, are replaced by a generated stay-night group plus a
                    // generated package-type group.
                    if (companyData.getTags() == null || companyData.getTags().size() < 2) {
                        List<CLTagWarpper> warpperList = new ArrayList<>();
                        warpperList.add(CLTagWarpper.generateStayNights(defaultTagNames[0]));
                        warpperList.add(CLTagWarpper.generatePackageTypes(defaultTagNames[1]));
                        companyData.setTags(warpperList);
                    }

                    // Stay-night selection is recomputed from the current dates on every product
                    // load, and the tag row is rebuilt from companyData.
                    selectStayNightTag();
                    setupTags();

                    // Old products are cleared first, so an empty or missing category list leaves
                    // the adapter empty and updateEmptyState shows the hint.
                    productAdapter.items.clear();

                    if (hotelCategory != null && hotelCategory.getCategoryRespData() != null && hotelCategory.getCategoryRespData().size() > 0) {
                        // Out-of-stock entries are moved to the end before the list is handed to
                        // the adapter.
                        sortOutOfStockLast(hotelCategory.getCategoryRespData());
                        categoryProducts = hotelCategory.getCategoryRespData();
                        productAdapter.items.addAll(categoryProducts);
                    }

                    updateEmptyState();

                } else {
                    Toast.makeText(CLPointsHotelCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
                    binding.hotelHomeDataBinding.hotelRoomHint.setVisibility(View.VISIBLE);
                    binding.hotelHomeDataBinding.cleanRoomList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns the span_day of the first selected tag with a positive span across all groups, or 0
     * when there is none, in which case check-out is left unchanged by updateDateAndNights.
     */
    private int getSelectedSpanDay() {
        for (CLTagWarpper wrapper : companyData.getTags()) {
            for (CLTagEntity tagEntity : wrapper.getTags()) {
                if (tagEntity.getIs_select() == 1 && tagEntity.getSpan_day() > 0) {
                    return tagEntity.getSpan_day();
                }
            }
        }
        return 0;
    }

    /**
     * Flattens companyData's groups in order into one list; it returns an empty list when the
     * groups are null.
     */
    private List collectAllTags() {
        List result = new ArrayList();
        List<CLTagWarpper> tags = companyData.getTags();

        if (tags == null) return result;

        for (CLTagWarpper w : tags) {
            List<CLTagEntity> innerTags = w.getTags();
            for (CLTagEntity t : innerTags) {
                result.add(t);
            }
        }
        return result;
    }

    private void openDateCalendar() {
        // Both dates are required, because the calendar is seeded with the check-in date and the
        // current night count.
        if (checkOutDate == null) return;
        if (checkInDate == null) return;
        Intent intent = new Intent();
        long dateDiff = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);

        int rangeDate = (int) dateDiff;

        intent.setClass(this, ChimelongNewCalendarActivity.class);
        intent.putExtra("hotelCode", companyId);
        intent.putExtra("isPoint", true);

        // The selectable window runs from today to twelve months ahead; maxRange 15 and request
        // code 3 go to the calendar, and onActivityResult handles code 3.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        Calendar cd = Calendar.getInstance();
        cd.setTime(today);
        cd.add(Calendar.MONTH, 12);
        Date mht = cd.getTime();

        String todayStr = sfd.format(today);
        String mhtStr = sfd.format(mht);
        intent.putExtra("startDate", todayStr);
        intent.putExtra("endDate", mhtStr);

        String sd = DateUtils.reformatDate(checkInDate, "yyyy-MM-dd");
        intent.putExtra("selectDate", sd);
        intent.putExtra("rangeNum", rangeDate);
        intent.putExtra("maxRange", 15);
        intent.putExtra("type", 1);
        intent.putExtra("isCompany", true);
        startActivityForResult(intent, 3);
    }

    /**
     * pageIndex 0 requests the hotel detail through companyInfoCallback; any other value scrolls
     * to the sticky top and loads categories directly.
     */
    private void loadProducts() {
        if (pageIndex == 0) {
            ChimelongApp.dataApi.queryHotelDetail(companyInfoCallback, companyId, "POINT_MALL");
        } else {
            stickyHelper.scrollToStickyTop();
            loadHotelCategories();
        }
    }

    /**
     * Missing dates are filled from init_date, and when its start date is null both dates become
     * today's date string before the labels are set.
     */
    private void updateDateTexts() {
        String startTxt;
        String endTxt;

        if (StringUtils.isNotEmpty(checkInDate)) {
            startTxt = DateUtils.formatDate(DateUtils.parseDate(checkInDate), "MM月dd日");
            // A check-in with no check-out borrows the end date from init_date before it is
            // parsed.
            if (StringUtils.isEmpty(checkOutDate)) checkOutDate = companyData.getInit_date().getEnd_date();
            endTxt = DateUtils.formatDate(DateUtils.parseDate(checkOutDate), "MM月dd日");
        } else {
            checkInDate = companyData.getInit_date().getStart_date();
            checkOutDate = companyData.getInit_date().getEnd_date();

            if (checkInDate == null) {
                checkInDate = DateUtils.getTodayDate();
                checkOutDate = DateUtils.getTodayDate();
            }
            startTxt = DateUtils.reformatDate(checkInDate, "MM月dd日");
            endTxt = DateUtils.reformatDate(checkOutDate, "MM月dd日");
        }

        long nights = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);

        binding.hotelHomeDataBinding.checkInText.setText(startTxt);
        binding.hotelHomeDataBinding.checkOutText.setText(endTxt);
        binding.hotelHomeDataBinding.totalDay.setText("住" + nights + "晚");
    }

    private void updateShareData() {
        if (companyData == null) return;
        // The share path uses the current dates but fixed night=1 and nextDays=1 parameters.
        String relativePath = "/packageIntegral/pages/hotelDetail/index?hotelCode=" + companyId + "&checkIn=" + checkInDate + "&checkOut=" + checkOutDate + "&night=1&nextDays=1";
        // The share image is read from preferences under a key built from companyId, defaulting to
        // "" when it is absent.
        String store = ChimelongApp.preferences.getString("customer_company_share_image_" + companyId, "");
        companyData.setShare_data(buildShareData(companyData.getCompany_name(), relativePath, "/index", store, null));
        updateShareVisibility();

        companyData.setTop_urls(loadMenuData());
        updateMenuVisibility();
        updateCartVisibility(false);
    }

    /**
     * Builds a new adapter over the current tagList on every call; setupTags calls this after each
     * product load, so the adapter is replaced rather than updated.
     */
    private void initTagList() {
        binding.hotelHomeDataBinding.hotelTagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new HotelTagAdapter(tagList);
        binding.hotelHomeDataBinding.hotelTagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter, view, position) -> onTagItemClick(adapter, view, position));
    }

    private void openRestaurantDetail(int ix) {
        // The restaurant code is sent both as company_id and as restaurant_id to the restaurant
        // home page.
        CLDelicacyEntityNew delicacy = (CLDelicacyEntityNew) restaurantAdapter.getItem(ix);
        if (delicacy == null) return;
        Intent intent = new Intent();
        intent.putExtra("company_id", delicacy.getRestaurantCode());
        intent.putExtra("restaurant_id", delicacy.getRestaurantCode());
        intent.putExtra("restaurant_type", delicacy.getRestaurantType());
        intent.setClass(this, CLPointsDelicacyCompanyHomeActivity.class);
        startActivity(intent);
    }

    private void onTagItemClick(BaseQuickAdapter adapter, View view, int ix) {
        CLTagEntity tagEntity = (CLTagEntity) tagList.get(ix);
        boolean selectedFlag = tagEntity.getIs_select() == 1;

        // Tapping the stay-night tag that is already selected does nothing, which keeps one night
        // option selected.
        if (selectedFlag && tagEntity.getType().equals("房晚")) return;

        // Selection is updated before notify and reload, so the redraw and the span_day lookup in
        // refreshDates see the new flags.
        updateTagSelection(ix, selectedFlag);
        adapter.notifyDataSetChanged();
        reloadCompanyData();
        trackCategoryClick(tagEntity.getTag(), 0);
    }

    private void openExternalLink(String url) {
        Intent i = new Intent(this, ChimelongExternallinksActivity.class);
        i.putExtra("redirect_url", url);
        i.putExtra("title", "示例假日");
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The hotel code and dates are read before setBranchCode and super.onCreate, so companyId
        // is set when they run.
        companyId = getIntent().getStringExtra("hotelCode");
        checkInDate = getIntent().getStringExtra("in_date");
        checkOutDate = getIntent().getStringExtra("out_date");
        setBranchCode(companyId);
        super.onCreate(bundle);

        ScreenUtil.fitStatusBar(context, topBarLayout);

        galleryTitle = "酒店图库";

        binding.hotelHomeDataBinding.richHtml.setOnClickUrlListener((url -> openExternalLink(url)));

        // When pageIndex is 0 this starts the detail request, which drives the rest of the page
        // build.
        loadProducts();

        handler = new Handler(Looper.getMainLooper());
        loadHotelDetail();
    }

    private void loadHotelInfo() {
        loadHotelImages(companyId, "HOTEL");
    }

    private void loadHotelDetail() {
        loadNewsList(companyId);
    }

    @Override
    public int getBarColor() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "酒店";
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    /**
     * Night count from the two date strings as DateUtils computes it; it also decides which
     * stay-night tag is selected.
     */
    private long getStayNights() {
        return DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
    }

    private void refreshDates() {
        updateDateAndNights();
    }

    /**
     * A selected tag with a positive span_day sets check-out from check-in, e.g. span_day 3 moves
     * check-out to three days after check-in; otherwise the current check-out is only reformatted.
     */
    private void updateDateAndNights() {
        String startDate = DateUtils.reformatDate(checkInDate, "MM月dd日");
        int selectedStockDay = getSelectedSpanDay();
        String endDate;
        if (selectedStockDay > 0) {
            checkOutDate = DateUtils.plusDays(checkInDate, selectedStockDay);
            endDate = DateUtils.formatDate(DateUtils.parseDate(checkOutDate), "MM月dd日");
        } else {
            endDate = DateUtils.formatDate(DateUtils.parseDate(checkOutDate), "MM月dd日");
        }
        long days = getStayNights();
        binding.hotelHomeDataBinding.checkInText.setText(startDate);
        binding.hotelHomeDataBinding.checkOutText.setText(endDate);
        binding.hotelHomeDataBinding.totalDay.setText("住" + days + "晚");
    }

    /**
     * Only the first group whose type_name is "房晚" is touched: each of its tags is selected
     * exactly when its span_day equals the current nights, so with no match none stays selected.
     */
    private void selectStayNightTag() {
        for (CLTagWarpper w : companyData.getTags()) {
            if (!w.getType_name().equals("房晚")) continue;
            long nights = getStayNights();
            for (CLTagEntity aTag : w.getTags()) {
                if (aTag.getSpan_day() == nights) {
                    aTag.setIs_select(1);
                } else {
                    aTag.setIs_select(0);
                }
            }
            break;
        }
    }

    /**
     * Clears and refills the shared selectedIndices set from is_select flags, then returns that
     * same set.
     */
    private HashSet collectSelectedIndices(List tagsList) {
        selectedIndices.clear();
        for (int tix = 0; tix < tagsList.size(); tix++) {
            CLTagEntity tagEntity = (CLTagEntity) tagsList.get(tix);
            if (tagEntity.getIs_select() == 1) {
                selectedIndices.add(tix);
            }
        }
        return selectedIndices;
    }

    /**
     * Notifies the product adapter, then shows either the empty hint or the list depending on
     * whether the adapter's items are empty.
     */
    private void updateEmptyState() {
        productAdapter.notifyDataSetChanged();
        if (productAdapter.items.size() == 0) {
            binding.hotelHomeDataBinding.hotelRoomHint.setVisibility(View.VISIBLE);
            binding.hotelHomeDataBinding.cleanRoomList.setVisibility(View.GONE);
        } else {
            binding.hotelHomeDataBinding.hotelRoomHint.setVisibility(View.GONE);
            binding.hotelHomeDataBinding.cleanRoomList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds tagList from companyData before building the adapter, so positions follow the
     * latest groups; the label row is hidden when there are no tags.
     */
    private void setupTags() {
        tagList = collectAllTags();
        if (tagList != null && tagList.size() > 0) {
            initTagList();
        } else {
            binding.hotelHomeDataBinding.hotelLabelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Share data and dates are set before the page sections are bound; the tab row uses tabNames,
     * whose order onTabSelected relies on.
     */
    private void refreshAllSections() {
        updateShareData();
        updateDateTexts();
        bindCompanyInfo();
        updateNewsMarquee();
        updateShareVisibility();
        updateMenuVisibility();
        updateCartVisibility(false);
        buildCompanyPage();

        buildCategoryTabs(binding.detailTabLayout, tabNames);

        AnalyticsHelper.resumeSession(context, companyData.getStats_page_name());
    }

    /**
     * Moves out-of-stock products to the end and keeps the relative order within each part, e.g.
     * [A in, B out, C in] becomes [A, C, B].
     */
    private void sortOutOfStockLast(List products) {
        List outOfStockList = new ArrayList();
        if (products != null && products.size() > 0) {
            for (Iterator iterator = products.iterator(); iterator.hasNext(); ) {
                HotelHomeProduct p = (HotelHomeProduct) iterator.next();
                if (!p.isHasStock()) {
                    outOfStockList.add(p);
                    iterator.remove();
                }
            }
            products.addAll(outOfStockList);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The product adapter starts on categoryProducts; later loads fill its items list
        // directly.
        productAdapter = new HotelHomeAdapter(this, categoryProducts);
        productAdapter.setListener(productClickListener);
        binding.hotelHomeDataBinding.cleanRoomList.setAdapter(productAdapter);
        binding.hotelHomeDataBinding.cleanRoomList.setFocusable(false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);

        restaurantAdapter = new ChimelongRestaurantRecommendAdapterNew(this, restaurantList, true);
        binding.recommendGrid.setLayoutManager(new LinearLayoutManager(this));
        binding.recommendGrid.setAdapter(restaurantAdapter);
        restaurantAdapter.setItemClickListener(ix -> openRestaurantDetail(ix));

        // The date selector's top margin is set to zero through its existing LinearLayout params.
        LinearLayout dateLayout = findViewById(ViewIds.hotel_date_select_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dateLayout.getLayoutParams();
        lp.topMargin = 0;
        dateLayout.setLayoutParams(lp);

        binding.hotelHomeDataBinding.emptyText.setText(getString(ResourceStrings.str_point_exchange_product_empty));
    }

    @Override
    public View createContentView() {
        binding = ClPointsHotelCompanyHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onTabSelected(int index) {
        switch (index) {
            case 0:
                binding.introduceWebView.setVisibility(View.VISIBLE);
                binding.recommendGrid.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                if (companyData != null) {
                    // Each introduction image becomes a full-width img tag; the closing div is
                    // added only when there is at least one image, so no images renders an empty
                    // HTML string.
                    StringBuffer buffer = new StringBuffer();
                    if (companyData.getIntroduction() != null && companyData.getIntroduction().size() > 0) {
                        for (Object src : companyData.getIntroduction()) {
                            buffer.append("<img " + "style= " + "\"width:100%;margin:0;\" " + "alt=" + "\"图片加载失败\" " + "src = " + "\""
                                    + ((HotelImageData) src).getImageUrl() + "\"" + "/>");
                        }
                        buffer.append("</div>");
                    }
                    binding.introduceWebView.setHtml(buffer.toString());
                }
                break;
            case 1:
                // The resident adapter is built once, on first selection, from the companyData of
                // that moment, and is reused on later selections.
                if (residentsAdapter == null) {
                    if (companyData.getResidents_member() != null) {
                        residentsAdapter = new CLHotelResidentsAdapter(companyData.getResidents_member());
                    } else {
                        residentsAdapter = new CLHotelResidentsAdapter(new ArrayList<>());
                    }
                }
                binding.recyclerView.setAdapter(residentsAdapter);
                residentsAdapter.notifyDataSetChanged();
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.introduceWebView.setVisibility(View.GONE);
                binding.recommendGrid.setVisibility(View.GONE);
                break;
            case 2:
                restaurantAdapter.notifyDataSetChanged();
                binding.recommendGrid.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.introduceWebView.setVisibility(View.GONE);
                break;
            case 3:
                // The question adapter is created lazily like the resident one, with an empty list
                // when companyData has no questions.
                if (questionAdapter == null) {
                    if (companyData.getQuestions() != null) {
                        questionAdapter = new CLCompanyQuestionAdapterNew(companyData.getQuestions().getList());
                    } else {
                        questionAdapter = new CLCompanyQuestionAdapterNew(new ArrayList<>());
                    }
                }
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.recyclerView.setAdapter(questionAdapter);
                questionAdapter.notifyDataSetChanged();
                binding.introduceWebView.setVisibility(View.GONE);
                binding.recommendGrid.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void buildCompanyPage() {

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The more link, filter row and date selector all route to onClick.
        binding.hotelHomeDataBinding.hotelListMoreLayout.setOnClickListener(this);
        binding.hotelHomeDataBinding.tagSelectedLayout.setOnClickListener(this);

        View dateLayoutView = findViewById(ViewIds.hotel_date_select_layout);
        dateLayoutView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 3 is the calendar started by openDateCalendar and carries the new stay dates.
        if (resultCode == RESULT_OK && requestCode == 3) {
            checkInDate = data.getStringExtra("selectStartDate");
            checkOutDate = data.getStringExtra("selectEndDate");

            categoryProducts.clear();
            productAdapter.notifyDataSetChanged();

            // The stay-night tag is selected from the new nights first, so the span_day lookup in
            // updateDateAndNights sees the matching tag; the products are reloaded afterwards.
            selectStayNightTag();
            updateDateAndNights();
            loadProducts();

            trackCalendarClick(checkInDate, checkOutDate, "");
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            String selectedDate = data.getStringExtra("selectStartDate");

            if (dateSelectDialog != null) {
                dateSelectDialog.updateCheckInDate(selectedDate);
            }
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            String startDate = data.getStringExtra("selectStartDate");

            String endDate = data.getStringExtra("selectEndDate");

            if (dateSelectDialog != null) {
                dateSelectDialog.updateDates(startDate, endDate);
            }
        }
    }

    @Override
    protected void handleCustomerService() {
        LinkRouter.openAiCustomerService(CLPointsHotelCompanyHomeActivity.this, null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == ViewIds.hotel_date_select_layout) {
            openDateCalendar();
            if (companyData != null && companyData.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyData.getCompany_name(), "%s-日期选择"));
            }
        } else if (id == ViewIds.service_layout) {
            // Without a phone number the click ends before any tracking call.
            if (companyData == null || StringUtils.isEmpty(companyData.getTel())) return;
            if (companyData.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyData.getCompany_name(), "%s-客服"));
            }
        } else if (id == ViewIds.goto_vip) {
            LinkRouter.openVipCenterForResult(CLPointsHotelCompanyHomeActivity.this);
        } else if (id == ViewIds.news_more_layout) {
            if (companyData != null && companyData.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyData.getCompany_name(), "%s-热点推荐^更多"));
            }
        } else if (id == ViewIds.tag_selected_layout) {
            // The filter dialog works on companyData's tag groups, so it needs loaded tags.
            // Otherwise a toast is shown instead.
            if (companyData == null || companyData.getTags() == null || companyData.getTags().size() == 0) {
                SharedToastUtils.showCenteredToast(this, "没有筛选数据");
            } else {
                // The dialog receives companyData's own tag groups, so its edits are already in
                // place when filterChangeListener runs.
                HotelTagSelectDialog dialog2 = new HotelTagSelectDialog(this, ResourceStyles.chimelongDialog,
                        companyData.getTags());
                dialog2.setOnSelectListener(filterChangeListener);
                dialog2.show();

                if (StringUtils.isNotEmpty(companyData.getCompany_name())) {
                    TrackUtils.showToastMessage(companyData.getCompany_name() + "-套餐^筛选%更多");
                }
            }
        }
    }

    /**
     * resIds is a comma-separated list of restaurant codes; the minimum prices come back through
     * miniPriceCallback.
     */
    protected void loadRestaurantPrices(String resIds, String busiType) {
        ChimelongApp.dataApi.queryMultiMinimumPrice(miniPriceCallback, resIds, busiType);
    }
}
