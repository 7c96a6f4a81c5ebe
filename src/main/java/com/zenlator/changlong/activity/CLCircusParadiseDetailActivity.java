package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import kotlin.Unit;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CLFeatureAgreementDialog;
import com.zenlator.changlong.activity.dialog.CircusParadiseProductDialog;
import com.zenlator.changlong.activity.dialog.CircusShowTimeDialog;
import com.zenlator.changlong.activity.dialog.CircusPolymerizeShowTimeDialog;
import com.zenlator.changlong.activity.dialog.PromotionListDialog;
import com.zenlator.changlong.adapter.CLCircusParadiseFoodAdapter;
import com.zenlator.changlong.adapter.CLCircusParadiseNoticeAdapter;
import com.zenlator.changlong.adapter.CLCompanyQuestionAdapterNew;
import com.zenlator.changlong.adapter.CLNewCircusParadiseProductAdapter;
import com.zenlator.changlong.adapter.CLShowTimeAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLDelicacyWrapperNew;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.cart.CartProductParam;
import com.zenlator.changlong.entity.cart.CartPromotionEntity;
import com.zenlator.changlong.entity.circus.CLCircusDefaultShowTimeConfigEntity;
import com.zenlator.changlong.entity.circus.CLCircusDefaultShowTimeEntity;
import com.zenlator.changlong.entity.circus.CLCircusParadiseParam;
import com.zenlator.changlong.entity.circus.CLCircusShowWrapper;
import com.zenlator.changlong.entity.circus.CircusParadiseDetailEntity;
import com.zenlator.changlong.entity.circus.CircusParadiseProduct;
import com.zenlator.changlong.entity.circus.CircusProductCountResp;
import com.zenlator.changlong.entity.circus.CircusShowTimeEntity;
import com.zenlator.changlong.entity.circus.QuestionInfo;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.order.CLCouponEntity;
import com.zenlator.changlong.entity.order.CLOrderConfirmationWrapper;
import com.zenlator.changlong.entity.point.IntegralOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateSelectController;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import app.listener.DelicacyListener;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import callbacks.ResponseCallback;

/**
 * Fields used here but not declared here, such as companyWrapper, scrollView, fixedSelectLayout,
 * dateSelectLayout, cartIcon, phoneText, topBarLayout, inDate and context, are inherited from
 * BaseCompanyHomeNewActivity. companyWrapper stays null until detailCallback builds it from the
 * parsed detail, so any path that reads its park type before then must tolerate that.
 */
public class CLCircusParadiseDetailActivity extends BaseCompanyHomeNewActivity {
    private RecyclerView recommendRecycler, productRecycler;
    private RelativeLayout emptyHintLayout;
    /**
     * Index into categories and, at the same time, into the children of categoryLayout.
     * buildCategoryTabs adds one tab view per category in list order, so one index names both a
     * category and its tab view.
     */
    private int selectedCategoryIndex;
    private ConstraintLayout recommendLayout;
    /**
     * changeCircusLayout holds the horizontal show-time picker. showTimeCallback shows it only
     * when the date has show times and hides it otherwise.
     */
    private LinearLayout toTopParentLayout, categoryLayout, detailTabLayout, changeCircusLayout;

    private LinearLayout introduceLayout;
    private View spacerView;
    private FrameLayout bottomLayout;
    private LinearLayout orderPriceLayout;
    private LinearLayout preferentialLayout;
    //目的地页面数据
    private CircusParadiseDetailEntity detail;
    private RichHtmlWebView richHtmlView;

    private ImageView preferentialArrow;
    /**
     * Holds ChimelongRestaurantDelicacyEntity items, one per product category. categoryCallback
     * rebuilds it, and updateProductsByShowTime reorders each category's product list in place.
     */
    private List categories = new ArrayList();
    /**
     * Copy of the current category's products, refilled by showCategoryProducts before it is split
     * into recommendProducts and normalProducts.
     */
    private List categoryProducts = new ArrayList();
    private TextView totalPricePreView, totalPriceView, preferentialView, preferentialDetailsView;
    private TextView addCartButton, buyNowButton;

    /**
     * Set by buildCartParams to true when the request carries a non-zero change for one product.
     * handlePriceResponse uses it to tell a user's +/- tap from a plain recalculation when the
     * server reports a product error.
     */
    private boolean isNumberChanged = false;
    private HorizontalScrollView categoryScrollView;
    private RelativeLayout bottomRelativeLayout;

    /**
     * recommendProducts and normalProducts back recommendAdapter and productAdapter. The code
     * clears and refills them in place and then calls notifyDataSetChanged on the matching
     * adapter.
     */
    private List recommendProducts = new ArrayList();
    private List normalProducts = new ArrayList();
    private CLCompanyQuestionAdapterNew questionAdapter;
    private CLCircusParadiseNoticeAdapter noticeAdapter;
    private CLCircusParadiseFoodAdapter foodAdapter;

    private CLNewCircusParadiseProductAdapter recommendAdapter, productAdapter;

    private RecyclerView questionRecycler, noticeRecycler, foodRecycler;
    private List questions = new ArrayList();
    private List notices = new ArrayList();
    /**
     * Restaurants shown in the food tab, built up page by page. showFoodList clears it only when
     * page is 1.
     */
    private List foodList = new ArrayList();
    private CLDelicacyWrapperNew foodWrapper;

    private LinearLayout recommendContainer;
    private RecyclerView showTimeRecycler;
    private CLShowTimeAdapter showTimeAdapter;
    private String scenicCode;
    private String region;
    private String parkType;
    private String categoryCode;
    private String date;

    /**
     * Titles of the four detail tabs, in the order onTabChanged handles positions 0 to 3. The same
     * array is passed to buildTabs and used for tracking.
     */
    private String[] tabTitles = {"\u6e38\u73a9\u653b\u7565", "\u6e38\u56ed\u987b\u77e5", "\u5e38\u89c1\u95ee\u9898",
            "\u56ed\u533a\u9910\u996e"};
    /**
     * page, pageSize and hasMore drive paging of the restaurant list. A page that returns fewer
     * than pageSize (20) items sets hasMore to false, which ends paging in onScrolled.
     */
    private int page = 1;
    private int pageSize = 20;
    private int scrollY;
    private boolean hasMore = true;
    private DateSelectController dateSelectHelper;
    private int promotionCardIndex = -1;
    /**
     * Products that currently have a quantity. buildCartParams reads this list for every price,
     * cart and buy request. syncSelectedProducts, updateProductsByShowTime and the price error
     * path rebuild it.
     */
    private List selectedProducts = new ArrayList();

    private CircusShowTimeDialog showTimeDialog;
    /**
     * The show time now chosen. In "PERFORM" parks its show time code is written into every cart
     * line, and it decides which products showCategoryProducts lists.
     */
    private CircusShowTimeEntity selectedShowTime;
    /**
     * Snapshot of selectedShowTime taken in loadProductsByDate. The callbacks compare against it
     * so products are re-filtered only when the show time has changed since the load began.
     */
    private CircusShowTimeEntity lastShowTime;
    private RescheduleReceiver rescheduleReceiver;
    private CircusPolymerizeShowTimeDialog polymerizeDialog;

    /**
     * Show times for the current date, refilled by showTimeCallback. In "PERFORM" mode
     * buildCartParams takes the show time code of the entry flagged as selected here.
     */
    private List showTimes = new ArrayList();
    private boolean showTimeFound = true;
    /**
     * Holds CartPromotionEntity items copied from the last price response. showPromotionDialog
     * merges them with the response's coupons.
     */
    private List promotions = new ArrayList();
    //折扣价格
    private double discountPrice = 0;
    /**
     * Config codes of the products in the last cart parameter list. buildCartParams rebuilds the
     * set on every call. When it is non-empty, add-to-cart and buy-now first show
     * CLFeatureAgreementDialog.
     */
    private HashSet configCodes = new HashSet();
    private TextView selectedCategoryView;
    private TextView selectedCategoryCountView;
    private View selectedCategoryLine;
    private int selectedTabIndex = 0;
    private CircusParadiseProduct product;
    private TextView recommendNameView;
    private TextView recommendDescView;
    private NestedScrollView scrollView2;
    boolean isFoodTabShown = false;
    private CLCircusDefaultShowTimeEntity defaultShowTime;
    private CLCircusDefaultShowTimeConfigEntity defaultShowTimeConfig;
    private CircusProductCountResp countResp;
    /**
     * Set true by bindCheckCallback just before it starts the price request, so that
     * priceCallback.onStart does not open a second loading dialog over the one the bind check
     * opened. priceCallback resets it on every response.
     */
    private boolean idBound;

    /**
     * Last product whose quantity was raised. If the price response returns error code "98",
     * handlePriceResponse caps this product's maximum at its current count and clears the field.
     */
    private ChimelongRestaurantDelicacyBaseEntity pendingEntity;
    /**
     * pendingEntityWithId and pendingNumber hold a quantity change for a product that needs an ID
     * while the asynchronous bind check runs. bindCheckCallback applies the change and clears
     * both.
     */
    private ChimelongRestaurantDelicacyBaseEntity pendingEntityWithId;
    private int pendingNumber;
    private TextView emptyHintText;

    /**
     * Receives the product cards' actions from both adapters. Quantity taps never change the
     * entity directly; they only build a request whose result comes back through
     * handlePriceResponse.
     */
    private CLNewCircusParadiseProductAdapter.ProductActionListener productActionListener = new CLNewCircusParadiseProductAdapter.ProductActionListener() {
        @Override
        public void onChangeNumber(ChimelongRestaurantDelicacyBaseEntity entity, boolean isAdd) {
            if (entity == null) {
                return;
            }
            // The new quantity is computed from the entity's current number but not stored on it.
            // Example: number 2 with minus gives 1 and is sent; number 0 with minus gives -1 and
            // the tap is ignored.
            int number = entity.getNumber();
            if (isAdd) {
                // Only increases are remembered, because the server's "98" error handled in
                // handlePriceResponse concerns the product that was just raised.
                pendingEntity = entity;
                number++;
            } else if (--number < 0) {
                return;
            }
            // 需要证件的产品先确认账号是否已绑定证件
            if (ChimelongApp.hasLocalUser && entity.isNeedId()) {
                // The change is parked here because canCheckoutIntegralOrder answers
                // asynchronously. bindCheckCallback later runs the same calculatePrice call with
                // these values, or drops it if certification is still required.
                pendingEntityWithId = entity;
                pendingNumber = number;
                ChimelongApp.dataApi.canCheckoutIntegralOrder(bindCheckCallback);
                return;
            }
            // Sends the whole current selection plus this product's new count. buildCartParams
            // substitutes the new number for this product or appends it when it is not yet
            // selected.
            calculatePrice(buildCartParams(entity, number));
            reportTicketCounterClick(entity);
        }

        @Override
        public void onShowTimeClick(ChimelongRestaurantDelicacyBaseEntity entity) {
            // An aggregated product opens the option picker for its variants instead of the
            // show-time picker. The flag telling which list the card came from decides whether the
            // recommended or the normal list is updated afterwards.
            List<ChimelongRestaurantDelicacyBaseEntity> polymerizeProducts = entity.getPolymerizeProducts();
            if (polymerizeProducts != null && polymerizeProducts.size() > 0) {
                showPolymerizeDialog(polymerizeProducts, entity.isRecommendProduct());
                return;
            }
            showShowTimeDialog(entity.getShowTimes(), null);
        }

        @Override
        public void onDetailClick(ChimelongRestaurantDelicacyBaseEntity entity) {
            LogUtils.logDebug("=======", "\u70b9\u51fb\u4e86item " + entity.getProductName() + "  price= " + entity.getPrice());
            showBookingDialog(entity);
        }
    };

    /**
     * Returns TRUE when the agreement dialog was shown. The caller must then stop, because the
     * dialog's callback performs the action itself. confirmParam is 1 for add-to-cart and 2 for
     * buy-now.
     */
    private Boolean showAgreementIfNeeded(int confirmParam, Function2 confirmCallback2) {
        if (configCodes.size() > 0) {
            showFeatureAgreement(confirmParam, confirmCallback2);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Returns Unit to satisfy the Kotlin Function2 callback type. The action runs only when the
     * dialog reports the user's confirmation.
     */
    private Unit addToCartIfConfirmed(List cartList, Boolean isConfirmed, Integer confirmParam) {
        if (isConfirmed) {
            ChimelongApp.dataApi.addCartItems(cartList, addCartCallback);
        }
        return null;
    }

    /**
     * Runs the same queryList call as buyNow, but only after the agreement dialog reports
     * confirmation.
     */
    private Unit buyNowIfConfirmed(List cartList, Boolean isConfirmed, Integer confirmParam) {
        if (isConfirmed) {
            ChimelongApp.dataApi.queryList(1, 1, "1", new ArrayList(), 0, cartList, buyNowCallback);
        }
        return null;
    }

    /**
     * Sort order for the recommended list. Products whose own stock flag is set come first. For a
     * tie, products that hasStock finds in stock through their show times or variants come first.
     * For equal results it returns 0, so Collections.sort keeps their incoming order.
     */
    private int compareProducts(ChimelongRestaurantDelicacyBaseEntity o1, ChimelongRestaurantDelicacyBaseEntity o2) {
        boolean firstHasStock = o1.isHasStock();
        boolean secondHasStock = o2.isHasStock();
        if (firstHasStock == secondHasStock) {
            // Any park type other than "NORMAL", including a null parkType from the intent, takes
            // the show-time-first branch of hasStock.
            boolean isNotDefaultMode = !"NORMAL".equals(parkType);
            boolean o1InStock = hasStock(o1, isNotDefaultMode);
            if (o1InStock == hasStock(o2, isNotDefaultMode)) {
                return 0;
            }
            return !o1InStock ? 1 : -1;
        }
        // This is reached only when the two flags differ. Example: o1 without stock and o2 with
        // stock returns 1, which places o1 after o2.
        return !o1.isHasStock() || o2.isHasStock() ? 1 : -1;
    }

    /**
     * Handler for the inline show-time list. It first clears every selection flag and then sets
     * the tapped one. A tap on the show time already chosen only restores its flag, so no
     * re-filtering or price request is made.
     */
    private void onShowTimeSelected(List showTimeEntityList, CircusShowTimeEntity selectedEntity) {
        reportShowTimeClick(selectedEntity);
        for (CircusShowTimeEntity timeEntity : (List<CircusShowTimeEntity>) showTimeEntityList) {
            timeEntity.setSelect(false);
        }
        CircusShowTimeEntity previousSelected = selectedShowTime;
        if (previousSelected != selectedEntity) {
            selectedShowTime = selectedEntity;
            selectedEntity.setSelect(true);
            // Re-filters the products before refreshSelectedShowTime, which needs their show-time
            // flags and stock settled to rebuild the tabs and the price.
            updateProductsByShowTime(categories, selectedShowTime);
            refreshSelectedShowTime();
            return;
        }
        previousSelected.setSelect(true);
    }

    private void openExternalLink(String url) {
        Intent intent = new Intent(CLCircusParadiseDetailActivity.this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "示例应用");
        startActivity(intent);
    }

    /**
     * Passes the first laid-out child of the visible list to calcViewOffset and smooth-scrolls the
     * outer NestedScrollView to that offset.
     */
    private void scrollToListTop() {
        View topChild = currentListView().getLayoutManager().getChildAt(0);
        scrollView2.smoothScrollTo(0, calcViewOffset(topChild));
    }

    private void scrollToListTopWithOffset() {
        View topChild = currentListView().getLayoutManager().getChildAt(0);
        // When the recommended block is showing, the scroll target is raised by its container
        // height, so the block stays on screen above the list.
        int recommendVisibleHeight = recommendLayout.getVisibility() == View.VISIBLE ? recommendContainer.getHeight() : 0;
        scrollView2.smoothScrollTo(0, calcViewOffset(topChild) - recommendVisibleHeight);
    }

    private void scrollCategoryTab(int index) {
        // The tab's x position minus 20dp keeps a margin to the left of the selected tab. Example:
        // a tab at x=400px on a 3x-density screen scrolls to 340.
        int itemLeft = (int) categoryLayout.getChildAt(index).getX() - ScreenUtil.dpToPx(context, 20.0F);
        categoryScrollView.smoothScrollTo(itemLeft, 0);
    }

    /**
     * Applies a variant picked in the aggregated-product dialog. The chosen variant replaces the
     * aggregate card everywhere it is held: the visible list, the category's product list, and
     * selectedProducts. The price is then recalculated. Products are matched by polymerizeId, and
     * the chosen entity must carry a non-null polymerizeId because the method dereferences it.
     */
    private void onPolymerizeSelected(List polymerizeProducts, boolean belongsToRecommend, ChimelongRestaurantDelicacyBaseEntity selectedBase) {
        for (ChimelongRestaurantDelicacyBaseEntity polymerizeProduct : (List<ChimelongRestaurantDelicacyBaseEntity>) polymerizeProducts) {
            polymerizeProduct.setSelectPolymerize(false);
        }
        selectedBase.setSelectPolymerize(true);
        // The card is a JSON deep copy, so later count changes on the card do not touch the entity
        // that is still held in the variants list.
        ChimelongRestaurantDelicacyBaseEntity selectedClone = cloneProduct(selectedBase);
        selectedClone.setPolymerizeProducts(polymerizeProducts);

        List targetProducts;
        RecyclerView.Adapter targetAdapter;
        if (belongsToRecommend) {
            targetProducts = recommendProducts;
            targetAdapter = recommendAdapter;
        } else {
            targetProducts = normalProducts;
            targetAdapter = productAdapter;
        }

        // The clone takes over the quantity of the card it replaces, so switching variants keeps
        // the chosen count. Example: a card at 3 stays at 3 under the new variant.
        int matchedIndex = -1;
        for (int i = 0; i < targetProducts.size(); i++) {
            ChimelongRestaurantDelicacyBaseEntity target = (ChimelongRestaurantDelicacyBaseEntity) targetProducts.get(i);
            if (StringUtils.isNotEmpty(target.getPolymerizeId())
                    && target.getPolymerizeId().equals(selectedClone.getPolymerizeId())) {
                selectedClone.setNumber(target.getNumber());
                matchedIndex = i;
                break;
            }
        }
        if (matchedIndex != -1) {
            targetProducts.remove(matchedIndex);
            targetProducts.add(matchedIndex, selectedClone);
            targetAdapter.notifyDataSetChanged();
        }

        // The category is found through the category code of the first item in the target list.
        // Its product list is updated too, so the next showCategoryProducts rebuild still shows
        // the chosen variant.
        if (categories != null && categories.size() > 0 && targetProducts.size() > 0) {
            for (ChimelongRestaurantDelicacyEntity categoryEntity : (List<ChimelongRestaurantDelicacyEntity>) categories) {
                ChimelongRestaurantDelicacyBaseEntity firstTarget = (ChimelongRestaurantDelicacyBaseEntity) targetProducts.get(0);
                if (Objects.equals(categoryEntity.getCategoryCode(), firstTarget.getCategoryCode())) {
                    List<ChimelongRestaurantDelicacyBaseEntity> categoryList = categoryEntity.getProducts();
                    for (int i = 0; categoryList != null && i < categoryList.size(); i++) {
                        String categoryPolymerizeId = categoryList.get(i).getPolymerizeId();
                        if (StringUtils.isNotEmpty(categoryPolymerizeId) && categoryPolymerizeId.equals(selectedClone.getPolymerizeId())) {
                            categoryList.set(i, selectedClone);
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // This runs only when something is already selected. Any earlier entry with the same
        // polymerizeId is swapped for the clone, so the next request prices the new variant and
        // not the old one.
        if (selectedProducts != null && selectedProducts.size() > 0) {
            ChimelongRestaurantDelicacyBaseEntity oldSelected = null;
            for (ChimelongRestaurantDelicacyBaseEntity selected : (List<ChimelongRestaurantDelicacyBaseEntity>) selectedProducts) {
                if (selectedClone.getPolymerizeId().equals(selected.getPolymerizeId())) {
                    oldSelected = selected;
                    break;
                }
            }
            if (oldSelected != null) {
                selectedProducts.remove(oldSelected);
            }
            selectedProducts.add(selectedClone);
        }
        // A null change with 0 asks buildCartParams for the selection exactly as it stands.
        calculatePrice(buildCartParams(null, 0));
    }

    /**
     * Stores the date picked in the booking dialog, closes the dialog, and passes the date to the
     * date selector, which owns the reload.
     */
    private void onDateChosen(CircusParadiseProductDialog dialog, String selectedDate) {
        date = selectedDate;
        dialog.dismiss();
        dateSelectHelper.setSelectedDate(date);
    }

    /**
     * Dialog variant of onShowTimeSelected. It also writes the chosen "start-end" text into the
     * bound TextView when one was passed. A null TextView only skips that label.
     */
    private void onShowTimeChosen(List showTimeEntityList, TextView bindingTextView, CircusShowTimeEntity selectedEntity) {
        for (CircusShowTimeEntity showTimeEntity : (List<CircusShowTimeEntity>) showTimeEntityList) {
            showTimeEntity.setSelect(false);
        }
        CircusShowTimeEntity previousSelected = selectedShowTime;
        if (previousSelected != selectedEntity) {
            selectedShowTime = selectedEntity;
            selectedEntity.setSelect(true);
            updateProductsByShowTime(categories, selectedShowTime);
            refreshSelectedShowTime();
        } else {
            previousSelected.setSelect(true);
        }
        if (bindingTextView != null) {
            bindingTextView.setText(selectedShowTime.getStartTime() + "-" + selectedShowTime.getEndTime());
        }
    }

    /**
     * The receiver is kept in a field so onDestroy can unregister it.
     */
    private void registerRescheduleReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.shopping.cart.reschedule");
        rescheduleReceiver = new RescheduleReceiver();
        registerReceiver(rescheduleReceiver, intentFilter);
    }

    /**
     * Shows a category tab only when one of its products offers the chosen show time with the
     * display flag set. Show times are compared as "start-end" text. A category with an empty
     * product list keeps whatever visibility flag it already had. Hidden categories lose their
     * selected counts. If the selected tab was hidden, selection moves to the first visible one.
     * Nothing is filtered while no show time is selected or no categories are loaded, but the tab
     * is still reselected.
     */
    private void refreshCategoryTabs() {
        if (selectedShowTime != null && categories.size() > 0) {
            int firstVisibleCategoryIndex = -1;
            List hiddenCategoryIndexes = new ArrayList();
            int clearedSelectedCount = 0;
            for (int i = 0; i < categories.size(); i++) {
                ChimelongRestaurantDelicacyEntity categoryEntity = (ChimelongRestaurantDelicacyEntity) categories.get(i);
                List<ChimelongRestaurantDelicacyBaseEntity> products = categoryEntity.getProducts();
                if (products != null && products.size() > 0) {
                    int matchedDisplayCount = 0;
                    for (ChimelongRestaurantDelicacyBaseEntity product : products) {
                        List<CircusShowTimeEntity> productShowTimes = product.getShowTimes();
                        if (productShowTimes != null && productShowTimes.size() > 0) {
                            for (CircusShowTimeEntity serverShowTime : productShowTimes) {
                                String selectedShowTimeText = selectedShowTime.getStartTime() + "-" + selectedShowTime.getEndTime();
                                String serverShowTimeText = serverShowTime.getStartTime() + "-" + serverShowTime.getEndTime();
                                if (selectedShowTimeText.equals(serverShowTimeText) && serverShowTime.isDisplay()) {
                                    matchedDisplayCount++;
                                }
                            }
                        }
                    }
                    categoryEntity.setVisibility(matchedDisplayCount > 0);
                }
                // The first visible tab gets no left margin and every later one gets 32dp, so
                // hiding leading tabs leaves no gap at the start of the row.
                if (categoryEntity.isVisibility()) {
                    if (firstVisibleCategoryIndex == -1) {
                        ((LinearLayout.LayoutParams) categoryLayout.getChildAt(i).getLayoutParams()).setMargins(0, 0, 0, 0);
                        firstVisibleCategoryIndex = i;
                    } else {
                        ((LinearLayout.LayoutParams) categoryLayout.getChildAt(i).getLayoutParams())
                                .setMargins(ScreenUtil.dpToPx(ChimelongApp.appContext, 32.0f), 0, 0, 0);
                    }
                    categoryLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    continue;
                }
                // Only the number of hidden categories that had a selection is counted. It drives
                // the single toast below.
                if (categoryEntity.getSelectNum() > 0) {
                    clearedSelectedCount++;
                }
                categoryEntity.setSelectNum(0);
                categoryLayout.getChildAt(i).setVisibility(View.GONE);
                hiddenCategoryIndexes.add(Integer.valueOf(i));
            }
            if (clearedSelectedCount > 0) {
                showToast("\u8be5\u65e5\u671f\u4e0b\uff0c\u60a8\u6240\u9009\u4ea7\u54c1\u4e2d\u542b\u5df2\u552e\u7f44\u6216\u4e0d\u53ef\u552e");
            }
            // 当前选中的类别被隐藏时，切换到第一个可见类别
            if (hiddenCategoryIndexes.size() > 0) {
                boolean shouldSwitchCategory = false;
                for (Object hiddenIndex : hiddenCategoryIndexes) {
                    if (((Integer) hiddenIndex).intValue() == selectedCategoryIndex) {
                        shouldSwitchCategory = true;
                        break;
                    }
                }
                // Example: categories [A hidden, B visible, C visible] with A selected move
                // selectedCategoryIndex to 1. If the selected tab stays visible, the index is
                // unchanged.
                for (int j = 0; j < categories.size(); j++) {
                    ChimelongRestaurantDelicacyEntity categoryEntity2 = (ChimelongRestaurantDelicacyEntity) categories.get(j);
                    if (shouldSwitchCategory && categoryEntity2.isVisibility()) {
                        selectedCategoryIndex = j;
                        break;
                    }
                }
            }
        }
        // Waits for the next layout pass so that the tab's x position used by scrollCategoryTab is
        // final. The listener removes itself, so it runs once per call.
        categoryLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each tab is a ConstraintLayout whose child 0 is a LinearLayout holding the title
                // (child 0) and the indicator (child 1), and whose child 1 is the count badge.
                // useOffsetScroll is false, so this selection does not offset-scroll the page.
                ViewGroup layout = (ConstraintLayout) categoryLayout.getChildAt(selectedCategoryIndex);
                ViewGroup titleLayout = (LinearLayout) layout.getChildAt(0);
                selectCategory((TextView) titleLayout.getChildAt(0), (TextView) layout.getChildAt(1), selectedCategoryIndex, titleLayout.getChildAt(1), false);
                categoryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * page goes back to 1 before the first food page is requested, so showFoodList replaces the
     * list rather than appending to it.
     */
    private void loadScenicDetailRequest() {
        ChimelongApp.dataApi.queryScenicDetail(detailCallback, scenicCode);
        page = 1;
        loadFoodPage();
        loadSiteNews(scenicCode);
    }

    /**
     * Makes a tab the selected one. The previous tab goes back to grey text and the regular font,
     * and the new one gets dark text, the bold font and a visible indicator. The method then
     * schedules scrolling, rebuilds the product lists for target, and records the category code.
     */
    private void selectCategory(TextView titleView, TextView countView, int target, View indicator, boolean useOffsetScroll) {
        TextView previousTitleView = selectedCategoryView;
        if (previousTitleView != titleView) {
            if (previousTitleView != null) {
                previousTitleView.setTextColor(getResources().getColor(ColorRes.color_767676));
                selectedCategoryLine.setVisibility(View.INVISIBLE);
                Typeface typeface = ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjw);
                selectedCategoryView.setTypeface(typeface);
            }
            titleView.setTextColor(getResources().getColor(ColorRes.color_2C2C2C));
            titleView.setTypeface(ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjwcu));
            indicator.setVisibility(View.VISIBLE);
        }
        // A null selectedCategoryView means this is the first selection after buildCategoryTabs.
        // It scrolls only when fixedSelectLayout holds children. A later selection scrolls only
        // for a user tap.
        if (selectedCategoryView == null) {
            if (fixedSelectLayout != null && fixedSelectLayout.getChildCount() > 0) {
                currentListView().postDelayed(() -> scrollToListTop(), 60L);
            }
        } else if (useOffsetScroll) {
            currentListView().postDelayed(() -> scrollToListTopWithOffset(), 60L);
        }
        // The delayed posts run after showCategoryProducts below has refilled the lists, so the
        // scroll offsets use the new content.
        currentListView().postDelayed(() -> scrollCategoryTab(target), 50L);
        showCategoryProducts(target);
        // Guards against an index past the end when the categories were cleared. categoryCode is
        // kept for the share link and for preselecting the same tab after the next reload.
        if (categories != null && !categories.isEmpty() && target < categories.size()) {
            ChimelongRestaurantDelicacyEntity categoryEntity = (ChimelongRestaurantDelicacyEntity) categories.get(target);
            categoryCode = categoryEntity.getCategoryCode();
            countView.setVisibility(categoryEntity.getSelectNum() <= 0 ? View.GONE : View.VISIBLE);
        }
        selectedCategoryView = titleView;
        selectedCategoryLine = indicator;
        selectedCategoryCountView = countView;
        trackCategoryTagClick(titleView.getText().toString(), 1);
    }

    /**
     * Copies the server's quantities onto the category products by product code. It rebuilds
     * selectedProducts and each category's count, then refreshes the tab badges and both lists.
     * Example: cart [P1×2] with category products [P1, P2] gives P1=2, P2=0, selectedProducts [P1]
     * and a category count of 2.
     */
    private void syncSelectedProducts(List cartQuantityList) {
        selectedProducts.clear();
        for (int i = 0; i < categories.size(); i++) {
            ChimelongRestaurantDelicacyEntity categoryEntity = (ChimelongRestaurantDelicacyEntity) categories.get(i);
            List<ChimelongRestaurantDelicacyBaseEntity> products = categoryEntity.getProducts();
            if (products != null && products.size() > 0) {
                int selectedQuantity = 0;
                for (ChimelongRestaurantDelicacyBaseEntity categoryProduct : products) {
                    // With a null or empty list the category's products keep their numbers and the
                    // category count becomes 0. calculatePrice zeroes the selected products before
                    // it calls this method that way.
                    if (cartQuantityList == null || cartQuantityList.size() <= 0) {
                        break;
                    }
                    // A product is zeroed for each cart line it does not match and set when it
                    // matches, so a product missing from the cart ends at 0.
                    for (CartProductParam cartProduct : (List<CartProductParam>) cartQuantityList) {
                        if (cartProduct.getProductCode().equals(categoryProduct.getProductCode())) {
                            categoryProduct.setNumber(cartProduct.getNumber());
                            selectedQuantity += categoryProduct.getNumber();
                            if (selectedQuantity > 0) {
                                selectedProducts.add(categoryProduct);
                                if (!categoryProduct.isCouldAddToCart()) {
                                    categoryProduct.isCouldAddToCart();
                                }
                            }
                            break;
                        }
                        categoryProduct.setNumber(0);
                    }
                }
                categoryEntity.setSelectNum(selectedQuantity);
            }
            // getChildAt returns null when the tab row has fewer children than categories. The
            // cast or call then throws, and the catch keeps the loop going for the rest.
            try {
                TextView countTextView = (TextView) ((ConstraintLayout) categoryLayout.getChildAt(i)).getChildAt(1);
                countTextView.setText("" + categoryEntity.getSelectNum());
                countTextView.setVisibility(categoryEntity.getSelectNum() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception throwable) {
                throwable.printStackTrace();
            }
        }
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The date list must already be in companyWrapper, because dateSelectHelper.initDates reads it
     * through getDateList. detailCallback sets it right before this call.
     */
    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        dateSelectHelper.initDates();
        refreshCompanyInfo();
        setShareData();
        trackStatsPage();
    }

    /**
     * Resets the product area after a failed or empty product load. It picks one of two hint texts
     * depending on whether any show times are loaded, clears every product list and the selection,
     * and shows zero totals.
     */
    private void showEmptyState() {
        categoryScrollView.setVisibility(View.GONE);
        productRecycler.setVisibility(View.GONE);
        emptyHintLayout.setVisibility(View.VISIBLE);
        if (showTimes.size() > 0) {
            emptyHintText.setText("\u62b1\u6b49\u5594\n\u6682\u65f6\u6ca1\u6709\u53ef\u552e\u4ea7\u54c1\uff0c\u8bf7\u6362\u4e2a\u65f6\u95f4\u573a\u6b21\u8bd5\u8bd5~");
        } else {
            emptyHintText.setText("\u62b1\u6b49\u5594\n\u6682\u65f6\u6ca1\u6709\u53ef\u552e\u4ea7\u54c1\uff0c\u8bf7\u6362\u4e2a\u65e5\u671f\u8bd5\u8bd5~");
        }
        categoryProducts.clear();
        normalProducts.clear();
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
        recommendProducts.clear();
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        recommendLayout.setVisibility(View.GONE);
        categories.clear();
        selectedProducts.clear();
        totalPriceView.setText("0");
        preferentialView.setText("\uffe50");
    }

    /**
     * Cart parameters are built once here. The agreement callback adds this same list, so a change
     * made while the dialog is open is not included.
     */
    private void addToCart() {
        List cartList = buildCartParams(null, 0);
        if (cartList.size() == 0) {
            SharedToastUtils.showCenteredToast(this, "\u8bf7\u9009\u62e9\u5546\u54c1\u6570\u91cf");
            return;
        }
        ChimelongApp.dataApi.reportGdtAction("ADD_TO_CART", -1.0);
        reportAddToCart(true);
        // When the agreement dialog is shown, the request waits for it and is sent only after
        // confirmation.
        if (showAgreementIfNeeded(1, (isConfirmed, sourceType) -> addToCartIfConfirmed(cartList, (Boolean) isConfirmed, (Integer) sourceType))) {
            return;
        }
        ChimelongApp.dataApi.addCartItems(cartList, addCartCallback);
    }

    /**
     * Passes the config codes as a new list so the dialog gets the set's contents as they are now.
     */
    private void showFeatureAgreement(int sourceType, Function2 confirmCallback2) {
        CLFeatureAgreementDialog dialog = new CLFeatureAgreementDialog(CLCircusParadiseDetailActivity.this, new ArrayList(configCodes), sourceType, confirmCallback2);
        dialog.show();
    }

    /**
     * Same flow as addToCart, but it calls queryList, whose response opens order confirmation. The
     * 2 passed to showAgreementIfNeeded marks the buy-now source for the dialog.
     */
    private void buyNow() {
        List cartList = buildCartParams(null, 0);
        if (cartList.size() == 0) {
            SharedToastUtils.showCenteredToast(this, "\u8bf7\u9009\u62e9\u5546\u54c1\u6570\u91cf");
            return;
        }
        ChimelongApp.dataApi.reportGdtAction("ADD_TO_CART", -1.0);
        reportAddToCart(false);
        if (showAgreementIfNeeded(2, (isConfirmed, sourceType) -> buyNowIfConfirmed(cartList, (Boolean) isConfirmed, (Integer) sourceType))) {
            return;
        }
        ChimelongApp.dataApi.queryList(1, 1, "1", new ArrayList(), 0, cartList, buyNowCallback);
    }

    /**
     * Opens the picker for an aggregated product's variants. The variant already flagged as chosen
     * is preselected, or the first one if none is. An empty or null list does nothing.
     */
    private void showPolymerizeDialog(List polymerizeProducts, boolean belongsToRecommend) {
        if (polymerizeProducts == null || polymerizeProducts.size() == 0) {
            return;
        }
        ChimelongRestaurantDelicacyBaseEntity selectedBase = (ChimelongRestaurantDelicacyBaseEntity) polymerizeProducts.get(0);
        for (ChimelongRestaurantDelicacyBaseEntity polymerizeProduct : (List<ChimelongRestaurantDelicacyBaseEntity>) polymerizeProducts) {
            if (polymerizeProduct.isSelectPolymerize()) {
                selectedBase = polymerizeProduct;
                break;
            }
        }
        // Any earlier picker is closed first so only one is open at a time.
        if (polymerizeDialog != null && polymerizeDialog.isShowing()) {
            polymerizeDialog.dismiss();
        }
        CircusPolymerizeShowTimeDialog.ShowTimeDialogBuilder dialogBuilder = new CircusPolymerizeShowTimeDialog.ShowTimeDialogBuilder(CLCircusParadiseDetailActivity.this)
                .setEntities(polymerizeProducts)
                .setSelectedEntity(selectedBase)
                .setListener(polymerizeProduct -> onPolymerizeSelected(polymerizeProducts, belongsToRecommend, polymerizeProduct));
        polymerizeDialog = dialogBuilder.showDialog();
    }

    /**
     * Tells whether a product can be sold somewhere. In non-default mode it checks the show times'
     * stock and falls back to the product flag when there are none. In default mode it checks show
     * times, then the variants' stock, then the product flag. Example: default mode, no show
     * times, variants [no stock, stock] returns true.
     */
    private boolean hasStock(ChimelongRestaurantDelicacyBaseEntity selectedBase, boolean isNotDefaultMode) {
        if (isNotDefaultMode) {
            if (selectedBase.getShowTimes() == null || selectedBase.getShowTimes().isEmpty()) {
                return selectedBase.isHasStock();
            }
            for (int i = 0; i < selectedBase.getShowTimes().size(); i++) {
                CircusShowTimeEntity showTime = selectedBase.getShowTimes().get(i);
                if (showTime.isHasStock()) {
                    return true;
                }
            }
            return false;
        } else if (selectedBase.getShowTimes() != null && !selectedBase.getShowTimes().isEmpty()) {
            for (int i = 0; i < selectedBase.getShowTimes().size(); i++) {
                CircusShowTimeEntity showTime = selectedBase.getShowTimes().get(i);
                if (showTime.isHasStock()) {
                    return true;
                }
            }
            return false;
        } else if (selectedBase.getPolymerizeProducts() == null || selectedBase.getPolymerizeProducts().isEmpty()) {
            return selectedBase.isHasStock();
        } else {
            for (int i = 0; i < selectedBase.getPolymerizeProducts().size(); i++) {
                ChimelongRestaurantDelicacyBaseEntity polymerizeProduct = selectedBase.getPolymerizeProducts().get(i);
                if (polymerizeProduct.isHasStock()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The booking dialog gets the park and product codes and the current date. A date picked
     * inside the dialog comes back through onDateChosen. The two tracking calls tell
     * recommended-card taps from normal ones.
     */
    private void showBookingDialog(ChimelongRestaurantDelicacyBaseEntity selectedBase) {
        // 弹预定弹框
        CLCircusParadiseParam param = new CLCircusParadiseParam(detail.getScenicCode(), selectedBase.getProductCode(), date, detail.getScenicName(), selectedBase.getProductName(), "");
        CircusParadiseProductDialog dialog = new CircusParadiseProductDialog(CLCircusParadiseDetailActivity.this, param);
        dialog.show();
        dialog.setDateChangeCallback(selectedDate -> onDateChosen(dialog, selectedDate));
        if (selectedBase.isRecommendProduct()) {
            trackTicketDetailA(selectedBase.getProductName(), selectedBase.getProductCode(), selectedBase.getProductType());
        } else {
            trackBookingClick(selectedBase.getProductName(), selectedBase.getProductCode(), selectedBase.getProductType(), null, null);
        }
    }

    /**
     * Lists coupons and promotions from the last price response above the bottom bar. countResp
     * must be non-null here. The original price shown is actual plus discount; for example 180
     * actual and 20 discount show 200.
     */
    private void showPromotionDialog() {
        List promotionMsgList = new ArrayList();
        if (countResp.getCoupons() != null && countResp.getCoupons().size() > 0) {
            for (CLCouponEntity couponEntity : countResp.getCoupons()) {
                ChimelongShoppingCartPromotionMsgEntity promotionMsgEntity = new ChimelongShoppingCartPromotionMsgEntity();
                // The coupon price is cast to int, so 9.9 shows as 9.
                promotionMsgEntity.setDiscount_price("" + (int) couponEntity.getCouponPrice());
                promotionMsgEntity.setMessage(couponEntity.getPromotionTag());
                promotionMsgEntity.setTag("\u4f18\u60e0\u5238");
                promotionMsgEntity.setPromotionCode(couponEntity.getCouponCode());
                promotionMsgList.add(promotionMsgEntity);
            }
        }
        if ((promotions != null) && (promotions.size() > 0)) {
            for (CartPromotionEntity promotionEntity : (List<CartPromotionEntity>) promotions) {
                ChimelongShoppingCartPromotionMsgEntity promotionMsgEntity = new ChimelongShoppingCartPromotionMsgEntity();
                promotionMsgEntity.setDiscount_price(promotionEntity.getDiscountPrice() + "");
                promotionMsgEntity.setMessage(promotionEntity.getProEditNameShort());
                promotionMsgEntity.setTag("\u4fc3\u9500");
                promotionMsgEntity.setPromotionCode(promotionEntity.getPromotionCode());
                promotionMsgList.add(promotionMsgEntity);
            }
        }
        preferentialArrow.setImageDrawable(context.getResources().getDrawable(DrawableIds2.ic_arrow_down_gray));
        // The bottom bar is detached from bottomLayout and passed to the dialog as its anchor. The
        // dismiss listener puts the same view back and restores the arrow and the click listener.
        RelativeLayout cacheView = bottomRelativeLayout;
        bottomLayout.removeAllViews();
        PromotionListDialog dialog = new PromotionListDialog(
                CLCircusParadiseDetailActivity.this,
                bottomRelativeLayout,
                promotionMsgList,
                String.valueOf(countResp.getActualPrice() + countResp.getDiscountPrice()),
                String.valueOf(countResp.getActualPrice()),
                String.valueOf(countResp.getDiscount_total_points()),
                String.valueOf(countResp.getDiscountPrice()));
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                preferentialArrow.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_arrow_up_gray));
                dialog.removeAnchorView();
                preferentialLayout.setOnClickListener(CLCircusParadiseDetailActivity.this);
                bottomLayout.addView(cacheView);
            }
        });
    }

    /**
     * Builds one CartProductParam per selected product with a positive count, all using the
     * current date as both in and out date. When cartDelta is given, its count is replaced by
     * deltaNumber, or a new line is appended when it is not yet selected. Example: selection
     * [P1×2] with P2 set to 1 gives [P1×2, P2×1]; with P1 set to 0 it gives [].
     */
    private List buildCartParams(ChimelongRestaurantDelicacyBaseEntity cartDelta, int deltaNumber) {
        // configCodes always mirrors the list returned by the latest call, because the agreement
        // check reads it right after this call.
        configCodes.clear();
        this.isNumberChanged = deltaNumber != 0;
        List matchedList = new ArrayList();
        boolean cartDeltaAdjusted = false;
        // A first change with nothing selected is pushed into selectedProducts, so the loop below
        // handles it like any other selection.
        if (selectedProducts.size() == 0 && cartDelta != null) {
            selectedProducts.add(cartDelta);
        }
        for (ChimelongRestaurantDelicacyBaseEntity item : (List<ChimelongRestaurantDelicacyBaseEntity>) selectedProducts) {
            CartProductParam param = new CartProductParam();
            // A "PERFORM" park takes the show time selected in the page-wide showTimes list. Other
            // parks take the show time flagged on the product itself. Without a selected show
            // time, no show time code is set.
            if ("PERFORM".equals(companyWrapper.getParkType())) {
                for (CircusShowTimeEntity showTimeEntity : (List<CircusShowTimeEntity>) showTimes) {
                    if (showTimeEntity.isSelect()) {
                        param.setShowTimeCode(showTimeEntity.getShowTimeCode());
                        param.setShowTimeName(showTimeEntity.getStartTime() + "-" + showTimeEntity.getEndTime());
                        break;
                    }
                }
            } else {
                List<CircusShowTimeEntity> itemShowTimes = item.getShowTimes();
                if (itemShowTimes != null && itemShowTimes.size() > 0) {
                    for (CircusShowTimeEntity showTimeEntity : itemShowTimes) {
                        if (showTimeEntity.isSelect()) {
                            param.setShowTimeCode(showTimeEntity.getShowTimeCode());
                            param.setShowTimeName(showTimeEntity.getStartTime() + "-" + showTimeEntity.getEndTime());
                            break;
                        }
                    }
                }
            }
            param.setInDate(date);
            param.setOutDate(date);
            param.setProductType(item.getProductType());
            param.setProductCode(item.getProductCode());
            param.setPayType("ONLYCASH");
            // The change is matched by product code, not by object, because cards and
            // selectedProducts can hold different copies of one product.
            if (cartDelta != null && item.getProductCode().equals(cartDelta.getProductCode())) {
                param.setNumber(deltaNumber);
                cartDeltaAdjusted = true;
            } else {
                param.setNumber(item.getNumber());
            }
            // Lines with zero or negative counts are dropped and do not add their config code.
            if (param.getNumber() <= 0) {
                continue;
            }
            matchedList.add(param);
            if (StringUtils.isNotEmpty(item.getConfigCode())) {
                configCodes.add(item.getConfigCode());
            }
        }
        // Reached when the changed product is not among the selection, for example a new item. A
        // zero count is not appended.
        if (!cartDeltaAdjusted && cartDelta != null && deltaNumber > 0) {
            CartProductParam param = new CartProductParam();
            if ("PERFORM".equals(companyWrapper.getParkType())) {
                for (CircusShowTimeEntity showTimeEntity : (List<CircusShowTimeEntity>) showTimes) {
                    if (showTimeEntity.isSelect()) {
                        param.setShowTimeCode(showTimeEntity.getShowTimeCode());
                        break;
                    }
                }
            } else {
                List<CircusShowTimeEntity> deltaShowTimes = cartDelta.getShowTimes();
                if (deltaShowTimes != null && deltaShowTimes.size() > 0) {
                    for (CircusShowTimeEntity showTimeEntity : deltaShowTimes) {
                        if (showTimeEntity.isSelect()) {
                            param.setShowTimeCode(showTimeEntity.getShowTimeCode());
                            param.setShowTimeName(showTimeEntity.getStartTime() + "-" + showTimeEntity.getEndTime());
                            break;
                        }
                    }
                }
            }
            param.setInDate(date);
            param.setOutDate(date);
            param.setProductType(cartDelta.getProductType());
            param.setProductCode(cartDelta.getProductCode());
            param.setPayType("ONLYCASH");
            param.setNumber(deltaNumber);
            matchedList.add(param);
        }
        return matchedList;
    }

    /**
     * Opens the show-time picker for one product's show times. The entry flagged as selected is
     * preselected, or the first one if none is. Any earlier picker is dismissed first.
     */
    private void showShowTimeDialog(List showTimeEntityList, TextView bindingTextView) {
        if (showTimeEntityList == null || showTimeEntityList.size() == 0) {
            return;
        }
        CircusShowTimeEntity selectedItem = (CircusShowTimeEntity) showTimeEntityList.get(0);
        for (CircusShowTimeEntity showTimeEntity : (List<CircusShowTimeEntity>) showTimeEntityList) {
            if (showTimeEntity.isSelect()) {
                selectedItem = showTimeEntity;
                break;
            }
        }
        if (showTimeDialog != null && showTimeDialog.isShowing()) {
            showTimeDialog.dismiss();
        }
        CircusShowTimeDialog.Builder dialogBuilder = new CircusShowTimeDialog.Builder(CLCircusParadiseDetailActivity.this)
                .setShowTimes(showTimeEntityList)
                .setShowTime(selectedItem)
                .setListener(showTimeEntity -> onShowTimeChosen(showTimeEntityList, bindingTextView, showTimeEntity));
        showTimeDialog = dialogBuilder.show();
    }

    /**
     * Rebuilds the tab row from categories: one inflated view per category carrying its index as a
     * tag, its title and its count badge. The tab whose code matches categoryCode becomes
     * selectedCategoryIndex, or tab 0 if none matches. refreshCategoryTabs then hides tabs and
     * posts the actual selection.
     */
    private void buildCategoryTabs() {
        if (categories != null || categories.size() != 0) {
            selectedCategoryView = null;
            selectedTabIndex = 0;
            categoryLayout.removeAllViews();
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    View itemView = View.inflate(this, ResourceLayouts.item_pro_category_num_tab_view, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView titleView = (TextView) itemView.findViewById(ViewIds.tvTitle);
                    titleView.setTypeface(ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjw));
                    titleView.setTextColor(getResources().getColor(ColorRes.color_767676));
                    TextView countView = (TextView) itemView.findViewById(ViewIds.tvSelectProNum);
                    View indicatorLine = itemView.findViewById(ViewIds.imgLine);
                    indicatorLine.setVisibility(View.INVISIBLE);
                    if (i == 0) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(ScreenUtil.dpToPx(ChimelongApp.appContext, 32f), 0, 0, 0);
                    }
                    itemView.setLayoutParams(layoutParams);
                    ChimelongRestaurantDelicacyEntity categoryEntity = (ChimelongRestaurantDelicacyEntity) categories.get(i);
                    countView.setText("" + categoryEntity.getSelectNum());
                    if (categoryEntity.getSelectNum() > 0) {
                        countView.setVisibility(View.VISIBLE);
                    } else {
                        countView.setVisibility(View.GONE);
                    }
                    titleView.setText(categoryEntity.getCategoryName());
                    // The Integer tag is how onCategoryTabClick later recovers the tab's index.
                    itemView.setTag(Integer.valueOf(i));
                    categoryLayout.addView(itemView);
                    itemView.setOnClickListener(v -> onCategoryTabClick(titleView, countView, indicatorLine, v));
                    if (categoryCode != null && categoryCode.equals(categoryEntity.getCategoryCode())) {
                        selectedTabIndex = i;
                    }
                }
                // selectedTabIndex and selectedCategoryIndex must agree before
                // refreshCategoryTabs, which may move the selection to a visible tab and then
                // selects it.
                selectedCategoryIndex = selectedTabIndex;
                refreshCategoryTabs();
            }
        }
    }

    /**
     * Drops the seconds from "HH:mm:ss" start and end times in place, so "10:30:00" becomes
     * "10:30". Values with fewer or more than three colon parts are left as they are.
     */
    private void trimShowTimeSeconds(CircusShowTimeEntity showTimeEntity) {
        if (showTimeEntity == null) {
            return;
        }
        String startTime = showTimeEntity.getStartTime();
        String endTime = showTimeEntity.getEndTime();
        try {
            if (StringUtils.isNotEmpty(startTime) && startTime.split(":").length == 3) {
                startTime = startTime.substring(0, startTime.lastIndexOf(":"));
                showTimeEntity.setStartTime(startTime);
            }
            if (StringUtils.isNotEmpty(endTime) && endTime.split(":").length == 3) {
                endTime = endTime.substring(0, endTime.lastIndexOf(":"));
                showTimeEntity.setEndTime(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deep-copies a product through a JSON round trip. The copy's fields come from the JSON form,
     * so anything JSON does not carry is lost. Null input returns null.
     */
    private ChimelongRestaurantDelicacyBaseEntity cloneProduct(ChimelongRestaurantDelicacyBaseEntity selectedBase) {
        if (selectedBase == null) {
            return null;
        }
        return JsonUtils.parseObject(JsonUtils.toJson(selectedBase), ChimelongRestaurantDelicacyBaseEntity.class);
    }

    /**
     * For each category, moves sold-out products to the end and rebuilds the selection from
     * products that still have stock. "PERFORM" parks judge stock by the given show time, "NORMAL"
     * parks with show times by any show time, and products without show times by their own flag.
     * Kept products are then ordered by rankNo, highest first. The selection is replaced with the
     * matched in-stock products, and a toast warns when some were lost.
     */
    private void updateProductsByShowTime(List categoryList, CircusShowTimeEntity showTime) {
        List selectedProductsInStock = new ArrayList();
        int matchedSelectedCount = 0;
        if (categoryList != null && categoryList.size() > 0) {
            for (ChimelongRestaurantDelicacyEntity categoryEntity : (List<ChimelongRestaurantDelicacyEntity>) categoryList) {
                List products = categoryEntity.getProducts();
                int selectedQuantity = 0;
                if (products != null && products.size() > 0) {
                    List noStockRecommendProducts = new ArrayList();
                    List noStockProducts = new ArrayList();
                    Iterator productIterator = products.iterator();
                    while (productIterator.hasNext()) {
                        ChimelongRestaurantDelicacyBaseEntity item = (ChimelongRestaurantDelicacyBaseEntity) productIterator.next();
                        List<CircusShowTimeEntity> itemShowTimes = item.getShowTimes();
                        if (itemShowTimes != null && itemShowTimes.size() > 0) {
                            for (CircusShowTimeEntity showTimeEntity : itemShowTimes) {
                                trimShowTimeSeconds(showTimeEntity);
                                if (showTime == null) {
                                    continue;
                                }
                                // In a "PERFORM" park, a product is removed only when its entry
                                // for the selected show time code has no stock. Every other case
                                // skips to the next show time.
                                if (companyWrapper == null || !"PERFORM".equals(companyWrapper.getParkType())
                                        || !showTime.getShowTimeCode().equals(showTimeEntity.getShowTimeCode())
                                        || showTimeEntity.isHasStock()) {
                                    continue;
                                }
                                if (item.isRecommendProduct()) {
                                    noStockRecommendProducts.add(item);
                                    productIterator.remove();
                                } else {
                                    noStockProducts.add(item);
                                    productIterator.remove();
                                }
                                break;
                            }
                            // For "NORMAL" parks a product is sold out only when none of its show
                            // times has stock. Example: times [no stock, stock] keep it; [no
                            // stock, no stock] move it out.
                            if (companyWrapper != null && "NORMAL".equals(companyWrapper.getParkType())) {
                                CircusShowTimeEntity stockTimeEntity = null;
                                for (CircusShowTimeEntity showTimeEntity : itemShowTimes) {
                                    if (showTimeEntity.isHasStock()) {
                                        stockTimeEntity = showTimeEntity;
                                    }
                                }
                                if (stockTimeEntity == null) {
                                    if (item.isRecommendMark()) {
                                        noStockRecommendProducts.add(item);
                                        productIterator.remove();
                                    } else {
                                        noStockProducts.add(item);
                                        productIterator.remove();
                                    }
                                }
                            }
                        } else {
                            // A product without show times is judged by its own stock flag and
                            // goes to the recommended or the normal sold-out list.
                            if (!item.isHasStock() && !item.isRecommendProduct()) {
                                noStockProducts.add(item);
                                productIterator.remove();
                            }
                            if (!item.isHasStock() && item.isRecommendProduct()) {
                                noStockRecommendProducts.add(item);
                                productIterator.remove();
                            }
                        }
                        if (selectedProducts.size() > 0) {
                            ChimelongRestaurantDelicacyBaseEntity selectedBase = null;
                            for (Object selectedObject : selectedProducts) {
                                ChimelongRestaurantDelicacyBaseEntity candidate = (ChimelongRestaurantDelicacyBaseEntity) selectedObject;
                                // A selected product is carried over only if the reloaded item
                                // with the same code still reports stock. Selected products with
                                // no match are counted as lost in the check below.
                                if (candidate.getProductCode().equals(item.getProductCode()) && item.isHasStock()) {
                                    selectedBase = candidate;
                                    break;
                                }
                            }
                            if (selectedBase == null) {
                                continue;
                            }
                            // 更新选中的数量
                            List<CircusShowTimeEntity> selectedShowTimes = selectedBase.getShowTimes();
                            List<CircusShowTimeEntity> itemShowTimes2 = item.getShowTimes();
                            // When both have show times, the selection's chosen show time is
                            // matched by start plus end text on the reloaded item. The count is
                            // kept only if that show time has stock. Otherwise the count is copied
                            // without a show-time check.
                            if (selectedShowTimes != null && selectedShowTimes.size() > 0 && itemShowTimes2 != null && itemShowTimes2.size() > 0) {
                                for (CircusShowTimeEntity selectedTime : selectedShowTimes) {
                                    if (!selectedTime.isSelect()) {
                                        continue;
                                    }
                                    String selectedShowTimeText = selectedTime.getStartTime() + selectedTime.getEndTime();
                                    for (CircusShowTimeEntity itemShowTime : itemShowTimes2) {
                                        String itemShowTimeText = itemShowTime.getStartTime() + itemShowTime.getEndTime();
                                        if (StringUtils.isNotEmpty(selectedShowTimeText) && selectedShowTimeText.equals(itemShowTimeText) && itemShowTime.isHasStock()) {
                                            itemShowTime.setSelect(true);
                                            item.setNumber(selectedBase.getNumber());
                                            selectedProductsInStock.add(item);
                                            selectedQuantity += item.getNumber();
                                            break;
                                        }
                                    }
                                    break;
                                }
                            } else {
                                item.setNumber(selectedBase.getNumber());
                                selectedProductsInStock.add(item);
                                selectedQuantity += item.getNumber();
                            }
                            matchedSelectedCount++;
                        }
                    }
                    // Finds where the recommended run ends, meaning the first non-recommended item
                    // after a recommended one. Sold-out recommended items are reinserted there. It
                    // stays 0 when no such boundary exists.
                    int recommendMarkIndex = 0;
                    ChimelongRestaurantDelicacyBaseEntity previousProduct = null;
                    for (int i = 0; i < products.size(); i++) {
                        ChimelongRestaurantDelicacyBaseEntity currentProduct = (ChimelongRestaurantDelicacyBaseEntity) products.get(i);
                        if (previousProduct != null && previousProduct.isRecommendProduct() && !currentProduct.isRecommendProduct()) {
                            recommendMarkIndex = i;
                            break;
                        }
                        previousProduct = currentProduct;
                    }
                    // Sorts by rankNo from high to low; ranks 5, 9, 1 become 9, 5, 1.
                    Collections.sort(products, new Comparator<ChimelongRestaurantDelicacyBaseEntity>() {
                        @Override
                        public int compare(ChimelongRestaurantDelicacyBaseEntity left, ChimelongRestaurantDelicacyBaseEntity right) {
                            return right.getRankNo() - left.getRankNo();
                        }
                    });
                    // 售罄产品放回推荐区末尾或列表末尾
                    if (noStockRecommendProducts.size() > 0) {
                        // Example: [R1, N1, N2] with sold-out R2 becomes [R1, R2, N1, N2].
                        // recommendMarkIndex is read before the sort, so it is a position in the
                        // list as it was before sorting.
                        products.addAll(recommendMarkIndex, noStockRecommendProducts);
                    }
                    if (noStockProducts.size() > 0) {
                        products.addAll(noStockProducts);
                    }
                }
                // The category badge count comes from the carried-over quantities only.
                categoryEntity.setSelectNum(selectedQuantity);
            }
        }
        // A toast is shown when fewer products were carried over than were selected.
        if (matchedSelectedCount < selectedProducts.size()) {
            SharedToastUtils.showCenteredToast(ChimelongApp.appContext, "\u8be5\u65e5\u671f\u4e0b\uff0c\u60a8\u6240\u9009\u4ea7\u54c1\u4e2d\u542b\u5df2\u552e\u7f44\u6216\u4e0d\u53ef\u552e");
        }
        selectedProducts.clear();
        selectedProducts.addAll(selectedProductsInStock);
    }

    /**
     * Returns an empty View with zero width and the given height.
     */
    private View createSpacerView(int height) {
        View spacerView = new View(this);
        spacerView.setLayoutParams(new ViewGroup.LayoutParams(0, height));
        return spacerView;
    }

    /**
     * Applies selectedShowTime to every product that offers it. Show times with the same start and
     * end text are flagged, and the product's stock takes that show time's stock. A sold-out
     * product's count is set to 0. It then rebuilds the tabs and the current list, warns when the
     * show time exists but has no stock anywhere, and reprices.
     */
    private void refreshSelectedShowTime() {
        if (selectedShowTime == null || categories.size() == 0) {
            return;
        }
        boolean anyStock = false;
        boolean anyTimeMatched = false;
        for (ChimelongRestaurantDelicacyEntity categoryEntity : (List<ChimelongRestaurantDelicacyEntity>) categories) {
            List<ChimelongRestaurantDelicacyBaseEntity> products = categoryEntity.getProducts();
            if (products == null || products.size() <= 0) {
                continue;
            }
            for (ChimelongRestaurantDelicacyBaseEntity product : products) {
                List<CircusShowTimeEntity> productShowTimes = product.getShowTimes();
                if (productShowTimes == null || productShowTimes.size() <= 0) {
                    continue;
                }
                for (CircusShowTimeEntity serverShowTime : productShowTimes) {
                    // Here start and end are joined with no separator, unlike the "start-end" form
                    // used elsewhere. Both sides use the same form, so the comparison still holds.
                    String selectedShowTimeText = selectedShowTime.getStartTime() + selectedShowTime.getEndTime();
                    String serverShowTimeText = serverShowTime.getStartTime() + serverShowTime.getEndTime();
                    if (StringUtils.isNotEmpty(selectedShowTimeText) && selectedShowTimeText.equals(serverShowTimeText)) {
                        anyTimeMatched = true;
                        serverShowTime.setSelect(true);
                        product.setHasStock(serverShowTime.isHasStock());
                        if (!serverShowTime.isHasStock()) {
                            product.setNumber(0);
                        } else {
                            anyStock = true;
                        }
                    } else {
                        serverShowTime.setSelect(false);
                    }
                }
            }
        }
        // The tabs are refreshed first because that step may move selectedCategoryIndex to a
        // visible tab before the product list for that index is rebuilt.
        refreshCategoryTabs();
        showCategoryProducts(selectedCategoryIndex);
        if (!anyStock && anyTimeMatched) {
            SharedToastUtils.showCenteredToast(this, "\u8be5\u9a6c\u620f\u573a\u6b21\u5df2\u552e\u7f44\uff0c\u8bf7\u66f4\u6362\u573a\u6b21");
        }
        // Reprices with the counts left after sold-out products were zeroed. An empty selection
        // resets the totals through calculatePrice.
        calculatePrice(buildCartParams(null, 0));
    }

    /**
     * Applies a price response. A body that cannot be parsed disables the discount row. A
     * product-level error removes products from the selection and may reprice. Otherwise
     * quantities, promotions and totals are copied onto the screen.
     */
    private void handlePriceResponse(ChimelongResponseEntity priceList) {
        String code = priceList.code;
        countResp = JsonUtils.parseObject(priceList.data, CircusProductCountResp.class);
        if (countResp == null) {
            promotions.clear();
            preferentialLayout.setEnabled(false);
            if (!"0".equals(code) && StringUtils.isNotEmpty(priceList.message)) {
                Toast.makeText(this, priceList.message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // discountPrice keeps the value even when a product error returns early below.
        discountPrice = countResp.getDiscountPrice();
        List<CartProductParam> priceItems = countResp.getProducts();
        if (priceItems != null && priceItems.size() > 0) {
            for (CartProductParam item : priceItems) {
                if (StringUtils.isNotEmpty(item.getErrorCode())) {
                    if (TextUtils.equals("98", item.getErrorCode()) && pendingEntity != null) {
                        // Error "98" means the last increase was refused. The entity still holds
                        // its old count, because only the request carried the new one, so that
                        // count becomes the maximum. Example: at 5, tapping + asks for 6, the
                        // server refuses, and the maximum becomes 5.
                        SharedToastUtils.showCustomToast(this, item.getErrorMsg(), Toast.LENGTH_SHORT);
                        // 达到最大数量
                        pendingEntity.setNumberMax(pendingEntity.getNumber());
                        if (recommendProducts.contains(pendingEntity)) {
                            recommendAdapter.notifyDataSetChanged();
                        } else if (normalProducts.contains(pendingEntity)) {
                            productAdapter.notifyDataSetChanged();
                        }
                        pendingEntity = null;
                    } else {
                        Toast.makeText(this, item.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                    // Only the first product with an error is handled. For a plain recalculation
                    // that product is zeroed, and every selected product at 0 is dropped.
                    for (Iterator iterator = selectedProducts.iterator(); iterator.hasNext(); ) {
                        ChimelongRestaurantDelicacyBaseEntity product = (ChimelongRestaurantDelicacyBaseEntity) iterator.next();
                        if (!isNumberChanged && product.getProductCode().equals(item.getProductCode())) {
                            product.setNumber(0);
                        }
                        LogUtils.logDebug("========", "\u9009\u4e2d\u7684\u5546\u54c1 " + product.getProductName() + "--- number= " + product.getNumber());
                        if (product.getNumber() <= 0) {
                            LogUtils.logDebug("========", "\u6e05\u9664\u5546\u54c1 " + product.getProductName());
                            iterator.remove();
                        }
                    }
                    // After a user tap, the failed change never reached the entities, so nothing
                    // needs repricing. After a plain recalculation, the reduced selection is
                    // priced again.
                    if (!this.isNumberChanged) {
                        calculatePrice(buildCartParams(null, 0));
                    }
                    return;
                }
            }
            // Called only when the response lists products, so an empty product list leaves the
            // current counts alone.
            syncSelectedProducts(priceItems);
            if (!"0".equals(code) && StringUtils.isNotEmpty(priceList.message)) {
                Toast.makeText(this, priceList.message, Toast.LENGTH_SHORT).show();
            }
        }
        promotions.clear();
        if (countResp.getPromotionMsg() != null && countResp.getPromotionMsg().size() > 0) {
            promotions.addAll(countResp.getPromotionMsg());
        }
        // The total shows the actual price. The discount row is shown only when the discount is
        // positive.
        totalPriceView.setText(PriceFormatter.format(countResp.getActualPrice()));
        preferentialView.setText("\uffe5" + PriceFormatter.format(countResp.getDiscountPrice()));
        if (countResp.getDiscountPrice() > 0) {
            preferentialLayout.setVisibility(View.VISIBLE);
        } else {
            preferentialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the product part of the load chain for a date. "PERFORM" parks run config, then show
     * times, then products. Other parks go straight to products with an empty show time code.
     */
    private void loadProductsByDate(String date) {
        categories.clear();
        // Snapshot of the current show time, compared later in showTimeCallback and
        // categoryCallback.
        lastShowTime = selectedShowTime;
        loadPromotions(2, date, null);
        if (companyWrapper != null && "PERFORM".equals(companyWrapper.getParkType())) {
            loadDefaultShowTimeConfig(scenicCode, date);
        } else {
            ChimelongApp.dataApi.queryTicketProducts(categoryCallback, date, scenicCode, "", true);
        }
    }

    /**
     * Returns 4 for "PERFORM" and 2 otherwise. It reads parkType from the intent, not from the
     * loaded detail, and is passed to DateSelectController in initDateSelector.
     */
    private int getPageSize() {
        return "PERFORM".equals(parkType) ? 4 : 2;
    }

    /**
     * Tracks a show-time tap with the park name, park code and "start-end" text. Nothing is
     * tracked before the detail is loaded.
     */
    private void reportShowTimeClick(CircusShowTimeEntity selectedShowTime) {
        if (this.detail == null) {
            return;
        }
        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.nullToEmpty(this.detail.getScenicName()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(this.detail.getScenicCode()));
        hParams.setParams("circus_session", StringUtils.nullToEmpty(selectedShowTime.getStartTime() + "-" + selectedShowTime.getEndTime()));
        AnalyticsHelper.onActionWithValue(context, "app_scenic_index_circus_session_click", 1, hParams);
    }

    /**
     * Tracks add-to-cart or buy-now with one entry per selected product. A logged-in user's mobile
     * number is sent only as MD5 and SHA-256 hashes with the country code in front.
     */
    private void reportAddToCart(boolean isAddToCart) {
        HParams hParams = new HParams();
        HMTProductParamEntity productParamEntity = new HMTProductParamEntity();
        if (ChimelongApp.hasLocalUser) {
            String mobile = ChimelongApp.currentUser.getMobile();
            String countryCode = ChimelongApp.currentUser.getCountryCode();
            productParamEntity.mobile_number = countryCode + "_" + StringUtils.md5(mobile);
            productParamEntity.sha256_mobile_number = countryCode + "_" + StringUtils.sha256(mobile);
        }
        List<HMTProductParamEntity> productEntityList = new ArrayList<>();
        for (Object selectedObject : selectedProducts) {
            ChimelongRestaurantDelicacyBaseEntity selectedProduct = (ChimelongRestaurantDelicacyBaseEntity) selectedObject;
            HMTProductParamEntity gp = new HMTProductParamEntity();
            gp.company_name = StringUtils.nullToEmpty(this.companyWrapper.getCompany_name());
            gp.company_code = StringUtils.nullToEmpty(this.companyWrapper.getCompany_code());
            gp.product_name = StringUtils.nullToEmpty(selectedProduct.getProductName());
            gp.product_code = StringUtils.nullToEmpty(selectedProduct.getProductCode());
            gp.product_type = StringUtils.nullToEmpty(selectedProduct.getProductType());
            gp.pay_types = gp.getPay_types("ONLYCASH");
            gp.product_number = StringUtils.formatIntLogged(selectedProduct.getNumber());
            gp.product_price = StringUtils.nullToEmpty(selectedProduct.getPrice());
            gp.area = cityCodeToName(this.companyWrapper.getRegion_name());
            // The date is turned into a compact form by dropping dashes and anything after a
            // space, so "yyyy-MM-dd HH:mm" becomes "yyyyMMdd".
            if (StringUtils.isNotEmpty(date)) {
                gp.booking_date = date.replace("-", "").split(" ")[0];
            }
            productEntityList.add(gp);
        }
        productParamEntity.company_good = productEntityList;
        String eventId;
        if (isAddToCart) {
            productParamEntity.add_cart_source = "\u4e50\u56ed\u8be6\u60c5\u9875";
            eventId = "app_scenic_index_add_cart_click";
        } else {
            productParamEntity.buy_now_source = "\u4e50\u56ed\u8be6\u60c5\u9875";
            eventId = "app_scenic_index_buy_now_click";
        }
        // Converts the entity to fastjson text and then to a JSONObject. A failure is only
        // printed, and the event is still sent without those parameters.
        try {
            String paramsJson = JSON.toJSONString(productParamEntity);
            hParams.setParam(new JSONObject(paramsJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    /**
     * Tracks a restaurant booking tap with the park and the restaurant. Nothing is tracked before
     * the detail is loaded.
     */
    private void reportRestaurantBooking(CLDelicacyEntityNew delicacy) {
        if (this.detail == null) {
            return;
        }
        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.nullToEmpty(this.detail.getScenicName()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(this.detail.getScenicCode()));
        hParams.setParams("restaurant_name", StringUtils.nullToEmpty(delicacy.getRestaurantName()));
        hParams.setParams("restaurant_code", StringUtils.nullToEmpty(delicacy.getRestaurantCode()));
        AnalyticsHelper.onActionWithValue(context, "app_scenic_index_restaurant_booking_btn_click", 1, hParams);
    }

    private void reportTicketCounterClick(ChimelongRestaurantDelicacyBaseEntity cartDelta) {
        HParams hParams = new HParams();
        hParams.setParams("company_name", StringUtils.nullToEmpty(this.companyWrapper.getCompany_name()));
        hParams.setParams("company_code", StringUtils.nullToEmpty(this.companyWrapper.getCompany_code()));
        hParams.setParams("product_name", StringUtils.nullToEmpty(cartDelta.getProductName()));
        hParams.setParams("product_code", StringUtils.nullToEmpty(cartDelta.getProductCode()));
        hParams.setParams("product_type", StringUtils.nullToEmpty(cartDelta.getProductType()));
        // Recommended cards and normal cards report under two different event ids.
        String eventId = cartDelta.isRecommendProduct() ? "app_scenic_index_ticket_counter_a_click" : "app_scenic_index_ticket_counter_b_click";
        AnalyticsHelper.onActionWithValue(context, eventId, 1, hParams);
    }

    private DelicacyListener foodPriceCallback = new DelicacyListener() {
    };

    /**
     * Shows the restaurant list. A non-empty page is appended, or replaces the list on page 1, and
     * hasMore is set from whether the page was full. The adapter is created once; later calls only
     * notify it.
     */
    private void showFoodList() {
        if (foodWrapper != null && foodWrapper.getDataItem() != null && foodWrapper.getDataItem().size() > 0) {
            if (page == 1) {
                foodList.clear();
            }
            foodList.addAll(foodWrapper.getDataItem());
            // Example: with pageSize 20, a page of 20 keeps paging on and a page of 7 ends it.
            if (foodWrapper.getDataItem().size() < pageSize) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            LogUtils.logDebug("===========", "\u56ed\u533a\u9910\u996e = " + foodWrapper.getDataItem().size());
        }
        foodRecycler.setLayoutManager(new LinearLayoutManager(this));
        if (foodAdapter == null) {
            foodAdapter = new CLCircusParadiseFoodAdapter(foodList, false);
            foodRecycler.setAdapter(foodAdapter);
            foodAdapter.setFoodClickListener(new CLCircusParadiseFoodAdapter.OnFoodClickListener() {
                @Override
                public void onFoodClick(View view, CLDelicacyEntityNew foodEntity) {
                    LogUtils.logDebug("=======", "\u9884\u5b9a " + foodEntity.getRestaurantName());
                    reportRestaurantBooking(foodEntity);
                    Intent intent = new Intent(CLCircusParadiseDetailActivity.this, CLDelicacyCompanyHomeActivity.class);
                    intent.putExtra("restaurant_id", foodEntity.getRestaurantCode());
                    intent.putExtra("restaurant_type", foodEntity.getRestaurantType());
                    startActivity(intent);
                }
            });
        } else {
            foodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the share data from paths carrying the park code, the date and nextDays=1, plus a
     * share image cached in preferences per park. The cart icon is hidden on this screen.
     */
    private void setShareData() {
        String miniProgramPath = "/packageProduct/pages/scenicDetail/index?scenicCode=" + getBranchCode() + "&date=" + date + "&nextDays=1";
        String appPath = "/scenicDetail?scenicCode=" + getBranchCode() + "&date=" + date + "&nextDays=1";
        String shareImage = ChimelongApp.preferences.getString("customer_company_share_image_" + getBranchCode(), "");
        CLBaseCompanyWrapper wrapper = this.companyWrapper;
        wrapper.setShare_data(buildShareData(wrapper.getCompany_name(), miniProgramPath, appPath, shareImage, null));
        updateShareIcon();
        this.companyWrapper.setTop_urls(loadMenuData());
        updateMenuIcon();
        setCartIconVisible(false);
    }

    /**
     * Copies the notices and sorts them by their sort value, lowest first. If the detail has no
     * notices, the old list stays. A new adapter is set on each call.
     */
    private void showNotices() {
        if (detail.getNotices() != null && detail.getNotices().size() > 0) {
            notices.clear();
            notices.addAll(detail.getNotices());
            Collections.sort(notices, new Comparator<QuestionInfo>() {
                @Override
                public int compare(QuestionInfo info, QuestionInfo info1) {
                    return info.getSort() - info1.getSort();
                }
            });
        }
        noticeRecycler.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new CLCircusParadiseNoticeAdapter(notices);
        noticeRecycler.setAdapter(noticeAdapter);
    }

    /**
     * Fills the recommended and normal lists from one category and shows or hides each block.
     * index must be inside categories whenever categories is not empty. Both adapters are created
     * on the first call with the park type and later only notified.
     */
    private void showCategoryProducts(int index) {
        selectedCategoryIndex = index;
        categoryProducts.clear();
        recommendProducts.clear();
        normalProducts.clear();
        if (!categories.isEmpty()) {
            categoryProducts.addAll(((ChimelongRestaurantDelicacyEntity) categories.get(index)).getProducts());
        }
        for (ChimelongRestaurantDelicacyBaseEntity entity : (List<ChimelongRestaurantDelicacyBaseEntity>) categoryProducts) {
            // In a "PERFORM" park, a product is listed only when one of its displayed show times
            // has the selected show time's code. With no show time selected, nothing is listed.
            // getShowTimes must not be null here.
            if ("PERFORM".equals(companyWrapper.getParkType())) {
                if (selectedShowTime != null) {
                    boolean matched = false;
                    for (CircusShowTimeEntity showTimeEntity : entity.getShowTimes()) {
                        if (showTimeEntity.isDisplay() && selectedShowTime.getShowTimeCode().equals(showTimeEntity.getShowTimeCode())) {
                            matched = true;
                            break;
                        }
                    }
                    if (matched) {
                        if (entity.isRecommendProduct()) {
                            recommendProducts.add(entity);
                        } else {
                            normalProducts.add(entity);
                        }
                    }
                }
                continue;
            }
            // In other parks, products with an empty show-time list are hidden when their filter
            // flag is set.
            if (entity.getShowTimes() != null && entity.getShowTimes().size() == 0 && entity.isFilterShowTime()) {
                continue;
            }
            if (entity.isRecommendProduct()) {
                recommendProducts.add(entity);
                continue;
            }
            normalProducts.add(entity);
        }
        // Only the recommended list is re-sorted, using compareProducts. The normal list keeps the
        // category's order from updateProductsByShowTime.
        Collections.sort(recommendProducts, (first, second) -> compareProducts(
                (ChimelongRestaurantDelicacyBaseEntity) first, (ChimelongRestaurantDelicacyBaseEntity) second));
        if (!categories.isEmpty()) {
            recommendNameView.setText(((ChimelongRestaurantDelicacyEntity) categories.get(index)).getRecommendTitle());
            recommendDescView.setText(((ChimelongRestaurantDelicacyEntity) categories.get(index)).getRecommendText());
        }
        if (recommendProducts.size() > 0) {
            recommendLayout.setBackgroundResource(DrawableIds.cl_gradient_angle_270_fc5e41_eedeff_radius_10dp);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        if (recommendAdapter == null) {
            recommendAdapter = new CLNewCircusParadiseProductAdapter(recommendProducts, companyWrapper.getParkType(), true);
            recommendRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recommendRecycler.setAdapter(recommendAdapter);
            recommendAdapter.setListener(productActionListener);
        } else {
            recommendAdapter.notifyDataSetChanged();
        }
        if (normalProducts.size() > 0) {
            productRecycler.setVisibility(View.VISIBLE);
        } else {
            productRecycler.setVisibility(View.GONE);
        }
        if (productAdapter == null) {
            productAdapter = new CLNewCircusParadiseProductAdapter(normalProducts, companyWrapper.getParkType(), false);
            productRecycler.setLayoutManager(new LinearLayoutManager(this));
            productRecycler.setAdapter(productAdapter);
            productAdapter.setListener(productActionListener);
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the questions into the question list and sets a new adapter. A detail without
     * questions leaves the previous list.
     */
    private void showQuestions() {
        if (detail.getQuestions() != null && detail.getQuestions().size() > 0) {
            questions.clear();
            questions.addAll(detail.getQuestions());
        }
        questionRecycler.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new CLCompanyQuestionAdapterNew(questions);
        questionRecycler.setAdapter(questionAdapter);
    }

    /**
     * Adds the introduction text and images only while introduceLayout is empty, so a later detail
     * reload does not add them twice.
     */
    private void showIntroduction() {
        if (companyWrapper != null && introduceLayout.getChildCount() == 0) {
            if (StringUtils.isNotEmpty(companyWrapper.getIntroductionText())) {
                introduceLayout.addView(createTextView(companyWrapper.getIntroductionText()));
            }
            if (companyWrapper.getIntroduction() != null && companyWrapper.getIntroduction().size() > 0) {
                for (HotelImageData data : companyWrapper.getIntroduction()) {
                    introduceLayout.addView(createImageView(data.getImageUrl()));
                }
            }
        }
    }

    /**
     * Rebinds the selected show time to the matching object in the newly loaded list, compared as
     * "start-end" text, because each load creates new show time objects. It falls back to the
     * first show time. showTimes must not be empty, and showTimeCallback calls this only after
     * filling it.
     */
    private void ensureSelectedShowTime() {
        if (selectedShowTime != null) {
            showTimeFound = true;
            for (CircusShowTimeEntity entity : (List<CircusShowTimeEntity>) showTimes) {
                if ((selectedShowTime.getStartTime() + "-" + selectedShowTime.getEndTime())
                        .equals(entity.getStartTime() + "-" + entity.getEndTime())) {
                    selectedShowTime = entity;
                    entity.setSelect(true);
                    showTimeFound = false;
                    break;
                }
            }
            if (showTimeFound) {
                selectedShowTime = null;
            }
        } else {
            showTimeFound = true;
        }
        if (selectedShowTime == null) {
            selectedShowTime = (CircusShowTimeEntity) showTimes.get(0);
            selectedShowTime.setSelect(true);
        }
        showTimeFound = false;
    }

    /**
     * Adds promotion text to the show times named in the config, picks the show time to select,
     * and builds the picker adapter. The pick is the server default, else the previous selection's
     * text, else the first show time. An empty list does nothing.
     */
    private void showShowTimes(List showTimeEntityList) {
        if (showTimeEntityList == null || showTimeEntityList.size() == 0) {
            return;
        }
        CLCircusDefaultShowTimeConfigEntity config = this.defaultShowTimeConfig;
        if (config != null && config.getPromotionData() != null && this.defaultShowTimeConfig.getPromotionData().size() > 0) {
            for (CLCircusDefaultShowTimeEntity promotionEntity : this.defaultShowTimeConfig.getPromotionData()) {
                String promotionShowTime = promotionEntity.getDefaultShowTime();
                if (StringUtils.isNotEmpty(promotionShowTime)) {
                    // Each config entry lists "start-end" texts separated by commas. Each text
                    // tags the first show time with that exact text.
                    for (String showTimeText : promotionShowTime.split(",")) {
                        for (CircusShowTimeEntity showTimeEntity : (List<CircusShowTimeEntity>) showTimeEntityList) {
                            if (TextUtils.equals(showTimeEntity.getStartTime() + "-" + showTimeEntity.getEndTime(), showTimeText)) {
                                showTimeEntity.setPromotionText(promotionEntity.getPromotionText());
                                break;
                            }
                        }
                    }
                }
            }
        }
        CircusShowTimeEntity selectedEntity;
        // A default from the server wins over the previous selection. If neither matches a show
        // time, the code below falls back to the first one.
        if (defaultShowTime != null && !StringUtils.isEmpty(defaultShowTime.getDefaultShowTime()) || selectedShowTime != null) {
            String defaultShowTimeText = defaultShowTime != null ? defaultShowTime.getDefaultShowTime() : null;
            if (StringUtils.isEmpty(defaultShowTimeText) && selectedShowTime != null) {
                defaultShowTimeText = selectedShowTime.getStartTime() + "-" + selectedShowTime.getEndTime();
            }
            selectedEntity = null;
            for (CircusShowTimeEntity showTimeEntity : (List<CircusShowTimeEntity>) showTimeEntityList) {
                showTimeEntity.setSelect(false);
                if (TextUtils.equals(showTimeEntity.getStartTime() + "-" + showTimeEntity.getEndTime(), defaultShowTimeText)) {
                    showTimeEntity.setSelect(true);
                    selectedShowTime = showTimeEntity;
                    selectedEntity = showTimeEntity;
                    break;
                }
            }
        } else {
            selectedEntity = (CircusShowTimeEntity) showTimeEntityList.get(0);
            selectedEntity.setSelect(true);
            selectedShowTime = selectedEntity;
        }
        if (selectedEntity == null) {
            selectedEntity = (CircusShowTimeEntity) showTimeEntityList.get(0);
            selectedEntity.setSelect(true);
            selectedShowTime = selectedEntity;
        }
        changeCircusLayout.setVisibility(View.VISIBLE);
        showTimeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        showTimeAdapter = new CLShowTimeAdapter(showTimeEntityList, selectedEntity,
                showTimeEntity -> onShowTimeSelected(showTimeEntityList, showTimeEntity));
        showTimeRecycler.setAdapter(showTimeAdapter);
    }

    /**
     * Handles a restaurant page. It keeps the page, joins the restaurant codes with commas, and
     * asks for their minimum prices. An empty page returns early and leaves hasMore false as
     * onScrolled set it, which ends paging.
     */
    private final ResponseCallback foodCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            if ("0".equals(entity.code)) {
                foodWrapper = JsonUtils.parseObject(entity.data, CLDelicacyWrapperNew.class);
                if (foodWrapper.getDataItem() == null || foodWrapper.getDataItem().isEmpty()) {
                    return;
                }
                StringBuffer codeBuff = new StringBuffer();
                for (CLDelicacyEntityNew item : foodWrapper.getDataItem()) {
                    codeBuff.append(item.getRestaurantCode());
                    codeBuff.append(",");
                }
                // Drops the trailing comma, so codes A and B become "A,B".
                String codes = codeBuff.toString().endsWith(",") ? codeBuff.toString().substring(0, codeBuff.toString().length() - 1) : "";
                loadRestaurants(codes, "PARK_RESTAURANT");
            }
        }
    };

    /**
     * Writes each restaurant's minimum price, matched by business code, and then shows the list.
     * The list is shown even when the price call fails. Parse errors are caught and printed.
     */
    private final ResponseCallback foodPriceCallbackHolder = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            try {
                if ("0".equals(entity.code)) {
                    List<HotelPruceMiniPriceEntity> list = (List<HotelPruceMiniPriceEntity>) JsonUtils.fromJson(entity.data,
                            new TypeToken<List<HotelPruceMiniPriceEntity>>() {
                            }.getType());
                    for (HotelPruceMiniPriceEntity item : list) {
                        for (CLDelicacyEntityNew foodEntity : foodWrapper.getDataItem()) {
                            if (Objects.equals(item.getBusiCode(), foodEntity.getRestaurantCode())) {
                                foodEntity.setMiniPrice(Float.parseFloat(item.getMinimumPrice()));
                            }
                        }
                    }
                }
                showFoodList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the park detail response. Code "0" builds the page, "888888" opens the returned data
     * as a web link, "123456" shows the returned jump_url in the HTML view, and any other code
     * shows the message.
     */
    private final ResponseCallback detailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            LogUtils.logDebug("=======", "\u4e50\u56ed\u8be6\u60c5\u6570\u636e\uff1a" + entity.data);
            String code = entity.code;
            if ("0".equals(code)) {
                detail = JsonUtils.parseObject(entity.data, CircusParadiseDetailEntity.class);
                if (detail == null) {
                    return;
                }
                companyWrapper = detail.toCLBaseCompanyWrapper();
                // Without banners, hotel restaurant images are loaded instead.
                if (companyWrapper.getBanner() != null && companyWrapper.getBanner().size() > 0) {
                    setBanners(companyWrapper.getBanner());
                } else {
                    loadHotelRestaurants();
                }
                if (dateSelectHelper != null) {
                    dateSelectHelper.setCompanyCode(companyWrapper.getCompany_code());
                }
                // A date from the intent is kept. Otherwise the park's start date is used, and if
                // that lies before today the default becomes tomorrow.
                if (StringUtils.isEmpty(date)) {
                    date = companyWrapper.getInit_date().getStart_date();
                    String now = DateUtils.formatDateOnly(new Date().getTime());
                    if (DateUtils.parseDate(date).before(DateUtils.parseDate(now))) {
                        date = DateUtils.plusDays(now, 1);//默认选中明天
                    }
                }
                // Products start loading before the tabs are built. showContent needs the date
                // list set on the next line.
                loadProductsForDate();
                companyWrapper.setDate_list(CLDateSelectEntity.initDateList(date));
                showContent();
                buildTabs(detailTabLayout, tabTitles);
                showQuestions();
                showNotices();
                showIntroduction();
                trackPageView(detail.getRegion());
            } else if ("888888".equals(code)) {
                LoadingDialog.dismissCurrent();
                LinkRouter.openWebFromActivity(entity.data, CLCircusParadiseDetailActivity.this);
            } else if ("123456".equals(code)) {
                LoadingDialog.dismissCurrent();
                richHtmlView.setHtml(JsonUtils.getString(entity.data, "jump_url"));
                richHtmlView.setVisibility(View.VISIBLE);
            } else {
                LoadingDialog.dismissCurrent();
                Toast.makeText(CLCircusParadiseDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(CLCircusParadiseDetailActivity.this, "\u8bf7\u7a0d\u5019", true, CLCircusParadiseDetailActivity.this);
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> onFoodItemClick(adapter, view, position);

    /**
     * Handles a price response. "401" only clears the selection. All other responses go to
     * handlePriceResponse. idBound is reset every time so the next request shows its own loading
     * dialog again.
     */
    private final ResponseCallback priceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LogUtils.logDebug("=============", "\u8ba1\u7b97\u4ea7\u54c1\u4ef7\u683c\uff1ares= " + res);
            LoadingDialog.dismissCurrent();
            idBound = false;
            if ("401".equals(res.code)) {
                if (selectedProducts != null) {
                    selectedProducts.clear();
                }
                return;
            }
            handlePriceResponse(res);
        }

        @Override
        public void onStart() {
            // After a bind check the loading dialog is already open, so a second one is not shown.
            if (!idBound) {
                LoadingDialog.showLoading(CLCircusParadiseDetailActivity.this, "\u8bf7\u7a0d\u5019", true, CLCircusParadiseDetailActivity.this);
            }
        }
    };

    /**
     * Handles the ID-binding check for a change parked by onChangeNumber. If certification is
     * still required, requireCertification handles it and the change is dropped. Otherwise the
     * parked change is priced and cleared.
     */
    private final ResponseCallback bindCheckCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LogUtils.logDebug("=========", "\u83b7\u53d6\u8d26\u53f7\u662f\u5426\u7ed1\u5b9a\u8bc1\u4ef6\uff1a res= " + res);
            if ("0".equals(res.code)) {
                IntegralOrderEntity order = JsonUtils.parseObject(res.data, IntegralOrderEntity.class);
                if (requireCertification(order)) {
                    LoadingDialog.dismissCurrent();
                    return;
                }
                idBound = true;
                calculatePrice(buildCartParams(pendingEntityWithId, pendingNumber));
                pendingEntityWithId = null;
                pendingNumber = 0;
            } else {
                LoadingDialog.dismissCurrent();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCircusParadiseDetailActivity.this, "\u8bf7\u7a0d\u5019", true, CLCircusParadiseDetailActivity.this);
        }
    };

    /**
     * Handles the show-time list for the date. It selects a show time, re-filters already loaded
     * products when the show time has changed, and always continues to the product request with
     * the selected code, or an empty code when there are none. An error response stops the chain
     * here.
     */
    private ResponseCallback showTimeCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LogUtils.logDebug("===========", "\u9a6c\u620f\u573a\u6b21\uff1a res = " + res);
            String code = res.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                List<CircusShowTimeEntity> showTimeEntities = JsonUtils.parseObject(res.data,
                        CLCircusShowWrapper.class).getCircusShows();
                if (showTimeEntities != null && showTimeEntities.size() > 0) {
                    // showShowTimes runs on the new list before it is stored.
                    // ensureSelectedShowTime then rebinds selectedShowTime to that list.
                    showShowTimes(showTimeEntities);
                    showTimes.clear();
                    showTimes.addAll(showTimeEntities);
                    productRecycler.setVisibility(View.VISIBLE);
                    //找到选择的时间场次 <--- 当切换日期或者切换乐园时，取上次选择好的时间场次，如果取不到，则取默认时间场次（第一场）
                    ensureSelectedShowTime();
                    // Already loaded categories are re-filtered only when the show time differs
                    // from the one captured when this load began.
                    if (categories != null && categories.size() > 0
                            && selectedShowTime != null && selectedShowTime != lastShowTime) {
                        updateProductsByShowTime(categories, selectedShowTime);
                        refreshSelectedShowTime();
                    }
                    refreshRightMenu();
                    changeCircusLayout.setVisibility(View.VISIBLE);
                } else {
                    showTimes.clear();
                    changeCircusLayout.setVisibility(View.GONE);
                    selectedShowTime = null;
                    productRecycler.setVisibility(View.GONE);
                    SharedToastUtils.showCenteredToast(CLCircusParadiseDetailActivity.this, "\u9a6c\u620f\u573a\u6b21\u4e3a\u7a7a");
                }
                // With no show times the products are still requested, with an empty show time
                // code.
                String showTimeCode = selectedShowTime == null ? "" : selectedShowTime.getShowTimeCode();
                ChimelongApp.dataApi.queryTicketProducts(categoryCallback, date, scenicCode, showTimeCode, true);
            } else {
                showTimes.clear();
                selectedShowTime = null;
                changeCircusLayout.setVisibility(View.GONE);
                SharedToastUtils.showCenteredToast(CLCircusParadiseDetailActivity.this, res.message);
            }
        }
    };

    /**
     * Handles the add-to-cart result. On success it refreshes the cart badge count and shows a
     * toast; otherwise it shows the server's message.
     */
    private final ResponseCallback addCartCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            LogUtils.logDebug("=========", "\u52a0\u5165\u8d2d\u7269\u8f66\uff1ares= " + res);
            if ("0".equals(res.code)) {
                //刷新购物车
                refreshCartCount();
                // 加入成功
                Toast.makeText(getContext(), "\u6dfb\u52a0\u6210\u529f", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), res.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCircusParadiseDetailActivity.this, "\u8bf7\u7a0d\u5019", true, CLCircusParadiseDetailActivity.this);
        }
    };

    /**
     * Handles the buy-now result. On success it opens order confirmation with the converted order
     * wrapper and the cart parameters rebuilt at response time.
     */
    private final ResponseCallback buyNowCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            LogUtils.logDebug("=========", "\u7acb\u5373\u8d2d\u4e70\uff1ares= " + res);
            if ("0".equals(res.code)) {
                // 跳转确认订单
                ChimelongOrderConfirmationWapper wrapper = JsonUtils.parseObject(res.data, CLOrderConfirmationWrapper.class).toChimelongOrderConfirmationWrapper();
                Intent intent = new Intent();
                intent.setClass(CLCircusParadiseDetailActivity.this, ChimelongOrderConfirmationActivity.class);
                intent.putExtra("wrapper", wrapper);
                intent.putExtra("productList", (Serializable) buildCartParams(null, 0));
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), res.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(CLCircusParadiseDetailActivity.this, "\u8bf7\u7a0d\u5019", true, CLCircusParadiseDetailActivity.this);
        }
    };

    /**
     * The response data is the cart count as text. It is saved to preferences and shown on the
     * cart icon. Text that is not a number is ignored.
     */
    private final ResponseCallback cartCountCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            if ("0".equals(res.code)) {
                try {
                    ChimelongApp.preferences.edit().putInt("chime_long_cart_count", Integer.parseInt(res.data)).commit();
                    if (cartIcon != null) {
                        cartIcon.setCartNumber(Integer.parseInt(res.data));
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Handles the product response. It builds categories with the current selection, rebuilds the
     * tabs, filters by show time or stock, and prices or zeroes the totals. An empty result shows
     * the empty hint, and a failed or unparsable response resets the whole product area.
     */
    private final ResponseCallback categoryCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity res) {
            LoadingDialog.dismissCurrent();
            LogUtils.logDebug("============", "\u4e50\u56ed\u8be6\u60c5\u9875\u4ea7\u54c1\u5217\u8868\u6570\u636e\uff1a" + res.data);
            if ("0".equals(res.code)) {
                // The products are parsed from the response, and getCategoryTickets builds the
                // categories from them and the current selection.
                product = JsonUtils.parseObject(res.data, CircusParadiseProduct.class);
                categories.clear();
                if (product != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    categories.addAll(product.getCategoryTickets(selectedProducts));
                    buildCategoryTabs();
                    CLBaseCompanyWrapper wrapper = companyWrapper;
                    if (wrapper != null) {
                        // "PERFORM" parks re-filter only when the show time has changed since the
                        // load began. "NORMAL" parks always filter by stock alone by passing a
                        // null show time.
                        if ("PERFORM".equals(wrapper.getParkType()) && selectedShowTime != null
                                && lastShowTime != selectedShowTime) {
                            updateProductsByShowTime(categories, selectedShowTime);
                            refreshSelectedShowTime();
                        } else if ("NORMAL".equals(companyWrapper.getParkType())) {
                            updateProductsByShowTime(categories, null);
                        }
                    }
                    //计算总价
                    if (selectedProducts.size() > 0 && wrapper != null && "NORMAL".equals(wrapper.getParkType())) {
                        // The price is recalculated here only for "NORMAL" parks with a selection.
                        // For "PERFORM" parks, refreshSelectedShowTime above handles pricing when
                        // the show time changed; otherwise the totals show zero.
                        calculatePrice(buildCartParams(null, 0));
                    } else {
                        totalPriceView.setText("0");
                        preferentialView.setText("\uffe50");
                    }
                    if (categories.size() == 0) {
                        emptyHintLayout.setVisibility(View.VISIBLE);
                        if (showTimes.size() > 0) {
                            emptyHintText.setText("\u62b1\u6b49\u5594\n\u6682\u65f6\u6ca1\u6709\u53ef\u552e\u4ea7\u54c1\uff0c\u8bf7\u6362\u4e2a\u65f6\u95f4\u573a\u6b21\u8bd5\u8bd5~");
                        } else {
                            emptyHintText.setText("\u62b1\u6b49\u5594\n\u6682\u65f6\u6ca1\u6709\u53ef\u552e\u4ea7\u54c1\uff0c\u8bf7\u6362\u4e2a\u65e5\u671f\u8bd5\u8bd5~");
                        }
                        categoryScrollView.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.GONE);
                        recommendProducts.clear();
                        if (recommendAdapter != null) {
                            recommendAdapter.notifyDataSetChanged();
                        }
                        normalProducts.clear();
                        if (productAdapter != null) {
                            productAdapter.notifyDataSetChanged();
                        }
                        // A toast warns when nothing is for sale but products were still selected.
                        if (selectedProducts.size() > 0) {
                            SharedToastUtils.showCenteredToast(ChimelongApp.appContext, "\u8be5\u65e5\u671f\u4e0b\uff0c\u60a8\u6240\u9009\u4ea7\u54c1\u4e2d\u542b\u5df2\u552e\u7f44\u6216\u4e0d\u53ef\u552e");
                        }
                    } else {
                        emptyHintLayout.setVisibility(View.GONE);
                        productRecycler.setVisibility(View.VISIBLE);
                        categoryScrollView.setVisibility(View.VISIBLE);
                    }
                    refreshRightMenu();
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }
    };

    private int selectedTabIndexReserved;

    /**
     * Binds this screen's views. The date selector is created first because its root view is added
     * to the date row at once. The totals start at zero, and the bottom bar stays hidden until
     * products arrive.
     */
    @Override
    public void initViews() {
        super.initViews();
        initDateSelector();
        dateSelectHelper.initView();
        dateSelectLayout.addView(dateSelectHelper.getRootView());
        scrollView2 = (NestedScrollView) findViewById(ViewIds.nsv);
        recommendLayout = (ConstraintLayout) findViewById(ViewIds.cly_recommend_product);
        recommendContainer = (LinearLayout) findViewById(ViewIds.lly_recommend_product);
        recommendRecycler = (RecyclerView) findViewById(ViewIds.recommend_product_rv);
        recommendNameView = (TextView) findViewById(ViewIds.recommend_product_name);
        recommendDescView = (TextView) findViewById(ViewIds.recommend_product_desc);

        productRecycler = (RecyclerView) findViewById(ViewIds.productRecylerView);
        questionRecycler = (RecyclerView) findViewById(ViewIds.questionRecyclerView);
        noticeRecycler = (RecyclerView) findViewById(ViewIds.noticesRecyclerView);
        foodRecycler = (RecyclerView) findViewById(ViewIds.foodRecyclerView);
        questionRecycler.setVisibility(View.GONE);
        noticeRecycler.setVisibility(View.GONE);
        foodRecycler.setVisibility(View.GONE);
        toTopParentLayout = (LinearLayout) findViewById(ViewIds.lltToTopViewParent);
        categoryLayout = (LinearLayout) findViewById(ViewIds.scenic_cate_layout);
        categoryScrollView = (HorizontalScrollView) findViewById(ViewIds.horizontal_scroll_view_scenic_cate);
        detailTabLayout = (LinearLayout) findViewById(ViewIds.lltDetailTab);
        spacerView = createSpacerView(0);

        emptyHintLayout = (RelativeLayout) findViewById(ViewIds.scenic_room_hint);
        emptyHintText = (TextView) findViewById(ViewIds.scenic_hint_text);
        richHtmlView = (RichHtmlWebView) findViewById(ViewIds.rich_html);
        introduceLayout = (LinearLayout) findViewById(ViewIds.lltIntroduce);

        bottomLayout = (FrameLayout) findViewById(ViewIds.layout_bottom);
        bottomRelativeLayout = (RelativeLayout) findViewById(ViewIds.rly_layout_bottom);
        orderPriceLayout = (LinearLayout) findViewById(ViewIds.lltOrderPrice);
        totalPricePreView = (TextView) findViewById(ViewIds.tvTotalPricePre);
        totalPriceView = (TextView) findViewById(ViewIds.tvTotalPrice);
        preferentialLayout = (LinearLayout) findViewById(ViewIds.lltPreferential);
        preferentialView = (TextView) findViewById(ViewIds.tvPreferential);
        preferentialDetailsView = (TextView) findViewById(ViewIds.tvPreferentialDetails);
        preferentialArrow = (ImageView) findViewById(ViewIds.imgPreferential);
        addCartButton = (TextView) findViewById(ViewIds.btnAddCard);
        buyNowButton = (TextView) findViewById(ViewIds.btnBuyNow);
        changeCircusLayout = (LinearLayout) findViewById(ViewIds.lltChangeCircus);
        showTimeRecycler = (RecyclerView) findViewById(ViewIds.rv_show_time);
        totalPriceView.setText("0");
        preferentialView.setText("\uffe50");
        bottomLayout.setVisibility(View.GONE);
        if (phoneText != null) {
            phoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.hotel_phone, 0, 0);
        }
    }

    /**
     * Shows one of four content blocks for the detail tab at position. Position 0 makes the
     * notices INVISIBLE rather than GONE. isFoodTabShown allows paging only while the food tab is
     * open.
     */
    @Override
    protected void onTabChanged(int position) {
        isFoodTabShown = false;
        switch (position) {
            case 0:
                introduceLayout.setVisibility(View.VISIBLE);
                foodRecycler.setVisibility(View.GONE);
                noticeRecycler.setVisibility(View.INVISIBLE);
                questionRecycler.setVisibility(View.GONE);
                break;
            case 1:
                introduceLayout.setVisibility(View.GONE);
                foodRecycler.setVisibility(View.GONE);
                noticeRecycler.setVisibility(View.VISIBLE);
                questionRecycler.setVisibility(View.GONE);
                break;
            case 2:
                introduceLayout.setVisibility(View.GONE);
                foodRecycler.setVisibility(View.GONE);
                noticeRecycler.setVisibility(View.GONE);
                questionRecycler.setVisibility(View.VISIBLE);
                break;
            case 3:
                introduceLayout.setVisibility(View.GONE);
                foodRecycler.setVisibility(View.VISIBLE);
                noticeRecycler.setVisibility(View.GONE);
                questionRecycler.setVisibility(View.GONE);
                isFoodTabShown = true;
                break;
        }
        trackFourTabClick(tabTitles[position]);
    }

    /**
     * Pull-to-refresh reloads the detail, the first food page and the site news.
     */
    @Override
    public void refreshData() {
        loadScenicDetailRequest();
    }

    /**
     * Loads the next food page when the page is scrolled to the exact bottom while the food tab is
     * open. Example: content 3000px tall in an 800px viewport loads at y=2200. hasMore is cleared
     * before the request, so repeated scroll events do not start a second load.
     */
    @Override
    public void onScrolled(NestedScrollView helper, int x, int y, int oldX, int oldY) {
        super.onScrolled(helper, x, y, oldX, oldY);
        scrollY = y;
        // 餐饮标签页滑到底部时加载下一页
        if (helper.getChildAt(0).getMeasuredHeight() == y + helper.getHeight() && isFoodTabShown && hasMore) {
            hasMore = false;
            page++;
            loadFoodPage();
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.cl_circus_paradise_detail;
    }

    /**
     * A non-empty list goes to the server, and priceCallback answers. An empty or null list is
     * settled locally: selected counts go to 0, syncSelectedProducts clears the selection and
     * badges, and the totals and promotions reset.
     */
    public void calculatePrice(List cartList) {
        if (cartList != null && cartList.size() != 0) {
            ChimelongApp.dataApi.getCartPrice(cartList, "1", priceCallback);
            return;
        }
        for (ChimelongRestaurantDelicacyBaseEntity selectedProduct : (List<ChimelongRestaurantDelicacyBaseEntity>) selectedProducts) {
            selectedProduct.setNumber(0);
        }
        syncSelectedProducts(cartList);
        totalPriceView.setText("0");
        preferentialView.setText("\uffe50");
        preferentialLayout.setVisibility(View.GONE);
        promotions.clear();
        LoadingDialog.dismissCurrent();
    }

    /**
     * Registers this activity as the click listener for the two buttons and the discount row,
     * which onClick tells apart by view id.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        addCartButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        preferentialLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getBarColor() {
        return getResources().getColor(ColorRes.transparent);
    }

    /**
     * Opens AI customer service with a card for this park. The card carries the park name, its
     * first image, the date, the selected tab's title and a detail link. Nothing happens before
     * the detail is loaded.
     */
    @Override
    protected void onSmartServiceClick() {
        if (detail == null) {
            return;
        }
        final CLAICustomerLinkCard card = new CLAICustomerLinkCard();
        card.setTitle(detail.getScenicName());
        card.setButtonText("\u53d1\u9001\u5546\u54c1");
        List<HotelImageEventDataList> scenicImages = detail.getScenicImageDataList();
        if (scenicImages != null && scenicImages.size() > 0) {
            card.setImg(scenicImages.get(0).getImageUrl());
        }
        // The link is built from the base URL cached in preferences plus the park code, the date,
        // nextDays=1 and the category code.
        card.setTime(date);
        if (selectedCategoryView != null) {
            card.setSubTitle(selectedCategoryView.getText().toString());
        }
        card.setUrl(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "")
                + "/scenicDetail" + "?scenicCode=" + detail.getScenicCode() + "&date=" + date + "&nextDays=" + 1 + "&categoryCode=" + categoryCode);
        LinkRouter.openAiCustomerService(this, card);
    }

    /**
     * Passes calendar results on to the date selector, which decides whether they belong to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dateSelectHelper.onCalendarResult(requestCode, resultCode, data);
    }

    /**
     * super.onClick runs first, then the add-to-cart, buy-now and discount-row ids are handled
     * here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.btnAddCard) {
            addToCart();
        } else if (v.getId() == ViewIds.btnBuyNow) {
            buyNow();
        } else if (v.getId() == ViewIds.lltPreferential) {
            showPromotionDialog();
        }
    }

    /**
     * Reads the park code, region, park type and category code from the intent before
     * super.onCreate runs. After it, the date comes from the inherited inDate through
     * DateUtils.filterValidDate, and the detail load starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        scenicCode = getIntent().getStringExtra("scenicCode");
        region = getIntent().getStringExtra("region");
        parkType = getIntent().getStringExtra("parkType");
        categoryCode = getIntent().getStringExtra("categoryCode");
        super.onCreate(savedInstanceState);
        ScreenUtil.fitStatusBar(context, topBarLayout);
        date = DateUtils.filterValidDate(inDate);
        loadScenicDetailRequest();
        richHtmlView.setOnClickUrlListener(url -> openExternalLink(url));
        registerRescheduleReceiver();
    }

    /**
     * Unregisters the receiver registered in onCreate and clears the field, so a second call does
     * nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rescheduleReceiver != null) {
            unregisterReceiver(rescheduleReceiver);
            rescheduleReceiver = null;
        }
    }

    /**
     * The view's Integer tag, set in buildCategoryTabs, gives the category index. true asks
     * selectCategory for the offset scroll.
     */
    private void onCategoryTabClick(TextView titleView, TextView countView, View indicatorLine, View clickedView) {
        selectCategory(titleView, countView, (Integer) clickedView.getTag(), indicatorLine, true);
    }

    private static void onFoodItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * On the "action.shopping.cart.reschedule" broadcast, drops the selection, the remembered
     * category and the bind flag, and reloads the products for the current date.
     */
    private class RescheduleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            idBound = false;
            selectedProducts.clear();
            categoryCode = "";
            loadProductsForDate();
        }
    }

    private void loadProductsForDate() {
        loadProductsByDate(date);
    }

    /**
     * Requests the minimum prices for a comma-separated list of restaurant codes.
     * foodPriceCallbackHolder handles the answer.
     */
    private void loadRestaurants(String safeCodes, String category) {
        ChimelongApp.dataApi.getMultiMinimumPrice(foodPriceCallbackHolder, safeCodes, category);
    }

    private void loadHotelRestaurants() {
        loadHotelImages(scenicCode, "HOTEL_RESTAURANTS");
    }

    private void refreshCartCount() {
        ChimelongApp.dataApi.getCartCount(cartCountCallback);
    }

    /**
     * First step of the "PERFORM" chain. A successful non-empty config replaces
     * defaultShowTimeConfig and defaultShowTime. An empty success keeps the previous values. A
     * failure clears only defaultShowTime. Show times are requested in every case, for that single
     * date.
     */
    private void loadDefaultShowTimeConfig(String scenicCode, String date) {
        ChimelongApp.dataApi.getCircusShowTimeConfig(scenicCode, date, new ResponseCallback(this) {
            @Override
            public void onResponse(ChimelongResponseEntity defaultShowTimeResp) {
                LogUtils.logDebug("===========", "\u9a6c\u620f\u9ed8\u8ba4\u573a\u6b21\uff1a res = " + defaultShowTimeResp);
                if ("0".equals(defaultShowTimeResp.code)) {
                    if (StringUtils.isNotEmpty(defaultShowTimeResp.data)) {
                        defaultShowTimeConfig = JsonUtils.parseObject(defaultShowTimeResp.data,
                                CLCircusDefaultShowTimeConfigEntity.class);
                        if (defaultShowTimeConfig != null) {
                            defaultShowTime = defaultShowTimeConfig.getDefaultData();
                        } else {
                            defaultShowTime = null;
                        }
                    }
                } else {
                    defaultShowTime = null;
                    LoadingDialog.dismissCurrent();
                    SharedToastUtils.showCenteredToast(CLCircusParadiseDetailActivity.this, defaultShowTimeResp.message);
                }
                loadShowTimes(scenicCode, date, date);
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoading(CLCircusParadiseDetailActivity.this, "\u8bf7\u7a0d\u5019", true, CLCircusParadiseDetailActivity.this);
            }
        });
    }

    private void loadShowTimes(String scenicCode, String startDate, String endDate) {
        ChimelongApp.dataApi.getScenicShowTimes(showTimeCallback, scenicCode, startDate, endDate);
    }

    /**
     * Requests the current page of park restaurants for this region and park. foodCallback
     * receives it.
     */
    private void loadFoodPage() {
        ChimelongApp.dataApi.listRestaurantAggregates(foodCallback, region, scenicCode, "PARK_REST", page, pageSize, "Album");
    }

    /**
     * Whichever list is visible for scrolling: the recommended list while its block is shown, else
     * the normal list.
     */
    private RecyclerView currentListView() {
        return recommendLayout.getVisibility() == View.VISIBLE ? recommendRecycler : productRecycler;
    }

    /**
     * Connects the date selector to this screen. It reads and writes date, stores the date list in
     * companyWrapper, and reloads products when the date changes. getDateList and setDateList need
     * companyWrapper, which exists only after detailCallback.
     */
    private void initDateSelector() {
        dateSelectHelper = new DateSelectController(this, getPageSize(), false, new DateSelectController.DateSelectCallback() {
            @Override
            public void reload() {
                // Reloading the products for the new date and tracking the calendar tap both use
                // the date the selector just stored.
                loadProductsForDate();
                trackCalendarClick(date, date, date);
            }

            @Override
            public List getDateList() {
                return companyWrapper.getDate_list();
            }

            @Override
            public void setRequestDate(String selectedDate) {
                CLCircusParadiseDetailActivity.this.date = selectedDate;
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                CLCircusParadiseDetailActivity.this.startActivityForResult(intent, requestCode);
            }

            @Override
            public void setMoreDateSelected(boolean expanded) {
            }

            @Override
            public void setDateList(List dateList) {
                companyWrapper.setDate_list(dateList);
            }

            @Override
            public String getSelectedDate() {
                return date;
            }
        });
    }
}
