/*
 * Drives a hotel home screen. onCreate reads the hotel code and optional dates from the intent and
 * calls requestHotelData, which first fetches hotel detail while selectedIndex is 0. When that
 * detail succeeds, selectedIndex becomes 1, so every later call refreshes the detail tab and loads
 * room products instead. The detail response fills the shared companyWrapper, defaults dates and
 * tags, binds share data, banners and tabs, and requests recommended restaurants; a second request
 * then adds their minimum prices. Tag groups in companyWrapper are flattened into tagList, edited
 * by tag taps and the filter dialog, and read back to build product queries.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.HotelPurchaseProDialog;
import com.zenlator.changlong.activity.dialog.HotelTagSelectDialog;
import com.zenlator.changlong.adapter.CLCompanyQuestionAdapterNew;
import com.zenlator.changlong.adapter.CLHotelResidentsAdapter;
import com.zenlator.changlong.adapter.ChimelongRestaurantRecommendAdapterNew;
import com.zenlator.changlong.adapter.HotelTagAdapter;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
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

import app.adapter.HotelCleanRoomAdapter;
import app.listener.DialogListener;
import app.listener.FilterChangeListener;
import app.listener.IntListener;
import app.res.ColorRes;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 酒店首页
 */
public class CLHotelCompanyHomeNewActivity extends BaseCompanyHomeNewActivity {
    /**
     * Read once from the "hotelCode" intent extra and returned by getBranchCode. It keys the
     * detail, product, image and restaurant requests, and the share-image preference.
     */
    private String hotelCode; //酒店code
    /**
     * Comes from the "in_date" extra. If null, or if DateUtils.filterValidDate reduces it to
     * empty, the detail response replaces it with the hotel's init start date. loadHotelProducts
     * does nothing while it is null.
     */
    private String checkInDate; //入住日期
    /**
     * Comes from the "out_date" extra. updateDateAndNights overwrites it with checkInDate plus the
     * span of the selected tag whenever that span is positive.
     */
    private String checkOutDate; //退房日期

    /**
     * Group titles passed to CLTagWarpper generators when the server sends too few tag groups:
     * index 0 for the stay-nights group, index 1 for the package group.
     */
    private String[] tagTitles = {"房晚", "套餐包含"};

    //顶部日期选择布局
    private LinearLayout dateSelectLayout2;
    private TextView startDateView;
    private TextView endDateView;
    private TextView totalDayView;
    /**
     * Hidden when tagList is empty or the product query fails; shown again by
     * updateRoomListVisibility when products arrive.
     */
    private LinearLayout tagLabelLayout;//标签 + 筛选布局
    /**
     * Clicking it opens HotelTagSelectDialog over all tag groups (see onClick).
     */
    private LinearLayout tagSelectedLayout;//标签 + 筛选布局
    private LinearLayout detailTabLayout;
    private RecyclerView tagRecyclerView; //标签列表
    private HotelTagAdapter tagAdapter;

    //列表
    private ChimelongListView roomListView;
    /**
     * Its products list is cleared and refilled directly by the product response; clicks go to
     * productClickListener.
     */
    private HotelCleanRoomAdapter productAdapter;
    private LinearLayout hotelListMoreLayout;
    private TextView hotelListMoreText;
    private CircularProgressBar loadingProgress;
    private RelativeLayout roomHintLayout;
    private RichHtmlWebView htmlView;

    /**
     * Handed to the adapter at construction and cleared on a calendar result. The product response
     * reassigns it to the sorted response list.
     */
    private List hotelProducts = new ArrayList<>();

    /**
     * Receives dates returned under request codes 5 and 6 in onActivityResult.
     */
    private HotelPurchaseProDialog datePicker;
    /**
     * Positions match the cases in onTabChanged, which also tracks tabTitles[index], so tab
     * indices must stay within 0–3.
     */
    private String[] tabTitles = {"酒店介绍", "住客权益", "酒店餐饮", "常见问题"};

    private RichHtmlWebView introduceWebView;
    private RecyclerView contentRecyclerView;
    private RecyclerView recommendRecyclerView;
    private GridView rightMenuGrid2;

    /**
     * Created lazily the first time tab 1 is shown and reused afterwards, so later changes to
     * companyWrapper's residents are not picked up.
     */
    private CLHotelResidentsAdapter residentsAdapter;
    /**
     * Created lazily the first time tab 3 is shown, from the questions list or an empty list.
     */
    private CLCompanyQuestionAdapterNew questionAdapter;
    private ChimelongRestaurantRecommendAdapterNew restaurantAdapter;
    /**
     * Last parsed recommendation response; its items are appended to restaurantList.
     */
    CLRecommendDelicacy recommendDelicacy;

    /**
     * The same CLTagEntity objects held in companyWrapper's tag groups, flattened in group order.
     * Selection flags set through either path are therefore seen by both. Positions match the tag
     * adapter's rows.
     */
    List tagList;

    /**
     * Backing list for restaurantAdapter. Each successful recommendation response appends to it,
     * and miniPriceCallback writes prices into its entries.
     */
    List restaurantList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_hotel_company_home_new;
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    @Override
    public String getTitleText() {
        return "酒店首页";
    }

    @Override
    public void refreshData() {
    }

    /**
     * Used as the hotel identifier in share paths and in the share-image preference key.
     */
    @Override
    protected String getBranchCode() {
        return hotelCode;
    }

    @Override
    protected void onSmartServiceClick() {
        LinkRouter.openAiCustomerService(this, null);
    }


    /**
     * Handles the recommended-restaurant list. On code "0" it appends the items to restaurantList
     * and asks for their minimum prices in one comma-joined request with source
     * "HOTEL_RESTAURANT". Code "888888" opens res.data in a web page, and code "123456" shows the
     * jump_url field in htmlView. Any other code shows res.message as a toast. The same code
     * dispatch appears in hotelDataCallback.
     */
    private ResponseCallback recommendCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {

            String code = res.code;
            if ("0".equals(code)) {
                recommendDelicacy = JsonUtils.fromJson(res.data,
                        CLRecommendDelicacy.class);
                List<CLDelicacyEntityNew> dataItem = recommendDelicacy.getDataItem();
                if (dataItem != null && dataItem.size() > 0) {
                    restaurantList.addAll(dataItem);
                    // Example: items with codes R1 and R2 build "R1,R2,", and the suffix check
                    // trims the trailing comma to give "R1,R2".
                    StringBuffer restaurantCodes = new StringBuffer();
                    for (CLDelicacyEntityNew clDelicacyEntity : dataItem) {
                        restaurantCodes.append(clDelicacyEntity.getRestaurantCode()).append(",");
                    }
                    String s = restaurantCodes.toString();
                    String trimmedCodes = s.endsWith(",")
                            ? s.substring(0, s.length() - 1)
                            : "";
                    loadRestaurantPrices(trimmedCodes, "HOTEL_RESTAURANT");
                }
            } else if ("888888".equals(code)) {
                LinkRouter.openWebFromActivity(res.data, CLHotelCompanyHomeNewActivity.this);
            } else if ("123456".equals(code)) {
                htmlView.setHtml(JsonUtils.getString(res.data, "jump_url"));
                htmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLHotelCompanyHomeNewActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * 酒店信息
     */
    private ResponseCallback hotelDataCallback = new ResponseCallback(this) {
        @Override
        public void onStart() {
            super.onStart();
            if (selectedIndex == 0) {
                LoadingDialog.showLoading(CLHotelCompanyHomeNewActivity.this, "请稍候", true, CLHotelCompanyHomeNewActivity.this);
            } else {
                hotelListMoreLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                roomHintLayout.setVisibility(View.GONE);
                htmlView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(ChimelongResponseEntity res) {
            // selectedIndex is read here before the assignment below, so this dismisses the same
            // indicator that onStart showed.
            if (selectedIndex == 0) {
                LoadingDialog.dismissCurrent();
            } else {
                loadingProgress.setVisibility(View.GONE);
            }
            String code = res.code;
            if ("0".equals(code)) {
                CLBaseCompanyWrapperNew tempCompanyWrapper = JsonUtils.fromJson(res.data,
                        CLBaseCompanyWrapperNew.class);

                // Stores the converted detail in the shared companyWrapper. pageName comes from
                // its stats info and feeds the page toast and tracking below.
                companyWrapper = tempCompanyWrapper.toCLBaseCompanyWrapper();
                pageName = companyWrapper.getStats_info();

                // From here on, requestHotelData loads products instead of re-fetching detail,
                // including the call at the end of this branch.
                selectedIndex = 1;
                ChimelongApp.dataApi.listRestaurantAlbums(hotelCode, companyWrapper.getRegion_name(), recommendCallback);

                // Dates from the intent take priority. The server's init dates are used only when
                // check-in is missing or invalid. Check-out is copied only when the filtered start
                // date is non-blank; otherwise it keeps its intent value.
                if (checkInDate == null ||
                        DateUtils.filterValidDate(checkInDate).length() == 0) {

                    checkInDate = DateUtils.filterValidDate(companyWrapper.getInit_date().getStart_date());
                    if (StringUtils.isNotBlank(checkInDate)) {
                        checkOutDate = companyWrapper.getInit_date().getEnd_date();
                    }
                }

                // With no tag groups from the server, a single stay-nights group is generated.
                // selectStayNightsTag must run after setTags, because it reads the groups.
                // updateTagList then builds tagList and the tag row from them.
                if (companyWrapper.getTags() == null ||
                        companyWrapper.getTags().size() == 0) {
                    List<CLTagWarpper> tagsData = new ArrayList<>();
                    tagsData.add(CLTagWarpper.generateStayNights(tagTitles[0]));

                    companyWrapper.setTags(tagsData);
                    selectStayNightsTag();
                    updateTagList();
                }

                // Banners in the response are shown directly; only without them are hotel images
                // requested with type "HOTEL".
                if (companyWrapper.getBanner() != null && companyWrapper.getBanner().size() > 0) {
                    setBanners(companyWrapper.getBanner());
                } else {
                    loadCompanyInfo();
                }

                // Must come after the date defaulting above, because setupShareData and
                // updateDateText read companyWrapper and the dates.
                bindHotelContent();


                // selectedIndex is now 1, so this refreshes the detail tab and requests room
                // products.
                requestHotelData();


                TrackUtils.showToastWithContext(CLHotelCompanyHomeNewActivity.this, pageName);
                if (companyWrapper != null) {
                    trackPageView(companyWrapper.getRegion_name());
                }
            } else if ("888888".equals(code)) {
                LinkRouter.openWebFromActivity(res.data, CLHotelCompanyHomeNewActivity.this);
            } else if ("123456".equals(code)) {
                htmlView.setHtml(JsonUtils.getString(res.data, "jump_url"));
                htmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLHotelCompanyHomeNewActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Moves products whose isHasStock is false to the end and keeps the relative order within each
     * part. Example: A(in), B(out), C(in), D(out) becomes A, C, B, D. Removal goes through
     * iterator.remove, so the list can shrink during the loop without a
     * ConcurrentModificationException. A null or empty list is left as it is. Every element must
     * be a HotelHomeProduct, or the cast throws.
     */
    private void sortOutOfStockLast(List list) {
        List outOfStock = new ArrayList();

        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                HotelHomeProduct temp = (HotelHomeProduct) iterator.next();
                if (!temp.isHasStock()) {
                    outOfStock.add(temp);
                    iterator.remove();
                }
            }
            list.addAll(outOfStock);
        }
    }

    /**
     * Matches each returned price to the first restaurant whose code equals its busiCode and
     * stores Float.parseFloat of minimumPrice. Example: busiCode "R1" with "88.5" sets 88.5f on
     * restaurant R1. The adapter is refreshed even when the code is not "0". Any exception, such
     * as an unparsable price, is printed and skips that refresh.
     */
    private final ResponseCallback miniPriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            try {
                if ("0".equals(res.code)) {
                    List<HotelPruceMiniPriceEntity> basePriceList = (List<HotelPruceMiniPriceEntity>) JsonUtils.fromJsonType(res.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {
                    }.getType());
                    for (HotelPruceMiniPriceEntity baseProductPriceV2 : basePriceList) {
                        for (CLDelicacyEntityNew item : (List<CLDelicacyEntityNew>) restaurantList) {
                            if (Objects.equals(baseProductPriceV2.getBusiCode(), item.getRestaurantCode())) {
                                item.setMiniPrice(Float.parseFloat(baseProductPriceV2.getMinimumPrice()));
                                break;
                            }
                        }
                    }
                }
                restaurantAdapter.updateData(restaurantList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * super.initViews runs first, so the base class views exist before this class looks up its own
     * views and wires the room and restaurant adapters.
     */
    @Override
    public void initViews() {
        super.initViews();

        innerSelectLayout = (LinearLayout) findViewById(ViewIds.inner_select_layout);
        fixedSelectLayout = (LinearLayout) findViewById(ViewIds.fixed_select_layout);
        dataBodyLayout = (LinearLayout) findViewById(ViewIds.data_body_layout);
        fixedView = findViewById(ViewIds.fixed_view);
        detailTabLayout = (LinearLayout) findViewById(ViewIds.lltDetailTab);

        dateSelectLayout2 = (LinearLayout) findViewById(ViewIds.hotel_date_select_layout);
        startDateView = (TextView) findViewById(ViewIds.start_date);
        endDateView = (TextView) findViewById(ViewIds.end_date);
        totalDayView = (TextView) findViewById(ViewIds.total_day);
        tagLabelLayout = (LinearLayout) findViewById(ViewIds.hotel_label_layout);
        tagSelectedLayout = (LinearLayout) findViewById(ViewIds.tag_selected_layout);
        tagRecyclerView = (RecyclerView) findViewById(ViewIds.hotel_tag_recyclerview);

        roomListView = (ChimelongListView) findViewById(ViewIds.clean_room_listview);
        hotelListMoreLayout = (LinearLayout) findViewById(ViewIds.hotel_list_more_layout);
        hotelListMoreText = (TextView) findViewById(ViewIds.hotel_list_more_text);
        loadingProgress = (CircularProgressBar) findViewById(ViewIds.loading);
        roomHintLayout = (RelativeLayout) findViewById(ViewIds.hotel_room_hint);
        htmlView = (RichHtmlWebView) findViewById(ViewIds.rich_html);
        productAdapter = new HotelCleanRoomAdapter(this, hotelProducts);
        productAdapter.setListener(productClickListener);
        roomListView.setAdapter(productAdapter);
        roomListView.setFocusable(false);


        introduceWebView = (RichHtmlWebView) findViewById(ViewIds.introduce);
        contentRecyclerView = (RecyclerView) findViewById(ViewIds.recycler_view);
        contentRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        // onTabChanged swaps the residents and questions adapters onto this one RecyclerView.
        contentRecyclerView.setNestedScrollingEnabled(false);
        recommendRecyclerView = (RecyclerView) findViewById(ViewIds.recommend_grid);
        rightMenuGrid2 = (GridView) findViewById(ViewIds.right_menu_grid);
        restaurantAdapter = new ChimelongRestaurantRecommendAdapterNew(this, restaurantList, false);
        recommendRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));//orientation = VERTICAL
        recommendRecyclerView.setAdapter(restaurantAdapter);

        // Clicks use the row position to fetch the restaurant from restaurantAdapter (see
        // openRestaurantDetail).
        restaurantAdapter.setItemClickListener(position -> openRestaurantDetail(position));

        // This is the same view as dateSelectLayout2. Writing the modified params back with
        // setLayoutParams makes the zero top margin take effect on the next layout.
        LinearLayout dateSelectLayout = (LinearLayout) findViewById(ViewIds.hotel_date_select_layout);
        LinearLayout.LayoutParams tmpDateLayoutParams = (LinearLayout.LayoutParams) dateSelectLayout.getLayoutParams();
        tmpDateLayoutParams.topMargin = 0;
        dateSelectLayout.setLayoutParams(tmpDateLayoutParams);

    }

    /**
     * Shows one of three content views for the selected tab and tracks the tab title. Case 0
     * builds HTML with one full-width img tag per introduction image and a closing div. With no
     * images, or with companyWrapper still null, the introduction view gets no new content. Cases
     * 1 and 3 reuse adapters built on first visit. Case 2 only refreshes restaurantAdapter, whose
     * data comes from the recommendation requests.
     */
    @Override
    protected void onTabChanged(int index) {
        switch (index) {
            case 0:
                introduceWebView.setVisibility(View.VISIBLE);
                recommendRecyclerView.setVisibility(View.GONE);
                contentRecyclerView.setVisibility(View.GONE);

                if (companyWrapper != null) {
                    StringBuffer contents = new StringBuffer();
                    if (companyWrapper.getIntroduction() != null && companyWrapper.getIntroduction().size() > 0) {
                        for (HotelImageData img : companyWrapper.getIntroduction()) {
                            contents.append("<img style= \"width:100%;margin:0;\" alt=\"图片加载失败\" src = \"" + img.getImageUrl() + "\"/>");
                        }
                        contents.append("</div>");
                    }
                    introduceWebView.setHtml(contents.toString());
                }
                break;
            case 1:

                if (residentsAdapter == null) {
                    if (companyWrapper.getResidents_member() != null) {
                        residentsAdapter = new CLHotelResidentsAdapter(companyWrapper.getResidents_member());
                    } else {
                        residentsAdapter = new CLHotelResidentsAdapter(new ArrayList<>());
                    }
                }
                contentRecyclerView.setAdapter(residentsAdapter);
                residentsAdapter.notifyDataSetChanged();
                contentRecyclerView.setVisibility(View.VISIBLE);
                introduceWebView.setVisibility(View.GONE);
                recommendRecyclerView.setVisibility(View.GONE);
                break;
            case 2:
                restaurantAdapter.notifyDataSetChanged();
                recommendRecyclerView.setVisibility(View.VISIBLE);
                contentRecyclerView.setVisibility(View.GONE);
                introduceWebView.setVisibility(View.GONE);
                break;
            case 3:

                if (questionAdapter == null) {
                    if (companyWrapper.getQuestions() != null) {
                        questionAdapter = new CLCompanyQuestionAdapterNew(companyWrapper.getQuestions().getList());
                    } else {
                        questionAdapter = new CLCompanyQuestionAdapterNew(new ArrayList<>());

                    }
                }

                contentRecyclerView.setVisibility(View.VISIBLE);

                contentRecyclerView.setAdapter(questionAdapter);
                questionAdapter.notifyDataSetChanged();
                introduceWebView.setVisibility(View.GONE);
                recommendRecyclerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        trackFourTabClick(tabTitles[index]);
    }

    /**
     * The activity itself handles these clicks; onClick dispatches them by view id after the base
     * class has handled its own ids.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        hotelListMoreLayout.setOnClickListener(this);
        tagSelectedLayout.setOnClickListener(this);
        findViewById(ViewIds.hotel_date_select_layout).setOnClickListener(this);
    }

    /**
     * Request code 3 comes from openDateCalendar; codes 5 and 6 pass picked dates on to
     * datePicker. For code 3, the stay-nights tag must be reselected before updateDateAndNights.
     * That method recomputes checkOutDate from the first selected tag with a positive span, so a
     * stale selection would override the picked check-out. Example: a pick two nights apart
     * selects the tag with span 2, so the recomputed check-out matches the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            checkInDate = data.getStringExtra("selectStartDate");
            checkOutDate = data.getStringExtra("selectEndDate");

            hotelProducts.clear();
            productAdapter.notifyDataSetChanged();

            selectStayNightsTag();

            updateDateAndNights();
            requestHotelData();

            trackCalendarClick(checkInDate, checkOutDate, "");
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            String startTime = data.getStringExtra("selectStartDate");
            datePicker.updateCheckInDate(startTime);
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            String startTime = data.getStringExtra("selectStartDate");
            String endTime = data.getStringExtra("selectEndDate");
            datePicker.updateDates(startTime, endTime);
        }
    }


    /**
     * super.onClick runs first for ids the base class handles. Each branch here tracks an action
     * labelled with the company name, when it is known.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();

        int vid = v.getId();
        if (vid == ViewIds.hotel_date_select_layout) {
            openDateCalendar();
            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-日期选择"));
            }
        } else if (vid == ViewIds.service_layout) {
            // This returns early when the hotel detail has not loaded yet or there is no phone
            // number.
            if (companyWrapper == null || StringUtils.isBlank(companyWrapper.getTel())) return;

            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-客服"));
            }
        } else if (vid == ViewIds.goto_vip) {
            // 前往开通或升级会员
            LinkRouter.openVipCenterForResult(this);
        } else if (vid == ViewIds.news_more_layout) {
            if (companyWrapper != null && companyWrapper.getCompany_name() != null) {
                TrackUtils.showToastMessage(TrackUtils.formatOneArg(companyWrapper.getCompany_name(), "%s-热点推荐^更多"));
            }

        } else if (vid == ViewIds.tag_selected_layout) {
            // Without tag groups there is nothing to filter, so a centered toast is shown and no
            // dialog opens.
            if (companyWrapper == null || companyWrapper.getTags() == null || companyWrapper.getTags().size() == 0) {
                SharedToastUtils.showCenteredToast(this, "没有筛选数据");
                return;
            }

            // The dialog edits the same tag objects that tagList holds; filterCallback then
            // applies the changes.
            HotelTagSelectDialog dialog = new HotelTagSelectDialog(
                    this, ResourceStyles.chimelongDialog, companyWrapper.getTags()
            );
            dialog.setOnSelectListener(filterCallback);
            dialog.show();

            if (StringUtils.isNotBlank(companyWrapper.getCompany_name()))
                TrackUtils.showToastMessage(companyWrapper.getCompany_name() + "-套餐^筛选%更多");

            trackFilterClick();
        }
    }

    /**
     * Called only when the detail response has no banners.
     */
    private void loadCompanyInfo() {
        //请求酒店图片
        loadHotelImages(hotelCode, "HOTEL");
    }

    /**
     * Called once from onCreate, in parallel with the detail request.
     */
    private void loadCompanyDetail() {
        loadSiteNews(hotelCode);
    }

    /**
     * Intent values and the scenic code are set before super.onCreate, so they are in place for
     * anything the base class runs during creation. htmlView is used after it, so view lookup has
     * already happened by then. requestHotelData starts the detail-then-products chain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        hotelCode = getIntent().getStringExtra("hotelCode");
        checkInDate = getIntent().getStringExtra("in_date");
        checkOutDate = getIntent().getStringExtra("out_date");

        setScenicCode(hotelCode);
        super.onCreate(savedInstanceState);

        ScreenUtil.fitStatusBar(context, topBarLayout);

        // URLs clicked inside htmlView open in ChimelongExternallinksActivity (see
        // openExternalLink).
        htmlView.setOnClickUrlListener(CLHotelCompanyHomeNewActivity.this::openExternalLink);

        requestHotelData();
        mainHandler = new Handler(Looper.getMainLooper());
        loadCompanyDetail();
    }

    /**
     * Builds two share paths, one for the mini-program page and one for the web page, each
     * carrying the hotel code and the current dates. Example: code H1 gives
     * "/hotelDetail?hotelCode=H1&checkIn=" followed by the check-in string, and so on. The share
     * image comes from the preference keyed by the hotel code, defaulting to "". Requires a
     * non-null companyWrapper, so it runs only from the detail response.
     */
    private void setupShareData() {
        String pathSB = "/packageProduct/pages/hotelDetail/index?hotelCode="
                + getBranchCode()
                + "&checkIn="
                + checkInDate
                + "&checkOut="
                + checkOutDate;

        String webSB = "/hotelDetail?hotelCode="
                + getBranchCode()
                + "&checkIn="
                + checkInDate
                + "&checkOut="
                + checkOutDate;

        String imgUrl = ChimelongApp.preferences.getString("customer_company_share_image_" + getBranchCode(), "");

        companyWrapper.setShare_data(buildShareData(
                companyWrapper.getCompany_name(),
                pathSB,
                webSB,
                imgUrl,
                null));
        updateShareIcon();

        // 顶部图标
        companyWrapper.setTop_urls(loadMenuData());
        updateMenuIcon();
        setCartIconVisible(false);
    }

    /**
     * Makes a new horizontal adapter over the current tagList each call, so a rebuilt tagList
     * always replaces the previous rows.
     */
    private void setupTagRecycler() {
        tagRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new HotelTagAdapter(tagList);
        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener((baseAdapter, view, position) -> onTagItemClick(baseAdapter, view, position));
    }

    /**
     * Opens the restaurant at the given position by building restaurant link data from its code,
     * then tracks the restaurant's name and code.
     */
    private void openRestaurantDetail(int position) {
        CLDelicacyEntityNew entity = (CLDelicacyEntityNew) restaurantAdapter.getItem(position);

        LinkRouter.dispatchLinkData(this, LinkRouter.buildRestaurantLinkData(entity.getRestaurantCode()), null, null);

        trackTicketDetailA(entity.getRestaurantName(), entity.getRestaurantCode(), "");
    }

    /**
     * Tapping an already selected stay-nights tag does nothing, so one stay-nights choice always
     * stays selected. Any other tap toggles the tag through selectTag, redraws the row, recomputes
     * dates and reloads products.
     */
    private void onTagItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        CLTagEntity tag = (CLTagEntity) tagList.get(position);
        boolean wasSelected = tag.getIs_select() == 1;
        if (wasSelected && tag.getType().equals("房晚")) {
            return;
        }
        selectTag(position, wasSelected);
        baseAdapter.notifyDataSetChanged();
        reloadHotelData();
        trackCategoryTagClick(tag.getTag(), 0);
    }

    private void openExternalLink(String url) {
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "长隆旅游");
        startActivity(intent);
    }

    /**
     * Rebuilds the shared selectedTagIndices from the list's selection flags and returns that same
     * set. Example: flags 1, 0, 1 give {0, 2}.
     */
    private HashSet updateSelectedIndices(List list) {
        selectedTagIndices.clear();
        for (int i = 0; i < list.size(); i++) {
            if (((CLTagEntity) list.get(i)).getIs_select() == 1) {
                selectedTagIndices.add(i);
            }
        }

        return selectedTagIndices;
    }

    /**
     * When the flattened list is empty, the tag row is hidden and the old adapter is left in
     * place. Otherwise a new adapter is bound.
     */
    private void updateTagList() {
        tagList = flattenTags();
        if (tagList == null || tagList.size() <= 0) {
            tagLabelLayout.setVisibility(View.GONE);
        } else {
            setupTagRecycler();
        }
    }

    /**
     * Runs only after a successful detail response. setupShareData comes before updateDateText, so
     * the share paths see the dates as they stood before updateDateText fills any gaps. buildTabs
     * runs last, with the four tab titles.
     */
    private void bindHotelContent() {
        setupShareData();
        updateDateText();
        refreshCompanyInfo();

        updateSiteNews();

        updateShareIcon();
        updateMenuIcon();
        setCartIconVisible(false);

        refreshData();

        buildTabs(detailTabLayout, tabTitles);
    }

    /**
     * Fills the three date labels, filling in dates that are still missing. With a check-in
     * present, only a blank check-out is taken from the init end date. Without one, both init
     * dates are used, falling back to today for both when the start is null, which gives "住0晚".
     * The night count is daysBetweenStrings(out, in), so a check-out three days after check-in
     * gives "住3晚".
     */
    private void updateDateText() {
        String s1;
        String s2;
        if (StringUtils.isNotBlank(checkInDate)) {
            s1 = DateUtils.formatDate(DateUtils.parseDate(checkInDate), "MM月dd日");
            if (StringUtils.isBlank(checkOutDate)) {
                checkOutDate = companyWrapper.getInit_date().getEnd_date();
            }
            s2 = DateUtils.formatDate(DateUtils.parseDate(checkOutDate), "MM月dd日");
        } else {
            checkInDate = companyWrapper.getInit_date().getStart_date();
            checkOutDate = companyWrapper.getInit_date().getEnd_date();

            if (checkInDate == null) {
                checkInDate = DateUtils.getTodayDate();
                checkOutDate = DateUtils.getTodayDate();
            }
            s1 = DateUtils.reformatDate(checkInDate, "MM月dd日");
            s2 = DateUtils.reformatDate(checkOutDate, "MM月dd日");
        }

        long diff = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
        String s3 = "住" + diff + "晚";

        startDateView.setText(s1);
        endDateView.setText(s2);
        totalDayView.setText(s3);
    }

    /**
     * Returns an empty list when there are no groups. Otherwise it returns every tag in group
     * order and then tag order, as the same objects rather than copies.
     */
    private List flattenTags() {
        List s = new ArrayList();

        List<CLTagWarpper> tags = companyWrapper.getTags();

        if (tags == null) {
            return s;
        }
        for (CLTagWarpper tagWrapper : tags) {
            for (CLTagEntity tag : tagWrapper.getTags()) {
                s.add(tag);
            }
        }
        return s;
    }

    /**
     * Date labels are updated first, because a newly selected span can move checkOutDate.
     * selectedIndex is then forced to 1, so the request loads products rather than detail.
     */
    private void reloadHotelData() {
        refreshDateSummary();
        selectedIndex = 1;
        requestHotelData();
    }

    /**
     * Single entry point for loading: with selectedIndex 0 it fetches hotel detail into
     * hotelDataCallback; otherwise it refreshes the detail tab and loads products.
     */
    private void requestHotelData() {
        if (selectedIndex == 0) {
            ChimelongApp.dataApi.queryHotelDetail(hotelDataCallback, hotelCode, null);
        } else {
            refreshDetailTab();
            loadHotelProducts();
        }
    }

    /**
     * When the tag was not selected, it is selected. For a stay-nights tag, every tag of the same
     * type with a different value, in any group, is then cleared and its click text sent to
     * TrackUtils. When the tag was selected, it is cleared unless no_cancel is 1. Example:
     * stay-nights tags with values 1, 2 and 3 and 1 selected; tapping 3 selects 3, clears 1 and
     * rebuilds the index set.
     */
    private void selectTag(int position, boolean selected) {
        CLTagEntity selTag = (CLTagEntity) tagList.get(position);
        if (!selected) {
            selTag.setIs_select(1);
            String selName = selTag.getType();
            // 只有房晚标签单选，其他标签不刷新选中集合
            if (!selTag.getType().equals("房晚")) {
                return;
            }
            for (CLTagWarpper wrapper : companyWrapper.getTags()) {
                List<CLTagEntity> tagsL = wrapper.getTags();
                for (int i = 0; i < tagsL.size(); i++) {
                    CLTagEntity t44 = tagsL.get(i);
                    if (selName.equals(t44.getType()) && !selTag.getValue().equals(t44.getValue())) {
                        t44.setIs_select(0);
                        TrackUtils.showToastMessage(t44.getClick());
                    }
                }
            }

        } else if (1 != selTag.getNo_cancel()) {
            selTag.setIs_select(0);
        }
        updateSelectedIndices(tagList);
    }


    /**
     * Returns the display text of the first selected tag of the given type, scanning groups in
     * order. Returns "" when nothing matches or no groups exist.
     */
    private String getSelectedTagValue(String type) {
        if (companyWrapper != null && companyWrapper.getTags() != null) {
            if (companyWrapper.getTags().size() != 0) {
                List<CLTagWarpper> tagsData = companyWrapper.getTags();

                for (CLTagWarpper wr : tagsData) {

                    List<CLTagEntity> tags = wr.getTags();
                    for (CLTagEntity tag : tags) {
                        if (tag.getType().equals(type)) {
                            if (tag.getIs_select() == 1) {
                                return tag.getTag();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Splits the selected tags into two query parts. The stay-nights tag's display text goes into
     * specContents; if several are selected, the last one wins. The values of every other selected
     * tag go into specVals. Example: a selected stay-nights tag N and package tags with values P1
     * and P2 give specContents = N's text and specVals [P1, P2]. Promotions for page 1 of the same
     * dates are requested alongside.
     */
    private void loadHotelProducts() { //更新商品列表
        if (checkInDate == null) {
            return;
        }

        loadPromotions(1, checkInDate, checkOutDate);


        String specContents = null;
        List<String> specVals = new ArrayList<>();

        if (tagList != null && tagList.size() > 0) {
            CLTagEntity tag = null;
            for (int i = 0; i < tagList.size(); i++) {
                tag = (CLTagEntity) tagList.get(i);
                if (tag.getIs_select() == 1) {
                    if (tag.getType().equals("房晚")) {
                        specContents = tag.getTag(); //页面显示的
                    } else {
                        specVals.add(tag.getValue()); //传API的
                    }
                }
            }
        }


        // Tracked before the request; specContents stays null when no stay-nights tag is selected.
        trackCategoryTagClick(specContents, 0);

        ChimelongApp.dataApi.queryHotelProductCategory(hotelCode, checkInDate, checkOutDate, specVals, specContents,
                true, new ResponseCallback(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        LoadingDialog.showLoading(CLHotelCompanyHomeNewActivity.this, "请稍候", true,
                                CLHotelCompanyHomeNewActivity.this);
                    }

                    @Override
                    public void onResponse(ChimelongResponseEntity res) {
                        LoadingDialog.dismissCurrent();
                        LogUtils.logDebug("===========", "酒店商品 res = " + res);
                        if ("0".equals(res.code)) {
                            HotelCategory hotelCategory = JsonUtils.fromJson(res.data, HotelCategory.class);
                            // If fewer than two groups exist, they are replaced by a generated
                            // stay-nights group and a generated package group, so a single server
                            // group is dropped. The stay-nights tag is then reselected from the
                            // current dates and tagList is rebuilt.
                            if (companyWrapper.getTags() == null || companyWrapper.getTags().size() < 2) {
                                List<CLTagWarpper> tagsData = new ArrayList<>();
                                tagsData.add(CLTagWarpper.generateStayNights(tagTitles[0]));
                                tagsData.add(CLTagWarpper.generatePackageTypes(tagTitles[1]));

                                companyWrapper.setTags(tagsData);
                            }
                            selectStayNightsTag();
                            updateTagList();
                            // The adapter's list is cleared even when the response holds no
                            // products, so an empty result shows the no-room hint.
                            productAdapter.products.clear();
                            if (hotelCategory != null && hotelCategory.getCategoryRespData() != null && hotelCategory.getCategoryRespData().size() > 0) {
                                sortOutOfStockLast(hotelCategory.getCategoryRespData()); //没有库存的排到最下面
                                hotelProducts = hotelCategory.getCategoryRespData();
                                productAdapter.products.addAll(hotelProducts);
                            }
                            updateRoomListVisibility();
                        } else {
                            Toast.makeText(CLHotelCompanyHomeNewActivity.this, res.message, Toast.LENGTH_SHORT).show();
                            // On failure the hint replaces the room list and the tag row is
                            // hidden.
                            roomHintLayout.setVisibility(View.VISIBLE);
                            roomListView.setVisibility(View.GONE);
                            tagLabelLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Only the first group whose type_name is "房晚" is touched. In it, the tag whose span_day
     * equals the current night count is selected and all others are cleared. Example: 2 nights
     * with spans 1, 2 and 3 selects only the span-2 tag; 5 nights selects none.
     */
    private void selectStayNightsTag() {
        List<CLTagWarpper> tags = companyWrapper.getTags();
        for (CLTagWarpper warpper : tags) {
            if (!warpper.getType_name().equals("房晚")) continue;

            long diff = getStayNightsCount();
            List<CLTagEntity> entities = warpper.getTags();
            for (CLTagEntity temp : entities) {
                if (temp.getSpan_day() == diff) {
                    temp.setIs_select(1);
                } else {
                    temp.setIs_select(0);
                }
            }
            break;
        }
    }

    /**
     * Nights from check-in to check-out; the check-out date is passed first.
     */
    private long getStayNightsCount() {
        return DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
    }

    private void refreshDateSummary() {
        updateDateAndNights();
    }

    /**
     * A positive selected span resets checkOutDate to checkInDate plus that span. Otherwise the
     * existing check-out is kept. Example: span 3 moves check-out three days after check-in, and
     * the label reads "住3晚".
     */
    private void updateDateAndNights() {
        String s1 = DateUtils.reformatDate(checkInDate, "MM月dd日");

        int spanDay = getSelectedSpanDay();
        String s2;
        if (spanDay > 0) {
            checkOutDate = DateUtils.plusDays(checkInDate, spanDay);
            s2 = DateUtils.formatDate(DateUtils.parseDate(checkOutDate), "MM月dd日");
        } else {
            s2 = DateUtils.formatDate(DateUtils.parseDate(checkOutDate), "MM月dd日");
        }
        long diff = getStayNightsCount();
        String s3 = "住" + diff + "晚";

        startDateView.setText(s1);
        endDateView.setText(s2);
        totalDayView.setText(s3);
    }

    /**
     * Scans groups and tags in order and returns the span of the first selected tag whose span_day
     * is positive. Selected tags with span 0 are skipped, and 0 means none was found.
     */
    private int getSelectedSpanDay() {
        List<CLTagWarpper> tags = companyWrapper.getTags();
        for (CLTagWarpper tagWrapper : tags) {
            List<CLTagEntity> tagEntityList = tagWrapper.getTags();

            for (CLTagEntity tag : tagEntityList) {
                if (tag.getIs_select() != 1) continue;

                int day = tag.getSpan_day();
                if (day > 0) {
                    return day;
                }
            }
        }
        return 0;
    }

    /**
     * Does nothing until both dates exist. The calendar may choose from today to 12 months ahead,
     * formatted yyyy-MM-dd. It opens on the current check-in, with the current night count as
     * rangeNum and at most 15 nights. The result returns under request code 3 to onActivityResult.
     */
    private void openDateCalendar() {
        if (checkOutDate == null || checkInDate == null) {
            return;
        }

        Intent intent = new Intent();

        long diff = DateUtils.daysBetweenStrings(checkOutDate, checkInDate);
        int rangeNum = (int) diff;

        intent.setClass(this, ChimelongNewCalendarActivity.class);
        intent.putExtra("hotelCode", hotelCode);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 12);
        Date oneYearLater = calendar.getTime();

        String startStr = sdf.format(date);
        String endStr = sdf.format(oneYearLater);
        intent.putExtra("startDate", startStr);
        intent.putExtra("endDate", endStr);
        String s1 = DateUtils.reformatDate(checkInDate, "yyyy-MM-dd");
        intent.putExtra("selectDate", s1);

        intent.putExtra("rangeNum", rangeNum);
        intent.putExtra("maxRange", 15);

        intent.putExtra("type", 1);
        intent.putExtra("isCompany", true);
        startActivityForResult(intent, 3);
    }

    //商品列表监听
    private IntListener productClickListener = new IntListener() {
        @Override
        public void onIndexSelected(int index) {
            HotelHomeProduct item = productAdapter.getItem(index);
            Intent intent = new Intent();
            intent.setClass(CLHotelCompanyHomeNewActivity.this, ChimelongNewHotelSingleProductActivity.class);
            intent.putExtra("categoryCode", item.getCategoryCode());
            intent.putExtra("in_date", checkInDate);
            intent.putExtra("out_date", checkOutDate);
            startActivity(intent);

            if (item.getProductCodes() != null && item.getProductCodes().size() > 0) {
                String res = "";
                if (StringUtils.isNotBlank(checkInDate) && StringUtils.isNotBlank(checkOutDate)) {
                    res = checkInDate.replace("-", "").split(" ")[0]
                            + "-"
                            + checkOutDate.replace("-", "").split(" ")[0];
                }

                trackBookingClick(item.getCategoryName(),
                        item.getProductCodes().get(0),
                        item.getBelongType(),
                        item.getPrice() + "",
                        res);
            }
        }

        // Without a local user, this logs out and stops. Otherwise it behaves like a selection and
        // also reports a GDT action with value -1.0.
        @Override
        public void onIndexRemoved(int index) {
            if (!ChimelongApp.hasLocalUser) {
                LinkRouter.logout(CLHotelCompanyHomeNewActivity.this);
                return;
            }

            onIndexSelected(index);

            ChimelongApp.dataApi.reportGdtAction("PAGE_LANDING_PAGE_CLICK)", -1.0);
        }
    };

    /**
     * An empty product list shows the hint and hides the room list but leaves the tag row as it
     * is. A non-empty list shows both the room list and the tag row.
     */
    private void updateRoomListVisibility() {
        productAdapter.notifyDataSetChanged();

        if (productAdapter.products.size() == 0) {
            roomHintLayout.setVisibility(View.VISIBLE);
            roomListView.setVisibility(View.GONE);
        } else {
            roomHintLayout.setVisibility(View.GONE);
            roomListView.setVisibility(View.VISIBLE);
            tagLabelLayout.setVisibility(View.VISIBLE);
        }
    }

    //筛选弹窗监听
    private FilterChangeListener filterCallback = new FilterChangeListener() {
        @Override
        public void onFilterChanged() {
            updateSelectedIndices(tagList);
            tagAdapter.notifyDataSetChanged();
            reloadHotelData();


            //arg1:房晚筛选,arg2:度假筛选, arg3: 园区筛选，event：事件标识
            HParams hParams = new HParams();
            hParams.setParams("roomnight_cate_name", StringUtils.logAndReturn(getSelectedTagValue("room_type")));
            hParams.setParams("travel_cate_name", StringUtils.logAndReturn(getSelectedTagValue("play_type")));
            hParams.setParams("scenic_cate_name", StringUtils.logAndReturn(getSelectedTagValue("park_type")));
            AnalyticsHelper.onActionWithValue(context, "app_hotel_index_package_filter_click", 1, hParams);
        }
    };

    Handler mainHandler;

    private DialogListener pageListener = new DialogListener() {
    };

    /**
     * Positions in tagList whose tags are selected. Rebuilt in place by updateSelectedIndices, so
     * the same set object persists.
     */
    HashSet selectedTagIndices = new HashSet<>();

    /**
     * restaurantCode is the comma-joined list built in recommendCallback; results arrive in
     * miniPriceCallback.
     */
    protected void loadRestaurantPrices(String restaurantCode, String source) {
        ChimelongApp.dataApi.queryMultiMinimumPrice(miniPriceCallback,
                restaurantCode, source);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
