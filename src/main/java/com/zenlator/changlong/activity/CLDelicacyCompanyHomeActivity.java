/*
 * Shows a restaurant's page: its details, a date picker, meal products grouped into category tabs,
 * and hotel, park and show recommendations. It also lets the user choose quantities, get a server
 * price, and go on to order confirmation. The flow starts when onCreate calls
 * loadRestaurantDetail, whose callback builds companyWrapper, refreshes the header views and
 * requests the products for selectedDate. The same callback fires three recommendation queries,
 * and each of those is followed by a minimum-price query. Every quantity change goes through
 * onProductNumberChanged, which may first run a bind check, then buildCartParams and
 * requestPriceCalculation. The price response is handled in handleComputedPrice and
 * updateSelectedCounts, which rewrite the quantities stored on the product entities and the shared
 * selectedProducts list. Most requests read companyWrapper or restaurantDetail, so they only work
 * after the detail response has been parsed.
 */
package com.zenlator.changlong.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.DelicacyProductDialog;
import com.zenlator.changlong.activity.dialog.PromotionListDialog;
import com.zenlator.changlong.adapter.CLCircusParadiseProductAdapter;
import com.zenlator.changlong.adapter.CLNewCircusParadiseProductAdapter;
import com.zenlator.changlong.adapter.ChimelongRestaurantRecommendAdapterNew;
import com.zenlator.changlong.adapter.ChimelongScenicRecommendAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.appwidget.circular.CircularProgressBar;
import com.zenlator.changlong.entity.BaseGroupEntity;
import com.zenlator.changlong.entity.CLCircusListWrapper;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.NewCLHotelScenicEntity;
import com.zenlator.changlong.entity.cart.CartPointProductParam;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.cart.CartPromotionEntity;
import com.zenlator.changlong.entity.circus.CircusParadiseProduct;
import com.zenlator.changlong.entity.circus.CircusProductCountResp;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.restaurant.RestaurantDetail;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.order.CLCouponEntity;
import com.zenlator.changlong.entity.order.CLOrderConfirmationWrapper;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DatePickerHelper;

import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.DateUtils;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.DrawableIds2;
import app.res.ResourceStrings;

import app.listener.DelicacyListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import callbacks.ResponseCallback;

/**
 * Restaurant page activity; the base class supplies companyWrapper, inDate, the tab strip, banner,
 * share and scroll helpers that the methods below call.
 */
public class CLDelicacyCompanyHomeActivity extends BaseCompanyHomeNewActivity {
    /**
     * Date string used for the product queries and as both in and out date of every cart line; it
     * is set in onCreate from inDate, by the detail response, by the date picker, and by the
     * product dialog.
     */
    private String selectedDate;
    /**
     * Set only by a successful detail response; showProductDialog and the recommendation queries
     * read it, so they depend on that response having arrived.
     */
    private RestaurantDetail restaurantDetail;

    /**
     * Category code from the intent extra "categoryCode"; because it is never cleared,
     * buildCategoryTabs reselects this category after every rebuild in which it is present.
     */
    private String initialCategoryCode;

    /**
     * Hidden until a response returns status "123456", when it is filled with the "jump_url" value
     * from the response data; link taps in it go to openExternalLink.
     */
    private RichHtmlWebView richHtmlView;
    // 是否计算价中
    private boolean computing;
    // 正在计算的商品
    private ChimelongRestaurantDelicacyBaseEntity pendingProduct;
    // 正在购买的商品
    private ChimelongRestaurantDelicacyBaseEntity pendingEntity;

    /**
     * Quantity waiting to be priced for pendingEntity while the bind check runs; bindCheckCallback
     * resets it to 0 after use.
     */
    private int pendingNumber;

    /**
     * Host of the bottom price bar; showPreferentialDialog removes the bar from it and
     * onPreferentialDismiss adds the bar back.
     */
    private FrameLayout bottomLayout;
    /**
     * The bottom price bar itself; it is passed to the promotion dialog as its anchor while the
     * dialog is open.
     */
    private RelativeLayout bottomRelativeLayout;
    // 重新计价时，是否保持选中的产品
    private boolean keepSelection = false;
    // 优惠列表
    private List promotionList = new ArrayList();
    // 推荐产品列表
    private List<ChimelongRestaurantDelicacyBaseEntity> recommendProducts = new ArrayList<>();
    // 普通产品列表
    private List<ChimelongRestaurantDelicacyBaseEntity> normalProducts = new ArrayList<>();

    /**
     * Bottom price and discount texts, the buy button, and the title and description of the
     * recommended-product block.
     */
    private TextView priceText, discountText, allShoppingText, recommendProductName, recommendProductDesc;

    /**
     * preferentialLayout opens the promotion list and is shown only while the computed discount is
     * positive; introduceLayout holds the introduction tab content; categoryTabLayout holds one
     * inflated tab per category.
     */
    private LinearLayout preferentialLayout, introduceLayout, categoryTabLayout, detailTabLayout;
    private ConstraintLayout recommendProductLayout;
    private LinearLayout recommendProductContainer;
    private RecyclerView recommendProductRecycler;
    private ImageView preferentialArrow;
    /**
     * Title of the highlighted category tab; buildCategoryTabs resets it to null, and
     * selectCategory uses that null to tell a first selection after a rebuild from a user click.
     */
    private TextView selectedCategoryTab;
    private View selectedTabLine;
    /**
     * Kept between 0 and the category count by buildCategoryTabs, which decrements it and then
     * clamps it at 0.
     */
    private int selectedIndex3 = 0;
    // 酒店推荐
    private RecyclerView recommendGrid;
    // 景区推荐
    private RecyclerView scenicRecyclerView;
    // 马戏推荐
    private RecyclerView circusRecyclerView;

    /**
     * Both adapters are created again each time showScenicList or showCircusList runs.
     */
    private ChimelongScenicRecommendAdapter scenicAdapter, circusScenicAdapter;
    private ChimelongRestaurantRecommendAdapterNew recommendAdapter;
    /**
     * The same list instance is given to recommendAdapter in initViews, so hotelScenicCallback
     * refills it in place with clear and addAll instead of assigning a new list.
     */
    private List<NewCLHotelScenicEntity> restaurantList = new ArrayList<>();

    /**
     * Raw park and show lists parsed from the responses; the price callbacks write minimum prices
     * into their items before the show methods copy them into the adapter lists.
     */
    List scenicList, circusList;

    /**
     * Position in this array is the index that onTabChanged receives: 0 introduction, 1 hotels, 2
     * parks, 3 shows.
     */
    private String[] tabNames = {"餐厅介绍", "酒店推荐", "乐园推荐", "马戏推荐"};

    private List scenicListItems = new ArrayList(), circusListItems = new ArrayList();
    /**
     * Categories left after filterCategoryMeals; the category tabs, selectCategory and
     * updateSelectedCounts all index this list, so its positions must match the tab views.
     */
    private List<ChimelongRestaurantDelicacyEntity> categoryMeals = new ArrayList<>();

    /**
     * Unfiltered product response; filterCategoryMeals reads its categories each time the list is
     * rebuilt.
     */
    private CircusParadiseProduct circusProduct;
    /**
     * Last parsed price response; showPreferentialDialog reads it without a null check, so the
     * promotion dialog needs a price to have been computed first.
     */
    private CircusProductCountResp productCountResp;
    private DatePickerHelper datePickerHelper;

    private RecyclerView productCategoryRecycler;

    private NestedScrollView nestedScrollView;
    // 餐厅id
    private String restaurantId;

    /**
     * Empty-state hint, shown when no category survives filtering.
     */
    private RelativeLayout scenicRoomHintLayout;

    private HorizontalScrollView categoryScrollView;

    /**
     * Adapter for the non-recommended products; showCategoryProducts creates it on first use and
     * swaps its data after that.
     */
    private CLCircusParadiseProductAdapter circusProductAdapter;

    /**
     * Horizontal adapter for the recommended products, created lazily in showCategoryProducts like
     * the one above.
     */
    private CLNewCircusParadiseProductAdapter recommendProductAdapter;

    /**
     * Inline spinner shown during the hotel product request and hidden by both product callbacks.
     */
    private CircularProgressBar loadingBar;
    /**
     * Product entities the user has chosen; updateSelectedCounts rebuilds it from each price
     * result, and buildCartParams reads it to build the cart lines.
     */
    private List selectedProducts = new ArrayList();

    /**
     * Both read from intent extras in onCreate; restaurantType decides isShowType and goes into
     * the share path and the date picker.
     */
    private String restaurantType, redirectUrl;

    /**
     * Order submission callback: on code "0" it converts the confirmation data and opens the
     * confirmation screen; on any other code it shows the server message.
     */
    private final ResponseCallback submitOrderCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            LogUtils.logDebug("=========", "立即购买：res= " + res);
            if ("0".equals(res.code)) {
                CLOrderConfirmationWrapper orderConfirmationWrapper = JsonUtils.parseObject(res.data, CLOrderConfirmationWrapper.class);
                // The order confirmation screen receives the converted wrapper type, not the type
                // parsed from the response.
                ChimelongOrderConfirmationWapper wrapper = orderConfirmationWrapper.toChimelongOrderConfirmationWrapper();

                Intent intent = new Intent();
                intent.setClass(CLDelicacyCompanyHomeActivity.this, ChimelongOrderConfirmationActivity.class);
                intent.putExtra("wrapper", wrapper);
                // Passing a null product makes buildCartParams send only the current selection; it
                // also sets keepSelection to false as a side effect.
                intent.putExtra("productList", (Serializable) buildCartParams(null, 0));
                startActivity(intent);

            } else {
                Toast.makeText(getContext(), res.message, Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            // A loading dialog stays up from the start of the request until onResponse dismisses
            // it.
            LoadingDialog.showLoading(CLDelicacyCompanyHomeActivity.this, "请稍候", true, CLDelicacyCompanyHomeActivity.this);
        }
    };
    private DelicacyListener emptyCallback = new DelicacyListener() {

    };

    /**
     * Hotel recommendation callback: it replaces restaurantList, then asks for the hotels' minimum
     * prices using their codes joined by commas.
     */
    private final ResponseCallback hotelScenicCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            String status = res.code;
            if ("0".equals(status)) {
                List<NewCLHotelScenicEntity> entityList = JsonUtils.fromJsonType(res.data, new TypeToken<List<NewCLHotelScenicEntity>>() {
                }.getType());

                // A null or empty result leaves the previous list in place and requests no prices.
                if (entityList != null && entityList.size() > 0) {
                    restaurantList.clear();
                    restaurantList.addAll(entityList);

                    // Each code is followed by a comma, so hotels with codes A and B give "A,B,",
                    // and the trailing comma is cut off to give "A,B".
                    StringBuffer idStr = new StringBuffer();
                    for (NewCLHotelScenicEntity e : entityList) {
                        idStr.append(e.getHotelCode());
                        idStr.append(",");
                    }

                    String ids = idStr.toString().endsWith(",") ? idStr.toString().substring(0, idStr.toString().length() - 1) : "";

                    loadHotelPrices(ids, "HOTEL");
                }
            } else if ("888888".equals(status)) {
                // Status "888888" makes the response data be opened as a web page through
                // LinkRouter, not shown on this screen.
                LinkRouter.openWebFromActivity(res.data, CLDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(status)) {
                // 显示富文本
                richHtmlView.setHtml(JsonUtils.getString(res.data, "jump_url"));
                richHtmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLDelicacyCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Park list callback: it stores the parks in scenicList and requests their minimum prices; the
     * list is only shown once those prices come back.
     */
    private final ResponseCallback scenicCodesCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(res.code)) {
                scenicList = JsonUtils.fromJsonType(res.data,  new TypeToken<List<CLCircusListWrapper>>() {
                }.getType());

                if (scenicList != null) {
                    // With an empty list no price request is made, so scenicPriceCallback never
                    // runs and the park tab stays empty.
                    if (scenicList != null && scenicList.size() > 0) {

                        StringBuffer idStr = new StringBuffer();

                        for (CLCircusListWrapper e : (List<CLCircusListWrapper>) scenicList) {
                            idStr.append(e.getScenicCode());
                            idStr.append(",");
                        }

                        // Same comma join as the hotel codes: the codes followed by commas, with
                        // the last comma removed.
                        String ids =
                                idStr.toString().endsWith(",") ? idStr.toString().substring(0, idStr.toString().length() - 1) : "";

                        loadScenicPrices(ids,"PARK");
                    }
                }

            }

        }
    };

    /**
     * Park price callback: it matches each price row's busiCode to a park's scenicCode and stores
     * the parsed price on that park.
     */
    private ResponseCallback scenicPriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            if ("0".equals(res.code)) {
                try {
                    List<HotelPruceMiniPriceEntity> priceEntityList = JsonUtils.fromJsonType(res.data,
                            new TypeToken<List<HotelPruceMiniPriceEntity>>() {}.getType());

                    // Any exception, for example a price string that cannot be parsed, ends the
                    // matching early; parks matched before it keep their prices.
                    for (HotelPruceMiniPriceEntity entity : priceEntityList) {
                        for (CLCircusListWrapper scenicEntity : (List<CLCircusListWrapper>) scenicList) {
                            if (Objects.equals(entity.getBusiCode(), scenicEntity.getScenicCode())) {
                                scenicEntity.setMiniPrice(Double.parseDouble(entity.getMinimumPrice()));
                            }
                        }
                    }
                } catch (Exception en) {
                }
            }
            // Runs whatever the response code, so the park list is shown even when no prices
            // arrived.
            showScenicList();
        }
    };


    /**
     * Show list callback, the same as the park flow but with type "PERFORM"; it calls
     * getMultiMinimumPrice directly instead of going through loadScenicPrices.
     */
    private final ResponseCallback circusListCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(res.code)) {
                circusList =
                        JsonUtils.fromJsonType(res.data, new TypeToken<List<CLCircusListWrapper>>() {}.getType());
                if (circusList != null) {
                    if (circusList != null && circusList.size() > 0) {

                        StringBuffer idStr = new StringBuffer();

                        for (CLCircusListWrapper e : (List<CLCircusListWrapper>) circusList) {
                            idStr.append(e.getScenicCode());
                            idStr.append(",");
                        }

                        String ids = idStr.toString().endsWith(",") ? idStr.toString().substring(0, idStr.toString().length() - 1) : "";
                        ChimelongApp.dataApi.getMultiMinimumPrice(circusPriceCallback, ids,"PARK");
                    }
                }

            }

        }
    };

    /**
     * Show price callback; it matches price rows to shows by code, and like the park version it
     * always ends by showing the list.
     */
    private ResponseCallback circusPriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            if ("0".equals(res.code)) {
                try {
                    List<HotelPruceMiniPriceEntity> priceEntityList = JsonUtils.fromJsonType(res.data,
                            new TypeToken<List<HotelPruceMiniPriceEntity>>() {}.getType());

                    for (HotelPruceMiniPriceEntity entity : priceEntityList) {
                        for (CLCircusListWrapper circusEntity : (List<CLCircusListWrapper>) circusList) {
                            if (Objects.equals(entity.getBusiCode(), circusEntity.getScenicCode())) {
                                circusEntity.setMiniPrice(Double.parseDouble(entity.getMinimumPrice()));
                            }
                        }
                    }
                } catch (Exception en) {
                }
            }
            showCircusList();
        }
    };


    /**
     * Hotel price callback; hotel prices are parsed as float, while park and show prices are
     * parsed as double.
     */
    private final ResponseCallback hotelPriceCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {

        @Override
        public void onResponse(ChimelongResponseEntity res) {

            try {
                if ("0".equals(res.code)) {

                    List<HotelPruceMiniPriceEntity> entityList = JsonUtils.fromJsonType(res.data,
                            new TypeToken<List<HotelPruceMiniPriceEntity>>() {}.getType());


                    for (HotelPruceMiniPriceEntity entity : entityList) {
                        for (NewCLHotelScenicEntity hotelEntity : restaurantList) {
                            if (Objects.equals(entity.getBusiCode(), hotelEntity.getHotelCode())) {
                                hotelEntity.setMiniPrice(Float.parseFloat(entity.getMinimumPrice()));
                            }
                        }
                    }

                }

                // Also runs when the code is not "0", so the hotel list refreshes with whatever
                // prices it already had.
                recommendAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    };

    /**
     * Restaurant detail callback and the start of the page load: it builds companyWrapper, fills
     * the header, starts the product and recommendation requests, and sends the page-view event.
     */
    private final ResponseCallback restaurantDetailCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {

        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            String status = res.code;

            if ("0".equals(status)) {
                restaurantDetail = JsonUtils.parseObject(res.data, RestaurantDetail.class);
                // isShowType decides how the detail is converted; the date picker,
                // requestProductList and the share data all read companyWrapper from here on.
                companyWrapper = restaurantDetail.toCLBaseCompanyWrapper(isShowType());

                // The picker needs the restaurant code before it loads dates for this restaurant.
                datePickerHelper.setCompanyCode(companyWrapper.getRestaurant_code());
                // 加载餐厅图片
                if (companyWrapper.getBanner() != null && companyWrapper.getBanner().size() > 0) {
                    // Banners from the detail response take precedence; loadHotelRestaurants loads
                    // other images only when the detail has no banners.
                    setBanners(companyWrapper.getBanner());
                } else {
                    // 加载门店图片
                    loadHotelRestaurants();
                }
                // With no inDate passed in, the calendar start date from the response becomes the
                // selected date; if that value is empty, selectedDate stays as it was set in
                // onCreate.
                if (inDate == null && StringUtils.isNotEmpty(companyWrapper.getInit_date().getCalendar_start_date())) {
                    selectedDate = companyWrapper.getInit_date().getCalendar_start_date();
                }
                // Clearing inDate means a later detail reload, such as the one after a login, uses
                // the calendar start date instead of the date passed to the screen.
                if (inDate != null) {
                    inDate = null;
                }
                // refreshViews must run before requestProductList, because the date picker and
                // share data read the companyWrapper that was just set.
                refreshViews();
                requestProductList();

                // 加载推荐酒店
                ChimelongApp.dataApi.queryHotelBaseList(hotelScenicCallback, restaurantDetail.getRegion(), companyWrapper.getCompany_code());
                // 加载乐园列表
                ChimelongApp.dataApi.queryScenicList(scenicCodesCallback,"PARK", restaurantDetail.getRegion(), "Album");
                // 加载马戏列表
                ChimelongApp.dataApi.queryScenicList(circusListCallback, "PERFORM", restaurantDetail.getRegion(), "Album");

                // companyWrapper was already dereferenced above, so this check only guards the
                // tracking call.
                if (companyWrapper != null) {
                    trackPageView(companyWrapper.getRegion_name());
                }
            } else if ("888888".equals(status)) {
                LinkRouter.openWebFromActivity(res.data, CLDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(status)) {
                // 显示富文本
                richHtmlView.setHtml(JsonUtils.getString(res.data, "jump_url"));
                richHtmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLDelicacyCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }

            LoadingDialog.dismissCurrent();
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLDelicacyCompanyHomeActivity.this, "请稍候", true, CLDelicacyCompanyHomeActivity.this);
        }
    };

    /**
     * Product callback for restaurants where isShowType is true: the response is a bare array of
     * categories, which is wrapped in a new CircusParadiseProduct so both product callbacks share
     * one pipeline.
     */
    private final ResponseCallback delicacyProductsCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            loadingBar.setVisibility(View.GONE);
            String status = res.code;
            if ("0".equals(status)) {
                ChimelongRestaurantDelicacyEntity[] entities = JsonUtils.parseArray(res.data, ChimelongRestaurantDelicacyEntity[].class);

                circusProduct = new CircusParadiseProduct();
                circusProduct.setCategoryMeals(Arrays.asList(entities));

                // The old list is cleared and then replaced by the filtered list, and
                // categoryMeals must be updated before buildCategoryTabs reads it.
                categoryMeals.clear();
                List meals = filterCategoryMeals();
                categoryMeals = meals;

                // Rebuilding the tabs also reselects a category once layout is done, which fills
                // the product lists.
                buildCategoryTabs();

                // 如果有已选择的商品，重新计算
                if (selectedProducts.size() > 0) {
                    requestPriceCalculation(buildCartParams(null, 0));
                }

                // When no category survives filtering, the recommended block and the main list are
                // both hidden.
                if (meals.size() == 0) {
                    recommendProductLayout.setVisibility(View.GONE);
                    productCategoryRecycler.setVisibility(View.GONE);
                } else {
                    productCategoryRecycler.setVisibility(View.VISIBLE);
                }

                // categoryMeals now refers to the same list as meals, so this hint check always
                // matches the check above.
                if (categoryMeals.size() > 0) {
                    scenicRoomHintLayout.setVisibility(View.GONE);

                } else {
                    scenicRoomHintLayout.setVisibility(View.VISIBLE);
                }

            } else if ("888888".equals(status)) {
                LinkRouter.openWebFromActivity(res.data, CLDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(status)) {
                // 显示富文本
                richHtmlView.setHtml(JsonUtils.getString(res.data, "jump_url"));
                richHtmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLDelicacyCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Product callback for restaurants where isShowType is false: the response is an object that
     * holds the categories. After parsing, it runs the same filter, tab, re-price and visibility
     * steps as delicacyProductsCallback.
     */
    private final ResponseCallback categoryProductsCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            loadingBar.setVisibility(View.GONE);
            String status = res.code;
            if ("0".equals(status)) {
                circusProduct = JsonUtils.parseObject(res.data, CircusParadiseProduct.class);

                categoryMeals.clear();
                List meals = filterCategoryMeals();
                categoryMeals = meals;

                buildCategoryTabs();

                // 如果有已选择的商品，重新计算
                if (selectedProducts.size() > 0) {
                    requestPriceCalculation(buildCartParams(null, 0));
                }

                if (meals.size() == 0) {
                    recommendProductLayout.setVisibility(View.GONE);
                    productCategoryRecycler.setVisibility(View.GONE);
                } else {
                    productCategoryRecycler.setVisibility(View.VISIBLE);
                }

                if (categoryMeals.size() > 0) {
                    scenicRoomHintLayout.setVisibility(View.GONE);

                } else {
                    scenicRoomHintLayout.setVisibility(View.VISIBLE);
                }

            } else if ("888888".equals(status)) {
                LinkRouter.openWebFromActivity(res.data, CLDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(status)) {
                // 显示富文本
                richHtmlView.setHtml(JsonUtils.getString(res.data, "jump_url"));
                richHtmlView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLDelicacyCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            // This request shows the inline spinner instead of the modal loading dialog.
            loadingBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Bind check callback: it runs before pricing a product that needs an ID when a local user
     * exists, and continues with pricing only if no certification is required.
     */
    private final ResponseCallback bindCheckCallback = new ResponseCallback(CLDelicacyCompanyHomeActivity.this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {

            LogUtils.logDebug("=========", "获取账号是否绑定证件： res= " + res);
            if ("0".equals(res.code)) {
                IntegralOrderEntity e = JsonUtils.parseObject(res.data, IntegralOrderEntity.class);
                // When requireCertification returns true, the quantity change is dropped;
                // pendingEntity and pendingNumber keep their values until the next check.
                if (requireCertification(e)) {
                    LoadingDialog.dismissCurrent();
                    return;
                }
                // Setting computing stops computePriceCallback.onStart from opening a second
                // loading dialog, because the bind check's dialog is still showing.
                computing = true;
                requestPriceCalculation(buildCartParams(pendingEntity, pendingNumber));
                pendingEntity = null;
                pendingNumber = 0;
            } else {
                // On any code other than "0" the requested quantity change is dropped.
                LoadingDialog.dismissCurrent();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLDelicacyCompanyHomeActivity.this, "请稍候", true, CLDelicacyCompanyHomeActivity.this);
        }
    };

    /**
     * Price callback: it clears the computing flag and the dialog, then passes the result to
     * handleComputedPrice.
     */
    private final ResponseCallback computePriceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LogUtils.logDebug("=============", "计算产品价格：res= " + res);
            computing = false;
            LoadingDialog.dismissCurrent();
            // Code "401" returns right after the dialog is dismissed, so prices and quantities
            // stay unchanged.
            if ("401".equals(res.code)) {
                return;
            }

            handleComputedPrice(res);
        }


        @Override
        public void onStart() {
            super.onStart();
            // Only opens the dialog when the request did not come from bindCheckCallback, which
            // has already shown one.
            if (!computing)
                LoadingDialog.showLoading(CLDelicacyCompanyHomeActivity.this, "请稍候", true, CLDelicacyCompanyHomeActivity.this);
        }
    };
    /**
     * Category to reselect after the tabs are rebuilt; selectCategory updates both this index and
     * the code below, so a date change keeps the user on the same category.
     */
    private int selectedCategoryIndex = 0;
    private String selectedCategoryCode = "";


    @Override
    protected boolean isShowType() {
        // True when restaurantType equals the second entry of restTypes; this choice picks the
        // endpoints for details, products and images.
        return CLDelicacyListActivity.restTypes[1].equals(restaurantType);
    }

    /*
     *
     * @return  商品列表
     */
    private List filterCategoryMeals() {
        // Builds the list of categories for the current date and never returns null. For today or
        // an earlier date, it drops products whose meal period has already ended and leaves out
        // categories that become empty. For a later date, it keeps every product and every
        // category, including empty ones.
        List meals = new ArrayList();

        if (circusProduct != null && circusProduct.getCategoryMeals() != null) {
            // 当天或之前的日期，过滤掉已过用餐时间的商品
            if (!DateUtils.parseDate(selectedDate).after(new Date())) {
                // The current time is cut down to hours and minutes, so only the time of day is
                // compared with each product's end time.
                String nowTimeStr = DateUtils.formatDate(new Date(), "HH:mm");
                long nowTime = DateUtils.parseToMillis(nowTimeStr, "HH:mm");

                for (int i = 0; i < circusProduct.getCategoryMeals().size(); i++) {
                    ChimelongRestaurantDelicacyEntity categoryItem = circusProduct.getCategoryMeals().get(i);

                    List<BaseGroupEntity> products = new ArrayList<>();

                    for (ChimelongRestaurantDelicacyBaseEntity itemProduct : circusProduct.getCategoryMeals().get(i).getProducts()) {
                        if (itemProduct.getEatTimeDetail() != null) {
                            // eatTimeDetail is split on "-" and the second part is the end time.
                            // For example, at 13:30 a product with "11:00-13:00" ends at 13:00, is
                            // earlier, and is skipped.
                            String[] timeArr = itemProduct.getEatTimeDetail().split("-");
                            if (timeArr != null && timeArr.length > 1) {
                                try {
                                    long endTime = new SimpleDateFormat("HH:mm").parse(timeArr[1]).getTime();
                                    if (endTime < nowTime) {
                                        continue;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        products.add(itemProduct);
                    }

                    if (products.size() > 0) {
                        // The filtered products are attached as the category's child entities, and
                        // only categories with at least one product are added.
                        categoryItem.setChildEntitys(products);
                        meals.add(categoryItem);
                    }
                }
            } else {
                // For future dates every category gets all its products as children, with no time
                // check.
                for (int i = 0; i < circusProduct.getCategoryMeals().size(); i++) {
                    ChimelongRestaurantDelicacyEntity categoryItem = circusProduct.getCategoryMeals().get(i);
                    List<BaseGroupEntity> products = new ArrayList<>();
                    products.addAll(circusProduct.getCategoryMeals().get(i).getProducts());
                    categoryItem.setChildEntitys(products);
                }
                meals.addAll(circusProduct.getCategoryMeals());
            }
        }

        return meals;
    }

    private void requestProductList() {
        // Promotions are loaded for the same date as the products.
        loadPromotions(3, selectedDate, null);

        // The product endpoint depends on the restaurant kind, and each kind has its own callback
        // that parses a different response shape.
        if (isShowType()) {
            ChimelongApp.dataApi.queryScenicRestaurantMealProducts(delicacyProductsCallback, companyWrapper.getRestaurant_code(), selectedDate, true);
        } else {
            ChimelongApp.dataApi.queryHotelRestaurantMealProducts(
                    categoryProductsCallback, companyWrapper.getRestaurant_code(), selectedDate, true);
        }

        trackCalendarClick(selectedDate, selectedDate, selectedDate);
    }

    /**
     * @param product 商品
     * @param isAdd   是否增加数量
     */
    private void onProductNumberChanged(ChimelongRestaurantDelicacyBaseEntity product, boolean isAdd) {
        // Changes a product's quantity by one: up on add, down otherwise. The change is sent for
        // pricing, through the bind check when the product needs an ID and a user is logged in,
        // and the displayed count only changes once the server result is applied.
        if (product == null) {
            return;
        }

        int endNum;

        if (isAdd) {
            // Only increases are remembered, so that a "98" error in handleComputedPrice can cap
            // the product at its current count.
            pendingProduct = product;
            endNum = product.getNumber() + 1;
        } else {
            endNum = product.getNumber() - 1;
            // Decreasing from 0 would give -1, so that tap is ignored.
            if (endNum < 0) {
                return;
            }
        }

        // Without a local user the bind check is skipped and the product is priced directly.
        if (ChimelongApp.hasLocalUser && product.isNeedId()) {
            pendingEntity = product;
            pendingNumber = endNum;
            ChimelongApp.dataApi.canCheckoutIntegralOrder(bindCheckCallback);
        } else {
            requestPriceCalculation(buildCartParams(product, endNum));
            // The counter event is sent only on the direct path, not after a bind check.
            trackTicketCounterClick(product);
        }
    }

    /**
     * 立即购买埋点
     */
    private void trackBuyNowClick() {
        // Sends the buy-now event, with one entry per selected product and hashed phone numbers
        // when a user is logged in.
        HParams hParams = new HParams();
        HMTProductParamEntity hmtProductParam = new HMTProductParamEntity();
        if (ChimelongApp.hasLocalUser) {
            String mobile = ChimelongApp.currentUser.getMobile();
            String code = ChimelongApp.currentUser.getCountryCode();
            // The number is never sent in plain form: the country code is followed by "_" and then
            // the MD5 digest, with the SHA-256 form in a second field.
            hmtProductParam.mobile_number = code + "_" + StringUtils.md5(mobile);
            hmtProductParam.sha256_mobile_number = code + "_" + StringUtils.sha256(mobile);
        }
        List<HMTProductParamEntity> companyGoodList = new ArrayList<>();

        // The restaurant fields repeat in each entry, and the quantity comes from each product's
        // current number.
        for (ChimelongRestaurantDelicacyBaseEntity product : (List<ChimelongRestaurantDelicacyBaseEntity>) selectedProducts) {
            HMTProductParamEntity companyGoodEntity = new HMTProductParamEntity();
            companyGoodEntity.company_name = StringUtils.nullToEmpty(companyWrapper.getCompany_name());
            companyGoodEntity.company_code = StringUtils.nullToEmpty(companyWrapper.getCompany_code());
            companyGoodEntity.restaurant_name = StringUtils.nullToEmpty(companyWrapper.getRestaurant_name());
            companyGoodEntity.restaurant_code = StringUtils.nullToEmpty(companyWrapper.getRestaurant_code());
            companyGoodEntity.product_name = StringUtils.nullToEmpty(product.getProductName());
            companyGoodEntity.product_code = StringUtils.nullToEmpty(product.getProductCode());
            companyGoodEntity.product_type = StringUtils.nullToEmpty(product.getProductType());
            companyGoodEntity.pay_types = companyGoodEntity.getPay_types("ONLYCASH");
            companyGoodEntity.product_number = StringUtils.formatIntLogged(product.getNumber());
            companyGoodEntity.product_price = StringUtils.nullToEmpty(product.getPrice());
            companyGoodEntity.area = cityCodeToName(companyWrapper.getRegion_name());
            if (StringUtils.isNotEmpty(selectedDate)) {
                // Hyphens are removed and anything after the first space is dropped, so a value
                // shaped yyyy-MM-dd HH:mm becomes yyyyMMdd.
                String[] s = selectedDate.replace("-", "").split(" ");
                companyGoodEntity.booking_date = s[0];
            }

            companyGoodList.add(companyGoodEntity);
        }
        hmtProductParam.company_good = companyGoodList;
        hmtProductParam.buy_now_source = "餐厅详情页";
        try {
            // The entity is serialized to JSON and parsed again into a JSONObject; if that fails
            // the event is still sent, just without these parameters.
            String params = JSON.toJSONString(hmtProductParam);
            hParams.setParam(new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(context, "app_restaurant_index_buy_now_click", 1, hParams);
    }

    /**
     * 商品数量加减埋点
     */
    private void trackTicketCounterClick(ChimelongRestaurantDelicacyBaseEntity product) {
        // Sends the quantity-button event with restaurant and product fields.
        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.nullToEmpty(companyWrapper.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(companyWrapper.getCompany_code()));
        hParams.setParams("restaurant_name", StringUtils.nullToEmpty(companyWrapper.getRestaurant_name()));
        hParams.setParams("restaurant_code", StringUtils.nullToEmpty(companyWrapper.getRestaurant_code()));
        hParams.setParams("product_name", StringUtils.nullToEmpty(product.getProductName()));
        hParams.setParams("product_code", StringUtils.nullToEmpty(product.getProductCode()));
        hParams.setParams("product_type", StringUtils.nullToEmpty(product.getProductType()));

        String eventName;
        // Recommended products and normal products report under two different event names.
        if (product.isRecommendProduct()) {
            eventName = "app_restaurant_index_ticket_counter_a_click";
        } else {
            eventName = "app_restaurant_index_ticket_counter_b_click";
        }

        AnalyticsHelper.onActionWithValue(context, eventName, 1, hParams);
    }

    /**
     * 显示马戏列表
     */
    private void showCircusList() {
        // The list is copied into the adapter's list and a new adapter is created each time; the
        // only caller runs after a non-empty circusList was parsed.
        circusListItems.clear();
        circusListItems.addAll(circusList);
        circusScenicAdapter = new ChimelongScenicRecommendAdapter(circusListItems, false);
        circusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        circusRecyclerView.setAdapter(circusScenicAdapter);
        // Tapping a show opens the park detail screen with type "PERFORM".
        circusScenicAdapter.setScenicClickListener(this::openCircusDetail);

    }


    @Override
    protected void onTabChanged(int index) {
        // The index follows tabNames, and each case shows its own view and hides the other three.
        switch (index) {
            case 3:
                if (circusScenicAdapter != null) {
                    circusScenicAdapter.notifyDataSetChanged();
                }
                circusRecyclerView.setVisibility(View.VISIBLE);
                recommendGrid.setVisibility(View.GONE);
                scenicRecyclerView.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                break;
            case 2:
                if (scenicAdapter != null) {
                    scenicAdapter.notifyDataSetChanged();
                }
                scenicRecyclerView.setVisibility(View.VISIBLE);
                recommendGrid.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                circusRecyclerView.setVisibility(View.GONE);
                break;
            case 1:
                recommendGrid.setVisibility(View.VISIBLE);
                scenicRecyclerView.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.GONE);
                circusRecyclerView.setVisibility(View.GONE);
                recommendAdapter.notifyDataSetChanged();
                break;
            case 0:
                recommendGrid.setVisibility(View.GONE);
                scenicRecyclerView.setVisibility(View.GONE);
                introduceLayout.setVisibility(View.VISIBLE);
                circusRecyclerView.setVisibility(View.GONE);

                // Before the detail has loaded, the introduction tab is only shown, not filled.
                if (companyWrapper == null) {
                    break;
                }
                // The introduction is filled only while the layout is empty, so switching tabs
                // again does not add the text and images twice.
                if (introduceLayout.getChildCount() == 0) {
                    if (StringUtils.isNotEmpty(companyWrapper.getIntroductionText())) {
                        introduceLayout.addView(createTextView(companyWrapper.getIntroductionText()));
                    }
                    if (companyWrapper.getIntroduction() != null && companyWrapper.getIntroduction().size() > 0) {
                        for (HotelImageData imageData : companyWrapper.getIntroduction()) {
                            introduceLayout.addView(createImageView(imageData.getImageUrl()));
                        }
                    }
                }

                break;
        }
    }


    /**
     * 初始化日期view
     */
    private void initDatePicker() {
        // Connects the date picker to this screen's state: dates are read from and written to
        // companyWrapper, and the chosen date goes to selectedDate. getDateList and setDateList
        // read companyWrapper, which is set only once the detail response arrives.
        datePickerHelper = new DatePickerHelper(this, getSpanCount(), false, new DatePickerHelper.DateSelectCallback() {
            @Override
            public List getDateList() {
                return companyWrapper.getDate_list();
            }

            @Override
            public void setSelectedDate(String date) {
                selectedDate = date;
            }

            @Override
            public void setDateList(List dateEntity) {
                companyWrapper.setDate_list(dateEntity);
            }

            @Override
            public void setMoreDateSelected(boolean showAll) {

            }

            @Override
            public String getSelectedDate() {
                return selectedDate;
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                CLDelicacyCompanyHomeActivity.this.startActivityForResult(intent, requestCode);
            }

            /*
             * 日期变更后重新加载商品
             */
            @Override
            public void notifyDataChanged() {
                // A new date reloads the promotions and products for that date through
                // requestProductList.
                reloadProducts();
            }
        });
        datePickerHelper.setRestaurantType(restaurantType);
    }

    @Override
    public void refreshData() {

    }


    @Override
    public void initViews() {
        super.initViews();

        // datePickerHelper must exist before inflateView is called below, so initDatePicker runs
        // first.
        initDatePicker();

        nestedScrollView = findViewById(ViewIds.nsv);
        categoryScrollView = findViewById(ViewIds.horizontal_scroll_view_scenic_cate);

        datePickerHelper.inflateView();
        // The picker view is added to dateSelectLayout in a posted task 300 ms later, not right
        // after inflateView.
        dateSelectLayout.postDelayed(this::addDatePickerView, 300);

        categoryTabLayout = findViewById(ViewIds.scenic_cate_layout);
        productCategoryRecycler = findViewById(ViewIds.product_category_recycler_view);
        // This horizontal layout manager is replaced by a vertical one the first time
        // showCategoryProducts creates the product adapter.
        productCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        scenicRoomHintLayout = findViewById(ViewIds.scenic_room_hint);
        loadingBar = findViewById(ViewIds.loading);
        richHtmlView = findViewById(ViewIds.rich_html);
        introduceLayout = findViewById(ViewIds.lltIntroduce);
        detailTabLayout = findViewById(ViewIds.lltDetailTab);

        // 祥情推荐View初始化
        // 乐园
        scenicRecyclerView = findViewById(ViewIds.scenicRecyclerView);
        // 马戏
        circusRecyclerView = findViewById(ViewIds.circusRecyclerView);

        recommendGrid = findViewById(ViewIds.recommend_grid);
        // The adapter shares restaurantList, so changes from the hotel callbacks appear after
        // notifyDataSetChanged.
        recommendAdapter = new ChimelongRestaurantRecommendAdapterNew(this, restaurantList, false);
        recommendGrid.setLayoutManager(new LinearLayoutManager(this));
        recommendGrid.setAdapter(recommendAdapter);
        recommendAdapter.setItemClickListener(this::onHotelItemClick);

        // 底部View初始化
        bottomLayout = findViewById(ViewIds.layout_bottom);
        bottomRelativeLayout = findViewById(ViewIds.rly_layout_bottom);

        priceText = findViewById(ViewIds.price_text);
        preferentialLayout = findViewById(ViewIds.lltPreferential);
        // Both views are looked up inside preferentialLayout, not in the whole screen.
        discountText = preferentialLayout.findViewById(ViewIds.tvPreferential);
        preferentialArrow = preferentialLayout.findViewById(ViewIds.imgPreferential);
        allShoppingText = findViewById(ViewIds.all_shopping);

        recommendProductLayout = findViewById(ViewIds.cly_recommend_product);
        recommendProductContainer = findViewById(ViewIds.lly_recommend_product);
        recommendProductRecycler = findViewById(ViewIds.recommend_product_rv);
        recommendProductName = findViewById(ViewIds.recommend_product_name);
        recommendProductDesc = findViewById(ViewIds.recommend_product_desc);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Both clicks are handled by this activity's onClick.
        allShoppingText.setOnClickListener(this);
        preferentialLayout.setOnClickListener(this);
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    @Override
    protected void onLoginSuccess() {
        super.onLoginSuccess();
        // After a login the whole detail load runs again, including the product and recommendation
        // requests.
        loadRestaurantDetail();
    }

    @Override
    protected void onSmartServiceClick() {
        LinkRouter.openAiCustomerService(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the date picker opened are passed back to it.
        datePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The buy button submits the order, and the discount row opens the promotion list.
        if (v.getId() == ViewIds.all_shopping) {
            submitOrder();
        } else if (v.getId() == ViewIds.lltPreferential) {
            showPreferentialDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read, and the scenic code is set, before super.onCreate runs.
        restaurantId = getIntent().getStringExtra("restaurant_id");
        restaurantType = getIntent().getStringExtra("restaurant_type");
        redirectUrl = getIntent().getStringExtra("redirect_url");
        initialCategoryCode = getIntent().getStringExtra("categoryCode");
        setScenicCode(restaurantId);
        super.onCreate(savedInstanceState);
        ScreenUtil.fitStatusBar(context, topBarLayout);
        // 初始化选择日期
        selectedDate = DateUtils.filterValidDate(inDate);

        // Starts the page load; the rest of the screen's content comes from
        // restaurantDetailCallback.
        loadRestaurantDetail();

        // Links in the rich text open in the in-app external link screen.
        richHtmlView.setOnClickUrlListener(url -> openExternalLink(url));


    }

    /**
     * The recommended product row is the scroll anchor while it is visible; otherwise the main
     * product list is used.
     */
    private RecyclerView getCurrentRecyclerView() {
        if (recommendProductLayout.getVisibility() == View.VISIBLE) {
            return recommendProductRecycler;
        }
        return productCategoryRecycler;
    }

    private int getSpanCount() {
        // Passed to the date picker as its span count.
        return 3;
    }


    private void onCategoryTabClick(TextView textView, TextView numTv, View line, View view) {
        // The tab's position comes from the tag set in buildCategoryTabs.
        int i = (Integer) view.getTag();

        selectCategory(textView, numTv, i, line);
    }

    private void addDatePickerView() {
        dateSelectLayout.addView(datePickerHelper.getView());
    }

    /**
     * Shows open the same detail screen as parks, with the type "PERFORM".
     */
    private void openCircusDetail(CLCircusListWrapper clCircusListWrapper) {
        openScenicDetail(clCircusListWrapper.getScenicCode(), clCircusListWrapper.getRegion(), "PERFORM");
    }

    private void reloadProducts() {
        requestProductList();
    }

    private void loadScenicPrices(String ids,String busType) {
        // Minimum prices for parks; the result goes to scenicPriceCallback, which then shows the
        // list.
        ChimelongApp.dataApi.getMultiMinimumPrice(scenicPriceCallback, ids, busType);
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_delicacy_company_home;
    }

    protected void loadHotelPrices(String ids, String type) {
        // Hotel prices use queryMultiMinimumPrice, while parks and shows use getMultiMinimumPrice.
        ChimelongApp.dataApi.queryMultiMinimumPrice(hotelPriceCallback, ids, type);
    }

    /**
     * 打开外部链接显示富文本webview
     */
    private void openExternalLink(String url) {
        // Opens a URL from the rich text in the in-app link screen with a fixed title.
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "长隆旅游");
        startActivity(intent);
    }

    /**
     * 滚动视图到指定位置
     */
    private void scrollTabIntoView(int postion) {
        // Scrolls so the tab's left edge sits 20 dp from the left of the strip. For example, with
        // the tab at x = 300 px and 20 dp = 60 px, the strip scrolls to 240.
        int position = (int) this.categoryTabLayout.getChildAt(postion).getX() - ScreenUtil.dpToPx(context, 20.0F);
        this.categoryScrollView.smoothScrollTo(position, 0);
    }


    /**
     * 产品列表滚动到头部
     */
    private void scrollToTop() {
        // Scrolls the outer scroll view to the offset of the first visible child of the current
        // list.
        RecyclerView rv = getCurrentRecyclerView();
        View view = rv.getLayoutManager().getChildAt(0);
        nestedScrollView.smoothScrollTo(0, calcViewOffset(view));
    }


    /**
     * 产品列表滚动到头部，包括推荐商品
     */
    private void scrollToTopWithRecommend() {
        // Subtracts the recommended block's height so that block stays in view. For example, a
        // list offset of 1200 with a 400 px block scrolls to 800.
        RecyclerView rv = getCurrentRecyclerView();
        View view = rv.getLayoutManager().getChildAt(0);
        int offset = 0;
        if (recommendProductLayout.getVisibility() == View.VISIBLE) {
            offset = recommendProductContainer.getHeight();
        }

        nestedScrollView.smoothScrollTo(0, calcViewOffset(view) - offset);
    }

    /**
     * 设置分享数据和顶部按钮
     */
    private void setupShareData() {

        // The share path carries the restaurant code, date and type; the fallback path below
        // carries the same fields except the type.
        String generalPagePath = "/packageProduct/pages/restaurantDetail/index?" +
                "restaurantCode=" + getBranchCode() +
                "&date=" + selectedDate +
                "&nextDays=1" +
                "&type=" + restaurantType;

        String downgradePagePath = "/restaurantDetail?" +
                "restaurantCode=" + getBranchCode() +
                "&date=" + selectedDate +
                "&nextDays=1";


        // The share image URL is read from preferences under a key built with the branch code, and
        // is empty when nothing is stored.
        String webPageUrl = ChimelongApp.preferences.getString("customer_company_share_image_" + getBranchCode(), "");

        String webImg = null;
        companyWrapper.setShare_data(buildShareData(companyWrapper.getRestaurant_name(), generalPagePath, downgradePagePath, webPageUrl, webImg));

        // The share and menu icons are refreshed after the data is set, and the cart icon is
        // hidden on this screen.
        updateShareIcon();
        companyWrapper.setTop_urls(loadMenuData());
        updateMenuIcon();
        setCartIconVisible(false);
    }


    /**
     * 设置View
     */
    private void refreshViews() {
        // Makes the content visible, then fills the date picker, company info, share data and tab
        // strip from companyWrapper in that order.
        scrollView.setVisibility(View.VISIBLE);
        // 刷新日期选择框
        datePickerHelper.loadSelectedDate();

        // 刷新公司基本信息view
        refreshCompanyInfo();
        // 设置分享数据
        setupShareData();

        // 界面指示tab
        buildTabs(detailTabLayout, tabNames);

    }


    /**
     * Orders in-stock products before out-of-stock ones and returns 0 when both have the same
     * stock state. Collections.sort is stable, so products with equal stock keep their server
     * order.
     */
    private static int compareStock(ChimelongRestaurantDelicacyBaseEntity o1, ChimelongRestaurantDelicacyBaseEntity o2) {
        if (o1.isHasStock() == o2.isHasStock()) {
            return 0;
        }

        if (o1.isHasStock() && !o2.isHasStock()) {
            return -1;
        }

        return 1;
    }

    /**
     * 打开商品详情
     */
    private void showProductDialog(ChimelongRestaurantDelicacyBaseEntity item) {
        // Uses restaurantDetail's code, so it depends on the detail response having loaded.
        DelicacyProductDialog dialog = new DelicacyProductDialog(this, restaurantDetail.getRestaurantCode(), item.getProductCode(),
                selectedDate,
                restaurantType);
        dialog.show();
        // A date picked inside the dialog closes it and changes this screen's date.
        dialog.setDateSelectedListener(selectedDate -> onDateSelected(dialog, selectedDate));
    }

    private void openScenicDetail(String scenicCode, String region, String parkType) {
        // Opens the park or show detail screen with the type given by the caller.
        Intent intent = new Intent(this, CLCircusParadiseDetailActivity.class);
        intent.putExtra("scenicCode", scenicCode);
        intent.putExtra("region", region);
        intent.putExtra("parkType", parkType);
        startActivity(intent);
    }

    /**
     * 选中分类
     */
    private void selectCategory(TextView textView, TextView tvSelectNum, int index, View line) {
        // Highlights the new tab and removes the highlight from the previous one; nothing changes
        // when the same tab is tapped again.
        if (selectedCategoryTab != textView) {
            if (selectedCategoryTab != null) {
                selectedCategoryTab.setTextColor(context.getResources().getColor(ColorRes.color_767676));
                selectedCategoryTab.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjw));
                selectedTabLine.setVisibility(View.INVISIBLE);
            }

            textView.setTextColor(context.getResources().getColor(ColorRes.color_2C2C2C));
            textView.setTypeface(ResourcesCompat.getFont(context, Ids.fzlthjwcu));
            line.setVisibility(View.VISIBLE);
        }

        // A previous tab means the user is changing tabs, so the list scrolls with the recommended
        // block kept in view. The first selection after a rebuild scrolls to the top only while
        // fixedSelectLayout has children.
        if (selectedCategoryTab != null) {
            getCurrentRecyclerView().postDelayed(this::scrollToTopWithRecommend, 60);
        } else if (fixedSelectLayout != null && fixedSelectLayout.getChildCount() > 0) {
            getCurrentRecyclerView().postDelayed(this::scrollToTop, 60);
        }

        // The tab strip scrolls in a posted task, so it uses the tab position after layout.
        getCurrentRecyclerView().postDelayed(() -> scrollTabIntoView(index), 50);
        // Fills the product lists for the chosen category before its count badge is read below.
        showCategoryProducts(index);

        ChimelongRestaurantDelicacyEntity category = categoryMeals.get(index);
        tvSelectNum.setVisibility(category.getSelectNum() <= 0 ? View.GONE : View.VISIBLE);
        selectedCategoryTab = textView;
        selectedTabLine = line;

        if (selectedCategoryTab != null) {
            trackCategoryTagClick(selectedCategoryTab.getText().toString(), 1);
        }
        // Saved so that buildCategoryTabs can reselect this category when the products reload.
        this.selectedCategoryIndex = index;
        this.selectedCategoryCode = category.getCategoryCode();
    }

    private void showCategoryProducts(int i) {
        // Splits the chosen category into recommended and normal lists, in place, because the
        // adapters keep references to these two lists.
        recommendProducts.clear();
        normalProducts.clear();

        for (ChimelongRestaurantDelicacyBaseEntity product : categoryMeals.get(i).getProducts()) {
            if (product.isRecommendProduct()) {
                recommendProducts.add(product);
            } else {
                normalProducts.add(product);
            }
        }
        // Only the recommended products are sorted by stock; normal products keep their server
        // order.
        Collections.sort(recommendProducts, (o1, o2) -> compareStock(o1, o2));

        // The first call creates the vertical list adapter and its listeners, and later calls only
        // swap in the new data.
        if (circusProductAdapter == null) {
            circusProductAdapter = new CLCircusParadiseProductAdapter(normalProducts);
            productCategoryRecycler.setLayoutManager(new LinearLayoutManager(this));
            productCategoryRecycler.setAdapter(circusProductAdapter);
            circusProductAdapter.setListener(new CLCircusParadiseProductAdapter.NumberChangeListener() {
                @Override
                public void onNumberChanged(ChimelongRestaurantDelicacyBaseEntity product, boolean isAdd) {
                    onProductNumberChanged(product, isAdd);
                }

                @Override
                public void onDetailClick(ChimelongRestaurantDelicacyBaseEntity item) {
                    showProductDialog(item);
                }
            });
        } else {
            circusProductAdapter.setNewData(normalProducts);
            circusProductAdapter.notifyDataSetChanged();
        }

        if (recommendProductAdapter == null) {
            // The recommended-product adapter is given the company's park type.
            recommendProductAdapter = new CLNewCircusParadiseProductAdapter(recommendProducts, companyWrapper.getParkType(), true);

            recommendProductRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recommendProductRecycler.setAdapter(recommendProductAdapter);
            recommendProductAdapter.setListener(new CLNewCircusParadiseProductAdapter.ProductActionListener() {

                @Override
                public void onShowTimeClick(ChimelongRestaurantDelicacyBaseEntity item) {

                }

                @Override
                public void onDetailClick(ChimelongRestaurantDelicacyBaseEntity item) {
                    showProductDialog(item);
                }

                @Override
                public void onChangeNumber(ChimelongRestaurantDelicacyBaseEntity product, boolean isAdd) {
                    onProductNumberChanged(product, isAdd);
                }
            });
        } else {
            recommendProductAdapter.setNewData(recommendProducts);
            recommendProductAdapter.notifyDataSetChanged();
        }


        // Title and description of the recommended block come from the category even when it has
        // no recommended products.
        recommendProductName.setText(categoryMeals.get(i).getRecommendTitle());
        recommendProductDesc.setText(categoryMeals.get(i).getRecommendText());
        // Visibility of this block also controls which list getCurrentRecyclerView returns.
        if (recommendProducts.size() > 0) {
            recommendProductLayout.setVisibility(View.VISIBLE);
            recommendProductLayout.setBackgroundResource(DrawableIds.cl_gradient_angle_270_fc5e41_eedeff_radius_10dp);
        } else {
            recommendProductLayout.setVisibility(View.GONE);
        }


    }


    private void showScenicList() {
        scenicListItems.clear();
        scenicListItems.addAll(scenicList);

        // A new adapter is created on every call, and taps open the detail screen with type
        // "NORMAL".
        scenicAdapter = new ChimelongScenicRecommendAdapter(scenicListItems, false);
        scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scenicRecyclerView.setAdapter(scenicAdapter);

        scenicAdapter.setScenicClickListener(new ChimelongScenicRecommendAdapter.ScenicClickListener() {
            @Override
            public void onSelect(CLCircusListWrapper item) {
                openScenicDetail(item.getScenicCode(), item.getRegion(), "NORMAL");
            }
        });
    }

    /**
     * 酒店、景点列表点击事件
     */
    private void onHotelItemClick(int position) {
        // Routes to the hotel page through LinkRouter using the tapped item's hotel code.
        NewCLHotelScenicEntity item = (NewCLHotelScenicEntity) recommendAdapter.getItem(position);
        LinkRouter.dispatchLinkData(this, LinkRouter.buildHotelLinkData(item.getHotelCode()), null, null);
    }

    /**
     * 优惠列表关闭监听
     */
    private void onPreferentialDismiss(PromotionListDialog promotionListDialog, RelativeLayout relativeLayout, DialogInterface dialog) {
        // Undoes showPreferentialDialog: it turns the arrow back, removes the anchor, restores the
        // click listener and puts the price bar back into bottomLayout.
        preferentialArrow.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_arrow_up_gray));
        promotionListDialog.removeAnchorView();
        preferentialLayout.setOnClickListener(this);
        bottomLayout.addView(relativeLayout);
    }

    /**
     * 加载餐厅详情
     */
    private void loadRestaurantDetail() {

        // The detail endpoint depends on isShowType; both paths report to
        // restaurantDetailCallback.
        if (isShowType()) {
            ChimelongApp.dataApi.queryScenicRestaurantInfo(restaurantId, "NORMAL", restaurantDetailCallback);
        } else {
            ChimelongApp.dataApi.getRestaurantDetail(restaurantId, "NORMAL", restaurantDetailCallback);
        }

        // 加载餐厅新闻
        loadSiteNews(restaurantId);
    }


    /**
     * 更新数量
     */
    private void updateSelectedCounts(List resultList) {
        // Syncs the quantities on the product entities with the cart lines returned by the pricing
        // request, and rebuilds selectedProducts and each category's count. For example, with
        // result lines [P1 x2] and a category holding P1 and P2, P1 is set to 2 and P2 to 0,
        // giving the category a count of 2. A null or empty result leaves product numbers
        // untouched and sets every category count to 0.
        selectedProducts.clear();

        // The loop walks the filtered categoryMeals, which the category tabs are also built
        // from, so index i matches the tab at the same position.
        for (int i = 0; i < categoryMeals.size(); i++) {
            ChimelongRestaurantDelicacyEntity category = categoryMeals.get(i);
            List<ChimelongRestaurantDelicacyBaseEntity> categoryProducts = category.getProducts();
            if (categoryProducts != null && categoryProducts.size() > 0) {
                int total = 0;

                for (ChimelongRestaurantDelicacyBaseEntity product : categoryProducts) {
                    if (resultList == null || resultList.size() <= 0) {
                        break;
                    }

                    // A product is set to 0 every time a result line does not match it, and the
                    // first match sets its real number and ends the search.
                    for (CartProductParam selectedProduct : (List<CartProductParam>) resultList) {
                        if (selectedProduct.getProductCode().equals(product.getProductCode())) {
                            product.setNumber(selectedProduct.getNumber());

                            total += product.getNumber();
                            // A matched product is added to the selection while the category's
                            // running total is positive.
                            if (total > 0) {
                                selectedProducts.add(product);
                            }
                            break;
                        } else {
                            product.setNumber(0);
                        }
                    }
                }

                category.setSelectNum(total);
            }


            // The tab's second child is its count badge; a tab strip that is missing or
            // differently shaped only logs the exception.
            try {
                ConstraintLayout categoryView = (ConstraintLayout) categoryTabLayout.getChildAt(i);
                TextView tvSelectNum = (TextView) categoryView.getChildAt(1);
                tvSelectNum.setText("" + category.getSelectNum());
                tvSelectNum.setVisibility(category.getSelectNum() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The adapters share the product entities, so notifying them shows the new numbers.
        if (circusProductAdapter != null) {
            circusProductAdapter.notifyDataSetChanged();
        }

        if (recommendProductAdapter != null) {
            recommendProductAdapter.notifyDataSetChanged();
        }
    }

    private void onDateSelected(DelicacyProductDialog dialog, String inDate) {
        // The date from the product dialog is stored, the dialog closes, and the picker is told
        // about the new date.
        selectedDate = inDate;
        dialog.dismiss();
        datePickerHelper.onDateSelected(selectedDate);
    }

    /**
     * 显示优惠列表
     */
    private void showPreferentialDialog() {
        // Merges coupons and promotions into a single list for the promotion dialog, with the
        // price bar used as the dialog's anchor.
        List<ChimelongShoppingCartPromotionMsgEntity> resultList = new ArrayList<>();

        // 优惠券
        if (productCountResp.getCoupons() != null && productCountResp.getCoupons().size() > 0) {
            for (CLCouponEntity coupon : productCountResp.getCoupons()) {
                ChimelongShoppingCartPromotionMsgEntity couponEntity = new ChimelongShoppingCartPromotionMsgEntity();
                // Coupon amounts are cut down to a whole number, so 12.9 is shown as "12".
                couponEntity.setDiscount_price("" + (int) coupon.getCouponPrice());
                couponEntity.setMessage(coupon.getPromotionTag());
                couponEntity.setTag("优惠券");
                couponEntity.setPromotionCode(coupon.getCouponCode());

                resultList.add(couponEntity);
            }
        }

        if (promotionList != null && promotionList.size() > 0) {
            for (CartPromotionEntity item : (List<CartPromotionEntity>) promotionList) {
                ChimelongShoppingCartPromotionMsgEntity promotionMsgEntity = new ChimelongShoppingCartPromotionMsgEntity();
                promotionMsgEntity.setDiscount_price("" + item.getDiscountPrice());
                promotionMsgEntity.setMessage(item.getProEditNameShort());
                promotionMsgEntity.setTag("促销");
                promotionMsgEntity.setPromotionCode(item.getPromotionCode());

                resultList.add(promotionMsgEntity);
            }
        }

        preferentialArrow.setImageDrawable(context.getResources().getDrawable(DrawableIds2.ic_arrow_down_gray));

        // Keeps a reference to the bar so the dismiss handler can add it back.
        RelativeLayout relativeLayout = bottomRelativeLayout;

        // The bar is taken out of its container while the dialog uses it as an anchor.
        bottomLayout.removeAllViews();

        // The original total is the actual price plus the discount; for example, 88.0 and 12.0
        // give "100.0".
        PromotionListDialog promotionListDialog = new PromotionListDialog(this, bottomRelativeLayout, resultList,
                String.valueOf(productCountResp.getActualPrice() + productCountResp.getDiscountPrice()),
                String.valueOf(productCountResp.getActualPrice()),
                String.valueOf(productCountResp.getDiscount_total_points()),
                String.valueOf(productCountResp.getDiscountPrice()));

        promotionListDialog.show();
        promotionListDialog.setOnDismissListener((dialog) -> onPreferentialDismiss(promotionListDialog, relativeLayout, dialog));
    }

    /**
     * Applies a price response. The first cart line with an error code shows a message, may prune
     * the selection and returns. Without errors, the returned lines become the new quantities and
     * the price, discount and promotions are updated.
     */
    private void handleComputedPrice(ChimelongResponseEntity res) {
        String status = res.code;
        productCountResp = JsonUtils.parseObject(res.data, CircusProductCountResp.class);

        // An unparseable response clears the promotions and disables the discount row.
        if (productCountResp == null) {
            promotionList.clear();
            preferentialLayout.setEnabled(false);
        } else {
            // The returned product lines act both as the confirmed cart and as the carrier of
            // per-line errors.
            List errorList = productCountResp.getProducts();
            if (errorList != null && errorList.size() > 0) {
                for (CartProductParam error : (List<CartProductParam>) errorList) {
                    if (StringUtils.isNotEmpty(error.getErrorCode())) {
                        // For error "98" on a just-increased product, its maximum is capped at the
                        // number it had before the tap. For example, a product at 3 that the user
                        // raised to 4 gets a maximum of 3.
                        if (TextUtils.equals("98", error.getErrorCode()) && pendingProduct != null) {
                            SharedToastUtils.showCustomToast(this, error.getErrorMsg(), Toast.LENGTH_SHORT);
                            pendingProduct.setNumberMax(pendingProduct.getNumber());

                            if (recommendProducts.contains(pendingProduct)) {
                                recommendProductAdapter.notifyDataSetChanged();
                            } else if (normalProducts.contains(pendingProduct)) {
                                circusProductAdapter.notifyDataSetChanged();
                            }

                            pendingProduct = null;
                        } else if ("10023".equals(error.getErrorCode())
                                || "10005".equals(error.getErrorCode())
                                || "10007".equals(error.getErrorCode())) {
                            Toast.makeText(context, ResourceStrings.str_product_date_no_stock_hint, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, error.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // If the failed request was a full re-price (keepSelection false), the
                        // failing product is set to 0. Any selected product at 0 is then removed
                        // from the selection.
                        for (Iterator iterator = selectedProducts.iterator(); iterator.hasNext(); ) {
                            ChimelongRestaurantDelicacyBaseEntity selectedProduct = (ChimelongRestaurantDelicacyBaseEntity) iterator.next();
                            if (!keepSelection && selectedProduct.getProductCode().equals(error.getProductCode())) {
                                selectedProduct.setNumber(0);
                            }
                            LogUtils.logDebug("========", "选中的商品 " + selectedProduct.getProductName() + "--- number= " + selectedProduct.getNumber());
                            if (selectedProduct.getNumber() <= 0) {
                                LogUtils.logDebug("========", "清除商品 " + selectedProduct.getProductName());
                                iterator.remove();
                            }
                        }

                        // After pruning a full re-price, the remaining selection is priced again.
                        // When a single quantity change failed, no new request is made and the
                        // earlier counts stay.
                        if (!keepSelection) {
                            requestPriceCalculation(buildCartParams(null, 0));
                        }

                        // Only the first line with an error is handled in each response.
                        return;
                    }
                }

                // With no errors, quantities and tab counts are taken from the returned lines.
                updateSelectedCounts(errorList);

                if (!"0".equals(status) && StringUtils.isNotEmpty(res.message)) {
                    Toast.makeText(CLDelicacyCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
                }

                // 设置实际价格
                String actualPrice = PriceFormatter.format(productCountResp.getActualPrice());
                // 设置优惠折扣总额
                double discountPrice = productCountResp.getDiscountPrice();

                priceText.setText(actualPrice);
                Log.i("Tag", "compute discountPrice: " + discountPrice);
                // The discount row appears only when the discount is positive.
                if (discountPrice > 0) {
                    preferentialLayout.setVisibility(View.VISIBLE);
                    discountText.setText("￥" + PriceFormatter.format(discountPrice));
                } else {
                    preferentialLayout.setVisibility(View.GONE);
                }
            } else {
                // A response with no product lines only shows the server message.
                Toast.makeText(context, res.message, Toast.LENGTH_SHORT).show();
            }


            // Promotions are replaced on every parsed response, so the dialog lists only the
            // latest ones.
            promotionList.clear();
            if (productCountResp.getPromotionMsg() != null && productCountResp.getPromotionMsg().size() > 0) {
                promotionList.addAll(productCountResp.getPromotionMsg());
            }


        }

        if (!"0".equals(status) && StringUtils.isNotEmpty(res.message)) {
            Toast.makeText(CLDelicacyCompanyHomeActivity.this, res.message, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 立即购买
     */
    private void submitOrder() {
        // Sends the current selection to the order query and sends the lead report and the buy-now
        // event; an empty selection only shows a prompt.
        List products = buildCartParams(null, 0);

        if (products.size() == 0) {
            SharedToastUtils.showShortToast(this, "请选择商品数量");
            return;
        }

        // The order result is handled in submitOrderCallback, which opens the confirmation screen.
        ChimelongApp.dataApi.queryList(1, 1, "1", new ArrayList(), 0, products, submitOrderCallback);
        ChimelongApp.dataApi.reportGdtAction("CONFIRM_EFFECTIVE_LEADS", -1.0);

        trackBuyNowClick();
    }

    /**
     * 计算产品价格
     *
     * @param products 购买的商品
     */
    private void requestPriceCalculation(List products) {
        // A null or empty cart resets the screen locally without a request. It sets every selected
        // product to 0, clears the counts through updateSelectedCounts, zeroes the price texts and
        // dismisses any dialog the bind check left open.
        if (products == null || products.size() == 0) {
            for (ChimelongRestaurantDelicacyBaseEntity product : (List<ChimelongRestaurantDelicacyBaseEntity>) selectedProducts) {
                product.setNumber(0);
            }
            updateSelectedCounts(products);

            priceText.setText("0");
            preferentialLayout.setVisibility(View.GONE);
            discountText.setText("¥0");
            LoadingDialog.dismissCurrent();
        } else {
            // A non-empty cart is priced on the server, and the result goes to
            // computePriceCallback.
            ChimelongApp.dataApi.getCartPrice(products, "1", computePriceCallback);
        }
    }

    /**
     * Builds cart lines from the selection, giving product the new number when it is not null. For
     * example, with A at 2 and B at 1 selected, adding C at 1 gives [A2, B1, C1], and lowering B
     * to 0 gives [A2]. Lines with zero quantity are left out, and keepSelection records whether
     * the number passed in was non-zero.
     */
    private List buildCartParams(ChimelongRestaurantDelicacyBaseEntity product, int number) {
        boolean haveCurrentProduct = false;

        keepSelection = number != 0;

        List products = new ArrayList();
        // With an empty selection, the product is added first, so its line is built by the loop
        // below.
        if (selectedProducts.size() == 0 && product != null) {
            selectedProducts.add(product);
        }

        for (ChimelongRestaurantDelicacyBaseEntity itemProduct : (List<ChimelongRestaurantDelicacyBaseEntity>) selectedProducts) {
            CartProductParam cartProductParam;
            cartProductParam = new CartPointProductParam();
            // Only products of type SCENIC_RESTAURANTS, matched without regard to case, carry the
            // branch code as company code.
            if (itemProduct.getProductType().equalsIgnoreCase("SCENIC_RESTAURANTS")){
                cartProductParam.setCompanyCode(getBranchCode());
            }
            cartProductParam.setPayType("ONLYCASH");
            cartProductParam.setInDate(selectedDate);
            cartProductParam.setOutDate(selectedDate);
            cartProductParam.setProductType(itemProduct.getProductType());
            cartProductParam.setProductCode(itemProduct.getProductCode());

            // Only the changed product's line gets the new number; the others keep their current
            // numbers.
            if (product != null && itemProduct.getProductCode().equals(product.getProductCode())) {
                cartProductParam.setNumber(number);
                haveCurrentProduct = true;
            } else {
                cartProductParam.setNumber(itemProduct.getNumber());
            }

            if (cartProductParam.getNumber() <= 0) {
                continue;
            }
            products.add(cartProductParam);
        }

        // A product that is not in the selection and gets a positive number is added as a plain
        // cart line.
        if (!haveCurrentProduct && product != null && number > 0) {
            CartProductParam cartProductParam;
            cartProductParam = new CartProductParam();
            if (product.getProductType().equalsIgnoreCase("SCENIC_RESTAURANTS")){
                cartProductParam.setCompanyCode(getBranchCode());
            }
            cartProductParam.setPayType("ONLYCASH");
            cartProductParam.setProductCode(product.getProductCode());
            cartProductParam.setInDate(selectedDate);
            cartProductParam.setOutDate(selectedDate);
            cartProductParam.setProductType(product.getProductType());
            cartProductParam.setNumber(number);
            products.add(cartProductParam);
        }

        return products;
    }


    /**
     * 构建分类导航
     */
    private void buildCategoryTabs() {

        // Rebuilds one tab per filtered category, with its count badge, and selects a category
        // once the tabs are laid out.
        if (circusProduct != null && circusProduct.getCategoryMeals() != null) {
            List<ChimelongRestaurantDelicacyEntity> categoryMeals1 = categoryMeals;

            // Keeps the index in range before it is decremented and clamped at 0.
            if (selectedIndex3 > categoryMeals1.size()) {
                selectedIndex3 = 0;
            }

            if (--selectedIndex3 < 0) {
                selectedIndex3 = 0;
            }

            // Clearing the highlighted tab makes the selection after this rebuild count as a first
            // selection in selectCategory.
            selectedCategoryTab = null;
            categoryTabLayout.removeAllViews();
            if (categoryMeals1.size() > 0) {

                // With no remembered code, the first category becomes the one to select.
                if (TextUtils.isEmpty(selectedCategoryCode)) {
                    selectedCategoryCode = categoryMeals1.get(0).getCategoryCode();
                }

                for (int i = 0; i < categoryMeals1.size(); i++) {
                    View childView = View.inflate(this,
                            ResourceLayouts.item_pro_category_num_tab_view, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textView = childView.findViewById(ViewIds.tvTitle);

                    View line = childView.findViewById(ViewIds.imgLine);
                    line.setVisibility(View.INVISIBLE);
                    // Each tab gets a 40 dp right margin.
                    params.setMargins(0, 0, ScreenUtil.dpToPx(ChimelongApp.appContext, 40.0F), 0);
                    childView.setLayoutParams(params);

                    ChimelongRestaurantDelicacyEntity category = categoryMeals1.get(i);
                    textView.setText(category.getCategoryName());

                    TextView tvSelectNum = (TextView) childView.findViewById(ViewIds.tvSelectProNum);

                    tvSelectNum.setText(category.getSelectNum() + "");
                    if (category.getSelectNum() > 0) {
                        tvSelectNum.setVisibility(View.VISIBLE);
                    } else {
                        tvSelectNum.setVisibility(View.GONE);
                    }

                    // 把位置绑定为tag
                    childView.setTag(i);
                    // A tap passes the tab's own title, badge and underline views to
                    // onCategoryTabClick.
                    categoryTabLayout.addView(childView);
                    childView.setOnClickListener(view -> onCategoryTabClick(textView, tvSelectNum, line, view));

                    // The category from the intent overrides the remembered one whenever it is in
                    // the rebuilt list.
                    if (initialCategoryCode != null && initialCategoryCode.equals(category.getCategoryCode())) {
                        selectedCategoryIndex = i;
                        selectedCategoryCode = initialCategoryCode;
                    }
                }
                // Selection waits for a layout pass, so the tab views exist and have positions for
                // scrollTabIntoView.
                ViewTreeObserver ob = categoryTabLayout.getViewTreeObserver();
                ob.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ConstraintLayout itemView = null;
                        // 根据品类id判断在哪个位置
                        if (!TextUtils.isEmpty(selectedCategoryCode)) {
                            // The remembered code is looked up by position; a code that is not
                            // found gives position 0.
                            int position = 0;
                            for (int i = 0, len = categoryMeals.size(); i < len; i++) {
                                if (TextUtils.equals(categoryMeals.get(i).getCategoryCode(), selectedCategoryCode)) {
                                    position = i;
                                    break;
                                }
                            }

                            itemView = (ConstraintLayout) categoryTabLayout.getChildAt(position);

                            // If no tab exists at that position, the first tab is selected
                            // instead.
                            if (itemView == null) {
                                selectedCategoryIndex = 0;
                                itemView = (ConstraintLayout) categoryTabLayout.getChildAt(selectedCategoryIndex);
                            } else {
                                selectedCategoryIndex = position;
                            }

                        } else {
                            // 选择当前位置的品类
                            itemView = (ConstraintLayout) categoryTabLayout.getChildAt(selectedCategoryIndex);
                        }
                        if (itemView != null) {
                            // Relies on the tab layout's structure: child 0 is a row holding the
                            // title at 0 and the underline at 1, and child 1 is the count badge.
                            LinearLayout linearLayout = (LinearLayout) itemView.getChildAt(0);
                            selectCategory((TextView) linearLayout.getChildAt(0), (TextView) itemView.getChildAt(1), selectedCategoryIndex, linearLayout.getChildAt(1));
                        }

                        // The listener removes itself, so the automatic selection runs once per
                        // rebuild.
                        categoryTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }


    /*
     * 加载门店图片
     */
    private void loadHotelRestaurants() {

        // Fallback images when the detail has no banners; both loaders are called with the type
        // "HOTEL_RESTAURANTS", and only the loader used depends on isShowType.
        if (isShowType()) {
            loadRestaurantImages(restaurantId, "HOTEL_RESTAURANTS");
        } else {
            loadHotelImages(restaurantId, "HOTEL_RESTAURANTS");
        }
    }


}
