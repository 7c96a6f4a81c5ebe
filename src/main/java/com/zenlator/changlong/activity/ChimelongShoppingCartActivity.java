/*
 * Runs the shopping cart screen. It loads the cart through ChimelongApp.dataApi, parses the JSON
 * with parseCart into a ChimelongShoppingCartWapper, and binds totals, promotions, points, the
 * order note and the buy button in bindCartData. Cart-changing actions (item status, quantity,
 * point slider, delete, select-all-items) send a request whose reply comes back in
 * cartChangeCallback, which replaces cartWrapper and rebinds. Certain global error codes instead
 * trigger a quiet refetch through refreshCallback. The promotion toggle has its own
 * promotionToggleCallback. cartWrapper, selectAllFlag, selectedEntity and myAvailablePoints are
 * shared by all these callbacks, and parseCart needs myAvailablePoints before it converts a reply.
 */
package com.zenlator.changlong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.BottomContentDialog;
import com.zenlator.changlong.activity.dialog.ProductDescDialog;
import com.zenlator.changlong.activity.dialog.PromotionListDialog;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.ChimelongScrollView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLShoppingCartAddOrderNoteEntity;
import com.zenlator.changlong.entity.ChimelongCustomerDetailEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartMultipleTypeDataHelper;
import com.zenlator.changlong.entity.ChimelongShoppingCartPromotionMsgEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartWapper;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.cart.Cart;
import com.zenlator.changlong.entity.cart.CartRecommand;
import com.zenlator.changlong.entity.cart.CartStatusParam;
import com.zenlator.changlong.entity.copywriting.CopywritingEntity;
import com.zenlator.changlong.entity.hmt.HMTProductParamEntity;
import com.zenlator.changlong.entity.order.CLOrderConfirmationWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LinkRouter;
import com.zenlator.changlong.utils.PermissionUtils;
import com.zenlator.changlong.utils.PointsTagConfig;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ProductTypeHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.SharedToastUtils;
import com.zenlator.changlong.widget.RefreshLoadingHeader;
import com.google.gson.reflect.TypeToken;
import com.jalsavan.analytics.util.HParams;

import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.ShoppingCartListener;

import app.adapter.CartRecommendAdapter;
import app.adapter.NoticeFlipperAdapter;
import app.adapter.GroupedShoppingCartAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import callbacks.ResponseCallback;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

public class ChimelongShoppingCartActivity extends BaseActivity {
	private TextView allPriceText;/* 总价格 */
	private TextView pricePrefixText;
	private TextView discountPriceText;/* 直减价格 */
	private TextView discountPriceInfoText;
	ImageView discountArrowImage;
	private TextView promotionText;/* 活动提示 */
	private TextView orderNoteText;/* 下单条件提示 */
	private TextView addPurchaseTipsText;/* 凑单提示 */
	private LinearLayout promotionNoticeLayout;/* 全选 */
	private RelativeLayout orderNoteLayout;
	private ImageView radioImage;/* 全选按钮 */
	private RelativeLayout shoppingLayout,promotionTextLayout;/* 有购物车的提示 */
	private ChimelongShoppingCartWapper cartWrapper;/*购物车数据*/
	FrameLayout flyBottomRoot;
	private  ChimelongListView cartListView;
	private LinearLayout emptyLayout;/*无购物车的提示*/
	private LinearLayout notificationLayout;/* 轮播通知 */
	private RelativeLayout bottomLayout;
	private TextView cartPointsText,cartPointsSuffixText,cartPointsPlusText;/*购物车兑换所需积分*/
	private ChimelongShoppingCartEntity selectedEntity;/*所选中的项*/
	private GroupedShoppingCartAdapter cartAdapter;/*购物车适配器*/
	private PtrClassicFrameLayout refreshFrame;
	private ChimelongScrollView cartScrollView;
	private TextView allShoppingButton, goToCircusButton,gotoHotelText;/*去逛逛*/
	/**
	 * Passed to the adapter's constructor only; bindCartData later hands the adapter a fresh
	 * helper built from each cart reply, so this instance holds just the initial empty state.
	 */
	private final ChimelongShoppingCartMultipleTypeDataHelper multiTypeDataHelper = new ChimelongShoppingCartMultipleTypeDataHelper();
	/**
	 * "1" or "0": sent as the apply-promotion flag, turned into a boolean by isSelectAll for most
	 * cart requests, and overwritten from the server's apply_promotion value whenever a non-empty
	 * cart is bound.
	 */
	private String selectAllFlag = "1";/* 全选标识 */
	private boolean pointsRequiredFlag = false;/*需要积分标识*/
	private NoticeFlipperAdapter noticeAdapter;
	/**
	 * Read only in refreshCallback.onStart to decide whether a full refetch shows the loading
	 * dialog. Every shown assignment sets it to false before a background refetch, and no shown
	 * code sets it back to true.
	 */
	boolean showLoadingEnabled = true;
	/**
	 * Copied from the cart's is_booking: 0 greys out and disables the buy button, any other value
	 * enables it.
	 */
	private int bookingState;/*商品是否可下单标识*/
	/**
	 * Copied from the cart's is_options; 1 lights the all-items check image, and toggleAllCheck
	 * sends the opposite status, so 1 leads to deselecting everything and any other value to
	 * selecting it.
	 */
	private int isOptions;
	LinearLayout discountPriceLayout;
	private ChimelongGridView recommendGrid;/* 商品推荐 */
	private TextDetailsDialog messageDialog;/*错误信息*/
	private ImageView closeIcon;/*删除购物车*/
	private TextView confirmDeleteText;
	private TextView cancelDeleteText;
	private ConstraintLayout deleteCartLayout;
	private String selectedCartId;
	private LinearLayout allCheckLayout;/*全选*/
	private ImageView allCheckImage;
    private LinearLayout cardTagLayout,recommendLayout;
	private TextView cardTagTitle,cardTagDescription;
	private AdapterViewFlipper textSwitcher;
	private String reachPrice;
	private String promotionCode;
	private CartRecommendAdapter recommendAdapter;
	private ChimelongUserEntity user;
    /**
     * Injected into each parsed Cart by parseCart; fetchCustomerPoints refetches the cart when
     * this changes so the shown totals use the new value.
     */
    int myAvailablePoints = 0;/*可用积分*/
	/**
	 * Lets onResume skip the points fetch on the first resume, because onCreate has already
	 * requested it.
	 */
	private boolean firstResume = true;
	private RescheduleReceiver rescheduleReceiver;
	private final NoticeFlipperAdapter.NoticeClickListener noticeItemListener = this::onNoticeItemClick;

	/**
	 * Row callbacks from GroupedShoppingCartAdapter. Each one either opens another screen or sends
	 * a cart request answered by cartChangeCallback.
	 */
	private final ShoppingCartListener cartItemListener = new ShoppingCartListener() {

        // Keeps the tapped entity and shows its description text in a ProductDescDialog; no cart
        // request is made.
        @Override
        public void onCartItemAdded(ChimelongShoppingCartEntity entity) {
			selectedEntity = entity;
            new ProductDescDialog(ChimelongShoppingCartActivity.this, entity.getDescription()).show();
        }

        // Sends a new point/cash split for one entry. The price is mirrored around the slider
        // range, price = max - progress + min. For example, max 100, min 20 and progress 30 give
        // 100 - 30 + 20 = 90.0, sent as "90.0".
        @Override
        public void onQuantitySeekBarChanged(ChimelongShoppingCartEntity entity, SeekBar seekBar) {
			int myCash = 0;
			if (StringUtils.isNotBlank(entity.getDiscount_price())) {
				try {
					// Truncates toward zero, so "12.8" becomes 12. A blank or unparsable discount
					// leaves 0 and the exception is only printed.
					myCash = (int) Float.parseFloat(entity.getDiscount_price());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Unlike the discount, these parses are not guarded, so a blank or non-numeric slider
			// bound throws out of the listener.
			float priceMax = Float.parseFloat(entity.getSlider_price_max());
			float priceMin = Float.parseFloat(entity.getSlider_price_min());
			float price = priceMax - seekBar.getProgress() + priceMin;
			ChimelongApp.dataApi.updateCartPoint(cartChangeCallback, entity.getId(), myCash, price + "");
        }

        // status 1 decreases and status 2 increases the quantity by one; any other status does
        // nothing. The number string must parse as an int.
        @Override
        public void onQuantityChanged(ChimelongShoppingCartEntity entity, int status) {
            selectedEntity = entity;
            int quantity = Integer.parseInt(entity.getNumber());
            if (status == 1) {
                // The quantity never goes below 1 from this control; removal goes through the
                // delete confirmation instead.
                if (quantity <= 1)
                    return;
                changeQuantity(entity, quantity, false);
            } else if (status == 2) {
                changeQuantity(entity, quantity, true);
            }
        }

        // Opens the company home page for the entry, picked by product type (hotel, scenic,
        // hotel_restaurants, compared case-insensitively) and by whether pay_type is 1. An unknown
        // type starts no activity but is still tracked as a company click.
        @Override
        public void onCartItemDelete(ChimelongShoppingCartEntity entity) {
			String productType = entity.getProduct_type();
			Intent companyHomeIntent = new Intent();
			if ("hotel".equalsIgnoreCase(productType)) {
				companyHomeIntent.putExtra("hotelId", entity.getCompany_id());
				companyHomeIntent.putExtra("hotelCode", entity.getCompany_code());
				companyHomeIntent.putExtra("hotelName", entity.getCompany_name());
				if(entity.getPay_type()==1){
					companyHomeIntent.setClass(ChimelongShoppingCartActivity.this, CLHotelCompanyHomeNewActivity.class);
				}else {
					companyHomeIntent.setClass(ChimelongShoppingCartActivity.this, CLPointsHotelCompanyHomeActivity.class);
				}
				startActivity(companyHomeIntent);

			} else if ("scenic".equalsIgnoreCase(productType)) {
				if(entity.getPay_type()==1) {
					companyHomeIntent.putExtra("scenicCode", entity.getCompany_code());
					companyHomeIntent.putExtra("categoryCode", entity.getCategory_code());
					companyHomeIntent.setClass(ChimelongShoppingCartActivity.this, CLCircusParadiseDetailActivity.class);
				}else{
					companyHomeIntent.putExtra("company_id", entity.getCompany_code());
					companyHomeIntent.putExtra("company_name", entity.getCompany_name());
					if(StringUtils.isNotBlank(entity.getShow_time())){
						companyHomeIntent.putExtra("type", 3);/*马戏场次*/
					}else {
						companyHomeIntent.putExtra("type", 2);/*其他景点*/
					}
					companyHomeIntent.setClass(ChimelongShoppingCartActivity.this, CLPointsScenicCompanyHomeActivity.class);
				}
				startActivity(companyHomeIntent);
			} else if ("hotel_restaurants".equalsIgnoreCase(productType)) {
				if(entity.getPay_type()==1) {
					companyHomeIntent.putExtra("restaurant_id", entity.getCompany_code());
					companyHomeIntent.putExtra("restaurant_type", entity.getProduct_type());
					companyHomeIntent.setClass(ChimelongShoppingCartActivity.this, CLDelicacyCompanyHomeActivity.class);
				}else{
					companyHomeIntent.putExtra("company_id", entity.getCompany_code());
					companyHomeIntent.setClass(ChimelongShoppingCartActivity.this, CLPointsDelicacyCompanyHomeActivity.class);
				}
					startActivity(companyHomeIntent);
			}
			trackCompanyClick(entity.getCompany_name());
        }

        // Opens the single-product page chosen the same way, by product type and pay_type 1 versus
        // other values. is_point is first copied from the entity, then forced to 1 on the non-1
        // pay_type branches that set it. The product click is tracked even when no page opens.
        @Override
        public void onCartItemCheck(ChimelongShoppingCartEntity entity) {
			String productType = entity.getProduct_type();
			Intent productIntent = new Intent();
			productIntent.putExtra("is_point", entity.getIs_point());
			if ("hotel".equalsIgnoreCase(productType)) {
				productIntent.putExtra("in_date", entity.getIn_date());
				productIntent.putExtra("out_date", entity.getOut_date());
				if(entity.getPay_type()==1) {
					productIntent.setClass(ChimelongShoppingCartActivity.this, ChimelongNewHotelSingleProductActivity.class);
					productIntent.putExtra("productCode", entity.getProduct_code());
				}else{
					productIntent.setClass(context, ChimelongPointHotelSingleProductActivity.class);
					productIntent.putExtra("categoryCode", entity.getCategory_code());
					productIntent.putExtra("productCode", entity.getProduct_code());
					productIntent.putExtra("is_point", 1);
					productIntent.putExtra("company_id", entity.getCompany_code());
				}
				startActivity(productIntent);
			} else if ("scenic".equalsIgnoreCase(productType)) {
				productIntent.putExtra("scenic_id", entity.getCategory_code());
				productIntent.putExtra("single_id", entity.getProduct_code());
				productIntent.putExtra("in_date", entity.getIn_date());
				productIntent.putExtra("product_name", entity.getProduct_name());
				productIntent.putExtra("company_name", entity.getCompany_name());
				productIntent.putExtra("company_id", entity.getCompany_code());

				if (entity.getPay_type() == 1) {
					productIntent.setClass(ChimelongShoppingCartActivity.this, ChimelongScenicSingleProductActivity.class);
				} else {
					productIntent.putExtra("is_point", 1);
					productIntent.setClass(ChimelongShoppingCartActivity.this, ChimelongPointsScenicSingleProductActivity.class);
				}
				startActivity(productIntent);
			} else if ("hotel_restaurants".equalsIgnoreCase(productType)) { 
				productIntent.putExtra("restaurant_type", "HOTEL_RESTAURANTS");
				productIntent.putExtra("company_id", entity.getCompany_code());
				productIntent.putExtra("company_name", entity.getCompany_name());
				productIntent.putExtra("single_id", entity.getProduct_code());
				productIntent.putExtra("in_date", entity.getIn_date());
				if(entity.getPay_type()==1) {
					productIntent.setClass(ChimelongShoppingCartActivity.this, ChimelongDelicacySingleProductActivity.class);
				}else{
					productIntent.putExtra("is_point", 1);
					productIntent.setClass(ChimelongShoppingCartActivity.this, ChimelongPointDelicacySingleProductActivity.class);
				}
				startActivity(productIntent);
			}
			trackProductClick(entity);
        }

		// Remembers the entity and its cart id before showing the overlay; the confirm_delete
		// branch of onClick deletes selectedCartId, so both must be set here first.
		@Override
		public void onCartItemDetail(ChimelongShoppingCartEntity entity) {
			selectedEntity = entity;
			selectedCartId = entity.getId();
			showDeleteConfirm();
		}

        // Flips the entry's selection: status 0 is sent as "1", and any other status, not only 1,
        // is sent as "0".
        @Override
        public void onCartItemClick(ChimelongShoppingCartEntity entity) {
			int status = entity.getStatus() == 0 ? 1 : 0;
			updateCartStatus(entity.getId(), status + "");
        }

        // Applies one status to every cart entry whose company code equals this entity's, ignoring
        // case, in a single request. The tapped entity's company code must not be null, because
        // equalsIgnoreCase is called on it.
        @Override
        public void onCartItemOptionSelected(ChimelongShoppingCartEntity entity, int status) {
            String companyCode = entity.getCompany_code();
            List<CartStatusParam> params = new ArrayList<>();
            for (ChimelongShoppingCartEntity temp : cartWrapper.getList()) {
                if (companyCode.equalsIgnoreCase(temp.getCompany_code())) {
                    CartStatusParam param = new CartStatusParam();
                    param.setStatus(status + "");
                    param.setCartEntryId(temp.getId());
                    params.add(param);
                }
            }
            ChimelongApp.dataApi.updateCartItemStatus(isSelectAll(), params, cartChangeCallback);
        }
    };
    /**
     * Reply to a full cart fetch. Code "0" replaces cartWrapper and rebinds, and also asks for
     * recommendations when the cart is empty. Code "-1" is silent, and any other code shows the
     * server message.
     */
    private final ResponseCallback refreshCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            // Ends the pull-to-refresh animation for every reply, including error codes, so the
            // header never stays open.
            refreshFrame.refreshComplete();
            String code = entity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code)) {
                cartWrapper = parseCart(entity.data);
                if(cartWrapper.getList() == null || cartWrapper.getList().size() < 1){
                    fetchRecommendations();
                }
                bindCartData(cartWrapper);
				bindCardTag(cartWrapper);
			} else if (!"-1".equals(code)) {
                Toast.makeText(ChimelongShoppingCartActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (showLoadingEnabled) {
                LoadingDialog.showLoading(ChimelongShoppingCartActivity.this, "请稍候", true, ChimelongShoppingCartActivity.this);
            }
        }
    };

    /**
     * The delete request also carries the promotion flag so the returned cart is priced the same
     * way. Tracking reads selectedEntity, which onCartItemDetail set together with the id.
     */
    private void deleteCartEntry(String cartId) {
		ChimelongApp.dataApi.deleteCartItem(cartId, isSelectAll(), cartChangeCallback);
		trackDeleteClick(selectedEntity);
	}

	/**
	 * Never returns null: a reply that does not parse yields an empty wrapper, so callers may call
	 * getList and get null without a null check on the wrapper itself.
	 */
	private ChimelongShoppingCartWapper parseCart(String data){
		Cart cart = JsonUtils.parseObject(data, Cart.class);
		ChimelongShoppingCartWapper wapper;
		if(cart != null){
			cart.setMyAvailablePoints(myAvailablePoints+"");
			wapper = cart.toCartWapper();
		}else {
			wapper = new ChimelongShoppingCartWapper();
		}
		return wapper;
	}

	/**错误信息*/
	private String findErrorMessage(ChimelongShoppingCartWapper cartWapper){
		// Returns the error_msg of the first entry whose product code equals the selected
		// entity's, or "" when nothing is selected, the cart is missing or no entry matches. The
		// selected entity's product code must be non-null.
		String errorMsg = "";
		if(selectedEntity == null || cartWapper == null){
			return errorMsg;
		}
		List<ChimelongShoppingCartEntity> list = cartWapper.getList();
		if(list != null && list.size() > 0){
			for(ChimelongShoppingCartEntity entity : list){
				if(selectedEntity.getProduct_code().equals(entity.getProduct_code())){
					errorMsg = entity.getError_msg();
					break;
				}
			}
		}
		return errorMsg;
	}

	/**
	 * Builds analytics rows for entries with status 1 only. It returns null when there is no cart
	 * or list, and an empty list when nothing is selected; trackGoBuyClick skips both cases.
	 */
	private List buildHmtProductList(){
		if(cartWrapper == null || cartWrapper.getList() == null){
			return null;
		}
		List<HMTProductParamEntity> products = new ArrayList<>();
		for(ChimelongShoppingCartEntity entity : cartWrapper.getList()){
			/*只统计在购物车“被选中”的产品*/
			if(entity.getStatus() == 1){
				HMTProductParamEntity hmt = new HMTProductParamEntity();
				hmt.company_name = entity.getCompany_name();
				hmt.company_code = entity.getCompany_code();
				hmt.product_name = entity.getProduct_name();
				hmt.product_code = entity.getProduct_code();
				hmt.product_type = entity.getProduct_type();
				hmt.product_price = entity.getReal_price();
				hmt.product_number = entity.getNumber();
				String show_time = entity.getShow_time();
				if(StringUtils.isNotBlank(show_time)){
					// Drops the five-character prefix and turns "~" into "-", so a value of that
					// prefix followed by "19:30~21:00" becomes "19:30-21:00". Values without the
					// prefix are kept as is.
					if(show_time.startsWith("马戏场次：")){
						show_time = show_time.substring(5);
						show_time = show_time.replace("~", "-");
					}
					hmt.booking_time = show_time;
				}
				// Hyphens are removed from the dates; with both dates present the result is
				// in_date + "-" + out_date, and an out_date alone is ignored because booking_date
				// is still blank.
				if(StringUtils.isNotBlank(entity.getIn_date())){
					hmt.booking_date = entity.getIn_date().replace("-", "");
				}
				if(StringUtils.isNotBlank(hmt.booking_date) && StringUtils.isNotBlank(entity.getOut_date())){
					hmt.booking_date = hmt.booking_date+"-"+entity.getOut_date().replace("-", "");
				}
				hmt.pay_types = hmt.getPay_types(entity.getPay_type());
				products.add(hmt);
			}
		}
		return products;
	}

	/*请求当前登录用户的idflag*/
	private void fetchUserIdFlag(){
		if(ChimelongApp.hasLocalUser) {
			ChimelongApp.dataApi.getCheckoutIdFlag(idFlagCallback);
		}
	}

	/**
	 * Stores the id flag in preferences: a "0" reply with non-null data stores the parsed boolean,
	 * and any other code stores false. A "0" reply with null data leaves the stored value
	 * unchanged.
	 */
	private final ResponseCallback idFlagCallback = new ResponseCallback(this){

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			if("0".equals(entity.code)){
				String idFlag = entity.data;
				// JsonUtils.parseObject returns a reference type, so this cast unboxes it and
				// would throw if parsing returned null.
				if(idFlag != null){
					boolean flag = (boolean) JsonUtils.parseObject(idFlag, boolean.class);
					ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", flag).apply();
				}
			}else{
				ChimelongApp.preferences.edit().putBoolean("chime_long_idflag", false).apply();
			}
		}
	};

	/**
	 * Routes a recommendation tap through LinkRouter using that item's branch code and branch
	 * type.
	 */
	private final AdapterView.OnItemClickListener recommendItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			CartRecommand recommand = recommendAdapter.getItem(position);
			LinkRouter.dispatchLinkData(ChimelongShoppingCartActivity.this, LinkRouter.buildLinkDataByType(recommand.getBranchCode(), recommand.getBranchType()), null, null);
		}
	};

	private final NoticeFlipperAdapter.NoticeClickListener noticeClickListener = this::onNoticeClick;

	/**
	 * Raw list of CopywritingEntity filled by showCopywritingList and searched by showCopywriting;
	 * it stays empty until the copywriting reply arrives, and taps before then do nothing.
	 */
	private List copywritingList = new ArrayList();
	/**
	 * On success converts the reply to the older wrapper type and opens order confirmation. It
	 * passes the current selectAllFlag as is_join so the confirmation uses the same promotion
	 * choice as the cart.
	 */
	private final ResponseCallback orderConfirmCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			if ("0".equals(entity.code)) {
				CLOrderConfirmationWrapper oldWrapper = JsonUtils.parseObject( entity.data,  CLOrderConfirmationWrapper.class);
				ChimelongOrderConfirmationWapper confirmationWapper = oldWrapper.toChimelongOrderConfirmationWrapper();
				Intent intent = new Intent();
				intent.setClass(ChimelongShoppingCartActivity.this, ChimelongOrderConfirmationActivity.class);
				intent.putExtra("_inteface", "app.orderReserve.buyCart");
				intent.putExtra("create_inteface", "app.orderReserve.create");
				intent.putExtra("is_join", selectAllFlag);
				intent.putExtra("wrapper", confirmationWapper);
				intent.putExtra("cart_code", confirmationWapper.getCart_id());
				startActivity(intent);
			} else {
				Toast.makeText(context, entity.message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart() {
			super.onStart();
		}
	};

	/**
	 * Reply to the promotion toggle. Only code "0" rebinds; other codes just close the loading
	 * dialog without a message, and the flag flipped in onClick stays flipped until a later cart
	 * bind overwrites it.
	 */
	private final ResponseCallback promotionToggleCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			String code = entity.code;

			LoadingDialog.dismissCurrent();
			if ("0".equals(code)) {
				cartWrapper = parseCart(entity.data);
				bindCartData(cartWrapper);
				updateSelectAllState();
				bindCardTag(cartWrapper);
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongShoppingCartActivity.this, "请稍候", true, ChimelongShoppingCartActivity.this);
		}

	};
	/**
	 * True only while a quantity decrease is in flight; it stops a "98" reply from refetching, and
	 * cartChangeCallback clears it after every reply.
	 */
	private boolean buyInProgress = false;
	/**
	 * Shared reply for all cart-changing requests. A global error code of "10004", "10", or "98"
	 * while no decrease is in flight leads to a quiet refetch and a toast; the parsed cart is then
	 * not bound here, and refreshCallback binds the refetched one. Every other success binds
	 * directly and refreshes the stored cart count.
	 */
	private final ResponseCallback cartChangeCallback = new ResponseCallback(this) {

        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            String code = entity.code;
            if ("0".equals(code)) {
				cartWrapper = parseCart(entity.data);
				if(cartWrapper.getList() == null || cartWrapper.getList().size() < 1){
					fetchRecommendations();
				}
				/*未通过校验*/
				if(StringUtils.isNotBlank(cartWrapper.getGlobal_error_code())
						&& "10004".equals(cartWrapper.getGlobal_error_code())){
					// The quantity limit message is fixed text; the per-item error messages are
					// not used on this path.
					SharedToastUtils.showCenteredToast(ChimelongShoppingCartActivity.this, "购买数量超过用户最大购买数量");
					showLoadingEnabled = false;
					fetchCartData();
				} else if("10".equals(cartWrapper.getGlobal_error_code())
						|| ("98".equals(cartWrapper.getGlobal_error_code()) && !buyInProgress)){
					/*刷新购物车数据*/
					showLoadingEnabled = false;
					// The refetch is started before the toast, and findErrorMessage reads the
					// wrapper just parsed from this reply, not the refetched one.
					fetchCartData();
					/*弹出错误提示*/
					String toast = findErrorMessage(cartWrapper);
					if(StringUtils.isNotBlank(toast)){
						SharedToastUtils.showCenteredToast(ChimelongShoppingCartActivity.this, toast);
					}
				}else {
					// The select-all state is reapplied after binding because bindCartData can
					// make the discount row visible even when the promotion flag is "0".
					bindCartData(cartWrapper);
					updateSelectAllState();
					fetchCartCount();
				}
            } else if("999999".equals(code)){
				// Code "999999" disables the buy button until a later bind re-enables it through
				// is_booking.
				allShoppingButton.setEnabled(false);
				allShoppingButton.setBackgroundResource(DrawableIds.shape_radius_50_b3b3b3_bg);
				Toast.makeText(ChimelongShoppingCartActivity.this, entity.message, Toast.LENGTH_LONG).show();
			} else if (!"-1".equals(code)) {
                Toast.makeText(ChimelongShoppingCartActivity.this, entity.message, Toast.LENGTH_LONG).show();
            }
            // Runs for every code, so the dialog opened in onStart always closes and buyInProgress
            // is always reset.
            LoadingDialog.dismissCurrent();
			buyInProgress = false;
		}

        @Override
        public void onStart() {
            super.onStart();
            LoadingDialog.showLoading(ChimelongShoppingCartActivity.this, "请稍候", true, ChimelongShoppingCartActivity.this);
        }
    };
    /**
     * Stores the server's cart count in preferences with a synchronous commit. Data that is not an
     * integer makes parseInt throw.
     */
    private final ResponseCallback cartCountCallback = new ResponseCallback(context) {
        @Override
        public void onResponse(ChimelongResponseEntity entity) {
            Log.e("========","购物车 "+entity.data);
            if("0".equals(entity.code)){
                ChimelongApp.preferences.edit().putInt("chime_long_cart_count",Integer.parseInt(entity.data)).commit();
            }
        }
    };

    /**
     * Skipped with no local user, so the stored count is only refreshed for logged-in sessions.
     */
    protected void fetchCartCount(){
		if(ChimelongApp.hasLocalUser) {
			ChimelongApp.dataApi.getCartCount(cartCountCallback);
		}
    }

	/**
	 * Shows at most four recommendations: five items are cut to the first four with subList. An
	 * empty or unparsable array hides the section, and a non-"0" code leaves it unchanged.
	 */
	private final ResponseCallback recommendCallback= new ResponseCallback(this){
		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			String code = entity.code;
			if("0".equals(code)){
				CartRecommand[] recommands = JsonUtils.parseArray(entity.data,CartRecommand[].class);
				if(recommands != null && recommands.length > 0){
					recommendLayout.setVisibility(View.VISIBLE);
					List<CartRecommand> recommandList = Arrays.asList(recommands);
					if(recommandList.size() > 4){
						recommendAdapter = new CartRecommendAdapter(ChimelongShoppingCartActivity.this,recommandList.subList(0,4));
					}else {
						recommendAdapter = new CartRecommendAdapter(ChimelongShoppingCartActivity.this,recommandList);
					}
					recommendGrid.setAdapter(recommendAdapter);
				}else{
					recommendLayout.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Loads the customer's available points into myAvailablePoints. It also ends the
	 * pull-to-refresh animation, because a refresh and this request can overlap.
	 */
	void fetchCustomerPoints() {
		ChimelongApp.dataApi.getCustomerDetail(new ResponseCallback(this) {

			@Override
			public void onResponse(ChimelongResponseEntity entity) {
				refreshFrame.refreshComplete();
				if ("0".equals(entity.code)) {
					ChimelongCustomerDetailEntity customer = JsonUtils.parseObject(entity.data, ChimelongCustomerDetailEntity.class);
					// A changed value refetches the cart already shown, so it is rebuilt with
					// these points.
					int points = customer.getIntegralAvailable();
					boolean pointsChanged = points != myAvailablePoints;
					myAvailablePoints = points;
					if (pointsChanged && cartWrapper != null) {
						showLoadingEnabled = false;
						fetchCartData();
					}
				}
			}
		});
	}

	/**
	 * Looks up every view this screen uses and sets up pull-to-refresh; it must run before
	 * bindListeners and before any reply binds data.
	 */
	@Override
	public void initViews() {
		cartScrollView = this.findViewById(ViewIds.cart_scroll);
		cartListView =  this.findViewById(ViewIds.shopping_cart_listview);
		allPriceText =  this.findViewById(ViewIds.all_price);
		pricePrefixText =  this.findViewById(ViewIds.price_prefix);
		discountPriceText =  this.findViewById(ViewIds.discount_price);
		discountPriceInfoText =  this.findViewById(ViewIds.discount_price_info);
		discountArrowImage = (ImageView)this.findViewById(ViewIds.imgDiscountRight);
		promotionNoticeLayout =  this.findViewById(ViewIds.promotion_notice_layout);
		radioImage =  this.findViewById(ViewIds.radio_img);
		allShoppingButton =  this.findViewById(ViewIds.all_shopping);
		promotionText =  this.findViewById(ViewIds.promotion_text);
		promotionTextLayout = (RelativeLayout) this.findViewById(ViewIds.promotion_text_layout);
		shoppingLayout = (RelativeLayout) this.findViewById(ViewIds.shopping_layout);
		flyBottomRoot = (FrameLayout) this.findViewById(ViewIds.fly_shopping_bottom_root);
		bottomLayout = findViewById(ViewIds.rly_shopping_bottom);
		emptyLayout = (LinearLayout) this.findViewById(ViewIds.cart_empty_layout);
		recommendGrid =  this.findViewById(ViewIds.cart_recommend_grid);
		recommendLayout =  this.findViewById(ViewIds.recommend_layout);
		messageDialog = new TextDetailsDialog(this, ResourceStyles.chimelongDialog, "");
		orderNoteLayout =  this.findViewById(ViewIds.order_note_layout);
		orderNoteText =  this.findViewById(ViewIds.order_note_text);
		addPurchaseTipsText =  this.findViewById(ViewIds.addpurchase_tips_text);
		notificationLayout = (LinearLayout)findViewById(ViewIds.include_notification);
		textSwitcher = this.findViewById(ViewIds.text_switcher);
		goToCircusButton =  this.findViewById(ViewIds.gotoCirPar);
		gotoHotelText =  this.findViewById(ViewIds.gotoHotel);
		cardTagLayout =  this.findViewById(ViewIds.card_tag_layout);
		cardTagTitle =  this.findViewById(ViewIds.tag_title);
		cardTagDescription =  this.findViewById(ViewIds.tag_description);
		deleteCartLayout = this.findViewById(ViewIds.delete_cart_layout);
		closeIcon = this.findViewById(ViewIds.close_icon);
		confirmDeleteText = this.findViewById(ViewIds.confirm_delete);
		cancelDeleteText = this.findViewById(ViewIds.cancel_delete);
		cartPointsText = this.findViewById(ViewIds.cart_points_text);
		cartPointsSuffixText = this.findViewById(ViewIds.cart_points_suffix_text);
		cartPointsPlusText = this.findViewById(ViewIds.cart_points_plus_text);
		discountPriceLayout =  this.findViewById(ViewIds.lltDiscountPrice);
		allCheckLayout = this.findViewById(ViewIds.all_check_layout);
		allCheckImage = this.findViewById(ViewIds.all_check_img);
		initRefresh();
	}

	/**
	 * Creates the adapter and wires clicks. All plain view clicks go to this activity's onClick.
	 */
	@Override
	public void bindListeners() {
		cartAdapter = new GroupedShoppingCartAdapter(this, multiTypeDataHelper);
		cartListView.setAdapter(cartAdapter);
		cartAdapter.setListener(cartItemListener);
		promotionNoticeLayout.setOnClickListener(this);
		allShoppingButton.setOnClickListener(this);
		recommendGrid.setOnItemClickListener(recommendItemClickListener);
		orderNoteLayout.setOnClickListener(this);
		allCheckLayout.setOnClickListener(this);
		goToCircusButton.setOnClickListener(this);
		gotoHotelText.setOnClickListener(this);
		deleteCartLayout.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		confirmDeleteText.setOnClickListener(this);
		cancelDeleteText.setOnClickListener(this);
	}

	/**
	 * Shows the delete confirmation overlay in place of the notice banner; every onClick branch
	 * that closes it restores the banner.
	 */
	public void showDeleteConfirm(){
		deleteCartLayout.setVisibility(View.VISIBLE);
		notificationLayout.setVisibility(View.GONE);
	}

	/**
	 * Dispatches clicks by view id. The promotion row flips selectAllFlag and asks the server to
	 * apply it. The buy button checks permissions, then requests order confirmation. The other
	 * branches open list pages or close or confirm the delete overlay.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == ViewIds.promotion_notice_layout) {
			if (selectAllFlag.equals("1")) {
				selectAllFlag = "0";
			} else {
				selectAllFlag = "1";
			}
			requestSelectAll();
		} else if (id == ViewIds.all_check_layout) {
			toggleAllCheck();
		} else if (id == ViewIds.all_shopping) {
			// The order request passes 1 or 0 from selectAllFlag. The go-buy analytics event is
			// recorded even when the permission checks fail.
			if(PermissionUtils.checkPermission(context, pointsRequiredFlag) && PermissionUtils.checkBuyPermission(context)) {
				registerRescheduleReceiver();
				ChimelongApp.dataApi.confirmOrder(selectAllFlag.equals("1") ? 1 : 0, 1, "1", new ArrayList<>(), 0, orderConfirmCallback);
				/*记录统计点数据*/
				ChimelongApp.dataApi.reportGdtAction("COMPLETE_ORDER", -1.0);
			}
			trackGoBuyClick();
		} else if (id == ViewIds.order_note_layout) {
			if (StringUtils.isBlank(promotionCode) || StringUtils.isBlank(reachPrice)) {
				return;
			}
			// The receiver is registered before leaving for the add-purchase screen so a
			// reschedule broadcast from there refetches this cart.
			registerRescheduleReceiver();
			Intent intent = new Intent();
			intent.putExtra("promotion_code", promotionCode);
			intent.putExtra("reach_price", reachPrice);
			intent.putExtra("order_note_text", orderNoteText.getText().toString());
			intent.setClass(this, CLShoppingCartAddPurchaseActivity.class);
			startActivity(intent);
		} else if (id == ViewIds.gotoCirPar) {/*逛马戏乐园*/
			// Both browse buttons finish the cart screen after opening the list, so returning does
			// not land back on an empty cart.
			LinkRouter.openNormalParkList(this, null);
			finish();
		} else if (id == ViewIds.gotoHotel) {
			LinkRouter.openHotelScenicList(this, null);
			finish();
		} else if (id == ViewIds.delete_cart_layout) {
			deleteCartLayout.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.VISIBLE);
		} else if (id == ViewIds.close_icon) {
			deleteCartLayout.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.VISIBLE);
		} else if (id == ViewIds.confirm_delete) {
			notificationLayout.setVisibility(View.VISIBLE);
			deleteCartLayout.setVisibility(View.GONE);
			deleteCartEntry(selectedCartId);
		} else if (id == ViewIds.cancel_delete) {
			deleteCartLayout.setVisibility(View.GONE);
			notificationLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests are started in this order: copywriting, cart, customer points, id flag. The first
	 * cart may be parsed with 0 points; the points reply then refetches the cart when the value
	 * differs.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		// Set before super.onCreate so the base activity sees the page name during creation.
		pageName="购物车";
		super.onCreate(bundle);
		user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		loadCopywriting();
		fetchCartData();
		fetchCustomerPoints();
		fetchUserIdFlag();
	}

	/**
	 * Unregisters only if the receiver was registered by a buy or add-purchase tap.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(rescheduleReceiver != null){
			unregisterReceiver(rescheduleReceiver);
		}
	}

	/**
	 * Later resumes refresh the points, which in turn refetch the cart when the value changed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(!firstResume) {
			fetchCustomerPoints();
		}
		firstResume = false;
	}

	private void requestSelectAll() {
		ChimelongApp.dataApi.updateApplyPromotion(selectAllFlag, promotionToggleCallback);
	}

	/**
	 * True only for the exact string "1".
	 */
	private boolean isSelectAll() {
		if (selectAllFlag.equals("1")) {
			return true;
		}
		return false;
	}

	private void fetchRecommendations() {
		ChimelongApp.dataApi.getCartConfigList(recommendCallback);
	}

	/**
	 * All full cart fetches use refreshCallback, so showLoadingEnabled governs their loading
	 * dialog.
	 */
	private void fetchCartData(){
		ChimelongApp.dataApi.getCartList(isSelectAll(), refreshCallback); 
	}

	/**
	 * Drives the all-items check image from isOptions: selected only when it is 1.
	 */
	private void updateSelectIndicator(){
		allCheckImage.setSelected(isOptions == 1);
	}
	
	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_shopping_cart_layout;
	}

	@Override
	public String getTitleText() {
		return "购物车";
	}

	/**
	 * Shows the first loaded entry whose config code matches, as HTML in a bottom dialog; nothing
	 * shows if the list is empty or no code matches. configCode must be non-null.
	 */
	private void showCopywriting(String configCode){
		if(copywritingList.size() == 0){
			return;
		}

		for(CopywritingEntity entity : (List<CopywritingEntity>)copywritingList){
			if(configCode.equals(entity.getConfigCode())){
				new BottomContentDialog.Builder(this, entity.getConfigSubtitle(), entity.getConfigValue()).setShowConfirm(true).setHtml(true).build().show();
				break;
			}
		}
	}

	private void trackCompanyClick(String companyName){
		HParams params = new HParams();
		params.setParams("company_name", StringUtils.logAndReturn(companyName));

		AnalyticsHelper.onActionWithValue(this, "app_shopping_cart_company_click", 1, params);
	}

	/**
	 * Every tracked value goes through StringUtils.logAndReturn. The event is skipped when no
	 * entity was selected.
	 */
	private void trackDeleteClick(ChimelongShoppingCartEntity entity){
		if(entity == null){
			return;
		}
		HParams params = new HParams();
		params.setParams("company_name", StringUtils.logAndReturn(entity.getCompany_name()));
		params.setParams("company_code", StringUtils.logAndReturn(entity.getCompany_code()));
		params.setParams("product_name", StringUtils.logAndReturn(entity.getProduct_name()));
		params.setParams("product_type", StringUtils.logAndReturn(entity.getProduct_type()));
		params.setParams("product_code", StringUtils.logAndReturn(entity.getProduct_code()));
		params.setParams("product_price", StringUtils.logAndReturn(entity.getReal_price()));

		AnalyticsHelper.onActionWithValue(this, "app_shopping_cart_detele_click", 1, params);
	}

	private void trackProductClick(ChimelongShoppingCartEntity entity){
		if(entity == null){
			return;
		}
		HParams params = new HParams();
		params.setParams("company_name", StringUtils.logAndReturn(entity.getCompany_name()));
		params.setParams("company_code", StringUtils.logAndReturn(entity.getCompany_code()));
		params.setParams("product_name", StringUtils.logAndReturn(entity.getProduct_name()));
		params.setParams("product_type", StringUtils.logAndReturn(entity.getProduct_type()));
		params.setParams("product_code", StringUtils.logAndReturn(entity.getProduct_code()));
		params.setParams("product_price", StringUtils.logAndReturn(entity.getPrice()+""));

		AnalyticsHelper.onActionWithValue(this, "app_shopping_cart_product_click", 1, params);
	}

	/**
	 * Sums every non-blank promotion discount_price and collects promotion codes. For example, "5"
	 * and "2.5" give 7.5, sent as "7.5". The map is serialized with fastjson and re-read as an
	 * org.json object; a failure is printed and the event is sent with empty params.
	 */
	private void trackDiscountClick(){
		HParams params = new HParams();
		List<String> promotions = new ArrayList<>();
		double amount = 0;
		if(cartWrapper != null){
			List<ChimelongShoppingCartPromotionMsgEntity> promotionList = cartWrapper.getPromotion_msg();
			if(promotionList != null && promotionList.size() > 0){
				for(ChimelongShoppingCartPromotionMsgEntity entity : promotionList){
					if(StringUtils.isNotBlank(entity.getDiscount_price())){
						// A non-numeric discount_price throws here and is not caught.
						amount += Double.parseDouble(entity.getDiscount_price());
					}
					if(StringUtils.isNotBlank(entity.getPromotionCode())){
						promotions.add(entity.getPromotionCode());
					}
				}
			}
		}

		Map map = new HashMap();
		map.put("promotion_code", promotions);
		map.put("promotion_amount", amount+"");
		try {
			String data = JSON.toJSONString(map);
			params.setParam(new JSONObject(data));
		} catch (Exception e) {
			e.printStackTrace();
		}

		AnalyticsHelper.onActionWithValue(this, "app_shopping_cart_discount_click", 1, params);
	}

	/**
	 * Sends the go-buy event only when at least one selected product exists.
	 */
	private void trackGoBuyClick(){
		List hmtProducts = buildHmtProductList();
		if(hmtProducts != null && hmtProducts.size() != 0){
			HMTProductParamEntity productParam = new HMTProductParamEntity();
			productParam.company_good = hmtProducts;
			if(ChimelongApp.hasLocalUser){
				// The mobile number is hashed with MD5 and SHA-256, each prefixed with the country
				// code and "_"; both are set only when a local user exists.
				productParam.mobile_number = ChimelongApp.currentUser.getCountry_code()+"_"+ StringUtils.md5(ChimelongApp.currentUser.getMobile());
				productParam.sha256_mobile_number = ChimelongApp.currentUser.getCountry_code()+"_"+ StringUtils.sha256(ChimelongApp.currentUser.getMobile());
			}
			productParam.shopping_cart_point = cartWrapper.getCart_required_points()+"积分";
			productParam.buy_amount = cartWrapper.getCart_required_money();

			HParams params = new HParams();
			try {
				String hmtData = JSON.toJSONString(productParam);
				params.setParam(new JSONObject(hmtData));
			} catch (Exception e) {
				e.printStackTrace();
			}
			AnalyticsHelper.onActionWithValue(this, "app_shopping_cart_go_buy_click", 1, params);
		}
	}

	private void trackTopDetailClick(){
		AnalyticsHelper.onAction(this, "app_shopping_cart_top_detail_click");
	}

	/**
	 * Pull-to-refresh calls fetchCartData when triggered.
	 */
	private void initRefresh() {
		refreshFrame = (PtrClassicFrameLayout) findViewById(ViewIds.rotate_header_web_view_frame);
		refreshFrame.setLastUpdateTimeRelateObject(this);
		refreshFrame.disableWhenHorizontalMove(true);
		final RefreshLoadingHeader header = new RefreshLoadingHeader(context);// 初始化refreshHeader
		refreshFrame.setHeaderView(header);
		refreshFrame.addPtrUIHandler(header);
		// With pull-to-refresh off, the refresh begins on release rather than as soon as the pull
		// distance is reached.
		refreshFrame.setPullToRefresh(false);
		refreshFrame.setPtrHandler(new PtrHandler() {

			public void onPullProgress(PtrFrameLayout frame, float offset) {
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				fetchCartData();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pulling is allowed only when cartScrollView is scrolled to its top, not the
				// frame's own content view.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, cartScrollView,header);
			}
		});
	}

	/**
	 * Notice rows map by position: 0 opens copywriting cart_rtxt_1, 1 opens cart_rtxt_2, and any
	 * other position does nothing.
	 */
	private void onNoticeItemClick(int position) {
		if (position == 0) {
			showCopywriting("cart_rtxt_1");
			trackTopDetailClick();
		}else if(position == 1){
			showCopywriting("cart_rtxt_2");
			trackTopDetailClick();
		}
	}
	private void onNoticeClick(int position) {
		if (position == 0) {
			showCopywriting("cart_rtxt_1");
			trackTopDetailClick();
		}else if(position == 1){
			showCopywriting("cart_rtxt_2");
			trackTopDetailClick();
		}
	}

	/**
	 * Opens the promotion breakdown above the bottom bar; a blank or zero total discount opens
	 * nothing.
	 */
	private void showPromotionPopup(ChimelongShoppingCartWapper cartWapper, View v){
		String totalDiscount = cartWapper.getDiscount_total_price();
		// Only a blank value or one that parses to 0.0 returns early; a non-numeric value throws.
		if(StringUtils.isBlank(totalDiscount) || (StringUtils.isNotBlank(totalDiscount) && Double.parseDouble(totalDiscount) == 0.0)){
			return;
		}
		discountArrowImage.setImageDrawable(context.getResources().getDrawable(DrawableIds2.ic_arrow_down_gray));
		RelativeLayout temView = bottomLayout;
		// The bottom bar is detached from its parent before the dialog gets it as an anchor;
		// PromotionPopupDismissListener adds it back when the dialog closes.
		flyBottomRoot.removeAllViews();
		PromotionListDialog promotionDialog = new PromotionListDialog(this,bottomLayout,cartWapper.getPromotion_msg(),cartWapper.getTotal_price(),cartWapper.getActual_total_price(),cartWapper.getCart_required_points()+"",cartWapper.getDiscount_price());
		promotionDialog.show();
		// The listener is attached after show(), so it also runs if the dialog is dismissed later
		// from inside.
		promotionDialog.setOnDismissListener(new PromotionPopupDismissListener(this,promotionDialog, temView));
		trackDiscountClick();
	}

	/**
	 * Sends the quantity plus or minus one. For pay_type 3 it also sends a cash discount. When
	 * decreasing, that discount is cut by how far the minimum cash for quantity-1 items exceeds
	 * payMoney - price.
	 */
	private void changeQuantity(ChimelongShoppingCartEntity entity, int quantity,boolean isPlus){
		float myDiscount = 0;
		if(entity.getPay_type() == 3){
			if(StringUtils.isNotBlank(entity.getDiscount_price())){
				myDiscount = (int) Float.parseFloat(entity.getDiscount_price());
				if(!isPlus){
					Float.parseFloat(entity.getReal_price());
					// Example: payMoney 300, price 100 and minLeastCashValue 50 at quantity 6 give
					// max(200, 250) - 200 = 50, so a discount of 120 is sent as 70. When the
					// minimum is not above 200, nothing is subtracted.
					int decMinDiscount = (int) (Math.max(entity.getPayMoney() - entity.getPrice(), entity.getMinLeastCashValue()*(quantity -1)) - (entity.getPayMoney() - entity.getPrice()));
					myDiscount = myDiscount - decMinDiscount;
				}
			}
		}

		int newQuantity;
		if(isPlus){
			newQuantity = quantity+1;
		}else{
			newQuantity = quantity-1;
		}

		// Set before the request so cartChangeCallback ignores a "98" error for this decrease.
		buyInProgress = !isPlus;
		ChimelongApp.dataApi.updateCartProductNumber(entity.getId(), newQuantity+"", isSelectAll(), (int) myDiscount, cartChangeCallback);
	}

	/**
	 * Sends a single-entry status change with the current promotion flag.
	 */
	private void updateCartStatus(String cartId, String status){
		CartStatusParam params = new CartStatusParam();
		params.setStatus(status);
		params.setCartEntryId(cartId);

		List<CartStatusParam> list = new ArrayList<>();
		list.add(params);

		ChimelongApp.dataApi.updateCartItemStatus(isSelectAll(), list, cartChangeCallback);
	}

	/**
	 * Asks for the two banner texts by config code. It also loads the unrefundable tag once, when
	 * PointsTagConfig has no value cached yet.
	 */
	private void loadCopywriting(){
		List<String> configCodes = new ArrayList<>();
		configCodes.add("cart_rtxt_1");
		configCodes.add("cart_rtxt_2");
		ChimelongApp.dataApi.getOfficialCopyrightList(copywritingCallback,configCodes);

		if(StringUtils.isBlank(PointsTagConfig.getUnrefundableTag())) {
			PointsTagConfig.fetchUnrefundableTag(this);
		}
	}

	private final ResponseCallback copywritingCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity entity) {
			if("0".equals(entity.code)){
				List<CopywritingEntity> list = (List<CopywritingEntity>) JsonUtils.fromJsonType(entity.data,
						new TypeToken<List<CopywritingEntity>>(){}.getType());
				showCopywritingList(list);
			}else {
				SharedToastUtils.showCenteredToast(getContext(),entity.message);
			}
		}

		@Override
		public void onStart() {
			super.onStart();
		}
	};
	private List<String> flipperMessages = new ArrayList<>();
	/**
	 * Appends the loaded entries and builds the banner from their descriptions. An entry is
	 * included only when its subtitle is not blank, with cart_rtxt_1 checked before cart_rtxt_2
	 * for each entry. Flipping starts and the banner shows only if at least one message was
	 * collected.
	 */
	private void showCopywritingList(List<CopywritingEntity> list){
		if(list == null || list.size() <= 0){
			return;
		}
		copywritingList.addAll(list);
		textSwitcher.setAdapter(noticeAdapter);
		for(CopywritingEntity entity : list){
			// getConfigCode must be non-null for each entry, since equals is called on it.
			if(entity.getConfigCode().equals("cart_rtxt_1") && StringUtils.isNotBlank(entity.getConfigSubtitle())){
				flipperMessages.add(entity.getConfigDescription());
				textSwitcher.setAdapter(noticeAdapter);
			}
			if(entity.getConfigCode().equals("cart_rtxt_2") && StringUtils.isNotBlank(entity.getConfigSubtitle())){
				flipperMessages.add(entity.getConfigDescription());
			}
		}
		// A new NoticeFlipperAdapter over the collected messages replaces whatever adapter was set
		// earlier in this method.
		if(!flipperMessages.isEmpty()) {
			NoticeFlipperAdapter noticeFlipperAdapter = new NoticeFlipperAdapter(context, flipperMessages, noticeClickListener);
			textSwitcher.setAdapter(noticeFlipperAdapter);
			textSwitcher.startFlipping();
			notificationLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Registers one RescheduleReceiver for the action "action.shopping.cart.reschedule"; a second
	 * call does nothing, and onDestroy unregisters it.
	 */
	private void registerRescheduleReceiver(){
		/*已注册则不重复注册*/
		if(rescheduleReceiver != null){
			return;
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.shopping.cart.reschedule");
		rescheduleReceiver = new RescheduleReceiver();
		registerReceiver(rescheduleReceiver, intentFilter);
	}

	/**
	 * Sets every adapter row except free items to one status in one request.
	 */
	private void toggleAllCheck(){
		String status;
		List<CartStatusParam> statusList = new ArrayList<>();
		// isOptions 1 means all are selected, so "0" is sent; any other value sends "1".
		status = isOptions == 1 ? "0":"1";
		for(int i = 0; i < cartAdapter.getCount(); i++){
			ChimelongShoppingCartEntity entity = (ChimelongShoppingCartEntity)cartAdapter.getItem(i).getData();
			// Rows with is_free 1 keep their current status.
			if(entity.getIs_free() == 1){/*免费项不参与该操作*/
				continue;
			}
			CartStatusParam param = new CartStatusParam();
			param.setStatus(status);
			param.setCartEntryId(entity.getId());
			statusList.add(param);
		}
		ChimelongApp.dataApi.updateCartItemStatus(isSelectAll(), statusList, cartChangeCallback);
	}

	/*绑定购物车数据*/
	private void bindCartData(ChimelongShoppingCartWapper cartWapper){

		// Renders one cart reply. A non-empty list shows the cart panels, totals, points, discount
		// row and any global error. An empty list shows the empty layout. The buy button and order
		// note are updated in both cases.
		String titleNewStr = cartWapper.getPromotion_title_new();
		if (StringUtils.isNotBlank(titleNewStr)) {
			promotionText.setText(Html.fromHtml(titleNewStr));
			promotionTextLayout.setVisibility(View.VISIBLE);
		}else {
			promotionText.setText("");
			promotionTextLayout.setVisibility(View.GONE);
		}


		if (cartWapper.getList() != null&& cartWapper.getList().size() > 0) {
			// The server's apply_promotion value replaces the local flag, so a toggle the server
			// did not apply is undone on the next bind.
			selectAllFlag = String.valueOf(cartWapper.getApply_promotion());
			updateSelectAllState();
			promotionNoticeLayout.setVisibility(View.VISIBLE);
			shoppingLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			cartListView.setVisibility(View.VISIBLE);
			ChimelongShoppingCartMultipleTypeDataHelper buildShoppingCartHelper = ChimelongDataUtils.buildShoppingCartHelper(cartWapper);
			cartAdapter.setData(buildShoppingCartHelper);
			pricePrefixText.setText(cartWapper.getActual_total_price_prefix());
			allPriceText.setText(cartWapper.getActual_total_price());
			// The buy button state is set here and again after the if/else; the later is_booking
			// check also covers an empty cart.
			bookingState = cartWapper.getIs_booking();
			if(bookingState == 0){
				allShoppingButton.setBackgroundResource(DrawableIds.shape_radius_50_b3b3b3_bg);
				allShoppingButton.setEnabled(false);
			}else{
				allShoppingButton.setBackgroundResource(DrawableIds.cl_pink_button_selector);
				allShoppingButton.setEnabled(true);
			}
			// Any positive point total shows the points texts; pointsRequiredFlag also goes into
			// the permission check before buying.
			pointsRequiredFlag = cartWapper.getCart_required_points() > 0;
			if(pointsRequiredFlag){
				cartPointsText.setVisibility(View.VISIBLE);
				cartPointsSuffixText.setVisibility(View.VISIBLE);
				cartPointsPlusText.setVisibility(View.VISIBLE);
				cartPointsText.setText(cartWapper.getCart_required_points()+"");
			}else {
				cartPointsText.setVisibility(View.GONE);
				cartPointsSuffixText.setVisibility(View.GONE);
				cartPointsPlusText.setVisibility(View.GONE);
			}
			isOptions = cartWapper.getIs_options();
			updateSelectIndicator();

			List<ChimelongShoppingCartPromotionMsgEntity> promotionMsg = cartWapper.getPromotion_msg();
			// The discount row appears when there is a promotion list or a non-blank discount
			// price or point total. A discount price of exactly zero hides the underlined info and
			// arrow and sets no click listener.
			if ((promotionMsg != null && promotionMsg.size() > 0) ||
					StringUtils.isNotBlank(cartWapper.getDiscount_total_price()) ||
					StringUtils.isNotBlank(cartWapper.getDiscount_total_points())) {
				discountPriceInfoText.setPaintFlags(discountPriceInfoText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				discountPriceLayout.setVisibility(View.VISIBLE);
				if(StringUtils.isNotBlank(cartWapper.getDiscount_total_price())){
					discountPriceText.setText(PriceFormatter.format(Float.parseFloat(cartWapper.getDiscount_total_price())));
				}else{
					discountPriceText.setText("");
				}
				// The row was already made visible by updateSelectAllState above; this block can
				// show or hide it again, and callers reapply updateSelectAllState after binding.
				if(StringUtils.isNotBlank(cartWapper.getDiscount_total_price()) && Double.parseDouble(cartWapper.getDiscount_total_price()) == 0){
					discountPriceInfoText.setVisibility(View.GONE);
					discountArrowImage.setVisibility(View.GONE);
				}else {
					discountPriceInfoText.setVisibility(View.VISIBLE);
					discountArrowImage.setVisibility(View.VISIBLE);
					discountPriceLayout.setOnClickListener((v)->showPromotionPopup(cartWapper,v));
				}
			} else {
				discountPriceLayout.setVisibility(View.GONE);
			}

			// Any code other than "-1" shows the global error, but showGlobalError shows nothing
			// if the error text is blank.
			if(!"-1".equals(cartWapper.getGlobal_error_code())){
				showGlobalError(cartWapper.getGlobal_error());
			}
		} else {
			promotionNoticeLayout.setVisibility(View.GONE);
			shoppingLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			cartListView.setVisibility(View.GONE);
			promotionTextLayout.setVisibility(View.GONE);
		}
		if(cartWapper.getIs_booking() == 1){
			allShoppingButton.setBackgroundResource(DrawableIds.cl_pink_button_selector);
			allShoppingButton.setEnabled(true);
		}else{
			allShoppingButton.setBackgroundResource(DrawableIds.shape_radius_50_b3b3b3_bg);
			allShoppingButton.setEnabled(false);
		}
		// Runs for empty carts too, so an order note from the server can show even without items.
		bindOrderNote(cartWapper);
	}

	/**
	 * Shows the card tag title and description when the reply has one, otherwise hides the row.
	 */
	private void bindCardTag(ChimelongShoppingCartWapper cartWapper){
		if(cartWapper.getCard_tag() != null){
			cardTagTitle.setText(cartWapper.getCard_tag().getTag());
			cardTagDescription.setText(cartWapper.getCard_tag().getDescription());
			cardTagLayout.setVisibility(View.VISIBLE);
		}else{
			cardTagLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * The dialog is shown before its content is set; blank text shows nothing.
	 */
	private void showGlobalError(String error){
		if(StringUtils.isNotBlank(error)){
			messageDialog.show();
			messageDialog.setContent(error, false);
		}
	}

	/**
	 * A blank note or tip keeps the text from the previous bind. promotionCode and reachPrice are
	 * read by the order-note click, which does nothing while either is blank.
	 */
	private void bindOrderNote(ChimelongShoppingCartWapper cartWapper){
		CLShoppingCartAddOrderNoteEntity promotion_order_note = cartWapper.getPromotion_order_note();
		if(promotion_order_note != null){
			String promotionNotes = promotion_order_note.getPromotion_notes();
			String addpurchaseTips = promotion_order_note.getAddpurchase_tips();
			if(StringUtils.isNotBlank(promotionNotes)){
				orderNoteText.setText(promotionNotes);
			}
			if(StringUtils.isNotBlank(addpurchaseTips)){
				addPurchaseTipsText.setText(addpurchaseTips);
			}
			orderNoteLayout.setVisibility(View.VISIBLE);
			promotionCode = promotion_order_note.getPromotion_code();
			reachPrice = promotion_order_note.getReach_price();
		}else{
			orderNoteLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks the promotion radio and shows the discount row only when selectAllFlag is "1";
	 * otherwise both are cleared.
	 */
	private void updateSelectAllState(){
		if(selectAllFlag.equals("1")){
			radioImage.setSelected(true);
			discountPriceLayout.setVisibility(View.VISIBLE);//展示直减价格
		}else{
			radioImage.setSelected(false);
			discountPriceLayout.setVisibility(View.GONE);//隐藏直减价格
		}
	}

	/**
	 * Refetches the cart quietly on each reschedule broadcast, using the current promotion flag.
	 */
	private class RescheduleReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			showLoadingEnabled = false;
			fetchCartData();
		}
	}
}
