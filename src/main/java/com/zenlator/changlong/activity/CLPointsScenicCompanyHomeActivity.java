/*
 * Shows a points-redemption home page for a park or show venue. On creation it requests the venue
 * detail, the first page of park restaurants and the news list. The detail response then fixes the
 * visit date, requests ticket products and fills the info tabs and introduction. The product
 * response fills categories, which are reordered by stock and rank, built into horizontal tabs,
 * and split for the selected tab into a recommended strip and a normal list. Restaurant pages
 * chain into a minimum-price request before the food list is redrawn. Date, companyData,
 * categories and the selected tab are shared by all callbacks.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CircusPolymerizeShowTimeDialog;
import com.zenlator.changlong.adapter.CLCircusParadiseFoodAdapter;
import com.zenlator.changlong.adapter.CLCircusParadiseNoticeAdapter;
import com.zenlator.changlong.adapter.CLCompanyQuestionAdapterNew;
import com.zenlator.changlong.adapter.CLNewPointCircusParadiseProductAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ClPointsScenicCompanyHomeBinding;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.entity.CLDateSelectEntity;
import com.zenlator.changlong.entity.CLDelicacyWrapperNew;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyEntity;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.circus.CircusParadiseDetailEntity;
import com.zenlator.changlong.entity.circus.CircusParadiseProduct;
import com.zenlator.changlong.entity.circus.CircusShowTimeEntity;
import com.zenlator.changlong.entity.circus.QuestionInfo;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.entity.company.restaurant.CLDelicacyEntityNew;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.DateSelectController;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.ScreenUtil;

import com.zenlator.changlong.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import callbacks.ResponseCallback;

/**
 * The base activity supplies companyId, inDate, companyData, context and the shared top-bar,
 * scroll and share views. This subclass fills them through its response callbacks and the date
 * controller.
 */
public class CLPointsScenicCompanyHomeActivity extends CLBasePointsCompanyHomeActivity {

    /**
     * Created in createContentView; every layout access in this class goes through it.
     */
    private ClPointsScenicCompanyHomeBinding binding;
    /**
     * Built in initViews through initDateSelectHelper. The detail callback, onActivityResult and
     * loadAllData all call into it.
     */
    private DateSelectController dateSelectHelper;
    private String trackPrefix;

    private CircusParadiseDetailEntity detailEntity;
    private CircusParadiseProduct productEntity;
    private CLCompanyQuestionAdapterNew questionAdapter;
    private CLCircusParadiseNoticeAdapter noticeAdapter;

    private int type; // 3 为马戏

    private boolean isFirstLoad = true;

    /**
     * Shared with questionAdapter and refilled in place, so the adapter sees the new rows.
     */
    private final List questions = new ArrayList<>();
    /**
     * Shared with noticeAdapter, refilled and sorted in place by setupNoticeList.
     */
    private final List notices = new ArrayList<>();


    /**
     * True only while the food tab (position 3) is selected, so onScrolled requests more
     * restaurants only on that tab.
     */
    boolean canLoadMore = false;
    /**
     * Cleared before each page request so that repeated bottom-of-scroll events send one request.
     * refreshFoodList sets it again from the size of the page received.
     */
    private boolean hasMore = true;
    /**
     * Page numbers start at 1. Page 1 replaces foodList and later pages are appended to it.
     */
    private int foodPageIndex = 1;
    private final int pageSize = 20;
    private String region;
    /**
     * Holds the last restaurant page received. priceCallback writes minimum prices into its items
     * before refreshFoodList copies them into foodList.
     */
    private CLDelicacyWrapperNew delicacyWrapper;
    private final List foodList = new ArrayList<>();
    private CLCircusParadiseFoodAdapter foodAdapter;

    /**
     * Code of the last selected category. buildCategoryTabs uses it to reselect the same tab after
     * a date change reloads products, and the customer-service link carries it.
     */
    private String categoryCode;
    /**
     * Visit date used for product requests, the product detail intent and the customer-service
     * card. The date controller overwrites it through setRequestDate.
     */
    private String date;
    private int lastCategoryIndex = 0;

    /**
     * The order of these titles matches positions 0 to 3 handled in onTabSelected.
     */
    private final String[] tabTitles = {"游玩攻略", "游园须知", "常见问题", "园区餐饮"};

    @Override
    public int getBarColor() {
        // Returns 0 for the bar colour; the status bar is fitted separately in onCreate with
        // ScreenUtil.fitStatusBar.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // No layout resource is given here; the content view comes from createContentView through
        // view binding.
        return -1;
    }

    @Override
    public String getTitleText() {
        // type is read from the intent in onCreate, so the title reflects it only once onCreate
        // has run.
        if (type == 3) {
            return "马戏";
        }
        return "门票";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // region is read from the intent before super.onCreate and is later passed to every
        // restaurant page request.
        region = getIntent().getStringExtra("region");
        super.onCreate(savedInstanceState);
        // companyId is a base-class field already available at this point; it becomes the branch
        // code.
        setBranchCode(companyId);
        ScreenUtil.fitStatusBar(context, topBarLayout);
        // The filtered inDate may be blank. The detail callback then picks a default date.
        date = DateUtils.filterValidDate(inDate);
        // The default is 1 when the intent has no type. Only 3 changes the title and the tracking
        // prefix here.
        type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            trackPrefix = "Show_";
        } else {
            trackPrefix = "Scenic_";
        }
        // loadScenicData is also the reload path after login.
        loadScenicData();
        binding.richHtml.setOnClickUrlListener(url -> openLink(url));
    }

    /**
     * Sends the detail, restaurant and news requests together; their callbacks arrive
     * independently. foodPageIndex is reset so the next food page replaces the list instead of
     * appending to it.
     */
    private void loadScenicData() {
        ChimelongApp.dataApi.getScenicPointDetail(detailCallback, companyId);
        foodPageIndex = 1;
        loadFoodList();
        loadNewsList(companyId);
    }

    /**
     * Drives most of the page. Only a successful detail response sets companyData, the date and
     * the date list, and requests products.
     */
    private final ResponseCallback detailCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            // The loading dialog is dismissed before any branch, so it also closes on error codes.
            LoadingDialog.dismissCurrent();
            LogUtils.log("=======", "乐园详情数据：" + response.data);
            String code = response.code;
            // A body that does not parse into a detail leaves the page as it was, without products
            // or tabs.
            if ("0".equals(code)) {
                detailEntity = JsonUtils.fromJson(response.data, CircusParadiseDetailEntity.class);
                if (detailEntity == null) {
                    return;
                }
                // companyData must be set here first. The later steps read its banner, company
                // code, initial date and date list, and the product callback checks it before
                // sorting.
                companyData = detailEntity.toCLBaseCompanyWrapper();
                // When the detail has no banner images, hotel restaurant images are requested in
                // their place.
                if (companyData.getBanner() != null && companyData.getBanner().size() > 0) {
                    setBannerData(companyData.getBanner());
                } else {
                    loadHotelRestaurants();
                }
                if (dateSelectHelper != null) {
                    dateSelectHelper.setCompanyCode(companyData.getCompany_code());
                }
                // With no valid date from the intent, the venue's initial start date is used. If
                // that start date is earlier than today, tomorrow's date (today plus one day) is
                // used instead.
                if (StringUtils.isBlank(date)) {
                    date = companyData.getInit_date().getStart_date();
                    String today = DateUtils.formatDateOnly(new Date().getTime());
                    if (DateUtils.parseDate(date).before(DateUtils.parseDate(today))) {
                        date = DateUtils.plusDays(today, 1);
                    }
                }
                // The date list is built from the same date right after the product request, and
                // before loadAllData, because initDates reads it back through the getDateList
                // callback.
                loadProductList(date);
                companyData.setDate_list(CLDateSelectEntity.initDateList(date));
                loadAllData();
                // Builds the four info tabs from tabTitles through the base class. A tab selection
                // is reported back in onTabSelected.
                buildCategoryTabs(binding.lltDetailTab, tabTitles);
                setupQuestionList();
                setupNoticeList();
                addIntroductionViews();
                // The region reported for tracking comes from the detail, not from the intent
                // extra.
                trackPageView(detailEntity.getRegion());
            } else if ("888888".equals(code)) {
                // For this code the response data is opened as a web page.
                LinkRouter.openWebFromActivity(response.data, CLPointsScenicCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
                // For this code the jump_url field of the data is shown as HTML in the rich text
                // view, and its links open through openLink.
                binding.richHtml.setHtml(JsonUtils.getString(response.data, "jump_url"));
                binding.richHtml.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(CLPointsScenicCompanyHomeActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestStart() {
            LoadingDialog.showLoading(CLPointsScenicCompanyHomeActivity.this, "请稍候", true, CLPointsScenicCompanyHomeActivity.this);
        }
    };

    /**
     * Categories are cleared before the request, so tabs and lists built from the previous date
     * are not reused while the new response is pending.
     */
    private void loadProductList(String selectedDate) {
        categories.clear();
        loadPromotions(2, selectedDate, null);
        // productListCallback receives this response and rebuilds the tabs and product lists.
        ChimelongApp.dataApi.queryTicketProducts(productListCallback, selectedDate, companyId, "", false);
    }

    private void loadFoodList() {
        // The page size 20 passed here is the size refreshFoodList compares each page against to
        // decide whether more pages exist.
        ChimelongApp.dataApi.listRestaurantAggregates(delicacyCallback, region, companyId, "PARK_REST", foodPageIndex, 20, "Album");
    }

    private int defaultCategoryIndex = 0;
    /**
     * Rebuilds one tab view per category in scenicCateLayout. It then lets
     * updateCategoryVisibility hide empty categories and select a tab once layout has run.
     */
    private void buildCategoryTabs() {
        List categoryList = categories;
        if (categoryList.size()==0){
            return;
        }
        if (lastCategoryIndex>categoryList.size()){
            lastCategoryIndex = 1;
        }
        if (--lastCategoryIndex<0){
            lastCategoryIndex=0;
        }
        // Clearing the selected view makes the next selectCategory treat the selection as a first
        // one and take its first-product scroll path.
        selectedCategoryView = null;
        defaultCategoryIndex = 0;
        // Old tabs are removed because the children are addressed by category index in
        // updateCategoryVisibility and scrollToCategoryTab.
        binding.scenicCateLayout.removeAllViews();

        if(categoryList.size()>0) {// 加载产品分类
            for(int i=0;i<categoryList.size();i++){
                View tabView = View.inflate(this, ResourceLayouts.item_pro_category_num_tab_view,null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView tvTitle = tabView.findViewById(ViewIds.tvTitle);
                tvTitle.setTypeface(ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjw));
                tvTitle.setTextColor(getResources().getColor(ColorRes.color_767676));
                TextView tvSelectProNum = tabView.findViewById(ViewIds.tvSelectProNum);
                View imgLine = tabView.findViewById(ViewIds.imgLine);
                imgLine.setVisibility(View.INVISIBLE);
                if(i==0){
                    params.setMargins(0,0,0,0);
                }else{
                    // Every tab but the first gets a 32dp left margin. updateCategoryVisibility
                    // later recomputes margins so the first visible tab has none.
                    params.setMargins(ScreenUtil.dpToPx(ChimelongApp.appContext,32.0F),0,0,0);
                }
                tabView.setLayoutParams(params);
                ChimelongRestaurantDelicacyEntity detailItem = (ChimelongRestaurantDelicacyEntity)categoryList.get(i);
                // The badge shows the category's selected count and is hidden when that count is
                // 0.
                tvSelectProNum.setText(detailItem.getSelectNum()+"");
                if(detailItem.getSelectNum()>0){
                    tvSelectProNum.setVisibility(View.VISIBLE);
                }else{
                    tvSelectProNum.setVisibility(View.GONE);
                }

                // 设置名称
                String categoryName = detailItem.getCategoryName();

                tvTitle.setText(categoryName);

                // The tag holds the category index that onCategoryTabClick passes to
                // selectCategory.
                tabView.setTag(i);
                binding.scenicCateLayout.addView(tabView);

                tabView.setOnClickListener(view -> onCategoryTabClick(tvTitle,tvSelectProNum,imgLine,view));
                // 切换到当前的分类
                String tempCategoryId = categoryCode;
                // If the stored category code matches one of the new categories, that tab becomes
                // the default. Otherwise the first tab (index 0) is used.
                if(tempCategoryId!=null && tempCategoryId.equals(detailItem.getCategoryCode())){
                    defaultCategoryIndex = i;
                }
            }

            // The index can still move in updateCategoryVisibility if the chosen category ends up
            // hidden.
            selectedCategoryIndex = defaultCategoryIndex;
            updateCategoryVisibility();
        }
    }

    /**
     * Makes a separate object through a JSON round trip, so changes to the copy are not made on
     * the object it came from. Returns null for null input.
     */
    private ChimelongRestaurantDelicacyBaseEntity copyProductEntity(ChimelongRestaurantDelicacyBaseEntity product){
        if(product==null){
            return null;
        }
        //复制对象
        String jsonData = JsonUtils.toJson(product);
        ChimelongRestaurantDelicacyBaseEntity copy = JsonUtils.fromJson(jsonData, ChimelongRestaurantDelicacyBaseEntity.class);
        return copy;
    }
    /**
     * Opens the single-product page for the tapped card with the current date, then records the
     * exchange tap for tracking.
     */
    private void openProductDetail(ChimelongRestaurantDelicacyBaseEntity detailItem) {
        LogUtils.log("=======","点击了item "+detailItem.getProductName()+"  price= "+detailItem.getPrice());
        Intent intent = new Intent();
        intent.setClass(CLPointsScenicCompanyHomeActivity.this, ChimelongPointsScenicSingleProductActivity.class);
        // company_id and scenic_id both carry the same company id.
        intent.putExtra("company_id", companyData.getCompany_id());
        intent.putExtra("scenic_id", companyData.getCompany_id());
        intent.putExtra("in_date", date);
        intent.putExtra("company_name",companyData.getCompany_name());
        // Product name and code are passed only when they are not blank.
        if (StringUtils.isNotBlank(detailItem.getProductName())) {
            intent.putExtra("product_name", detailItem.getProductName());
        }
        if (StringUtils.isNotBlank(detailItem.getProductCode())) {
            intent.putExtra("single_id", detailItem.getProductCode());
        }
        intent.putExtra("is_point",1);
        startActivity(intent);
        trackTicketExchange(
            detailItem.getProductName(),
            detailItem.getProductCode(),
            detailItem.getProductType(),
            detailItem.isRecommendProduct()
        );
    }

    /**
     * Picks the recommended strip while its block is visible and the normal list otherwise. The
     * scroll helpers use it both to post their runnables and to find the first product row.
     */
    private RecyclerView currentProductRecycler() {
        if (binding.clyRecommendProduct.getVisibility() == View.VISIBLE) {
            return binding.recommendProductRv;
        }
        return binding.productRecylerView;
    }

    /**
     * Category entities from the last product response. Tab index, tag and selectedCategoryIndex
     * all index into this list.
     */
    private final List categories = new ArrayList<>();
    /**
     * Products of the selected category before they are split into the recommended and normal
     * lists.
     */
    private final List categoryProducts = new ArrayList<>();
    /**
     * Both lists are passed once to their adapters and then changed in place, so each change is
     * followed by notifyDataSetChanged.
     */
    private final List recommendProducts = new ArrayList<>();
    private final List normalProducts = new ArrayList<>();
    /**
     * Rebuilds the tabs for a new date. An error code or an unparsable body falls back to
     * showEmptyState.
     */
    private final ResponseCallback productListCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            LogUtils.log("============", "乐园详情页产品列表数据：" + response.data);
            if ("0".equals(response.code)) {
                productEntity = JsonUtils.fromJson(response.data, CircusParadiseProduct.class);
                categories.clear();
                if (productEntity != null) {
                    // getCategoryTickets is called with null, and its result fills categories in
                    // place.
                    categories.addAll(productEntity.getCategoryTickets(null));
                    // The tabs are built before the sort. The sort still takes effect because the
                    // tab selection, which fills the lists, runs only on the next global layout.
                    buildCategoryTabs();
                    // The sort also sets every category's selected count to 0, after the tab
                    // badges were drawn from those counts.
                    if (companyData != null) {
                        sortProductsByStock(categories);
                    }
                    // With no categories the hint replaces both lists, and each list is cleared
                    // and its adapter told so.
                    if (categories.size() == 0) {
                        // 无展示的产品
                        binding.scenicRoomHint.setVisibility(View.VISIBLE);
                        categoryScrollView.setVisibility(View.GONE);
                        binding.clyRecommendProduct.setVisibility(View.GONE);

                        recommendProducts.clear();
                        if (recommendAdapter != null) {
                            recommendAdapter.notifyDataSetChanged();
                        }

                        normalProducts.clear();
                        if (productAdapter != null) {
                            productAdapter.notifyDataSetChanged();
                        }
                    } else {
                        binding.scenicRoomHint.setVisibility(View.GONE);
                        binding.productRecylerView.setVisibility(View.VISIBLE);
                        categoryScrollView.setVisibility(View.VISIBLE);
                    }
                    refreshStickyHeader();
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        }

        @Override
        public void onRequestStart() {
            super.onRequestStart();
            LoadingDialog.showLoading(CLPointsScenicCompanyHomeActivity.this,  "请稍候", true, CLPointsScenicCompanyHomeActivity.this);
        }
    };

    private CLNewPointCircusParadiseProductAdapter recommendAdapter;
    private CLNewPointCircusParadiseProductAdapter productAdapter;
    private int selectedCategoryIndex;

    /**
     * Fills the recommended and normal lists for one category. A product with show times is kept
     * only if at least one show time is marked for display.
     */
    private void showCategoryProducts(int categoryIndex) {
        selectedCategoryIndex = categoryIndex;
        categoryProducts.clear();
        normalProducts.clear();
        recommendProducts.clear();
        if (!categories.isEmpty()) {
            // The selected category's products are copied, so clearing categoryProducts later does
            // not touch the category.
            categoryProducts.addAll(((ChimelongRestaurantDelicacyEntity) categories.get(categoryIndex)).getProducts());
        }

        for (Object productObj : categoryProducts) {
            ChimelongRestaurantDelicacyBaseEntity product = (ChimelongRestaurantDelicacyBaseEntity) productObj;
            List showTimes = product.getShowTimes();

            if (showTimes != null && showTimes.size() > 0) {
                boolean hasDisplay = false;
                for (Object st : showTimes) {
                    if (((CircusShowTimeEntity) st).isDisplay()) {
                        hasDisplay = true;
                    }
                }
                // The recommended flag decides which of the two lists the product goes to.
                if (hasDisplay) {
                    if (product.isRecommendProduct())
                        recommendProducts.add(product);
                    else
                        normalProducts.add(product);
                }
            } else {
                // Here show times are null or empty. A product with null show times is always
                // kept, and one with an empty list is kept only when it is not marked to filter by
                // show time.
                if (product.getShowTimes() == null || product.getShowTimes().size() != 0 || !product.isFilterShowTime()) {
                    if (product.isRecommendProduct())
                        recommendProducts.add(product);
                    else
                        normalProducts.add(product);
                }
            }
        }

        // 按照库存量排序
        Collections.sort(recommendProducts, (obj1, obj2) -> compareByStock((ChimelongRestaurantDelicacyBaseEntity) obj1, (ChimelongRestaurantDelicacyBaseEntity) obj2));

        // Title and description of the recommended block come from the selected category.
        binding.recommendProductName.setText(((ChimelongRestaurantDelicacyEntity) categories.get(categoryIndex)).getRecommendTitle());
        binding.recommendProductDesc.setText(((ChimelongRestaurantDelicacyEntity) categories.get(categoryIndex)).getRecommendText());
        // The recommended block with its gradient background is shown only when at least one
        // recommended product is listed.
        if (recommendProducts.size() > 0) {
            binding.clyRecommendProduct.setBackgroundResource(DrawableIds.cl_gradient_angle_270_fc5e41_eedeff_radius_10dp);
            binding.clyRecommendProduct.setVisibility(View.VISIBLE);
        } else {
            binding.clyRecommendProduct.setVisibility(View.GONE);
        }

        // Each adapter is created on the first call with the list field it shows. Later calls only
        // notify it, since the same list objects are refilled.
        if (recommendAdapter == null) {
            recommendAdapter = new CLNewPointCircusParadiseProductAdapter(recommendProducts, true);
            // The recommended strip scrolls horizontally and the normal list vertically.
            binding.recommendProductRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recommendProductRv.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onRecommendProductClick(baseQuickAdapter, view, position));
            // The same show-time listener serves both adapters and opens the group dialog.
            recommendAdapter.setListener(productClickListener);
        } else {
            recommendAdapter.notifyDataSetChanged();
        }
        if (normalProducts.size() > 0) {
            binding.productRecylerView.setVisibility(View.VISIBLE);
        } else {
            binding.productRecylerView.setVisibility(View.GONE);
        }
        if (productAdapter == null) {
            productAdapter = new CLNewPointCircusParadiseProductAdapter(normalProducts, false);
            binding.productRecylerView.setLayoutManager(new LinearLayoutManager(this));
            binding.productRecylerView.setAdapter(productAdapter);
            productAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onNormalProductClick(baseQuickAdapter, view, position));
            productAdapter.setListener(productClickListener);
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Puts in-stock products first. For example, an out-of-stock a and an in-stock b give 1, so b
     * sorts ahead. Products with equal stock compare as 0, and Collections.sort keeps their order.
     */
    private static int compareByStock(ChimelongRestaurantDelicacyBaseEntity a, ChimelongRestaurantDelicacyBaseEntity b) {
        boolean stockA = a.isHasStock();
        boolean stockB = b.isHasStock();
        if (stockA == stockB) return 0;
        if (stockA && !stockB) return -1;
        return 1;
    }
    /**
     * The list is replaced only when the detail has questions; otherwise earlier contents stay. A
     * new adapter is created on each call.
     */
    private void setupQuestionList() {
        if (detailEntity.getQuestions() != null && detailEntity.getQuestions().size() > 0) {
            questions.clear();
            questions.addAll(detailEntity.getQuestions());
        }
        binding.questionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new CLCompanyQuestionAdapterNew(questions);
        binding.questionRecyclerView.setAdapter(questionAdapter);
    }
    /**
     * Notices are copied and sorted by their sort value in ascending order before a new adapter is
     * set.
     */
    private void setupNoticeList() {
        if (detailEntity.getNotices() != null && detailEntity.getNotices().size() > 0) {
            notices.clear();
            notices.addAll(detailEntity.getNotices());
            Collections.sort(notices, new Comparator() {
                public int compareBySort(QuestionInfo me, QuestionInfo other) {
                    // Notices with a smaller sort value come first, for example 1 before 3.
                    return me.getSort() - other.getSort();
                }

                @Override
                public int compare(Object first, Object second) {
                    return compareBySort((QuestionInfo) first, (QuestionInfo) second);
                }
            });
        }
        binding.noticesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new CLCircusParadiseNoticeAdapter(notices);
        binding.noticesRecyclerView.setAdapter(noticeAdapter);
    }

    /**
     * Adds the introduction text, then one image view per introduction image, in list order.
     */
    private void addIntroductionViews() {
        if (companyData == null) {
            return;
        }
        // Views are added only while the layout is empty, so a second detail load after login does
        // not duplicate them.
        if (binding.lltIntroduce.getChildCount() == 0) {
            if (StringUtils.isNotBlank(companyData.getIntroductionText())) {
                binding.lltIntroduce.addView(this.createTagTextView(companyData.getIntroductionText()));
            }
            if (companyData.getIntroduction() != null && companyData.getIntroduction().size() > 0) {
                Iterator imageIterator = companyData.getIntroduction().iterator();

                while (imageIterator.hasNext()) {
                    HotelImageData detailImage = (HotelImageData) imageIterator.next();
                    binding.lltIntroduce.addView(this.createBannerImage(detailImage.getImageUrl()));
                }
            }
        }
    }

    @Override
    protected void onTabSelected(int position) {
        canLoadMore = false;
        switch (position) {
            case 0:
                binding.lltIntroduce.setVisibility(View.VISIBLE);
                binding.foodRecyclerView.setVisibility(View.GONE);
                binding.noticesRecyclerView.setVisibility(View.INVISIBLE);
                binding.questionRecyclerView.setVisibility(View.GONE);
                break;
            case 1:
                binding.lltIntroduce.setVisibility(View.GONE);
                binding.foodRecyclerView.setVisibility(View.GONE);
                binding.noticesRecyclerView.setVisibility(View.VISIBLE);
                binding.questionRecyclerView.setVisibility(View.GONE);
                break;
            case 2:
                binding.lltIntroduce.setVisibility(View.GONE);
                binding.foodRecyclerView.setVisibility(View.GONE);
                binding.noticesRecyclerView.setVisibility(View.GONE);
                binding.questionRecyclerView.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.lltIntroduce.setVisibility(View.GONE);
                binding.foodRecyclerView.setVisibility(View.VISIBLE);
                binding.noticesRecyclerView.setVisibility(View.GONE);
                binding.questionRecyclerView.setVisibility(View.GONE);
                canLoadMore = true;
                break;
        }
    }

    /**
     * Merges the last restaurant page into foodList and redraws the list. It is called from
     * priceCallback even when that price request fails.
     */
    private void refreshFoodList() {
        if (delicacyWrapper != null) {
            if (delicacyWrapper.getDataItem() != null && !delicacyWrapper.getDataItem().isEmpty()) {
                // Page 1 replaces the list, so a reload after login does not keep old restaurants.
                if (foodPageIndex == 1) {
                    foodList.clear();
                }
                foodList.addAll(delicacyWrapper.getDataItem());
                // A page shorter than the page size of 20 means there are no more pages. foodList
                // is replaced on the first page, and each page loaded while scrolling is appended.
                if (delicacyWrapper.getDataItem().size() < 20) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
                LogUtils.log("===========","园区餐饮 = "+delicacyWrapper.getDataItem().size());
            }
        }
        // A new layout manager is set on every call. The adapter is created once with foodList,
        // and its taps open the restaurant page.
        binding.foodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (foodAdapter == null) {
            foodAdapter = new CLCircusParadiseFoodAdapter(foodList, true);
            binding.foodRecyclerView.setAdapter(foodAdapter);
            foodAdapter.setFoodClickListener((view, restaurant) -> openRestaurant(view, restaurant));
        } else {
            foodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoginSuccess() {
        // After login the whole page is requested again, including the detail, food page 1 and
        // news.
        super.onLoginSuccess();
        loadScenicData();

    }

    /**
     * Loads the next food page when the inner content has been scrolled exactly to its bottom
     * edge.
     */
    @Override
    public void onScrolled(
            NestedScrollView v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        super.onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
        // The scroll view's first child holds the whole content, so its measured height equals
        // scrollY plus the view height only at the bottom.
        int childHeight = v.getChildAt(0).getMeasuredHeight();
        if (childHeight == scrollY + v.getHeight() && canLoadMore) {
            if (hasMore) {
                // hasMore is cleared before the page number is raised. Repeated bottom events wait
                // for refreshFoodList, and a page with no restaurants never reaches it, so loading
                // stops there.
                hasMore = false;
                foodPageIndex++;
                loadFoodList();

            }
        }

    }

    @Override
    protected void handleCustomerService() {
        if (detailEntity != null) {
            CLAICustomerLinkCard card = new CLAICustomerLinkCard();
            card.setTitle(detailEntity.getScenicName());
            card.setButtonText("发送商品");
            List<HotelImageEventDataList> scenicImageDataList = detailEntity.getScenicImageDataList();
            if (scenicImageDataList != null && scenicImageDataList.size() > 0) {
                // The card uses the first scenic image when there is one.
                card.setImg(scenicImageDataList.get(0).getImageUrl());
            }
            card.setTime(date);
            // The subtitle is the title text of the selected category tab, if any tab has been
            // selected.
            TextView categoryView = this.selectedCategoryView;
            if (categoryView != null) {
                card.setSubTitle(categoryView.getText().toString());
            }
            // The link is built from the stored base URL plus the scenic code, the current date
            // and the selected category code.
            card.setUrl(ChimelongApp.preferences.getString("customer_brosdomain_baseurl", "") + "/scenicDetail?scenicCode="
                    + detailEntity.getScenicCode() + "&date=" + date + "&nextDays=1&categoryCode=" + categoryCode);
            LinkRouter.openAiCustomerService(this, card);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calendar results come back here because the date controller starts its activity through
        // the startActivityForResult callback in initDateSelectHelper.
        super.onActivityResult(requestCode, resultCode, data);
        dateSelectHelper.onCalendarResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    /**
     * Prepares the share data and the top menu for the venue. It needs companyData, so it runs
     * from loadAllData after the detail response.
     */
    private void prepareShareData() {

        updateCartVisibility(false);
        if(companyData == null) {
            return;
        }
        // A blank inDate is set to today here, so the share path always carries a date.
        if(StringUtils.isBlank(inDate)){
            inDate = DateUtils.getTodayDate();
        }
        // The share path names the company id as the scenic code and asks for one day from the
        // date.
        String path = "/packageIntegral/pages/scenicDetail/index?scenicCode="+companyId+"&date="+inDate+"&nextDays=1";
        // The share image is read from preferences under a key built with the company id. When
        // none is stored, the empty default is passed on.
        String share_image = ChimelongApp.preferences.getString("customer_company_share_image_" + companyId, "");
        companyData.setShare_data(buildShareData(companyData.getCompany_name(), path, "/index", share_image, null));
        companyData.setTop_urls(loadMenuData());
        updateShareVisibility();
        updateMenuVisibility();
    }
    /**
     * Opens the show-time dialog for one product group. It does nothing for a null or empty group.
     */
    private void showPolymerizeDialog(final List products, final boolean isRecommend) {
        if (products != null && products.size() != 0) {
            // The member flagged as selected in the group becomes the preselected entry; with no
            // flag, the first member is used.
            ChimelongRestaurantDelicacyBaseEntity chosenEntity = (ChimelongRestaurantDelicacyBaseEntity) products.get(0);

            for (Object productObj : products) {
                ChimelongRestaurantDelicacyBaseEntity item = (ChimelongRestaurantDelicacyBaseEntity) productObj;
                if (item.isSelectPolymerize()) {
                    chosenEntity = item;
                    break;
                }
            }

            // An open dialog is dismissed first, so only one group dialog is shown.
            if (polymerizeDialog != null && polymerizeDialog.isShowing()) {
                polymerizeDialog.dismiss();
            }

            polymerizeDialog = new com.zenlator.changlong.activity.dialog.CircusPolymerizeShowTimeDialog.ShowTimeDialogBuilder(this)
                    .setEntities(products)
                    .setSelectedEntity(chosenEntity)
                    .setListener((selectedEntity) -> {
                        // The chosen entity and the group list are handed on, along with which
                        // list the tapped card came from.
                        replacePolymerizeSelection(products, isRecommend, selectedEntity);
                    })
                    .showDialog();
        }
    }

    /**
     * Replaces the card of a product group with a copy of the member picked in the dialog, in both
     * the shown list and the category's product list.
     */
    private void replacePolymerizeSelection(List products, boolean isRecommend, ChimelongRestaurantDelicacyBaseEntity selectedEntity) {
        for (Object productObj : products) {
            ChimelongRestaurantDelicacyBaseEntity item = (ChimelongRestaurantDelicacyBaseEntity) productObj;
            // The selection flag is cleared on every member and then set on the picked one, so
            // exactly one member of the group carries it.
            item.setSelectPolymerize(false);
        }
        selectedEntity.setSelectPolymerize(true);

        // A copy is used as the card, so the group list set on it is not set on the group member
        // itself.
        ChimelongRestaurantDelicacyBaseEntity copiedEntity = copyProductEntity(selectedEntity);
        copiedEntity.setPolymerizeProducts(products);

        List targetList;
        RecyclerView.Adapter targetAdapter;
        if (isRecommend) {
            targetList = recommendProducts;
            targetAdapter = recommendAdapter;
        } else {
            targetList = normalProducts;
            targetAdapter = productAdapter;
        }

        // 查询到原来的位置
        int foundIndex = -1;
        int i = 0;
        while (true) {
            if (i >= targetList.size()) {
                foundIndex = -1;
                break;
            }

            ChimelongRestaurantDelicacyBaseEntity existingItem = (ChimelongRestaurantDelicacyBaseEntity) targetList.get(i);
            // Cards are matched by polymerize id. Blank ids never match.
            if (StringUtils.isNotBlank(existingItem.getPolymerizeId()) && existingItem.getPolymerizeId().equals(copiedEntity.getPolymerizeId())) {
                foundIndex = i;
                // The quantity on the old card is carried over to the replacement card.
                copiedEntity.setNumber(existingItem.getNumber());
                break;
            }
            i++;
        }

        // When no card shares the polymerize id, the list is left as it was; the category below
        // has its matching card replaced in its own product list.
        if (foundIndex != -1) {
            targetList.remove(foundIndex);
            targetList.add(foundIndex, copiedEntity);
            targetAdapter.notifyDataSetChanged();
        }

        // The list must not be empty, because the category is looked up through its first card.
        if (categories != null && categories.size() > 0 && targetList.size() > 0) {
            Iterator categoryIterator = categories.iterator();

            while (categoryIterator.hasNext()) {
                ChimelongRestaurantDelicacyEntity entity = (ChimelongRestaurantDelicacyEntity) categoryIterator.next();
                // The category is matched by the first card's category code, and the card with the
                // same polymerize id in its products is replaced, keeping all other products.
                if (Objects.equals(entity.getCategoryCode(), ((ChimelongRestaurantDelicacyBaseEntity) targetList.get(0)).getCategoryCode())) {
                    List categoryProductList = entity.getProducts();
                    for (int j = 0; j < categoryProductList.size(); j++) {
                        ChimelongRestaurantDelicacyBaseEntity categoryItem = (ChimelongRestaurantDelicacyBaseEntity) categoryProductList.get(j);
                        if (StringUtils.isNotBlank(categoryItem.getPolymerizeId()) && categoryItem.getPolymerizeId().equals(copiedEntity.getPolymerizeId())) {
                            categoryProductList.set(j, copiedEntity);
                            break;
                        }
                    }
                    // The search stops at the first category with a matching code, whether or not
                    // a card was replaced in it.
                    return;
                }
            }
        }
    }

    /**
     * Cuts seconds from show times in place. For example, 10:30:00 becomes 10:30, while 10:30 is
     * left as it is because it splits into only two parts.
     */
    private void trimShowTimeSeconds(CircusShowTimeEntity source) {
        if (source == null) {
            return;
        }

        String startTime = source.getStartTime();
        String endTime = source.getEndTime();

        try {
            if (StringUtils.isNotBlank(startTime) && startTime.split(":").length == 3) {
                source.setStartTime(startTime.substring(0, startTime.lastIndexOf(":")));
            }
            if (StringUtils.isNotBlank(endTime) && endTime.split(":").length == 3) {
                source.setEndTime(endTime.substring(0, endTime.lastIndexOf(":")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only one group dialog is kept open; showPolymerizeDialog dismisses this one before opening
     * the next.
     */
    private CircusPolymerizeShowTimeDialog polymerizeDialog;

    /**
     * Decides which category tabs are visible. It moves the selection off a hidden tab and, after
     * the next layout, selects and restyles that tab, which fills the product lists.
     */
    private void updateCategoryVisibility() {
        boolean isCurrentCategoryGone = false;
        List goneIndexes = new ArrayList();
        int firstVisibleIndex = -1;
        int selectNumCount = 0;


        int i;
        for (i = 0; i < categories.size(); ++i) {
            ChimelongRestaurantDelicacyEntity entity = (ChimelongRestaurantDelicacyEntity) categories.get(i);
            List products = entity.getProducts();
            // Only categories with products are re-evaluated. Categories with null or empty
            // products keep the visibility flag they already had.
            if (products != null && products.size() > 0) {
                boolean hasVisible = false;
                Iterator productIterator = products.iterator();

                while (productIterator.hasNext()) {
                    ChimelongRestaurantDelicacyBaseEntity product = (ChimelongRestaurantDelicacyBaseEntity) productIterator.next();
                    List showTimes = product.getShowTimes();
                    if (showTimes != null && showTimes.size() > 0) {
                        Iterator showTimeIterator = showTimes.iterator();

                        while (showTimeIterator.hasNext()) {
                            CircusShowTimeEntity showTime = (CircusShowTimeEntity) showTimeIterator.next();
                            if (showTime.isDisplay()) {
                                // A category stays visible if any product has a displayed show
                                // time, or has no show times and is not marked to filter by them.
                                hasVisible = true;
                            }
                        }
                    } else if (!product.isFilterShowTime()) {
                        hasVisible = true;
                    }
                }

                entity.setVisibility(hasVisible);
            }

            // The first visible tab loses its left margin and every later visible tab gets 32dp,
            // so hidden tabs leave no gap at the start.
            if (entity.isVisibility()) {
                if (firstVisibleIndex == -1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scenicCateLayout.getChildAt(i).getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    firstVisibleIndex = i;
                } else {
                    ((LinearLayout.LayoutParams) binding.scenicCateLayout.getChildAt(i).getLayoutParams()).setMargins(ScreenUtil.dpToPx(ChimelongApp.appContext, 32.0F), 0, 0, 0);
                }

                binding.scenicCateLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                // A hidden category loses its selected count. The number of hidden categories that
                // had selections decides whether the sold-out message is shown.
                if (entity.getSelectNum() > 0) {
                    ++selectNumCount;
                }

                entity.setSelectNum(0);
                binding.scenicCateLayout.getChildAt(i).setVisibility(View.GONE);
                goneIndexes.add(i);
            }
        }

        if (selectNumCount > 0) {
            showMessage("该日期下，您所选产品中含已售罄或不可售");
        }

        if (goneIndexes.size() > 0) {
            Iterator goneIterator = goneIndexes.iterator();

            while (goneIterator.hasNext()) {
                Integer goneIndex = (Integer) goneIterator.next();
                // If the selected category is hidden, the first visible category takes its place.
                // For example, with the selection on hidden category 0 and category 1 visible,
                // index 1 is chosen. With no visible category the index stays unchanged.
                if (goneIndex == selectedCategoryIndex) {
                    isCurrentCategoryGone = true;
                }
            }

            int currentCategoryIndex;
            for (currentCategoryIndex = 0; currentCategoryIndex < categories.size(); ++currentCategoryIndex) {
                ChimelongRestaurantDelicacyEntity entity = (ChimelongRestaurantDelicacyEntity) categories.get(currentCategoryIndex);
                if (isCurrentCategoryGone && entity.isVisibility()) {
                    selectedCategoryIndex = currentCategoryIndex;
                    break;
                }
            }
        }

        LogUtils.log("-----------------", "currentCategoryIndex = " + selectedCategoryIndex);
        // Selection waits for the next global layout so the tab views exist and have positions
        // before selectCategory scrolls to them.
        binding.scenicCateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtils.log("-----------------", "scenicCateLayout.getChildCount = " + binding.scenicCateLayout.getChildCount());
                // The child lookups depend on the tab item layout: a constraint root whose first
                // child holds the title and underline, and whose second child is the count badge.
                ConstraintLayout categoryItemView = (ConstraintLayout) binding.scenicCateLayout.getChildAt(selectedCategoryIndex);
                LinearLayout categoryItemTextView = (LinearLayout) categoryItemView.getChildAt(0);
                TextView tvTitle = (TextView) categoryItemTextView.getChildAt(0);
                TextView tvSelectProNum = (TextView) categoryItemView.getChildAt(1);
                View imgLine = categoryItemTextView.getChildAt(1);
                selectCategory(tvTitle, tvSelectProNum, selectedCategoryIndex, imgLine);
                // The listener removes itself, so a later layout pass does not select the tab
                // again.
                binding.scenicCateLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Reorders each category's products for display and sets every category's selected count to 0.
     */
    private void sortProductsByStock(List categoryList) {
        if (categoryList != null && categoryList.size() > 0) {
            Iterator categoryIterator = categoryList.iterator();

            while (categoryIterator.hasNext()) {
                ChimelongRestaurantDelicacyEntity category = (ChimelongRestaurantDelicacyEntity) categoryIterator.next();
                List products = category.getProducts();
                if (products != null && products.size() > 0) {
                    ArrayList productsOutOfStock = new ArrayList();
                    ArrayList recommendOutOfStock = new ArrayList();
                    Iterator iterator = products.iterator();

                    while (iterator.hasNext()) {
                        ChimelongRestaurantDelicacyBaseEntity product = (ChimelongRestaurantDelicacyBaseEntity) iterator.next();
                        List showTimes = product.getShowTimes();
                        // Products with show times only get their times trimmed to hours and
                        // minutes and stay where they are.
                        if (showTimes != null && showTimes.size() > 0) {
                            Iterator showTimeIterator = showTimes.iterator();

                            while (showTimeIterator.hasNext()) {
                                CircusShowTimeEntity showTime = (CircusShowTimeEntity) showTimeIterator.next();
                                trimShowTimeSeconds(showTime);
                            }
                        } else {
                            // Out-of-stock products without show times are taken out through the
                            // iterator, normal and recommended ones into separate lists. The two
                            // conditions exclude each other, so each product is removed at most
                            // once.
                            if (!product.isHasStock() && !product.isRecommendProduct()) {
                                productsOutOfStock.add(product);
                                iterator.remove();
                            }

                            if (!product.isHasStock() && product.isRecommendProduct()) {
                                recommendOutOfStock.add(product);
                                iterator.remove();
                            }
                        }
                    }

                    // Finds the first non-recommended product that directly follows a recommended
                    // one in the remaining order, or keeps 0 when there is none. The index is
                    // taken before the rank sort below.
                    int firstNonRecommendIndex = 0;
                    ChimelongRestaurantDelicacyBaseEntity previousProduct = null;

                    for (int i = 0; i < products.size(); ++i) {
                        ChimelongRestaurantDelicacyBaseEntity currentProduct = (ChimelongRestaurantDelicacyBaseEntity) products.get(i);
                        if (previousProduct != null && previousProduct.isRecommendProduct() && !currentProduct.isRecommendProduct()) {
                            firstNonRecommendIndex = i;
                            break;
                        }
                        previousProduct = currentProduct;
                    }

                    // Remaining products are sorted by rank, highest first.
                    Collections.sort(products, new Comparator() {
                        public int compareByRank(ChimelongRestaurantDelicacyBaseEntity o1, ChimelongRestaurantDelicacyBaseEntity o2) {
                            return o2.getRankNo() - o1.getRankNo();
                        }

                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByRank((ChimelongRestaurantDelicacyBaseEntity) o1, (ChimelongRestaurantDelicacyBaseEntity) o2);
                        }
                    });

                    // Out-of-stock recommended products go back in at the saved index. For
                    // example, remaining R1 rank 5, R2 rank 9, N1 rank 1 give index 2 and sort to
                    // R2, R1, N1. Out-of-stock R3 then gives R2, R1, R3, N1.
                    if (recommendOutOfStock.size() > 0) {
                        products.addAll(firstNonRecommendIndex, recommendOutOfStock);
                    }

                    // Out-of-stock normal products are appended last, so in the example above N2
                    // ends up after N1.
                    if (productsOutOfStock.size() > 0) {
                        products.addAll(productsOutOfStock);
                    }
                }

                category.setSelectNum(0);
            }
        }
    }

    @Override
    public void buildCompanyPage() {

    }

    @Override
    public View createContentView() {
        // The binding is stored in a field before the root view is returned as the activity's
        // content.
        binding = ClPointsScenicCompanyHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The date controller is created here and its view is placed in the date row.
        super.initViews();

        initDateSelectHelper();

        dateSelectHelper.initView();
        binding.dateSelectLayout.addView(dateSelectHelper.getRootView());

        // The three info lists start hidden; onTabSelected shows one at a time.
        binding.questionRecyclerView.setVisibility(View.GONE); // 问答
        binding.noticesRecyclerView.setVisibility(View.GONE); // 游园须知
        binding.foodRecyclerView.setVisibility(View.GONE); // 餐饮

        // The phone view is a base-class field; it gets the top phone drawable when it exists.
        if (phoneText != null) {
            phoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.hotel_phone, 0,
                    0);
        }

    }

    /**
     * The tab's index comes from the tag set in buildCategoryTabs.
     */
    private void onCategoryTabClick(TextView tvTitle, TextView tvSelectProNum, View imgLine, View tabView) {
        selectCategory(tvTitle, tvSelectProNum, (Integer)tabView.getTag(), imgLine);
    }
    /**
     * The selected title and its underline are kept together, so selectCategory can reset the
     * previous tab's style.
     */
    private TextView selectedCategoryView;
    private View selectedCategoryLine;

    /**
     * The restaurant code is passed as both the company id and the restaurant id to the restaurant
     * page.
     */
    private void openRestaurant(View view, CLDelicacyEntityNew detailItem) {
        LogUtils.log("=======", "预定 " + detailItem.getRestaurantName());
        Intent intent = new Intent();
        intent.putExtra("company_id", detailItem.getRestaurantCode());
        intent.putExtra("restaurant_id", detailItem.getRestaurantCode());
        intent.putExtra("restaurant_type", detailItem.getRestaurantType());
        intent.setClass(CLPointsScenicCompanyHomeActivity.this, CLPointsDelicacyCompanyHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Links tapped in the rich HTML view open in the in-app web page with a fixed title.
     */
    private void openLink(String url) {
        Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
        intent.putExtra("redirect_url", url);
        intent.putExtra("title", "星光假日");
        startActivity(intent);
    }

    /**
     * Stores the restaurant page and requests minimum prices for its restaurants. The food list is
     * redrawn only from priceCallback, so a page with no restaurants redraws nothing.
     */
    private ResponseCallback delicacyCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            if ("0".equals(response.code)) {
                CLDelicacyWrapperNew responseData = JsonUtils.fromJson(response.data, CLDelicacyWrapperNew.class);
                delicacyWrapper = responseData;
                // The wrapper is stored even when it has no items, and refreshFoodList ignores
                // such a wrapper.
                if (responseData.getDataItem() != null && !responseData.getDataItem().isEmpty()) {
                    StringBuffer sb = new StringBuffer();
                    Iterator restaurantIterator = delicacyWrapper.getDataItem().iterator();

                    while(restaurantIterator.hasNext()) {
                        CLDelicacyEntityNew restaurant = (CLDelicacyEntityNew)restaurantIterator.next();
                        sb.append(restaurant.getRestaurantCode()).append(",");
                    }

                    // The codes are joined with commas and the trailing comma removed, so codes A
                    // and B become A,B.
                    String companyIds = sb.toString().endsWith(",") ? sb.toString().substring(0, sb.toString().length() - 1) : "";
                    loadPriceInfo(companyIds, "PARK_RESTAURANT");
                }


            }
        }
    };
    private void loadPriceInfo(String busiCode, String busiType) {
        // priceCallback receives these prices and matches them back to restaurants by code.
        ChimelongApp.dataApi.getMultiMinimumPrice(priceCallback, busiCode, busiType);
    }
    /**
     * Writes each returned minimum price into the restaurant with the same code, then redraws the
     * food list in every case.
     */
    private ResponseCallback priceCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            try {
                if ("0".equals(response.code)) {
                    List<HotelPruceMiniPriceEntity> dataList = (List)JsonUtils.fromJsonType(response.data, (new TypeToken<List<HotelPruceMiniPriceEntity>>() {
                    }).getType());
                    // Every price is compared with every restaurant on the stored page, and each
                    // match sets that restaurant's price.
                    Iterator priceIterator = dataList.iterator();

                    while(priceIterator.hasNext()) {
                        HotelPruceMiniPriceEntity entity = (HotelPruceMiniPriceEntity)priceIterator.next();
                        Iterator restaurantIterator = delicacyWrapper.getDataItem().iterator();

                        while(restaurantIterator.hasNext()) {
                            CLDelicacyEntityNew detail = (CLDelicacyEntityNew)restaurantIterator.next();
                            if (Objects.equals(entity.getBusiCode(), detail.getRestaurantCode())) {
                                // A price string that does not parse throws, and the catch then
                                // skips the remaining prices for this response.
                                detail.setMiniPrice(Float.parseFloat(entity.getMinimumPrice()));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The redraw is outside the try, so restaurants still appear, without prices, when the
            // price request fails.
            refreshFoodList();

        }
    };

    /**
     * Restyles the chosen category tab and fills the product lists for it. It also stores the
     * category code and schedules the vertical and horizontal scrolls.
     */
    private void selectCategory(TextView tvTitle, TextView tvSelectProNum, int position, View imgLine) {
        // When another tab was selected before, it returns to the grey regular style with its
        // underline hidden, and the new tab becomes dark with the other font and a visible
        // underline.
        if (this.selectedCategoryView != tvTitle) {
            if (this.selectedCategoryView != null) {
                this.selectedCategoryView.setTextColor(this.getResources().getColor(ColorRes.color_767676));
                this.selectedCategoryLine.setVisibility(View.INVISIBLE);
                Typeface typeface = ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjw);
                this.selectedCategoryView.setTypeface(typeface);
            }

            tvTitle.setTextColor(this.getResources().getColor(ColorRes.color_2C2C2C));
            tvTitle.setTypeface(ResourcesCompat.getFont(ChimelongApp.appContext, Ids.fzlthjwcu));
            imgLine.setVisibility(View.VISIBLE);
        }

        // The first selection scrolls to the first product only when the fixed selection layout
        // has children; later selections scroll with the recommended-header offset.
        if (this.selectedCategoryView == null) {
            if (this.fixedSelectLayout != null && this.fixedSelectLayout.getChildCount() > 0) {
                currentProductRecycler().postDelayed((Runnable)(() -> {
                    // The runnables are posted before showCategoryProducts but run after it,
                    // because it completes within this call.
                    this.scrollToFirstProduct();
                }), 60L);
            }
        } else {
            currentProductRecycler().postDelayed((Runnable)(() -> {
                this.scrollToProductsWithOffset();
            }), 60L);
        }

        currentProductRecycler().postDelayed((Runnable)(() -> {
            // The horizontal tab scroll is posted with a 50ms delay and the vertical scroll with
            // 60ms.
            this.scrollToCategoryTab(position);
        }), 50L);
        // Lists and block visibility are updated here. The scroll runnables call
        // currentProductRecycler again when they run, so they see the new visibility.
        this.showCategoryProducts(position);
        if (!categories.isEmpty()) {
            ChimelongRestaurantDelicacyEntity detailItem = (ChimelongRestaurantDelicacyEntity)this.categories.get(position);
            categoryCode = detailItem.getCategoryCode();
            if (detailItem.getSelectNum() > 0) {
                tvSelectProNum.setVisibility(View.VISIBLE);
            } else {
                tvSelectProNum.setVisibility(View.GONE);
            }
        }

        // Stored last, so the style reset and scroll choice above still see the previous tab.
        this.selectedCategoryView = tvTitle;
        this.selectedCategoryLine = imgLine;
        if (tvTitle != null) {
            this.trackCategoryClick(tvTitle.getText().toString(), 1);
        }

    }
    /**
     * Scrolls the page so the first product row sits below the recommended header, by subtracting
     * that header's height from the row's offset.
     */
    private void scrollToProductsWithOffset() {
        View firstChild = currentProductRecycler().getLayoutManager().getChildAt(0);
        if (this.binding.clyRecommendProduct.getVisibility() == View.VISIBLE) {
            this.binding.llyRecommendProduct.getHeight();
        }
        this.binding.nsv.smoothScrollTo(0, calcViewOffset(firstChild) - this.binding.llyRecommendProduct.getHeight());
    }

    /**
     * Scrolls the tab strip so the target tab starts 20dp from the left edge.
     */
    private void scrollToCategoryTab(int position) {

        View targetChild = this.binding.scenicCateLayout.getChildAt(position);
        int offsetX = (int)targetChild.getX() - ScreenUtil.dpToPx(this.context, 20.0F);
        this.categoryScrollView.smoothScrollTo(offsetX, 0);
    }

    /**
     * Scrolls the page to the first row of whichever product list is current, with no header
     * offset.
     */
    private void scrollToFirstProduct() {
        View firstChild = currentProductRecycler().getLayoutManager().getChildAt(0);
        int offset = this.calcViewOffset(firstChild);
        this.binding.nsv.smoothScrollTo(0, offset);
    }

    private void loadHotelRestaurants() {
        // Requests hotel restaurant images for the company, used when the detail has no banner.
        this.loadHotelImages(companyId, "HOTEL_RESTAURANTS");

    }

    @Override
    public void bindListeners() {
        super.bindListeners();

    }

    /**
     * Runs after the detail response has set companyData and its date list. It shows the body,
     * loads the dates, binds company info, prepares sharing and records page stats.
     */
    private void loadAllData() {
        dataBodyLayout.setVisibility(View.VISIBLE);
        dateSelectHelper.initDates();
        bindCompanyInfo();
        prepareShareData();
        trackStatsPage();
    }

    private int getDateSelectMode() {
        return "PERFORM".equals(Integer.valueOf(type)) ? 4 : 2;
    }

    private void initDateSelectHelper() {
        // The controller talks back through this callback: it reads and writes the date list on
        // companyData, reads and sets the date, starts the calendar and triggers product reloads.
        dateSelectHelper = new DateSelectController(this, getDateSelectMode(), true, new DateSelectController.DateSelectCallback() {
            @Override
            public void reload() {
                // A date change reloads only products and promotions for the date, not the venue
                // detail or restaurants.
                loadProductList(date);
                trackCalendarClick(date, date, date);
            }

            @Override
            public void setRequestDate(String selectedDate) {
                // Both date fields are updated, so the share path and the product requests use the
                // new date.
                inDate = selectedDate;
                date = selectedDate;
            }

            @Override
            public List getDateList() {
                // companyData is read here, so the controller can call this only after the detail
                // response has arrived.
                return companyData.getDate_list();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                CLPointsScenicCompanyHomeActivity.this.startActivityForResult(intent, requestCode);
            }

            @Override
            public void setMoreDateSelected(boolean expanded) {}

            @Override
            public void setDateList(List list) {
                companyData.setDate_list(list);
            }

            @Override
            public String getSelectedDate() {
                return date;
            }
        });
    }

    private void onRecommendProductClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes recommendProducts, the list that adapter was created with.
        openProductDetail((ChimelongRestaurantDelicacyBaseEntity) recommendProducts.get(position));
    }

    private void onNormalProductClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes normalProducts, the list that adapter was created with.
        openProductDetail((ChimelongRestaurantDelicacyBaseEntity) normalProducts.get(position));
    }

    /**
     * Hides the tabs and lists, shows the empty hint, and clears every product list and the
     * categories, notifying any adapters that exist.
     */
    private void showEmptyState() {
        categoryScrollView.setVisibility(View.GONE);
        binding.productRecylerView.setVisibility(View.GONE);
        binding.scenicRoomHint.setVisibility(View.VISIBLE);

        categoryProducts.clear();
        normalProducts.clear();
        if (productAdapter!=null){
            productAdapter.notifyDataSetChanged();
        }
        recommendProducts.clear();
        if (recommendAdapter!=null){
            recommendAdapter.notifyDataSetChanged();
        }
        binding.clyRecommendProduct.setVisibility(View.GONE);

        categories.clear();
    }
    /**
     * A show-time tap opens the group dialog only for products that carry a non-empty group list.
     */
    private CLNewPointCircusParadiseProductAdapter.ShowTimeClickListener productClickListener = new CLNewPointCircusParadiseProductAdapter.ShowTimeClickListener() {
        @Override
        public void onShowTimeClick(ChimelongRestaurantDelicacyBaseEntity detailItem) {
            List<ChimelongRestaurantDelicacyBaseEntity> products = detailItem.getPolymerizeProducts();
            if (products!=null && products.size()>0){
                showPolymerizeDialog(products,detailItem.isRecommendProduct());
            }
        }
    };

}
