/*
 * Shows a restaurant page in the points mall. It loads the restaurant's details, then loads its
 * meal categories for a chosen date, and lists related hotels, parks and performances under four
 * bottom tabs. onCreate calls loadCompanyDetail. On success, companyCallback fills companyData,
 * refreshes the page, loads meal products and starts three list queries. Each list query chains
 * into a minimum-price query before its adapter is filled. Picking a date in the picker reloads
 * products; categoryCallback or productCallback then rebuilds the filtered categories and the tab
 * strip. companyData must be loaded before the picker's date list or any product request is used.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.CLNewPointCircusParadiseProductAdapter;
import com.zenlator.changlong.adapter.CLPointDelicacyProductAdapter;
import com.zenlator.changlong.adapter.ChimelongRestaurantRecommendAdapterNew;
import com.zenlator.changlong.adapter.ChimelongScenicRecommendAdapter;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.databinding.ClPointsDelicacyCompanyHomeBinding;
import com.zenlator.changlong.entity.BaseGroupEntity;
import com.zenlator.changlong.entity.CLBaseCompanyWrapper;
import com.zenlator.changlong.entity.CLCircusListWrapper;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyEntity;
import com.zenlator.changlong.entity.HotelPruceMiniPriceEntity;
import com.zenlator.changlong.entity.NewCLHotelScenicEntity;
import com.zenlator.changlong.entity.circus.CircusParadiseProduct;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.restaurant.RestaurantDetail;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.DatePickerHelper;

import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.TrackUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.google.gson.reflect.TypeToken;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.Ids;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import callbacks.ResponseCallback;

/**
 * Relies on state inherited from the base points activity, such as companyData, companyId, inDate
 * and the shared layouts. companyData stays null until the first successful detail response.
 */
public class CLPointsDelicacyCompanyHomeActivity extends CLBasePointsCompanyHomeActivity {
   /**
    * The highlighted category tab's title and underline. renderCategoryTabs resets this to null,
    * and selectTab treats null as "first selection after a render" when it chooses how to scroll.
    */
   private TextView selectedTabView;
   private View selectedTabLine;
   private ClPointsDelicacyCompanyHomeBinding binding;
   /**
    * Comes from the "restaurant_type" intent extra. isRestaurantMode compares it to choose between
    * the scenic and hotel endpoints, and it is forwarded to the product page and the share path.
    */
   private String restaurantType;
   private DatePickerHelper dateSelector;
   /**
    * The date for product queries, the share path and the product page. It is written by onCreate,
    * by companyCallback and by the date picker through its callback.
    */
   private String selectedDate;
   private CLNewPointCircusParadiseProductAdapter newProductAdapter;
   /**
    * The last parsed meals response. buildCategoryList reads its categories and writes the
    * filtered product lists back into the same category objects.
    */
   private CircusParadiseProduct productInfo;
   private CLPointDelicacyProductAdapter productAdapter;
   private ChimelongRestaurantRecommendAdapterNew restaurantRecommendAdapter;
   private ChimelongScenicRecommendAdapter scenicRecommendAdapter;
   private ChimelongScenicRecommendAdapter parkRecommendAdapter;
   /**
    * Raw park and performance lists from the list queries. The price callbacks set minimum prices
    * directly on these objects before they are copied into scenicItems or performItems.
    */
   List scenicList;
   List performList;
   /**
    * Index of the tab the layout listener selects after a render. renderCategoryTabs resets it to
    * 0, so a rebuilt strip starts on its first category.
    */
   private int selectedTabIndex = 0;
   /**
    * Backing lists handed to the recommended and regular product adapters. showCategory clears and
    * refills these same instances, and click handlers index into them by adapter position.
    */
   private List recommendedProducts = new ArrayList<>();
   private List productList = new ArrayList<>();
   /**
    * Shared with restaurantRecommendAdapter, so hotelListCallback fills it in place and the price
    * callback only needs a notify.
    */
   private List hotelList = new ArrayList<>();
   private List scenicItems = new ArrayList<>();
   private List performItems = new ArrayList<>();
   private int categoryIndex = 0;
   /**
    * Bottom tab titles. Their order matches the cases 0 to 3 in onTabSelected: introduction, hotel
    * grid, park list and performance list.
    */
   private String[] tabNames = new String[]{"餐厅介绍", "酒店推荐", "乐园推荐", "马戏推荐"};
   /**
    * Categories left after filtering for the selected date. Tab i in the strip and index i here
    * refer to the same category.
    */
   private List categories = new ArrayList<>();

   @Override
   public String getTitleText() {
      return "美食";
   }

   @Override
   public int getBarColor() {
      return 0;
   }

   @Override
   public int getLayoutId() {
      return -1;
   }

   /**
    * Creates the date picker before inflating its view, then attaches that view after about 300 ms
    * on the main thread.
    */
   @Override
   public void initViews() {
      super.initViews();
      this.initDatePicker();
      this.dateSelector.inflateView();
      this.dateSelectLayout.postDelayed(new Runnable() {
         @Override
         public void run() {
            CLPointsDelicacyCompanyHomeActivity.this.addDatePicker();
         }
      }, 300L);
      // This horizontal manager is replaced by a vertical one when showCategory first creates the
      // product adapter.
      this.binding.productCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      // The hotel grid is bound to hotelList now, while the list is still empty. Later in-place
      // fills appear once the adapter is notified.
      this.binding.recommendGrid.setLayoutManager(new LinearLayoutManager(this.context));
      this.restaurantRecommendAdapter = new ChimelongRestaurantRecommendAdapterNew(this, this.hotelList, true);
      this.binding.recommendGrid.setAdapter(this.restaurantRecommendAdapter);
      this.restaurantRecommendAdapter.setItemClickListener(position -> this.openHotel(position));
      this.updateCartVisibility(false);
   }

   @Override
   public void buildCompanyPage() {
   }

   @Override
   public void bindListeners() {
      super.bindListeners();
   }

   @Override
   protected void onTabSelected(int tab) {
      switch (tab) {
         case 0:
            this.binding.recommendGrid.setVisibility(View.GONE);
            this.binding.scenicRecyclerView.setVisibility(View.GONE);
            this.binding.introduceLayout.setVisibility(View.VISIBLE);
            this.binding.circusRecyclerView.setVisibility(View.GONE);
            // The introduction is built only the first time it is shown (no children yet), so
            // switching back to this tab does not add duplicate views. Text goes first, then one
            // banner image per introduction image.
            if (this.companyData != null && this.binding.introduceLayout.getChildCount() == 0) {
               if (StringUtils.isNotBlank(this.companyData.getIntroductionText())) {
                  this.binding.introduceLayout.addView(this.createTagTextView(this.companyData.getIntroductionText()));
               }

               if (this.companyData.getIntroduction() != null && this.companyData.getIntroduction().size() > 0) {
                  for (HotelImageData imageData : this.companyData.getIntroduction()) {
                     this.binding.introduceLayout.addView(this.createBannerImage(imageData.getImageUrl()));
                  }
               }
            }
            break;
         case 1:
            this.binding.recommendGrid.setVisibility(View.VISIBLE);
            this.binding.scenicRecyclerView.setVisibility(View.GONE);
            this.binding.introduceLayout.setVisibility(View.GONE);
            this.binding.circusRecyclerView.setVisibility(View.GONE);
            this.restaurantRecommendAdapter.notifyDataSetChanged();
            break;
         case 2:
            if (this.scenicRecommendAdapter != null) {
               this.scenicRecommendAdapter.notifyDataSetChanged();
            }

            this.binding.scenicRecyclerView.setVisibility(View.VISIBLE);
            this.binding.recommendGrid.setVisibility(View.GONE);
            this.binding.introduceLayout.setVisibility(View.GONE);
            this.binding.circusRecyclerView.setVisibility(View.GONE);
            break;
         case 3:
            if (this.parkRecommendAdapter != null) {
               this.parkRecommendAdapter.notifyDataSetChanged();
            }

            this.binding.circusRecyclerView.setVisibility(View.VISIBLE);
            this.binding.recommendGrid.setVisibility(View.GONE);
            this.binding.scenicRecyclerView.setVisibility(View.GONE);
            this.binding.introduceLayout.setVisibility(View.GONE);
      }

   }

   @Override
   protected void handleCustomerService() {
      LinkRouter.openAiCustomerService(this, null);
   }

   @Override
   protected void onLoginSuccess() {
      super.onLoginSuccess();
      this.loadCompanyDetail();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      this.dateSelector.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The "restaurant_id" extra is used only when the base class left companyId blank.
      if (StringUtils.isBlank(this.companyId)) {
         this.companyId = this.getIntent().getStringExtra("restaurant_id");
      }

      this.restaurantType = this.getIntent().getStringExtra("restaurant_type");
      // The type reaches the picker only if it already exists at this point.
      if (this.dateSelector != null) {
         this.dateSelector.setRestaurantType(this.restaurantType);
      }

      this.setBranchCode(this.companyId);
      Log.i("Tag", "companyId: " + this.companyId);
      ScreenUtil.fitStatusBar(this.context, this.topBarLayout);
      // Sets the initial query date from inDate. companyCallback may replace it with the calendar
      // start date when no inDate was given.
      this.selectedDate = DateUtils.reformatDate(this.inDate, "yyyy-MM-dd");
      this.loadCompanyDetail();
      // Links clicked in the rich HTML view open in the in-app external link screen.
      this.binding.richHtmlWebView.setOnClickUrlListener(
         url -> CLPointsDelicacyCompanyHomeActivity.this.openExternalLink(url)
      );
   }

   @Override
   public View createContentView() {
      this.binding = ClPointsDelicacyCompanyHomeBinding.inflate(this.getLayoutInflater());
      return this.binding.getRoot();
   }

   private void addDatePicker() {
      this.dateSelectLayout.addView(this.dateSelector.getView());
   }

   /**
    * The callback bridges the picker and this activity. It reads and writes selectedDate, reads
    * and writes companyData's date list (so companyData must be loaded first), and reloads
    * products when the date changes. It lays dates out in 3 columns and ignores the "more dates"
    * flag.
    */
   private void initDatePicker() {
      this.dateSelector = new DatePickerHelper(this, this.getColumnCount(), true, new DatePickerHelper.DateSelectCallback() {
         @Override
         public void notifyDataChanged() {
            CLPointsDelicacyCompanyHomeActivity.this.onDateChanged();
         }

         @Override
         public String getSelectedDate() {
            return selectedDate;
         }

         @Override
         public void setSelectedDate(String date) {
            selectedDate = date;
         }

         @Override
         public void setMoreDateSelected(boolean visible) {
         }

         @Override
         public List getDateList() {
            return companyData.getDate_list();
         }

         @Override
         public void setDateList(List dateList) {
            companyData.setDate_list(dateList);
         }

         @Override
         public void startActivityForResult(Intent intent, int requestCode) {
            CLPointsDelicacyCompanyHomeActivity.this.startActivityForResult(intent, requestCode);
         }
      });
   }

   private int getColumnCount() {
      return 3;
   }

   private void onDateChanged() {
      this.loadRestaurantProducts();
   }

   /**
    * The category index comes from the tag renderCategoryTabs set on each tab view.
    */
   private void onTabClick(TextView titleView, TextView numView, View lineView, View clickedView) {
      this.selectTab(titleView, numView, (Integer)clickedView.getTag(), lineView);
   }

   /**
    * Restyles only when a different tab is chosen. The old tab goes back to the grey regular font
    * with its line hidden, and the new tab gets the dark bold font and its line. The scroll
    * runnables are posted before showCategory refreshes the adapters, so they measure the lists
    * after the new data is laid out.
    */
   private void selectTab(TextView titleView, TextView numView, int index, View lineView) {
      if (this.selectedTabView != titleView) {
         if (this.selectedTabView != null) {
            this.selectedTabView.setTextColor(this.context.getResources().getColor(ColorRes.color_767676));
            this.selectedTabView.setTypeface(ResourcesCompat.getFont(this.context, Ids.fzlthjw));
            this.selectedTabLine.setVisibility(View.INVISIBLE);
         }

         titleView.setTextColor(this.context.getResources().getColor(ColorRes.color_2C2C2C));
         titleView.setTypeface(ResourcesCompat.getFont(this.context, Ids.fzlthjwcu));
         lineView.setVisibility(View.VISIBLE);
      }

      // On the first selection after a render, the page scrolls only if the fixed header holds
      // children. Later selections scroll with the recommended header taken into account.
      if (this.selectedTabView == null) {
         if (this.fixedSelectLayout != null && this.fixedSelectLayout.getChildCount() > 0) {
            this.getActiveRecyclerView().postDelayed(new Runnable() {
               @Override
               public void run() {
                  CLPointsDelicacyCompanyHomeActivity.this.scrollToTabTop();
               }
            }, 60L);
         }
      } else {
         this.getActiveRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
               CLPointsDelicacyCompanyHomeActivity.this.scrollToTabTopWithHeader();
            }
         }, 60L);
      }

      this.getActiveRecyclerView().postDelayed(new Runnable() {
         @Override
         public void run() {
            CLPointsDelicacyCompanyHomeActivity.this.scrollToTab(index);
         }
      }, 50L);
      this.showCategory(index);
      // The count badge is hidden when the category's selected number is zero or less.
      numView.setVisibility(((ChimelongRestaurantDelicacyEntity)this.categories.get(index)).getSelectNum() <= 0 ? View.GONE : View.VISIBLE);
      this.selectedTabView = titleView;
      this.selectedTabLine = lineView;
      if (this.selectedTabView != null) {
         this.trackCategoryClick(this.selectedTabView.getText().toString(), 1);
      }

   }

   /**
    * Splits the category's products into recommended and regular lists, keeping their original
    * order within each list.
    */
   private void showCategory(int index) {
      this.recommendedProducts.clear();
      this.productList.clear();
      for (ChimelongRestaurantDelicacyBaseEntity product : ((ChimelongRestaurantDelicacyEntity)this.categories.get(index)).getProducts()) {
         if (product.isRecommendProduct()) {
            this.recommendedProducts.add(product);
         } else {
            this.productList.add(product);
         }
      }

      // Collections.sort is stable, so in-stock items move first and each group keeps its order.
      // For example, stock flags [A no, B yes, C no, D yes] sort to [B, D, A, C]. The regular list
      // is not sorted.
      Collections.sort(this.recommendedProducts, new Comparator<ChimelongRestaurantDelicacyBaseEntity>() {
         @Override
         public int compare(ChimelongRestaurantDelicacyBaseEntity first, ChimelongRestaurantDelicacyBaseEntity second) {
            return compareStock(first, second);
         }
      });
      // Adapters are created once. Later calls hand the same list instances back through
      // setNewData and a notify.
      if (this.productAdapter == null) {
         this.productAdapter = new CLPointDelicacyProductAdapter(this.productList);
         this.binding.productCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
         this.binding.productCategoryRecyclerView.setAdapter(this.productAdapter);
         this.productAdapter.setOnItemClickListener(
            (adapter, view, position) -> CLPointsDelicacyCompanyHomeActivity.this.onProductItemClick(adapter, view, position)
         );
      } else {
         this.productAdapter.setNewData(this.productList);
         this.productAdapter.notifyDataSetChanged();
      }

      if (this.newProductAdapter == null) {
         this.newProductAdapter = new CLNewPointCircusParadiseProductAdapter(this.recommendedProducts, true);
         this.binding.recommendProductRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
         this.binding.recommendProductRecyclerView.setAdapter(this.newProductAdapter);
         this.newProductAdapter.setOnItemClickListener(
            (adapter, view, position) -> CLPointsDelicacyCompanyHomeActivity.this.onRecommendItemClick(adapter, view, position)
         );
      } else {
         this.newProductAdapter.setNewData(this.recommendedProducts);
         this.newProductAdapter.notifyDataSetChanged();
      }

      this.binding.recommendProductName.setText(((ChimelongRestaurantDelicacyEntity)this.categories.get(index)).getRecommendTitle());
      this.binding.recommendProductDesc.setText(((ChimelongRestaurantDelicacyEntity)this.categories.get(index)).getRecommendText());
      // The recommended section, including its title and description, shows only when at least one
      // recommended product exists.
      if (this.recommendedProducts.size() > 0) {
         this.binding.recommendProductLayout.setVisibility(View.VISIBLE);
         this.binding.recommendProductRecyclerView.setVisibility(View.VISIBLE);
         this.binding.recommendProductLayout.setBackgroundResource(DrawableIds.cl_gradient_angle_270_fc5e41_eedeff_radius_10dp);
      } else {
         this.binding.recommendProductLayout.setVisibility(View.GONE);
      }

   }

   /**
    * codes is a comma-joined list of hotel codes. Prices arrive in hotelPriceCallback.
    */
   protected void loadHotelList(String codes, String type) {
      ChimelongApp.dataApi.queryMultiMinimumPrice(this.hotelPriceCallback, codes, type);
   }

   /**
    * Scrolls the tab strip so the tab's left edge sits 20 dp from the left. For example, a tab at
    * x = 300 px on a density-3 screen gives 300 - 60 = 240 px.
    */
   private void scrollToTab(int index) {
      int scrollX = (int)this.binding.scenicCateLayout.getChildAt(index).getX() - ScreenUtil.dpToPx(this.context, 20.0F);
      this.categoryScrollView.smoothScrollTo(scrollX, 0);
   }

   /**
    * Rebuilds the tab strip from categories. It requires productInfo and its categories to be
    * non-null, and leaves the old strip unchanged otherwise. Each tab gets a 40 dp right margin,
    * its name, a count badge and its index as a tag.
    */
   private void renderCategoryTabs() {
      if (this.productInfo != null && this.productInfo.getCategoryMeals() != null) {
         List<ChimelongRestaurantDelicacyEntity> categoryMeals = this.categories;
         if (this.categoryIndex > categoryMeals.size()) {
            this.categoryIndex = 0;
         }

         --this.categoryIndex;
         if (this.categoryIndex < 0) {
            this.categoryIndex = 0;
         }

         // Clearing the selection makes the next selectTab restyle the first tab without a
         // previous tab to reset, and scroll without the header offset.
         this.selectedTabView = null;
         this.selectedTabIndex = 0;
         this.binding.scenicCateLayout.removeAllViews();
         if (categoryMeals.size() > 0) {
            for(int i = 0; i < categoryMeals.size(); ++i) {
               View tabView = View.inflate(this, ResourceLayouts.item_pro_category_num_tab_view, null);
               ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               TextView titleView = (TextView)tabView.findViewById(ViewIds.tvTitle);
               View lineView = tabView.findViewById(ViewIds.imgLine);
               lineView.setVisibility(View.INVISIBLE);
               params.setMargins(0, 0, ScreenUtil.dpToPx(ChimelongApp.appContext, 40.0F), 0);
               tabView.setLayoutParams(params);
               ChimelongRestaurantDelicacyEntity category = categoryMeals.get(i);
               titleView.setText(category.getCategoryName());
               TextView numView = (TextView)tabView.findViewById(ViewIds.tvSelectProNum);
               numView.setText(category.getSelectNum() + "");
               if (category.getSelectNum() > 0) {
                  numView.setVisibility(View.VISIBLE);
               } else {
                  numView.setVisibility(View.GONE);
               }

               tabView.setTag(i);
               this.binding.scenicCateLayout.addView(tabView);
               tabView.setOnClickListener(clickedView -> this.onTabClick(titleView, numView, lineView, clickedView));
            }

            // select the first tab once the tabs have been laid out
            this.binding.scenicCateLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                  // Depends on the tab item layout: a ConstraintLayout whose first child is a
                  // LinearLayout holding the title and the line, with the badge TextView as its
                  // second child. Any other structure makes these casts fail.
                  ViewGroup tabView = (ConstraintLayout)CLPointsDelicacyCompanyHomeActivity.this.binding.scenicCateLayout.getChildAt(selectedTabIndex);
                  ViewGroup titleLayout = (LinearLayout)tabView.getChildAt(0);
                  selectTab((TextView)titleLayout.getChildAt(0), (TextView)tabView.getChildAt(1), selectedTabIndex, titleLayout.getChildAt(1));
                  // The listener removes itself, so the automatic selection happens once per
                  // render.
                  CLPointsDelicacyCompanyHomeActivity.this.binding.scenicCateLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               }
            });
         }
      }
   }

   /**
    * Returns the categories to show for selectedDate. For a date not after now, meals whose eating
    * time has ended today are dropped. For a later date, every category is kept with all of its
    * products. Both branches overwrite each category's child list on the shared objects in
    * productInfo.
    */
   private List buildCategoryList() {
      List list = new ArrayList<>();
      if (this.productInfo != null && this.productInfo.getCategoryMeals() != null) {
         boolean notFutureDate = !DateUtils.parseDate(this.selectedDate).after(new Date());
         if (notFutureDate) {
            // drop products whose eating time has already ended
            long now = DateUtils.parseToMillis(DateUtils.formatDate(new Date(), "HH:mm"), "HH:mm");

            for(int i = 0; i < this.productInfo.getCategoryMeals().size(); ++i) {
               BaseGroupEntity category = this.productInfo.getCategoryMeals().get(i);
               List<BaseGroupEntity> products = new ArrayList<>();
               for (ChimelongRestaurantDelicacyBaseEntity product : this.productInfo.getCategoryMeals().get(i).getProducts()) {
                  if (product.getEatTimeDetail() != null) {
                     String[] times = product.getEatTimeDetail().split("-");
                     // A value without a "-" part, or an end time that fails to parse (the
                     // exception is logged), keeps the product.
                     if (times != null && times.length > 1) {
                        try {
                           if (new SimpleDateFormat("HH:mm").parse(times[1]).getTime() < now) {
                              continue;
                           }
                        } catch (ParseException e) {
                           e.printStackTrace();
                        }
                     }
                  }

                  products.add(product);
               }

               // A category whose every product has been dropped is left out entirely, so it gets
               // no tab.
               if (products.size() > 0) {
                  category.setChildEntitys(products);
                  list.add(category);
               }
            }
         } else {
            for(int i = 0; i < this.productInfo.getCategoryMeals().size(); ++i) {
               BaseGroupEntity category = this.productInfo.getCategoryMeals().get(i);
               List<BaseGroupEntity> products = new ArrayList<>();
               products.addAll(this.productInfo.getCategoryMeals().get(i).getProducts());
               category.setChildEntitys(products);
            }

            list.addAll(this.productInfo.getCategoryMeals());
         }
      }

      return list;
   }

   /**
    * Returns -1 when only the first has stock, 1 when only the second has stock, and 0 when both
    * match.
    */
   private static int compareStock(ChimelongRestaurantDelicacyBaseEntity first, ChimelongRestaurantDelicacyBaseEntity second) {
      return first.isHasStock() == second.isHasStock() ? 0 : (first.isHasStock() && !second.isHasStock() ? -1 : 1);
   }

   /**
    * Picks the scenic or hotel detail endpoint by mode, both on the "POINT_MALL" channel. The
    * response goes to companyCallback, and news loads alongside it.
    */
   private void loadCompanyDetail() {
      if (this.isRestaurantMode()) {
         ChimelongApp.dataApi.queryScenicRestaurantInfo(this.companyId, "POINT_MALL", this.companyCallback);
      } else {
         ChimelongApp.dataApi.getRestaurantDetail(this.companyId, "POINT_MALL", this.companyCallback);
      }

      this.loadNewsList(this.companyId);
   }

   /**
    * Needs companyData for the restaurant code. Scenic mode returns a bare array handled by
    * categoryCallback; hotel mode returns an object handled by productCallback. Promotions for the
    * date load too.
    */
   private void loadRestaurantProducts() {
      this.loadPromotions(3, this.selectedDate, null);
      if (this.isRestaurantMode()) {
         ChimelongApp.dataApi.queryScenicRestaurantMealProducts(this.categoryCallback, this.companyData.getRestaurant_code(), this.selectedDate, false);
      } else {
         ChimelongApp.dataApi.queryHotelRestaurantMealProducts(this.productCallback, this.companyData.getRestaurant_code(), this.selectedDate, false);
      }

      this.trackCalendarClick(this.selectedDate, this.selectedDate, this.selectedDate);
   }

   /**
    * Runs only when the detail has no banner, and loads images for the same company instead.
    */
   private void loadRelatedRestaurants() {
      if (this.isRestaurantMode()) {
         this.loadScenicImages(this.companyId, "HOTEL_RESTAURANTS");
      } else {
         this.loadHotelImages(this.companyId, "HOTEL_RESTAURANTS");
      }

   }

   /**
    * The recommended list counts as the active one whenever its section is visible. selectTab
    * posts on it and the scroll methods measure its first child.
    */
   private RecyclerView getActiveRecyclerView() {
      return this.binding.recommendProductLayout.getVisibility() == View.VISIBLE
         ? this.binding.recommendProductRecyclerView
         : this.binding.productCategoryRecyclerView;
   }

   private void scrollToTabTop() {
      View firstView = this.getActiveRecyclerView().getLayoutManager().getChildAt(0);
      this.binding.nestedScrollView.smoothScrollTo(0, this.calcViewOffset(firstView));
   }

   /**
    * Subtracts the recommended header's height when that section is visible. For example, an
    * offset of 1200 px with a 300 px header scrolls to 900 px.
    */
   private void scrollToTabTopWithHeader() {
      View firstView = this.getActiveRecyclerView().getLayoutManager().getChildAt(0);
      int headerHeight;
      if (this.binding.recommendProductLayout.getVisibility() == View.VISIBLE) {
         headerHeight = this.binding.recommendProductListLayout.getHeight();
      } else {
         headerHeight = 0;
      }

      this.binding.nestedScrollView.smoothScrollTo(0, this.calcViewOffset(firstView) - headerHeight);
   }

   private void loadScenicList(String codes, String type) {
      ChimelongApp.dataApi.getMultiMinimumPrice(this.scenicPriceCallback, codes, type);
   }

   /**
    * Copies the priced park list into scenicItems and builds a new adapter each time. A click
    * opens that park's points home page.
    */
   private void showScenicRecommend() {
      this.scenicItems.clear();
      this.scenicItems.addAll(this.scenicList);
      this.scenicRecommendAdapter = new ChimelongScenicRecommendAdapter(this.scenicItems, true);
      this.binding.scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.binding.scenicRecyclerView.setAdapter(this.scenicRecommendAdapter);
      this.scenicRecommendAdapter.setScenicClickListener(new ChimelongScenicRecommendAdapter.ScenicClickListener() {
         @Override
         public void onSelect(CLCircusListWrapper wrapper) {
            CLPointsDelicacyCompanyHomeActivity.this.openScenic(wrapper);
         }
      });
   }

   /**
    * Does the same for performances, shown in the circus list under the fourth bottom tab.
    */
   private void showPerformRecommend() {
      this.performItems.clear();
      this.performItems.addAll(this.performList);
      this.parkRecommendAdapter = new ChimelongScenicRecommendAdapter(this.performItems, true);
      this.binding.circusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.binding.circusRecyclerView.setAdapter(this.parkRecommendAdapter);
      this.parkRecommendAdapter.setScenicClickListener(wrapper -> this.onScenicClick(wrapper));
   }

   /**
    * The position indexes recommendedProducts, the sorted list the adapter displays.
    */
   private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.openProductDetail((ChimelongRestaurantDelicacyBaseEntity)this.recommendedProducts.get(position));
   }

   private void onScenicClick(CLCircusListWrapper wrapper) {
      this.openScenic(wrapper);
   }

   private void openScenic(CLCircusListWrapper wrapper) {
      Intent intent = new Intent();
      intent.putExtra("company_id", wrapper.getScenicCode());
      intent.putExtra("company_name", wrapper.getScenicName());
      intent.putExtra("region", wrapper.getRegion());
      intent.setClass(this, CLPointsScenicCompanyHomeActivity.class);
      this.startActivity(intent);
   }

   private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.openProductDetail((ChimelongRestaurantDelicacyBaseEntity)this.productList.get(position));
   }

   /**
    * When the detail has no company id, the restaurant code and name are sent as the company id
    * and name. The product page also receives the selected date and a points flag of 1.
    */
   private void openProductDetail(ChimelongRestaurantDelicacyBaseEntity product) {
      Intent intent = new Intent();
      intent.setClass(this.context, ChimelongPointDelicacySingleProductActivity.class);
      intent.putExtra("restaurant_type", this.restaurantType);
      intent.putExtra("restaurant_code", this.companyData.getRestaurant_code());
      if (this.companyData.getCompany_id() == null) {
         intent.putExtra("company_id", this.companyData.getRestaurant_code());
         intent.putExtra("company_name", this.companyData.getRestaurant_name());
      } else {
         intent.putExtra("company_id", this.companyData.getCompany_id());
         intent.putExtra("company_name", this.companyData.getCompany_name());
      }

      intent.putExtra("single_id", product.getProductCode());
      intent.putExtra("in_date", this.selectedDate);
      intent.putExtra("is_point", 1);
      this.startActivity(intent);
      TrackUtils.showToastMessage(product.getClick());
      this.trackTicketExchange(product.getProductName(), product.getProductCode(), product.getProductType(), product.isRecommendProduct());
   }

   /**
    * Builds the share path from the restaurant code, selectedDate and restaurantType. This runs
    * only from refreshPage, so later date picks leave the path unchanged. The share image comes
    * from preferences keyed by company id, with an empty default.
    */
   private void setupShareData() {
      Log.i("Tag", "wapper is null: " + (this.companyData == null));
      if (this.companyData != null) {
         String sharePath = "/packageIntegral/pages/restaurantDetail/index?restaurantCode="
            + this.companyData.getRestaurant_code()
            + "&date="
            + this.selectedDate
            + "&nextDays=1&type="
            + this.restaurantType;
         String shareImage = ChimelongApp.preferences.getString("customer_company_share_image_" + this.companyId, "");
         CLBaseCompanyWrapper wrapper = this.companyData;
         wrapper.setShare_data(this.buildShareData(wrapper.getRestaurant_name(), sharePath, "/index", shareImage, null));
         this.updateShareVisibility();
         this.companyData.setTop_urls(this.loadMenuData());
         this.updateMenuVisibility();
      }

   }

   /**
    * A null item at the clicked position is ignored.
    */
   private void openHotel(int position) {
      NewCLHotelScenicEntity hotel = (NewCLHotelScenicEntity)this.restaurantRecommendAdapter.getItem(position);
      if (hotel != null) {
         Intent intent = new Intent();
         intent.putExtra("company_id", hotel.getHotelCode());
         intent.putExtra("hotelCode", hotel.getHotelCode());
         intent.setClass(this, CLPointsHotelCompanyHomeActivity.class);
         this.startActivity(intent);
      }

   }

   /**
    * onStart shows a loading dialog, and onResponse dismisses it. On code "0", the detail is
    * converted for the current mode, then the page, products and the three recommendation queries
    * are started for the detail's region.
    */
   private ResponseCallback companyCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         LoadingDialog.dismissCurrent();
         String code = response.code;
         if ("0".equals(code)) {
            RestaurantDetail detail = JsonUtils.parseObject(response.data, RestaurantDetail.class);
            companyData = detail.toCLBaseCompanyWrapper(isRestaurantMode());
            dateSelector.setCompanyCode(companyData.getRestaurant_code());
            if (companyData.getBanner() != null && companyData.getBanner().size() > 0) {
               setBannerData(companyData.getBanner());
            } else {
               loadRelatedRestaurants();
            }

            // The calendar start date is used only when no inDate was passed. Clearing inDate
            // afterwards means a later reload, such as after login, switches to that start date.
            if (inDate == null && StringUtils.isNotBlank(companyData.getInit_date().getCalendar_start_date())) {
               selectedDate = companyData.getInit_date().getCalendar_start_date();
            }

            if (inDate != null) {
               inDate = null;
            }

            // refreshPage runs before the product load, so the picker and the share data see the
            // new companyData and date first.
            refreshPage();
            loadRestaurantProducts();
            ChimelongApp.dataApi.queryHotelBaseList(hotelListCallback, detail.getRegion(), companyData.getCompany_code());
            ChimelongApp.dataApi.queryScenicList(scenicListCallback, "PARK", detail.getRegion(), "Album");
            ChimelongApp.dataApi.queryScenicList(performListCallback, "PERFORM", detail.getRegion(), "Album");
            trackPageView(detail.getRegion());
         } else {
            // Code "888888" opens the response data as a web page, code "123456" shows the
            // "jump_url" HTML in the rich view, and any other code shows the message as a toast.
            // The later callbacks follow the same pattern.
            if ("888888".equals(code)) {
               LinkRouter.openWebFromActivity(response.data, CLPointsDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
               binding.richHtmlWebView.setHtml(JsonUtils.getString(response.data, "jump_url"));
               binding.richHtmlWebView.setVisibility(View.VISIBLE);
            } else {
               Toast.makeText(CLPointsDelicacyCompanyHomeActivity.this.context, response.message, Toast.LENGTH_SHORT).show();
            }

         }
      }

      @Override
      public void onStart() {
         LoadingDialog.showLoading(CLPointsDelicacyCompanyHomeActivity.this, "请稍候", true, CLPointsDelicacyCompanyHomeActivity.this);
      }
   };
   /**
    * Fills hotelList in place and requests prices for all hotel codes joined by commas, such as
    * "H1,H2". An empty or missing list sends no price request and keeps the previous hotels.
    */
   private final ResponseCallback hotelListCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         LoadingDialog.dismissCurrent();
         String code = response.code;
         if ("0".equals(code)) {
            List hotels = (List)JsonUtils.fromJson(response.data, new TypeToken<List<NewCLHotelScenicEntity>>() {
            }.getType());
            if (hotels != null && hotels.size() > 0) {
               hotelList.clear();
               hotelList.addAll(hotels);
               StringBuffer buffer = new StringBuffer();
               for (NewCLHotelScenicEntity hotel : (List<NewCLHotelScenicEntity>)hotels) {
                  buffer.append(hotel.getHotelCode());
                  buffer.append(",");
               }

               String hotelCodes = buffer.toString().endsWith(",")
                  ? buffer.toString().substring(0, buffer.toString().length() - 1) : "";
               loadHotelList(hotelCodes, "HOTEL");
            }

         } else {
            if ("888888".equals(code)) {
               LinkRouter.openWebFromActivity(response.data, CLPointsDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
               binding.richHtmlWebView.setHtml(JsonUtils.getString(response.data, "jump_url"));
               binding.richHtmlWebView.setVisibility(View.VISIBLE);
            } else {
               Toast.makeText(CLPointsDelicacyCompanyHomeActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }

         }
      }
   };
   /**
    * Stores the park list and requests its minimum prices. If the list is null or empty, no price
    * request is made and the park adapter is never created.
    */
   private final ResponseCallback scenicListCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         LoadingDialog.dismissCurrent();
         if ("0".equals(response.code)) {
            scenicList = (List)JsonUtils.fromJson(response.data, new TypeToken<List<CLCircusListWrapper>>() {
            }.getType());
            if (scenicList != null && scenicList != null && scenicList.size() > 0) {
               StringBuffer buffer = new StringBuffer();
               for (CLCircusListWrapper wrapper : (List<CLCircusListWrapper>)scenicList) {
                  buffer.append(wrapper.getScenicCode());
                  buffer.append(",");
               }

               String scenicCodes = buffer.toString().endsWith(",")
                  ? buffer.toString().substring(0, buffer.toString().length() - 1) : "";
               loadScenicList(scenicCodes, "PARK");
            }
         }

      }
   };
   /**
    * Matches each price to the park with the same code and stores the parsed price. Any exception
    * ends the matching, but parks already priced keep their values. The adapter is shown whatever
    * the response code.
    */
   private ResponseCallback scenicPriceCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         if ("0".equals(response.code)) {
            try {
               for (HotelPruceMiniPriceEntity price : (List<HotelPruceMiniPriceEntity>)JsonUtils.fromJson(response.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {
               }.getType())) {
                  for (CLCircusListWrapper wrapper : (List<CLCircusListWrapper>)scenicList) {
                     if (Objects.equals(price.getBusiCode(), wrapper.getScenicCode())) {
                        wrapper.setMiniPrice(Double.parseDouble(price.getMinimumPrice()));
                     }
                  }
               }
            } catch (Exception e) {
            }
         }

         showScenicRecommend();
      }
   };
   /**
    * Same chain for performances: codes are joined and priced with type "PARK", and the results go
    * to performPriceCallback.
    */
   private final ResponseCallback performListCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         LoadingDialog.dismissCurrent();
         if ("0".equals(response.code)) {
            performList = (List)JsonUtils.fromJson(response.data, new TypeToken<List<CLCircusListWrapper>>() {
            }.getType());
            if (performList != null && performList != null && performList.size() > 0) {
               StringBuffer buffer = new StringBuffer();
               for (CLCircusListWrapper wrapper : (List<CLCircusListWrapper>)performList) {
                  buffer.append(wrapper.getScenicCode());
                  buffer.append(",");
               }

               String scenicCodes = buffer.toString().endsWith(",")
                  ? buffer.toString().substring(0, buffer.toString().length() - 1) : "";
               ChimelongApp.dataApi.getMultiMinimumPrice(performPriceCallback, scenicCodes, "PARK");
            }
         }

      }
   };
   /**
    * Applies prices to performList in the same way as the park prices, then shows the performance
    * list.
    */
   private ResponseCallback performPriceCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         if ("0".equals(response.code)) {
            try {
               for (HotelPruceMiniPriceEntity price : (List<HotelPruceMiniPriceEntity>)JsonUtils.fromJson(response.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {
               }.getType())) {
                  for (CLCircusListWrapper wrapper : (List<CLCircusListWrapper>)performList) {
                     if (Objects.equals(price.getBusiCode(), wrapper.getScenicCode())) {
                        wrapper.setMiniPrice(Double.parseDouble(price.getMinimumPrice()));
                     }
                  }
               }
            } catch (Exception e) {
            }
         }

         showPerformRecommend();
      }
   };
   /**
    * Float prices are set on the shared hotelList. The notify sits inside the try, so an exception
    * skips the refresh.
    */
   private final ResponseCallback hotelPriceCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         try {
            if ("0".equals(response.code)) {
               for (HotelPruceMiniPriceEntity price : (List<HotelPruceMiniPriceEntity>)JsonUtils.fromJson(response.data, new TypeToken<List<HotelPruceMiniPriceEntity>>() {
               }.getType())) {
                  for (NewCLHotelScenicEntity hotel : (List<NewCLHotelScenicEntity>)hotelList) {
                     if (Objects.equals(price.getBusiCode(), hotel.getHotelCode())) {
                        hotel.setMiniPrice(Float.parseFloat(price.getMinimumPrice()));
                     }
                  }
               }
            }

            restaurantRecommendAdapter.notifyDataSetChanged();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   };
   /**
    * Handles the scenic-mode array. It wraps the array in a new productInfo, filters it through
    * buildCategoryList, then redraws the tab strip. The progress bar is only hidden here;
    * productCallback's onStart is what shows it.
    */
   private final ResponseCallback categoryCallback = new ResponseCallback(this) {
      @Override
      public void onResponse(ChimelongResponseEntity response) {
         binding.loadingProgressBar.setVisibility(View.GONE);
         String code = response.code;
         if ("0".equals(code)) {
            ChimelongRestaurantDelicacyEntity[] categoryMeals = JsonUtils.parseArray(
               response.data, ChimelongRestaurantDelicacyEntity[].class
            );
            productInfo = new CircusParadiseProduct();
            productInfo.setCategoryMeals(Arrays.asList(categoryMeals));
            categories.clear();
            List list = buildCategoryList();
            categories = list;
            renderCategoryTabs();
            // With no categories, both product lists are hidden and the empty hint is shown
            // instead.
            if (list.size() == 0) {
               binding.recommendProductLayout.setVisibility(View.GONE);
               binding.productCategoryRecyclerView.setVisibility(View.GONE);
            } else {
               binding.productCategoryRecyclerView.setVisibility(View.VISIBLE);
            }

            if (categories.size() > 0) {
               binding.scenicRoomHintLayout.setVisibility(View.GONE);
            } else {
               binding.scenicRoomHintLayout.setVisibility(View.VISIBLE);
            }
         } else {
            if ("888888".equals(code)) {
               LinkRouter.openWebFromActivity(response.data, CLPointsDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
               binding.richHtmlWebView.setHtml(JsonUtils.getString(response.data, "jump_url"));
               binding.richHtmlWebView.setVisibility(View.VISIBLE);
            } else {
               Toast.makeText(CLPointsDelicacyCompanyHomeActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }

         }
      }
   };
   /**
    * Handles the hotel-mode object response, which is parsed straight into productInfo. The rest
    * follows the same path as categoryCallback.
    */
   private final ResponseCallback productCallback = new ResponseCallback(this) {
      @Override
      public void onStart() {
         super.onStart();
         binding.loadingProgressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onResponse(ChimelongResponseEntity response) {
         binding.loadingProgressBar.setVisibility(View.GONE);
         String code = response.code;
         if ("0".equals(code)) {
            productInfo = JsonUtils.parseObject(response.data, CircusParadiseProduct.class);
            categories.clear();
            List list = buildCategoryList();
            categories = list;
            renderCategoryTabs();
            if (list.size() == 0) {
               binding.recommendProductLayout.setVisibility(View.GONE);
               binding.productCategoryRecyclerView.setVisibility(View.GONE);
            } else {
               binding.productCategoryRecyclerView.setVisibility(View.VISIBLE);
            }

            if (categories.size() > 0) {
               binding.scenicRoomHintLayout.setVisibility(View.GONE);
            } else {
               binding.scenicRoomHintLayout.setVisibility(View.VISIBLE);
            }
         } else {
            if ("888888".equals(code)) {
               LinkRouter.openWebFromActivity(response.data, CLPointsDelicacyCompanyHomeActivity.this);
            } else if ("123456".equals(code)) {
               binding.richHtmlWebView.setHtml(JsonUtils.getString(response.data, "jump_url"));
               binding.richHtmlWebView.setVisibility(View.VISIBLE);
            } else {
               Toast.makeText(CLPointsDelicacyCompanyHomeActivity.this, response.message, Toast.LENGTH_SHORT).show();
            }

         }
      }
   };

   /**
    * Rebinds the page after a detail load. The picker reloads its selected date, company info is
    * bound, the analytics session resumes under the page name, the share data is rebuilt, and the
    * four bottom tabs are created.
    */
   private void refreshPage() {
      this.scrollView.setVisibility(View.VISIBLE);
      this.dateSelector.loadSelectedDate();
      this.bindCompanyInfo();
      AnalyticsHelper.resumeSession(this.context, this.companyData.getStats_page_name());
      this.setupShareData();
      this.buildCategoryTabs(this.binding.detailTabLayout, this.tabNames);
   }

   private void openExternalLink(String url) {
      Intent intent = new Intent(this, ChimelongExternallinksActivity.class);
      intent.putExtra("redirect_url", url);
      intent.putExtra("title", "海湾假日");
      this.startActivity(intent);
   }

   /**
    * Compares against the constant's side, so a null restaurantType yields false and selects the
    * hotel endpoints.
    */
   @Override
   protected boolean isRestaurantMode() {
      return CLDelicacyListActivity.restTypes[1].equals(this.restaurantType);
   }
}
