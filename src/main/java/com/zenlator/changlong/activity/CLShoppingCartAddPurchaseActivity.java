/*
 * Lets the user pick extra tickets to add to a shopping-cart order. productsCallback parses a
 * product tree into wapper, and buildCategoryMenu turns its types into tabs whose companies fill
 * an expandable list through the adapter. Tapping a ticket marks it as the current product and
 * opens a calendar with request code 5; the returned date goes back into that ticket and the
 * reschedule request list is rebuilt from the dated tickets. A cart response in applyCartResult
 * merges prices, errors and renamed codes into the shown tickets by product code, then updates the
 * total bar, submit button, tab badges and note. wapper, ticketEntity, currentCompanies and
 * selectedTypeTitle are shared state, so wapper must be loaded before any tab or ticket
 * interaction.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLShoppingCartAPRequestEntity;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseCompanyEntity;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseNumberEntity;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseResWapper;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseTicketEntity;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseTypeEntity;
import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseWapper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseRequestEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.PurchaseTicketListener;
import app.adapter.ShoppingCartAddPurchaseAdapter;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车加购产品
 */
public class CLShoppingCartAddPurchaseActivity extends BaseActivity {

	private ExpandableListView expandableListView;
	private LinearLayout categoryLayout;// 分类
	/**
	 * Loaded tree of types, each holding companies, each holding tickets; null until
	 * productsCallback succeeds, and resetCurrentProduct and both collect methods walk it without
	 * a null check.
	 */
	private CLShoppingCartAddPurchaseWapper wapper;
	private LayoutInflater layoutInflater;// 加载类
	private ShoppingCartAddPurchaseAdapter adapter;
	private TextView price_text;// 实际下单总额
	private RelativeLayout price_layout;// 下方显示实际下单总额的栏
	/**
	 * Ticket last tapped or removed; collectRescheduleRequests skips tickets with its product code
	 * in the main pass and appends it at the end through buildRescheduleRequest.
	 */
	private CLShoppingCartAddPurchaseTicketEntity ticketEntity;

	private ChimelongUserEntity user;// 登录用户
	private String promotion_code;// 优惠券代码
	private String reach_price;// 折扣券满赠金额
	private TextView submitButton;
	private TextView orderNoteText;
	/**
	 * List handed to the adapter when it is created in initViews; it starts empty, so the list
	 * shows nothing until refreshCompanies fills the adapter's groups.
	 */
	private List companyList = new ArrayList();
	/**
	 * Companies of the selected type; stays null when no types are loaded, which makes
	 * refreshCompanies a no-op.
	 */
	private List currentCompanies;
	/**
	 * Title of the selected tab; the tab listener compares titles, not objects, to decide whether
	 * the list must be reloaded.
	 */
	private String selectedTypeTitle;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 is the one openCalendar uses. After maxi is set to null, no session code
		// or name is sent for this ticket until applyCartResult copies a server maxi list back.
		// logRequestParams then rebuilds the request list with the new date.
		if (resultCode == RESULT_OK && requestCode == 5) {
			// 游玩日期
			String selectStartDate = data.getStringExtra("selectStartDate");
			ticketEntity.setIn_date(selectStartDate);// 游玩时间
			ticketEntity.setMaxi(null);// 选择了游玩时间需将maxi置空

			adapter.notifyDataSetChanged();
			logRequestParams();
		}
	}

	@Override
	public void bindListeners() {
		// Only the submit button is wired here; tab clicks are attached in buildCategoryMenu and
		// ticket events reach ticketListener through the adapter.
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		expandableListView = (ExpandableListView) findViewById(ViewIds.expandableListView);
		adapter = new ShoppingCartAddPurchaseAdapter(this, companyList);
		adapter.setListener(ticketListener);
		expandableListView.setAdapter(adapter);

		categoryLayout = (LinearLayout) findViewById(ViewIds.scenic_cate_layout);
		submitButton = (TextView) findViewById(ViewIds.all_shopping);
		price_text = (TextView) findViewById(ViewIds.price_text);// 实际下单总额
		price_layout = (RelativeLayout) findViewById(ViewIds.price_layout);// 下方显示实际下单总额的栏
		orderNoteText = (TextView) findViewById(ViewIds.order_note_text);
	}

	/**
	 * 生成当前产品的改签数据，没有游玩时间时返回null
	 */
	private CLShoppingCartAPRequestEntity buildRescheduleRequest() {
		// Returns null when the current ticket has no date, so collectRescheduleRequests then
		// appends nothing. out_date copies in_date, so each request covers a single day. This
		// check ignores error_msg and number, so the current ticket is sent even when the main
		// pass would drop it.
		String in_date = ticketEntity.getIn_date();// 游玩时间
		CLShoppingCartAPRequestEntity requestEntity = null;
		if (StringUtils.isNotBlank(ticketEntity.getIn_date())) {
			requestEntity = new CLShoppingCartAPRequestEntity();
			requestEntity.setCurrent_product(ticketEntity.getCurrent_product());// 是否为当前产品

			requestEntity.setIn_date(in_date);// 游玩时间
			requestEntity.setProduct_code(ticketEntity.getProduct_code());
			requestEntity.setProduct_type(ticketEntity.getProduct_type());

			requestEntity.setOut_date(in_date);
			requestEntity.setNumber(ticketEntity.getNumber());
			requestEntity.setReal_price(ticketEntity.getReal_price());// 实际价格

			List<ChimelongMXChangCiEntity> maxis = ticketEntity.getMaxi();
			// The loop does not break, so if several sessions have is_select 1 the last one wins;
			// for sessions [A(1), B(0), C(1)] the request gets C's code and name.
			if (maxis != null && maxis.size() > 0) {
				for (ChimelongMXChangCiEntity maxi : maxis) {
					if (1 == maxi.getIs_select()) {
						requestEntity.setMaxi_code(maxi.getMaxi_code());
						requestEntity.setMaxi_name(maxi.getMaxi_name());
					}
				}
			}

		}
		return requestEntity;
	}

	/**
	 * 点击ticket
	 * 
	 * @param ticketEntity
	 */
	private void onTicketSelected(CLShoppingCartAddPurchaseTicketEntity ticketEntity) {
		// The field is set before resetCurrentProduct clears every flag, and the flag is set to 1
		// afterwards, so among the loaded tickets only this one ends with current_product 1.
		CLShoppingCartAddPurchaseActivity.this.ticketEntity = ticketEntity;
		resetCurrentProduct();
		ticketEntity.setCurrent_product(1);// 是否为当前产品
		openCalendar(ticketEntity);
	}

	/**
	 * 弹出日历
	 * 
	 * @param ticketEntity
	 */
	private void openCalendar(CLShoppingCartAddPurchaseTicketEntity ticketEntity) {
		Intent intent = new Intent();
		intent.setClass(CLShoppingCartAddPurchaseActivity.this, ChimelongNewCalendarActivity.class);
		// getInit_date() must be non-null here; it supplies the calendar's start and end bounds,
		// and the current in_date is passed so an earlier choice appears preselected.
		intent.putExtra("startDate", ticketEntity.getInit_date().getCalendar_start_date());
		intent.putExtra("endDate", ticketEntity.getInit_date().getCalendar_end_date());
		intent.putExtra("selectDate", ticketEntity.getIn_date());
		intent.putExtra("type", 2);
		// The result comes back in onActivityResult, which checks this same code 5.
		startActivityForResult(intent, 5);
	}

	/**
	 * 是否有有效的产品
	 * 
	 * @param tickets
	 */
	private boolean hasValidTicket(List tickets) {
		// Uses the same three-part test as collectAddPurchaseRequests: a date, a number above 0
		// and blank error text. It stops at the first match and returns false for an empty list.
		// The cast is unchecked, so a non-ticket element fails only when it is reached.
		boolean hasValidTicket = false;
		for (CLShoppingCartAddPurchaseTicketEntity ticket : (List<CLShoppingCartAddPurchaseTicketEntity>) tickets) {
			if (StringUtils.isNotBlank(ticket.getIn_date()) && ticket.getNumber() > 0 && StringUtils.isBlank(ticket.getError_msg())) {
				hasValidTicket = true;
				break;// 有游玩日期、数量大于0且无错误信息
			}
		}
		return hasValidTicket;
	}

	// 加载当前分类下的公司列表
	private void refreshCompanies() {

		// Does nothing until a type has been chosen, for example when wapper has no types.
		if (currentCompanies != null) {
			// 得到点击的类型
			adapter.getGroups().clear();
			adapter.getGroups().addAll(currentCompanies);
			// The adapter is notified before the loop so the group indices used by expandGroup and
			// collapseGroup exist in the list. Each group's expansion is set explicitly, so a tab
			// switch does not carry the previous tab's state over to the same indices.
			adapter.notifyDataSetChanged();

			for (int i = 0; i < currentCompanies.size(); i++) {
				CLShoppingCartAddPurchaseCompanyEntity companyEntity = (CLShoppingCartAddPurchaseCompanyEntity) currentCompanies.get(i);
				if (hasValidTicket(companyEntity.getTickets())) {
					expandableListView.expandGroup(i, true);// 有有效产品时展开
				} else {
					expandableListView.collapseGroup(i);
				}
			}
		}
	}

	private void logRequestParams() {
		// Builds the full reschedule list and only logs it; this needs both wapper and
		// ticketEntity set, because collectRescheduleRequests reads ticketEntity's product code.
		String value = JsonUtils.toJson(collectRescheduleRequests());
		Log.e("请求参数", value);
	}

	// 将所有产品的current_product重置为0
	private void resetCurrentProduct() {
		// Walks every type, not just the shown one, so a flag left on a ticket from another tab is
		// cleared as well.
		for (CLShoppingCartAddPurchaseTypeEntity productType : wapper.getProducts()) {
			for (CLShoppingCartAddPurchaseCompanyEntity company : productType.getList()) {
				for (CLShoppingCartAddPurchaseTicketEntity ticket : company.getTickets()) {
					ticket.setCurrent_product(0);
				}
			}
		}
	}

	/**
	 * On code "0" the data is parsed into a response wrapper and merged by applyCartResult; this
	 * local wapper shadows the field, which keeps the loaded product tree. On any other code
	 * submit is disabled and the server message is shown.
	 */
	private ResponseCallback resultCallback = new ResponseCallback(this) {

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(CLShoppingCartAddPurchaseActivity.this, "请稍候", true, CLShoppingCartAddPurchaseActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity result) {
			String status = result.code;
			LoadingDialog.dismissCurrent();
			if ("0".equals(status)) {
				// 返回内容
				CLShoppingCartAddPurchaseResWapper wapper = JsonUtils.fromJson(result.data, CLShoppingCartAddPurchaseResWapper.class);
				Log.e("请求结果", wapper.toString());
				applyCartResult(wapper);
			} else {
				CLShoppingCartAddPurchaseActivity.this.setSubmitEnabled(false);
				Toast.makeText(CLShoppingCartAddPurchaseActivity.this, result.message, Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * The server message is shown whether or not the call succeeded; on code "0" the reschedule
	 * broadcast goes out and the activity closes about a second later.
	 */
	private ResponseCallback submitCallback = new ResponseCallback(this) {
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(CLShoppingCartAddPurchaseActivity.this, "请稍候", true, CLShoppingCartAddPurchaseActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity result) {
			String status = result.code;
			LoadingDialog.dismissCurrent();
			Toast.makeText(CLShoppingCartAddPurchaseActivity.this, result.message, Toast.LENGTH_LONG).show();
			if ("0".equals(status)) {
				sendRescheduleBroadcast();
				finishDelayed();
			}
		}
	};

	/**
	 * Adapter events: an update goes through the calendar, an add only redraws the list, and a
	 * remove marks the ticket as current without opening the calendar.
	 */
	private PurchaseTicketListener ticketListener = new PurchaseTicketListener() {

		@Override
		public void onTicketUpdated(CLShoppingCartAddPurchaseTicketEntity ticketEntity) {
			// 选择游玩日期
			onTicketSelected(ticketEntity);
		}

		@Override
		public void onTicketAdded(CLShoppingCartAddPurchaseTicketEntity ticketEntity) {
			// 刷新列表
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onTicketRemoved(CLShoppingCartAddPurchaseTicketEntity ticketEntity) {
			// 设为当前产品并输出请求参数
			CLShoppingCartAddPurchaseActivity.this.ticketEntity = ticketEntity;
			resetCurrentProduct();
			ticketEntity.setCurrent_product(1);// 是否为当前产品
			logRequestParams();
		}

	};

	// 发出改签广播
	private void sendRescheduleBroadcast() {
		Intent intent = new Intent();
		// Sent with no extras, so the action string alone identifies the event.
		intent.setAction("action.shopping.cart.reschedule");
		sendBroadcast(intent);
	}

	private void setSubmitEnabled(boolean enabled) {
		// The disabled state uses a colour resource as its background instead of the orange
		// selector.
		submitButton.setEnabled(enabled);
		if (enabled) {
			submitButton.setBackgroundResource(DrawableIds.textview_orange_selector);
		} else {
			submitButton.setBackgroundResource(ColorRes.split_line_color);
		}
	}

	private void finishDelayed() {
		// Waits about 1000 ms on a new thread so the toast shown in submitCallback has time on
		// screen before finish; an interrupt only prints the trace and still finishes.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				CLShoppingCartAddPurchaseActivity.this.finish();
			}
		}).start();

	}

	private void showOrderNote(String note) {
		// Null or blank text hides the note row entirely instead of showing it empty.
		if (StringUtils.isNotBlank(note)) {
			orderNoteText.setText(note);
			orderNoteText.setVisibility(View.VISIBLE);
		} else {
			orderNoteText.setVisibility(View.GONE);
		}
	}

	// 刷新UI
	private void onProductsLoaded() {
		// 加载分类
		buildCategoryMenu();

		// 显示“注意”
		showOrderNote(wapper.getPromotion_desc());
	}

	// 应用返回的更新结果
	private void applyCartResult(CLShoppingCartAddPurchaseResWapper wapper) {
		// 有总价格时显示总价格栏
		String actualPrice = wapper.getActual_price();
		// A blank total hides the whole price bar; for example actual_price "120.00" shows the bar
		// with that text, and an empty value hides it.
		if (StringUtils.isNotBlank(actualPrice)) {
			price_layout.setVisibility(View.VISIBLE);
			price_text.setText(actualPrice);
		} else {
			price_layout.setVisibility(View.GONE);
		}

		// 更新提交按钮Enabled状态
		setSubmitEnabled(1 == wapper.getIs_submit());

		// Only the groups currently in the adapter are updated, so tickets in other tabs keep
		// their old prices, errors and codes until their tab's data is refreshed.
		List<CLShoppingCartAddPurchaseTicketEntity> products = wapper.getProducts();
		// 更新数据中的产品
		if (products != null && products.size() > 0) {
			for (Object productCompany : adapter.getGroups()) {
				// 遍历自己产品的company
				for (CLShoppingCartAddPurchaseTicketEntity ticketEntity : ((CLShoppingCartAddPurchaseCompanyEntity) productCompany).getTickets()) {
					for (CLShoppingCartAddPurchaseTicketEntity productEntity : products) {

						// 从更新结果中找到对应的产品
						if (productEntity.getProduct_code().equals(ticketEntity.getProduct_code())) {
							// maxi and error_msg are always overwritten, so a null from the server
							// clears a session list or an error. Price, real price, name, id and
							// code change only when the server sends non-blank values.
							ticketEntity.setMaxi(productEntity.getMaxi());
							if (StringUtils.isNotBlank(productEntity.getPrice())) {
								ticketEntity.setPrice(productEntity.getPrice());
							}
							if (StringUtils.isNotBlank(productEntity.getReal_price())) {
								ticketEntity.setReal_price(productEntity.getReal_price());
							}
							ticketEntity.setError_msg(productEntity.getError_msg());// 错误信息
							String product_code_new = productEntity.getProduct_code_new();
							String product_id_new = productEntity.getProduct_id_new();
							String product_name_new = productEntity.getProduct_name_new();
							if (StringUtils.isNotBlank(product_name_new)) {
								ticketEntity.setProduct_name(product_name_new);
							}
							if (StringUtils.isNotBlank(product_id_new)) {
								ticketEntity.setProduct_id(product_id_new);
							}
							if (StringUtils.isNotBlank(product_code_new)) {
								ticketEntity.setProduct_code(product_code_new);
							}
						}
					}
				}
			}
		}

		// One redraw after all merges instead of one per matched ticket.
		adapter.notifyDataSetChanged();

		// Badges are matched to tabs by type_flag through the type entity stored as each tab's
		// tag. A count of 0 hides the badge, and a type missing from numbers keeps its old badge.
		// With one type there are no tabs, so nothing changes.
		List<CLShoppingCartAddPurchaseNumberEntity> numbers = wapper.getNumbers();
		// 刷新类型的数量
		int count = categoryLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			LinearLayout tabLayout = (LinearLayout) categoryLayout.getChildAt(i);
			TextView numberV = (TextView) tabLayout.findViewById(ViewIds.number);
			CLShoppingCartAddPurchaseTypeEntity typeEntity = (CLShoppingCartAddPurchaseTypeEntity) tabLayout.getTag();

			for (CLShoppingCartAddPurchaseNumberEntity numberE : numbers) {
				// 类型不对数量不变
				if (typeEntity.getType_flag().equals(numberE.getType_flag())) {

					int number = numberE.getNumber();
					if (number > 0) {
						numberV.setVisibility(View.VISIBLE);
						numberV.setText(String.valueOf(number));
					} else {
						numberV.setVisibility(View.GONE);
					}
				}
			}
		}

		// 刷新“注意”
		showOrderNote(wapper.getPromotion_desc());
	}

	/***
	 * 检查所选产品并转换为JSON
	 */
	private void submitPurchase() {

		// An empty list means no ticket across any type has a date, a positive number and blank
		// error text, so the user is prompted and nothing is converted.
		List jsonList = collectAddPurchaseRequests();
		if (jsonList.size() == 0) {
			Toast.makeText(this, "请选择加购的产品", Toast.LENGTH_LONG).show();
			return;
		}

		JsonUtils.toJson(jsonList);
	}

	private void buildCategoryMenu() {
		List<CLShoppingCartAddPurchaseTypeEntity> productTypeList = wapper.getProducts();
		// The tab bar is built only for two or more types. With one type its companies are shown
		// without tabs; with none, currentCompanies stays null and refreshCompanies shows nothing.
		if (productTypeList != null && productTypeList.size() > 1) {
			for (int i = 0; i < productTypeList.size(); i++) {
				CLShoppingCartAddPurchaseTypeEntity productTypeEntity = productTypeList.get(i);
				// Inflated with a null parent, so layout params are set explicitly below, and the
				// weight of 1 is the same for every tab.
				LinearLayout tabLayout = (LinearLayout) layoutInflater.inflate(ResourceLayouts.cl_shoppingcart_addpurchase_catemenu_item, null);
				TextView tabNameV = (TextView) tabLayout.findViewById(ViewIds.cate_text);
				View tabBackV = tabLayout.findViewById(ViewIds.cate_view);

				tabNameV.setText(productTypeEntity.getType_title());// 菜单设置

				// The first tab starts selected and sets the companies and title that
				// refreshCompanies and the tab listener rely on, using the same styling the
				// listener applies.
				if (i == 0) {
					tabBackV.setVisibility(View.VISIBLE);
					tabNameV.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
					currentCompanies = productTypeEntity.getList();
					selectedTypeTitle = productTypeEntity.getType_title();
				} else {
					tabBackV.setVisibility(View.INVISIBLE);
					tabNameV.setTextColor(getResources().getColor(ColorRes.lab_text_color));
				}
				// The tag carries the type entity, which categoryClickListener and applyCartResult
				// read back.
				tabLayout.setTag(productTypeEntity);
				tabLayout.setOnClickListener(categoryClickListener);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1.0f;
				tabLayout.setLayoutParams(params);
				categoryLayout.addView(tabLayout);
			}
			// Runs once after all tabs are added, showing the first type's companies.
			refreshCompanies();
		} else if (productTypeList != null && productTypeList.size() == 1) {
			currentCompanies = productTypeList.get(0).getList();
			selectedTypeTitle = productTypeList.get(0).getType_title();
			refreshCompanies();
		}
	}

	private View.OnClickListener categoryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every tab is restyled by title comparison before the early return, so repeating a
			// click on the selected tab leaves the styling unchanged. Two types with equal titles
			// would be highlighted together, and switching between them would not reload the list.
			CLShoppingCartAddPurchaseTypeEntity productType = (CLShoppingCartAddPurchaseTypeEntity) v.getTag();
			// 更新各分类的选中状态
			int count = categoryLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				LinearLayout tabLayout = (LinearLayout) categoryLayout.getChildAt(i);
				TextView tabNameV = (TextView) tabLayout.findViewById(ViewIds.cate_text);
				View tabBackV = tabLayout.findViewById(ViewIds.cate_view);
				CLShoppingCartAddPurchaseTypeEntity productType2 = (CLShoppingCartAddPurchaseTypeEntity) tabLayout.getTag();
				if (productType.getType_title().equals(productType2.getType_title())) {
					tabBackV.setVisibility(View.VISIBLE);
					tabNameV.setTextColor(getResources().getColor(ColorRes.violet_5f308e));
				} else {
					tabBackV.setVisibility(View.INVISIBLE);
					tabNameV.setTextColor(getResources().getColor(ColorRes.lab_text_color));
				}
			}

			// 点到的类型和现在相同不加载
			if (selectedTypeTitle.equals(productType.getType_title())) {
				return;
			}
			selectedTypeTitle = productType.getType_title();

			currentCompanies = productType.getList();
			refreshCompanies();
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The base class handles the click first; only the submit button is acted on here.
		if (v.getId() == ViewIds.all_shopping) {// 提交订单
			submitPurchase();
		}
	}

	/**
	 * 生成提交订单的数据
	 */
	private List collectAddPurchaseRequests() {
		// Collects qualifying tickets from every type, not just the shown tab. Unlike the
		// reschedule list, it carries product_id but no real price or current-product flag; the
		// session rule is the same and the last selected session wins.
		List requests = new ArrayList();
		for (CLShoppingCartAddPurchaseTypeEntity productType : wapper.getProducts()) {
			for (CLShoppingCartAddPurchaseCompanyEntity company : productType.getList()) {
				for (CLShoppingCartAddPurchaseTicketEntity ticket : company.getTickets()) {
					String in_date = ticket.getIn_date();// 游玩时间
					if (StringUtils.isNotBlank(ticket.getIn_date()) && ticket.getNumber() > 0 && StringUtils.isBlank(ticket.getError_msg())) {
						ChimelongAddPurchaseRequestEntity requestEntity = new ChimelongAddPurchaseRequestEntity();
						requestEntity.setIn_date(in_date);
						requestEntity.setProduct_code(ticket.getProduct_code());
						requestEntity.setProduct_type(ticket.getProduct_type());
						requestEntity.setProduct_id(ticket.getProduct_id());

						requestEntity.setOut_date(in_date);
						requestEntity.setNumber(ticket.getNumber());

						List<ChimelongMXChangCiEntity> maxis = ticket.getMaxi();
						if (maxis != null && maxis.size() > 0) {
							for (ChimelongMXChangCiEntity maxi : maxis) {
								if (1 == maxi.getIs_select()) {
									requestEntity.setMaxi_code(maxi.getMaxi_code());
									requestEntity.setMaxi_name(maxi.getMaxi_name());
								}
							}
						}

						requests.add(requestEntity);
					}
				}
			}
		}
		return requests;
	}

	/**
	 * 生成提交改签数据
	 */
	private List collectRescheduleRequests() {
		// For tickets A (dated), B (current, dated) and C (no date) the result is [A, B]: C is
		// skipped for lacking a date, and B is held back from the loop and appended at the end.
		List requests = new ArrayList();
		for (CLShoppingCartAddPurchaseTypeEntity productType : wapper.getProducts()) {
			for (CLShoppingCartAddPurchaseCompanyEntity company : productType.getList()) {
				for (CLShoppingCartAddPurchaseTicketEntity ticket : company.getTickets()) {
					String in_date = ticket.getIn_date();// 游玩时间
					if (StringUtils.isNotBlank(ticket.getIn_date())) {
						// 没有日期不提交
						CLShoppingCartAPRequestEntity requestEntity = new CLShoppingCartAPRequestEntity();
						requestEntity.setCurrent_product(ticket.getCurrent_product());// 是否为当前产品

						requestEntity.setIn_date(in_date);// 游玩时间
						requestEntity.setProduct_code(ticket.getProduct_code());
						requestEntity.setProduct_type(ticket.getProduct_type());

						requestEntity.setOut_date(in_date);
						requestEntity.setNumber(ticket.getNumber());
						requestEntity.setReal_price(ticket.getReal_price());// 实际价格

						List<ChimelongMXChangCiEntity> maxis = ticket.getMaxi();
						if (maxis != null && maxis.size() > 0) {
							for (ChimelongMXChangCiEntity maxi : maxis) {
								if (1 == maxi.getIs_select()) {
									requestEntity.setMaxi_code(maxi.getMaxi_code());
									requestEntity.setMaxi_name(maxi.getMaxi_name());
								}
							}
						}

						// The code comparison keeps the current product from appearing twice. A
						// ticket with error text is dropped here unless it is the current one,
						// which buildRescheduleRequest adds without checking errors.
						if (!ticket.getProduct_code().equals(ticketEntity.getProduct_code()) && StringUtils.isBlank(ticket.getError_msg())) {
							requests.add(requestEntity);
							// 加入到请求列表(此处防止重复了)
						}

					}

				}
			}
		}

		CLShoppingCartAPRequestEntity reschedule = buildRescheduleRequest();
		if (reschedule != null) {
			requests.add(reschedule);
			// 最后加入更改的产品
		}

		return requests;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// getStringExtra gives null when the caller did not put these extras.
		promotion_code = intent.getStringExtra("promotion_code");
		reach_price = intent.getStringExtra("reach_price");

		layoutInflater = LayoutInflater.from(this);

		// 得到登录用户
		user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

		initData();
	}

	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.cl_shopping_cart_addpurchase;
	}

	@Override
	public String getTitleText() {
		return "加购产品";
	}

	/**
	 * The dialog is dismissed before the status check, so it closes on both paths. On code "0" the
	 * field wapper is replaced and tabs and list are built from it; otherwise only the message is
	 * shown and wapper keeps its previous value.
	 */
	private ResponseCallback productsCallback = new ResponseCallback(this) {

		@Override
		public void onResponse(ChimelongResponseEntity result) {
			final String status = result.code;
			LoadingDialog.dismissCurrent();
			if ("0".equals(status)) {
				wapper = JsonUtils.fromJson(result.data, CLShoppingCartAddPurchaseWapper.class);

				onProductsLoaded();
			} else {
				Toast.makeText(CLShoppingCartAddPurchaseActivity.this, result.message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(CLShoppingCartAddPurchaseActivity.this, "请稍候", true, CLShoppingCartAddPurchaseActivity.this);
		}
	};
}
