/*
 * Lets a user apply for a refund on one order line. It loads the data in a chain: onCreate reads
 * the order codes from the intent, the refund reasons are fetched, and then refundOrder is called
 * with quantity 0 to get the initial after-sale data, which bindAfterSaleInfo renders. After that,
 * each change to the quantity or to the traveller selection calls requestPrice, whose callback
 * refreshes the price views and afterSaleInfo. Submitting checks the form, shows a confirmation
 * dialog built from afterSaleInfo, then sends refundOrder in submit mode and opens the result
 * screen. All refundOrder calls share the one refundOrderEntity, and the quantity lives only as
 * the text of itemNumberText.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleEntity;
import com.zenlator.changlong.entity.ChimelongOrderPriceEntity;
import com.zenlator.changlong.entity.PersonTypeEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.entity.order.CLAfterSaleEntity;
import com.zenlator.changlong.entity.order.CLRefundOrderEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.AnalyticsHelper;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.jalsavan.analytics.util.HParams;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.adapter.TravellerAdapter;

import dialog.ui.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callbacks.ResponseCallback;

public class ChimelongLaunchAfterSaleActivity extends BaseActivity {

	
	/**
	 * Sent with every refundOrder call, and passed to the result screen as "incrementId".
	 */
	private String orderCode;

	
	/**
	 * Built from the initial response in afterSaleInfoCallback and null before it; most click
	 * branches dereference it, so they depend on that response having arrived.
	 */
	private ChimelongAfterSaleEntity afterSaleEntity;

	
	/**
	 * Latest price figures, set by bindPriceInfo; the confirm dialog reads its totals, fee, refund
	 * amount and note from here rather than from afterSaleEntity.
	 */
	private ChimelongAfterSaleEntity afterSaleInfo;

	
	private String subOrderCode;

	private String productCode;

	/**
	 * Intent extra that defaults to 0; it is copied into refundOrderEntity before every request.
	 */
	private int entryNumber;

	
	/**
	 * Key of the chosen refund reason, set only by personTypeSelectListener; submission is blocked
	 * while it is empty, but the initial and price requests send whatever it holds.
	 */
	private String refundReasonType;

	/**
	 * Used only when onlyCancelEntry is 1, as the preset quantity for the line.
	 */
	private int cancelNumber;

	private TextView orderNoText;

	private SelectableRoundedImageView productImage;

	private TextView productNameText;

	private TextView totalPointView;

	private TextView productDetailText;

	private TextView productDateTitleText;

	private TextView productDateText;

	private TextView tagInfoText;

	private TextView itemPriceText;

	private TextView numberText;

	private ChimelongListView travellerListView;

	private RelativeLayout afterSelectLayout;//点击选择退款原因

	private TextView goAfterSaleText;
	
	private Button increaseButton, decreaseButton;

	/**
	 * Holds the current refund quantity as text; several methods parse it with Integer.parseInt,
	 * so it must always contain a plain integer.
	 */
	private TextView itemNumberText;

	private TextView totalPriceText;

	private TextView commissionText;

	private TextView refundPriceText;

	private TextView allRefundText;

	private TextView reasonText; //退款原因

	private EditText refundsEditText;

	private TextView bookingText;

	private ImageView radioImage;

	private RelativeLayout bookingNoticeLayout;

	private ScrollView scrollView;

	private RelativeLayout goLaunchLayout;

	private LinearLayout priceDetailLayout;

	private TravellerAdapter travellerAdapter;

	private LinearLayout productInfoLayout;

	private AppCompatTextView productInfoText;

	private LinearLayout afterSaleRemindLayout;

	private TextView afterSaleRemindText;

	/**
	 * onlyCancelEntry comes from the intent; 1 means the line can only be cancelled as a whole,
	 * which locks the traveller list and the quantity buttons.
	 */
	private int count = 0, onlyCancelEntry;

	/**
	 * A single request object reused by the initial, price and submit calls; values set by one
	 * call, such as exchange codes, stay in place for later calls because the object is never
	 * recreated.
	 */
	private CLRefundOrderEntity refundOrderEntity = new CLRefundOrderEntity();

	/**
	 * Traveller tapped most recently; priceCallback flips its selection back when a price request
	 * fails, and requestPrice checks its serial number.
	 */
	private CLLiveInfoEntity selectedEntity;

	/**
	 * Message shown when submitting without agreeing to the notice; filled by showNotice.
	 */
	private String noticeAlert;

	/**
	 * Agreement checkbox state, toggled by the notice layout and forced on by tapping the booking
	 * text.
	 */
	private boolean agreed = false;

	public ModalDialogBuilder confirmDialog;

	private String mobileNumber;

	private List<CLLiveInfoEntity> travellers = new ArrayList<>();

	/**
	 * Toggles a traveller's selection, sets the quantity to the number of selected travellers, and
	 * asks the server for new prices.
	 */
	private AdapterView.OnItemClickListener travellerItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Whole-line products come with every traveller preselected in bindAfterSaleInfo, so
			// taps are refused here to keep that set intact.
			if (onlyCancelEntry==1) {//该产品只能整行取消
				showToast("该产品只能整行取消");
				return;
			}
			selectedEntity = travellerAdapter.getItem(position);
			selectedEntity.setSelect(!(selectedEntity.isSelect()));
			travellerAdapter.notifyDataSetChanged();

			// 计算选中游客总数更新界面的数量文本
			int selectedCount = countSelectedTravellers();
			// For example, with four travellers of which two are now selected, the quantity text
			// becomes "2".
			itemNumberText.setText(String.valueOf(selectedCount));

			requestPrice(); // 使用总数更新价格信息
		}
	};

	/**
	 * Handles price previews from requestPrice and from the initial binding when onlyCancelEntry
	 * is 1.
	 */
	private ResponseCallback priceCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity response) {
			String code = response.code;
			LoadingDialog.dismissCurrent();
			// On success only the price views and afterSaleInfo change; the quantity and selection
			// the user set are kept.
			if ("0".equals(code)) {
				CLAfterSaleEntity afterSale = JsonUtils.fromJson(response.data, CLAfterSaleEntity.class);
				ChimelongAfterSaleEntity entity = afterSale
						.toChimelongAfterSaleEntity();
				bindPriceInfo(entity);
			}else{
				// On failure the last traveller toggle is undone, so the list matches the prices
				// still shown.
				if (selectedEntity!=null) {
					selectedEntity.setSelect(!(selectedEntity.isSelect()));
				}
				Toast.makeText(ChimelongLaunchAfterSaleActivity.this, response.message, Toast.LENGTH_LONG).show();
				// Lowers the displayed quantity by one if it is above zero, for example "3"
				// becomes "2", while "0" stays "0".
				int number = Integer.parseInt(itemNumberText.getText().toString());
				if (number > 0) {
					itemNumberText.setText(String.valueOf(number - 1));
				}
				travellerAdapter.notifyDataSetChanged();
			}
		}

		// Shows a loading dialog for the request; onResponse dismisses it before handling the
		// result.
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongLaunchAfterSaleActivity.this,
					"请稍候", true, ChimelongLaunchAfterSaleActivity.this);
		}

	};

	/**
	 * First step of the startup chain: a successful reply stores the reasons and goes on to
	 * loadAfterSaleInfo, while a failure shows the server message and stops the chain, so no
	 * after-sale data is loaded.
	 */
	private ResponseCallback refundReasonCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity response) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(response.code)) { // 返回成功
				CLEnumEntity[] reasons = JsonUtils.parseArray(response.data, CLEnumEntity[].class);
				refundReasons = Arrays.asList(reasons);
				loadAfterSaleInfo();
			} else {
				Toast.makeText(ChimelongLaunchAfterSaleActivity.this,
						response.message, Toast.LENGTH_LONG).show();
				return;
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongLaunchAfterSaleActivity.this,
					"请稍候", true, ChimelongLaunchAfterSaleActivity.this);
		}

	};

	/**
	 * Raw list from Arrays.asList over the parsed array, so its size is fixed; it is attached to
	 * the initial after-sale response.
	 */
	private List refundReasons;

	// 获取初始化信息
	private ResponseCallback afterSaleInfoCallback = new ResponseCallback(this) {

		// On success the converted entity becomes afterSaleEntity and the screen is filled; on
		// failure only the message is shown.
		@Override
		public void onResponse(ChimelongResponseEntity response) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(response.code)) { // 返回成功
				CLAfterSaleEntity afterSale = JsonUtils.fromJson(response.data, CLAfterSaleEntity.class);
				// The reasons fetched earlier are attached before conversion, so the converted
				// entity carries them along with the after-sale data.
				afterSale.setRefundReasonList(refundReasons);
				afterSaleEntity = afterSale.toChimelongAfterSaleEntity();
				bindAfterSaleInfo();
			} else {
				Toast.makeText(ChimelongLaunchAfterSaleActivity.this,
						response.message, Toast.LENGTH_LONG).show();
				return;
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongLaunchAfterSaleActivity.this,
					"请稍候", true, ChimelongLaunchAfterSaleActivity.this);
		}

	};
	/**
	 * Counts how often the notice toggle has opened the booking instruction, so only the first
	 * agreement through the toggle opens it.
	 */
	int i = 0;

	@Override
	public void initViews() {
		orderNoText = findViewById(ViewIds.order_no_text);
		productImage = findViewById(ViewIds.product_img);
		productNameText = findViewById(ViewIds.product_name);
		productDetailText = findViewById(ViewIds.product_detail);
		productDateTitleText = findViewById(ViewIds.product_date_title);
		productDateText = findViewById(ViewIds.product_date);
		tagInfoText = findViewById(ViewIds.tag_info);
		itemPriceText = findViewById(ViewIds.item_price);
		numberText = findViewById(ViewIds.number_text);
		travellerListView = findViewById(ViewIds.hotel_person_layout);
		decreaseButton = findViewById(ViewIds.item_jian);
		increaseButton = findViewById(ViewIds.item_jia);
		itemNumberText = findViewById(ViewIds.item_number);
		totalPriceText = findViewById(ViewIds.total_price);
		commissionText = findViewById(ViewIds.commission);
		refundPriceText = findViewById(ViewIds.refund_price);
		allRefundText = findViewById(ViewIds.all_text);
		goAfterSaleText = findViewById(ViewIds.go_after_sale);
		// The adapter wraps the travellers list; bindAfterSaleInfo later adds the server's
		// travellers through adapter.getTravellers().
		travellerAdapter = new TravellerAdapter(this, travellers, View.VISIBLE);
		travellerListView.setAdapter(travellerAdapter);
		afterSelectLayout = findViewById(ViewIds.after_select_layout);
		reasonText = findViewById(ViewIds.after_edit);
		refundsEditText = findViewById(ViewIds.refunds_edittext);
		bookingText = findViewById(ViewIds.booking_text);
		radioImage = findViewById(ViewIds.radio_img);
		bookingNoticeLayout = findViewById(ViewIds.booking_notice_layout);
		scrollView = findViewById(ViewIds.scroll_view);
		goLaunchLayout = findViewById(ViewIds.go_launch_layout);
		priceDetailLayout = findViewById(ViewIds.price_detail_layout);
		productInfoLayout = findViewById(ViewIds.product_info_layout);
		productInfoText = findViewById(ViewIds.product_info_text);
		totalPointView = findViewById(ViewIds.total_point);
		afterSaleRemindLayout = findViewById(ViewIds.lltAfterSaleRemind);
		afterSaleRemindText = findViewById(ViewIds.tvAfterSaleRemindText);
	}

	@Override
	public void bindListeners() {
		// Every button here is routed to this activity's onClick, which tells them apart by view
		// id.
		travellerListView.setOnItemClickListener(travellerItemClickListener);
		afterSelectLayout.setOnClickListener(this);
		goAfterSaleText.setOnClickListener(this);
		bookingText.setOnClickListener(this);
		bookingNoticeLayout.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		decreaseButton.setOnClickListener(this);
		priceDetailLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == ViewIds.after_select_layout) { // 退款原因选择
			PersonTypeSelectDialog personTypeDialog = new PersonTypeSelectDialog(this, ResourceStyles.chimelongDialog,
					refundReasonType, "退款原因", buildRefundReasonList());
			personTypeDialog.setOnPersonTypeSelectListener(personTypeSelectListener);
			personTypeDialog.show();
		} else if (v.getId() == ViewIds.item_jia) {
			// The maximum is the line's total number from the initial data. For example, with a
			// maximum of 3 and a current "3", the tap returns without a request; from "2" it
			// becomes "3" and prices are requested.
			int currentNumber = Integer.parseInt(itemNumberText.getText().toString());
			int maxAllowed = afterSaleEntity.getNumber();
			if (maxAllowed > 0) {
				decreaseButton.setEnabled(true);
			}
			if (currentNumber == maxAllowed) {
				return;
			}
			itemNumberText.setText(String.valueOf(currentNumber + 1));
			requestPrice();
		} else if (v.getId() == ViewIds.item_jian) {
			// Stops at zero and disables the decrease button on reaching it. For example, "1"
			// becomes "0", the button is disabled and prices are requested for 0.
			int number = Integer.parseInt(itemNumberText.getText().toString());
			if (number == 0) {
				return;
			}
			number--;
			if (number == 0) {
				decreaseButton.setEnabled(false);
			}
			itemNumberText.setText(String.valueOf(number));
			requestPrice();
		} else if (v.getId() == ViewIds.go_after_sale) {
			// Checks run in order: nonzero quantity, the whole-order rule, a chosen reason, text
			// in the reason box when it is shown, and agreement; only when all pass is the confirm
			// dialog shown.
			String numberText = itemNumberText.getText().toString();
			if ("0".equals(numberText)) {
				Toast.makeText(this, "请选择数量", Toast.LENGTH_LONG).show();
				return;
			}
			if (afterSaleEntity.getNotAllowEdit() == 1) {
				// When editing is not allowed the full quantity is required; for example, a total
				// of 4 with "2" entered is refused.
				if (Integer.valueOf(numberText) < afterSaleEntity.getNumber()) {
					Toast.makeText(this, "该产品只能整单退款", Toast.LENGTH_LONG).show();
					return;
				}
			}
			if (StringUtils.isEmpty(refundReasonType)) {
				Toast.makeText(this, "请选择退款原因", Toast.LENGTH_LONG).show();
				return;
			}
			if (refundsEditText.getVisibility() == View.VISIBLE) {
				String reason = refundsEditText.getText().toString().trim();
				if (StringUtils.isEmpty(reason)) {
					Toast.makeText(this, "请填写退款原因", Toast.LENGTH_LONG).show();
					return;
				}
			}
			if (!agreed) {
				Toast.makeText(this, noticeAlert, Toast.LENGTH_SHORT).show();
				return;
			}
			showConfirmDialog();
		} else if (v.getId() == ViewIds.booking_text) {
			// Tapping the instruction link counts as agreeing; it never clears the agreement, and
			// it always opens the instruction page.
			if (!agreed) {
				agreed = !agreed;
				radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
			}
			openBookingInstruction();
		} else if (v.getId() == ViewIds.booking_notice_layout) {
			// Toggles agreement; the first time it turns on here, the instruction page also opens,
			// after which i stays above zero.
			agreed = !agreed;
			if (agreed) {
				radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
				if(i == 0){
					openBookingInstruction();
					i ++;
				}
			} else {
				radioImage.setBackgroundResource(DrawableIds.radio_icon);
			}
		} else if (v.getId() == ViewIds.price_detail_layout) {
			List<ChimelongOrderPriceEntity> priceDetails = afterSaleEntity
					.getPrice_list();
			// The detail dialog opens only when the initial data has a non-empty price list;
			// otherwise the tap does nothing.
			if (priceDetails != null && priceDetails.size() > 0) {
				OrderPriceDialog priceDetailDialog = new OrderPriceDialog(this, ResourceStyles.chimelongDialog,
						priceDetails, "");
				priceDetailDialog.show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// String extras are null when absent; integer extras default to 0, so onlyCancelEntry
		// defaults to the normal editable mode.
		orderCode = intent.getStringExtra("orderCode");
		subOrderCode = intent.getStringExtra("subOrderCode");
		productCode = intent.getStringExtra("productCode");
		entryNumber = intent.getIntExtra("entryNumber", 0);
		cancelNumber = intent.getIntExtra("cancelNumber", 0);
		mobileNumber = intent.getStringExtra("mobileNumber");
		onlyCancelEntry = intent.getIntExtra("onlyCancelEntry",0);

		loadRefundReasons();
	}

	// 加载退款原因信息
	private void loadRefundReasons() {
		// Fetches the refund reason enum; the reply goes to refundReasonCallback, which continues
		// the startup chain.
		ChimelongApp.dataApi.queryEnumValueByKey(refundReasonCallback, "RefundResonEnum");
	}

	private void openBookingInstruction() {
		// Asks the copy screen for the booking instruction and to show its agree button.
		Intent intent = new Intent(this, CopywritingDetailActivity.class);
		intent.putExtra("configCode", "Instruction_booking");
		intent.putExtra("isShowAgreeBtn", true);
		startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_launch_after_sale_layout;
	}

	@Override
	public String getTitleText() {
		return "申请售后";
	}

	/**
	 * Sends the refund confirmation event with the reason, order id, product name and unit price.
	 */
	private void trackRefundConfirm() {
		HParams hparams = new HParams();
		// When an "other" reason is chosen refundReasonName was nulled, so the typed text is used
		// as the reason instead.
		if (StringUtils.isEmpty(refundReasonName)
				&& refundsEditText.getVisibility() == View.VISIBLE) {
			refundReasonName = refundsEditText.getText().toString();
		}
		hparams.setParams("refund_reason", refundReasonName);
		hparams.setParams("refund_order_number", afterSaleEntity.getP_order_id());
		hparams.setParams("refund_product_name",
				afterSaleEntity.getProduct_name());
		hparams.setParams("refund_amount", afterSaleEntity.getPrice());
		if (ChimelongApp.hasLocalUser) {
			String countryCode = ChimelongApp.currentUser.getCountryCode();
			String mobile = ChimelongApp.currentUser.getMobile();
			// The mobile number is sent only as hashes, each prefixed by the country code and an
			// underscore, for example "<code>_<md5 hex>".
			hparams.setParams("mobile_number", countryCode + "_"
					+ StringUtils.md5(mobile));
			hparams.setParams("sha256_mobile_number", countryCode + "_"
					+ StringUtils.sha256(mobile));
		}
		AnalyticsHelper.onActionWithValue(context, "app_order_apply_refund_confirm_click", 1,
				hparams);
	}

	/**
	 * Records which reason name was picked, together with the order id and product name.
	 */
	private void trackReasonConfirm(String selectedReason) {
		HParams hparams = new HParams();
		hparams.setParams("refund_reason", selectedReason);
		hparams.setParams("refund_order_number", afterSaleEntity.getP_order_id());
		hparams.setParams("refund_product_name",
				afterSaleEntity.getProduct_name());
		AnalyticsHelper.onActionWithValue(context, "app_order_refund_reason_confirm_click", 1,
				hparams);
	}

	/**
	 * Sends the real refund request; it passes 1 where the initial and price requests pass 0, and
	 * its reply goes to submitCallback.
	 */
	private void submitRefund() {
		String number = itemNumberText.getText().toString();
		int[] travellers = getSelectedTravellerIds();
		String otherReason = "";
		// The free-text reason is sent only when the edit box is shown, that is, for an "other"
		// reason; otherwise it is empty.
		if (refundsEditText.getVisibility() == View.VISIBLE) {
			otherReason = refundsEditText.getText().toString();
		}
		// Integer.valueOf throws if the text is not an integer; the click handlers keep it
		// numeric.
		refundOrderEntity.setCancelNumber(Integer.valueOf(number));
		refundOrderEntity.setTravellers(travellers);
		//添加参数
		refundOrderEntity.setProductCode(productCode);
		refundOrderEntity.setEntryNumber(entryNumber);

		ChimelongApp.dataApi.refundOrder(submitCallback, orderCode,
				subOrderCode, 1, refundReasonType, otherReason,
				refundOrderEntity);
	}

	/**
	 * On success it opens the result screen with the shown refund amount and the server data,
	 * broadcasts the reschedule action and closes this screen; the server message is shown as a
	 * toast whether or not the call succeeded.
	 */
	private ResponseCallback submitCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity response) {
			LoadingDialog.dismissCurrent();
			if ("0".equals(response.code)) { // 跳转提交成功页面
				Intent intent = new Intent();
				intent.setClass(ChimelongLaunchAfterSaleActivity.this,
						ChimelongAfterSaleResultActivity.class);
				intent.putExtra("incrementId", orderCode);
				intent.putExtra("price", refundPriceText.getText().toString());
				intent.putExtra("data", response.data);
				intent.putExtra("mobileNumber", mobileNumber);
				startActivity(intent);
				sendRescheduleBroadcast();
				finish();
			}
			Toast.makeText(ChimelongLaunchAfterSaleActivity.this,
					response.message, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongLaunchAfterSaleActivity.this,
					"请稍候", true, ChimelongLaunchAfterSaleActivity.this);
		}

	};

	/**
	 * Rebuilds the shared request from the current quantity and selection and asks for a price
	 * preview. The box text is sent whether or not the box is visible.
	 */
	private void requestPrice() {
		int[] travellerIds = getSelectedTravellerIds();
		String refundType = refundsEditText.getText().toString();
		String numberText = itemNumberText.getText().toString().trim();
		refundOrderEntity.setEntryNumber(entryNumber);
		refundOrderEntity.setCancelNumber(Integer.valueOf(numberText));
		//添加参数
		refundOrderEntity.setProductCode(productCode);

		refundOrderEntity.setTravellers(travellerIds);

		// Exchange codes are set only when the last tapped traveller has a serial number and at
		// least one selected traveller has one; otherwise the previous value in refundOrderEntity
		// is left as it was.
		if (selectedEntity!=null) {
			if (StringUtils.isNotEmpty(selectedEntity.getSerial_no())) {
				List<String> exchangeCodes = getSelectedSerialNos();
				if (exchangeCodes.size()>0) {
					refundOrderEntity.setExchangeCodes(exchangeCodes.toArray(new String[0]));
				}

			}
		}
		ChimelongApp.dataApi.refundOrder(priceCallback, orderCode,
				subOrderCode, 0, refundReasonType, refundType,
				refundOrderEntity);
	}

	/**
	 * The order id comes from afterSaleEntity, while every amount and the reminder come from
	 * afterSaleInfo, the latest price result. The builder is kept in confirmDialog so that both
	 * button listeners can cancel it.
	 */
	public void showConfirmDialog() {
		ModalDialogBuilder dialog = ModalDialogBuilder.getInstance(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(ResourceLayouts.cl_after_sale_confirm_info, null);
		TextView orderNoText = dialogView
				.findViewById(ViewIds.tv_transaction_number);
		TextView priceText = dialogView.findViewById(ViewIds.tv_price);
		TextView afterSaleFeeText = dialogView.findViewById(ViewIds.tv_refund_fee);
		TextView refundPriceText = dialogView.findViewById(ViewIds.tv_refund_amount);
		orderNoText.setText(afterSaleEntity.getP_order_id());
		priceText.setText(PriceFormatter.formatPrice(afterSaleInfo.getTotal_price()));
		afterSaleFeeText.setText(PriceFormatter.formatPrice(afterSaleInfo.getCommission()));
		refundPriceText.setText(PriceFormatter.formatPrice(afterSaleInfo.getRefund_price()));
		confirmDialog = dialog
				.setTitleText("确认信息")
				.setCustomView(dialogView, context)
				.setContentVisibility(View.GONE)
				.setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
				.setCancelableEnabled(true).setDuration(700)
				.setEffect(Effectstype.Slideright)
				.setPositiveText("申请退款")
				.setNegativeText("取消")
				.setAfterSaleIconResource(DrawableIds.notice_icon)
				.setAfterSaleRemindText(afterSaleInfo.getRefundNote()).setPositiveClickListener(confirmListener)
				.setNegativeClickListener(cancelListener);
		confirmDialog.show();
	}

	/**
	 * Collects the serial numbers of selected travellers in adapter order, skipping empty ones.
	 */
	private List<String> getSelectedSerialNos() {
		List<String> exchangeCodes = new ArrayList<String>();
		for (CLLiveInfoEntity traveller : (List<CLLiveInfoEntity>) travellerAdapter.getTravellers()) {
			if (traveller.isSelect()) {
				if (StringUtils.isNotEmpty(traveller.getSerial_no())) {
					exchangeCodes.add(traveller.getSerial_no());
				}
			}
		}
		return exchangeCodes;
	}

	/**
	 * Converts the ids of selected travellers to ints, skipping empty ids; each id must be
	 * numeric, for example "102" gives 102, or Integer.valueOf throws.
	 */
	private int[] getSelectedTravellerIds() {
		List<Integer> containerList = new ArrayList<Integer>();
		for (CLLiveInfoEntity traveller : (List<CLLiveInfoEntity>) travellerAdapter.getTravellers()) {
			if (traveller.isSelect()) {
				if (StringUtils.isNotEmpty(traveller.getId())) {
					containerList.add(Integer.valueOf(traveller.getId()));
				}
			}
		}
		int[] array = new int[containerList.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = containerList.get(i);
		}
		return array;
	}

	/**
	 * Counts selected travellers, whether or not they have an id, so it can differ from the length
	 * of getSelectedTravellerIds.
	 */
	private int countSelectedTravellers() {
		int count = 0;
		for (CLLiveInfoEntity traveller : (List<CLLiveInfoEntity>) travellerAdapter.getTravellers()) {
			if (traveller.isSelect()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Turns the reason map into dialog items, with each key as the type and each value as the
	 * display name; the order follows the map's iteration order, and the map must not be null.
	 */
	private List buildRefundReasonList() {
		List reasonList = new ArrayList<PersonTypeEntity>();
		Map<String, String> reasonMap = afterSaleEntity.getRefund_reason();
		Set<String> keySet = reasonMap.keySet();
		Iterator<String> keyIterator = keySet.iterator();
		while (keyIterator.hasNext()) {
			PersonTypeEntity item = new PersonTypeEntity();
			String key = keyIterator.next();
			String value = reasonMap.get(key);
			item.setType(key);
			item.setType_name(value);
			reasonList.add(item);
		}
		return reasonList;
	}

	private void sendRescheduleBroadcast() {
		Intent intent = new Intent();
		// Broadcast after a successful refund so that listeners for this action can refresh.
		intent.setAction("action.scenic.reschedule");
		sendBroadcast(intent);
	}

	/**
	 * Requests the initial data with quantity 0, before any reason has been chosen.
	 */
	private void loadAfterSaleInfo() {
		refundOrderEntity.setEntryNumber(entryNumber);
		refundOrderEntity.setCancelNumber(0);
		refundOrderEntity.setProductCode(productCode);
		ChimelongApp.dataApi.refundOrder(afterSaleInfoCallback, orderCode,
				subOrderCode, 0, refundReasonType, customRefundReason,
				refundOrderEntity); // 传递数量为0，获取初始信息
	}

	/**
	 * Colors the notice title from character offset 7 to its end, so the title must be at least
	 * seven characters long or setSpan throws; it also stores the alert text used to block
	 * submission.
	 */
	private void showNotice() {
		String noticeTitle = afterSaleEntity.getNotice_title();
		SpannableString spannable = new SpannableString(noticeTitle);
		spannable.setSpan(new ForegroundColorSpan(
						Color.parseColor("#7809FF")
				), 7,
				noticeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bookingText.setText(spannable);
		noticeAlert = afterSaleEntity.getNotice_alert();
	}

	/**
	 * Fills the screen from afterSaleEntity, then decides the quantity mode: preset to the total
	 * when editing is not allowed, preset to cancelNumber when only whole-line cancel is allowed,
	 * driven by the traveller selection when travellers exist, or by the buttons otherwise.
	 */
	private void bindAfterSaleInfo() {
		// The scroll content and the submit bar become visible only once data has arrived.
		scrollView.setVisibility(View.VISIBLE);
		goLaunchLayout.setVisibility(View.VISIBLE);
		orderNoText.setText("订单编号：" + afterSaleEntity.getSubOrderCode());
		int isPromotion = afterSaleEntity.getIs_promotion();
		// The free-gift label takes precedence over the promotion label when both flags are 1.
		if (1 == afterSaleEntity.getIs_free()) {
			SpannableString spannable = StringUtils.buildColoredLabel("赠品", afterSaleEntity.getCompany_name(), "#ffa303");
			productNameText.setText(spannable);
		} else if (1 == isPromotion) {
			SpannableString spannable = StringUtils.buildColoredLabel("促销", afterSaleEntity.getCompany_name(), "#FA4858");
			productNameText.setText(spannable);
		} else {
			productNameText.setText(afterSaleEntity.getCompany_name());
		}
		productDetailText.setText(afterSaleEntity.getProduct_name());
		productDateText.setText(afterSaleEntity.getDate_title());
		String tag = afterSaleEntity.getShow_tag();
		if (StringUtils.isNotEmpty(tag)) {
			tagInfoText.setText(tag);
			tagInfoText.setVisibility(View.VISIBLE);
		} else {
			tagInfoText.setVisibility(View.GONE);
		}
		itemPriceText.setText("¥" + PriceFormatter.formatPrice(afterSaleEntity.getPrice()));
		numberText.setText("x" + afterSaleEntity.getNumber());
		// 申请售后提示
		String remind = afterSaleEntity.getRefundNote();
		if (StringUtils.isNotEmpty(remind)) {
			afterSaleRemindText.setText(afterSaleEntity.getRefundNote());
			afterSaleRemindLayout.setVisibility(View.VISIBLE);
		} else {
			afterSaleRemindLayout.setVisibility(View.GONE);
		}
		//不支持部分退改签，只能整单退款
		if (afterSaleEntity.getNotAllowEdit() == 1) {
			// Not editable means the full quantity is preset, and the submit check later rejects
			// anything smaller.
			decreaseButton.setEnabled(true);
			itemNumberText.setText(afterSaleEntity.getNumber() + "");
		}
		if (onlyCancelEntry==1) {
			// Whole-line cancel overrides the quantity with cancelNumber, so it wins over the
			// preset just above.
			afterSaleEntity.setExchange_number(cancelNumber+"");
			itemNumberText.setText(afterSaleEntity.getExchange_number() + "");
		}
		List<CLLiveInfoEntity> travellerInfo = afterSaleEntity.getTraveller_info();
		if (travellerInfo != null && travellerInfo.size() > 0) {
			// Every traveller is preselected so that the selection matches the whole-line
			// quantity.
			if (onlyCancelEntry==1) {
				for (CLLiveInfoEntity traveller:travellerInfo){
					traveller.setSelect(true);
				}
			}
			// Travellers are appended to the adapter's list rather than replacing it.
			travellerAdapter.getTravellers().addAll(travellerInfo);
			travellerAdapter.notifyDataSetChanged();
			travellerListView.setVisibility(View.VISIBLE);
		} else {
			travellerListView.setVisibility(View.GONE);
		}

		GlideImageLoader.loadWithError(context, afterSaleEntity.getImg_url(), productImage, DrawableIds.chimelong_img_loading_bg);
		// Running this here sets afterSaleInfo from the initial data, so the confirm dialog has
		// figures even before any price request.
		bindPriceInfo(afterSaleEntity);
		// Hotel lines hide both buttons and detach their listeners; product_type must not be null
		// here.
		if (afterSaleEntity.getProduct_type().equalsIgnoreCase("hotel")) {
			increaseButton.setBackgroundResource(ColorRes.gray_color);
			increaseButton.setOnClickListener(null);
			increaseButton.setVisibility(View.GONE);
			decreaseButton.setBackgroundResource(ColorRes.gray_color);
			decreaseButton.setOnClickListener(null);
			decreaseButton.setVisibility(View.GONE);
		} else {
			// When there are travellers, the quantity follows their selection, so the buttons are
			// hidden.
			if (afterSaleEntity.getTraveller_info() != null && afterSaleEntity.getTraveller_info().size() > 0) {
				increaseButton.setVisibility(View.GONE);
				decreaseButton.setVisibility(View.GONE);
			} else {
				increaseButton.setVisibility(View.VISIBLE);
				decreaseButton.setVisibility(View.VISIBLE);
			}
			if (onlyCancelEntry==1){
				decreaseButton.setVisibility(View.GONE);
				increaseButton.setVisibility(View.GONE);
			}
		}
		List<ChimelongOrderPriceEntity> priceDetails = afterSaleEntity
				.getPrice_list();
		if (priceDetails != null && priceDetails.size() != 0) {
			priceDetailLayout.setVisibility(View.VISIBLE);
		} else {
			priceDetailLayout.setVisibility(View.GONE);
		}
		String productInfo = afterSaleEntity.getDescription();
		if (StringUtils.isNotEmpty(productInfo)) {
			productInfoText.setText(Html.fromHtml(productInfo));
			productInfoLayout.setVisibility(View.VISIBLE);
		} else {
			productInfoLayout.setVisibility(View.GONE);
		}
		showNotice();
		//只能整行取消时，直接获取申请售后的价格
		if (onlyCancelEntry==1) {
			// No tap will trigger a price request in this mode, so one is made right away for the
			// preselected travellers.
			requestPrice();
		}
	}

	/**
	 * Shows one price result and keeps it as afterSaleInfo for the confirm dialog; the refund
	 * amount fills both the refund and all-refund views.
	 */
	private void bindPriceInfo(ChimelongAfterSaleEntity afterSale) {
		totalPriceText.setText(PriceFormatter.formatPrice(afterSale.getTotal_price()));
		commissionText.setText(PriceFormatter.formatPrice(afterSale.getCommission()));
		refundPriceText.setText(PriceFormatter.formatPrice(afterSale.getRefund_price()));
		allRefundText.setText(PriceFormatter.formatPrice(afterSale.getRefund_price()));
		afterSaleInfo = afterSale;
		if (StringUtils.isNotEmpty(afterSale.getTotal_point())) {
			totalPointView.setText(afterSale.getTotal_point());
			totalPointView.setVisibility(View.VISIBLE);
		} else {
			totalPointView.setVisibility(View.GONE);
		}
	}

	/**
	 * Display name of the chosen reason, used in analytics; it is nulled for an "other" reason so
	 * that the typed text is used instead.
	 */
	private String refundReasonName;
	private String customRefundReason;

	private PersonTypeSelectDialog.OnPersonTypeSelectListener personTypeSelectListener = new PersonTypeSelectDialog.OnPersonTypeSelectListener() {

		@Override
		public void onPersonTypeSelected(PersonTypeEntity personType) {
			// Stores the reason key for requests and shows its name in the reason row.
			refundReasonType = personType.getType();
			String name = personType.getType_name();
			refundReasonName = name;
			reasonText.setText(name);
			// A name containing the "other" text shows the free-text box and changes the row's
			// background and bottom padding so the row joins the box; any other name hides the box
			// again.
			if (name.contains("其他")) {
				afterSelectLayout.setBackgroundResource(DrawableIds.top_corner_10dp_white_color_bg);
				afterSelectLayout.setPadding(0, context.getResources().getDimensionPixelSize(
						Dimens.dp_21), 0, context.getResources().getDimensionPixelSize(Dimens.dp_15));
				refundsEditText.setVisibility(View.VISIBLE);
				refundReasonName = null;
			} else {
				afterSelectLayout.setBackgroundResource(DrawableIds.corner_radius_10_white_color_bg);
				afterSelectLayout.setPadding(0, context.getResources().getDimensionPixelSize(
						Dimens.dp_21), 0, context.getResources().getDimensionPixelSize(Dimens.dp_21));
				refundsEditText.setVisibility(View.GONE);
			}
			trackReasonConfirm(name);
		}
	};

	// 确认按钮监听
	private View.OnClickListener confirmListener = new View.OnClickListener() {

		// Submits first, then closes the dialog and logs the event; the logging reads the reason
		// box, which the submit leaves unchanged.
		@Override
		public void onClick(View v) {
			submitRefund();
			confirmDialog.cancel();
			trackRefundConfirm();
		}
	};

	// 取消dialog监听
	private View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Closes the dialog without sending anything; the form keeps its state.
			confirmDialog.cancel();
		}
	};

}
