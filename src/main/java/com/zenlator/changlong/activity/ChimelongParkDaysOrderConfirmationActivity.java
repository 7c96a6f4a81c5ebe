/*
 * Handles the confirmation step for a multi-day, multi-park ticket order: it shows the confirmed
 * order, collects contact details and submits the order. orderCallback handles the confirmation
 * response. It fills the price list, total, notices and booking title, and sets orderLoaded.
 * submitOrder checks the name, phone, email and booking-notice checkbox, then builds scenic and
 * contact JSON for requestOrder. The contact fields are prefilled from the first stored user
 * record. The dialling code comes from a country list held in preferences, with a built-in
 * fallback. After orderLoaded is set, both the back view and the hardware back key go through
 * showAbandonDialog before the activity finishes.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CountrySelectDialog;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongCountryEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.HotelOrderEntity;
import com.zenlator.changlong.entity.OrderConfirmationEntity;
import com.zenlator.changlong.entity.OrderConfirmationWapper;
import com.zenlator.changlong.entity.ScenicOrderConfirmEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.exception.DbException;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.listener.CountryListener;

import app.adapter.OrderConfirmationAdapter;

import dialog.ui.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import callbacks.ResponseCallback;

public class ChimelongParkDaysOrderConfirmationActivity extends BaseActivity{
	private TextView totalPriceView;//订单总价
	private TextView discountPriceView;//优惠金额
	private TextView allShoppingView;//全部下单
	private ScrollView scrollView;
	private RelativeLayout allShoppingLayout;
	private EditText personNameEdit;
	private EditText userPhoneEdit;
	private EditText emailEdit;
	private RelativeLayout bookingNoticeLayout;//请确认酒店预定须知
	private ImageView radioImage;//单选框
	private TextView bookingTextView;//预定须知按钮
	private TextView reminderView;//提醒note
	private RelativeLayout titleNoticeLayout;//提示信息布局
	private TextView noticeTextView;
	/**
	 * Flipped by each tap on bookingNoticeLayout; submitOrder refuses to go on while this is false
	 * and shows bookingTitleAlert instead.
	 */
	private boolean agreedBookingNotice = false;//是否已同意酒店预定须知
	/**
	 * Becomes true only in the success branch of orderCallback and is never reset here; while
	 * false, back simply finishes the activity without asking.
	 */
	private boolean orderLoaded = false;
	private BookingNoticeDialog bookingNoticeDialog;
	private RelativeLayout countryCodeSelectLayout;//国际区号选择
	private TextView countryNameView;//国家名称
	private TextView countryCodeView;//国际区号
	private TextView star3View ;
	/**
	 * Set by loadCountries and by countryListener; read by the email rule, the star indicator, the
	 * code label and the contact JSON, so those assume it is non-null.
	 */
	private ChimelongCountryEntity selectedCountry;//已经选择的国家
	/**
	 * Stays at the int default 0 until a successful confirmation response sets it; the email
	 * checks in submitOrder and the star3 hiding branch on whether it equals 1.
	 */
	private int emailVerifySwitch ;//邮箱验证开关
	
	/*公园套票价格列表使用*/
	private OrderConfirmationAdapter adapter ;
	private ChimelongListView parkDaysPriceList;
	private String orderJson;//订单json
	/**
	 * Default HTML for the booking notice dialog, replaced by the response's booking_notes when
	 * that is non-blank. The dialog is created once, on the first tap of bookingTextView, with
	 * whatever value this holds then, so a later replacement does not reach an already-built
	 * dialog.
	 */
	private String bookingNotes ="<center><h4>酒店预订须知</h4></center>&nbsp;1、酒店正常入住时间为下午15:00,退房时间为中午12:00。<br>"+
			"	&nbsp;2、不满16周岁未成年人入住酒店必须有成人陪同办理。<br>"+
			"	&nbsp;3、客房预订成功后再作取消的宾客,将不予以作退款处理。<br>"+
			"	&nbsp;4、请务必提供有效联系电话号码。如联络信息不准确,不能提前与您确认准确的入住信息,而造成在阁下入住时出现无房的情况,酒店对此一概不负责。<br>"+
			"	&nbsp;5、预订成功后如遇酒店推出其它优惠促销,恕不另行通知,也不能同时享受该优惠。<br>"+
			"&nbsp; 6、酒店房价会因房间销售状况变动时将有一定幅度上调,己成功预订的房间价格将不变动,具体房价可咨询酒店预订部。<br>"+
			"&nbsp;7、套票内容及有效期等如有变动,恕不另行通知。<br>"+
			"&nbsp;8、如有任何异议,请电话咨询酒店预订部。<br><center><h3>购票须知</h3></center>&nbsp;* 自2016年8月15日起，取消持全国导游证的不带团导游免费入园优惠政策，现行的团队免司陪等规定不变。 <br>"+
			"&nbsp;1、本须知适用于购买本网站的电子门票产品。<br>&nbsp; 2、游客购买门票需指定游览日期，日期选择以购票页面可选日期为准！ <br>"+
			"&nbsp;3、订单上的所有门票，须在指定游览日期的当天入园，过期无效。如需订购多个公园门票但无法同一天游玩完毕的，请注意分开日期订购。（套票中不设包含马戏剧院或横琴岛剧院表演类的儿童长者票，购票时请注意）。<br>"+
			"&nbsp;4、购票一经确认，即时成交,不可退换。<br>"+
			"&nbsp;5、相关票类说明：<br>"+
			"&nbsp;&nbsp;1)“全票”对象：指成人及身高1.5米以上儿童。<br>"+
			"&nbsp;&nbsp;2)“儿童长者票”对象：身高1.0米至1.5米以下儿童，或65岁以上的长者凭身份证验票入园（马戏剧院或横琴岛剧院表演门票及另有规定的票类不适用）。<br>"+
			"&nbsp;注意:购买儿童长者票的游客，如儿童身高超过标准或长者游客入园时未能出示有效的身份证明文件，游客按入场当天的门市价补回差额或自行重新购票。<br>"+
			"&nbsp;&nbsp;3)“免票”对象：1.0米以下儿童（一名购票成人限带一名免票儿童，马戏剧院或横琴岛剧院表演的门票及另有规定的票类不适用）。<br>"+
			"&nbsp;&nbsp;4)马戏剧院或横琴岛剧院表演门票的“全票”对象：所有进入马戏剧院或横琴岛剧院表演场馆的观众均须购买全票。因表演时音效较为震撼，为保证游客安全及场内观看秩序，身高1.0米以下儿童建议不入场观看，若坚持入场，则须购全票入场。<br>"+
			"&nbsp;&nbsp;5)关于两园套票的规定：<br>"+
			"&nbsp;各公园套票（含酒店餐类套票）限同一人在门票有效期日当天使用，游客进入第一个公园须留存指纹，之后，凭门票及验证指纹进入第二个公园。<br>"+
			"&nbsp;&nbsp;①与马戏剧院或横琴岛剧院表演相关的两园套票须同一天游完；<br>"+
			"&nbsp;&nbsp;②不含马戏剧院或横琴岛剧院表演的其它公园之间套票，游客可在门票有效期首日起分二日连续游完两公园（有特殊规定的两园套票除外，具体规定见购票页面说明文字），持票游客每个公园只可进出一次；有效期首日当天，游客进入第一个公园，第二天可凭门票及验证指纹进入第二个公园；也可同一天游完两园。<br>"+
			"&nbsp;6)2016年公园票类特定日和平日定义：（特定日和平日门票价格不同，购票时请注意！）<br>"+
			"&nbsp;&nbsp;①“特定日”指：元旦（1月1日-3日）、春节（2月7日-13日）、清明节 （4月2日-4日）、五一（4月30日-5月2日）、端午节（6月9日-11日）、中秋节（9月15日-17日）、国庆节（10月1日-7日）等国家规定的假期及暑假 （7月1日-8月31日）及所有周末（周六、日）；如国家法定假日具体日期有变动再行调整。<br>"+
			"&nbsp;&nbsp;②平日指：除上述特定日子之外的日期。<br>"+
			"&nbsp;&nbsp;③特殊票类（如酒店自助餐等）的特定日期另有规定，具体见订票页面说明。<br>"+
			"&nbsp;6、订单查询： <br>"+
			"&nbsp;&nbsp;在门票有效期内，游客可以在本网站“订单查询”上输入“订票手机号”和游客自己预留的“查询密码”查询在星河官网已订购电子门票的订单情况及取票凭证码等信息，也可按规定进行改期操作（微信支付订票除外）。<br>"+
			"&nbsp;7、取票方式（选其一）：<br>"+
			"&nbsp;&nbsp;1)成功订票后可凭“取票凭证码”及订票手机号尾4位数到景区换取正式门票； <br>"+
			"&nbsp;&nbsp;2)按收到的购票短信链接地址在线下载“二维码门票”并截图保留，入园时扫描验证该二维码门票即可，无需再换取纸质门票；<br>"+
			"&nbsp;&nbsp;3)景区现场当天最迟取票截止时间为:公园或剧院闭园前二小时。<br>"+
			"&nbsp;8、购票后如遇园区推出优惠促销，恕不另行通知，也不能享受该优惠。<br>"+
			"&nbsp;9、购票信息请注意保密，因游客个人原因泄露该信息而造成的损失由游客自行承担。<br>"+
			"&nbsp;10、香港及国内公众假期期间或根据市场需求，马戏剧院或横琴岛剧院表演可能加场演出，如有变动，以本网站订票页面可选的场次时间或景区现场公告为准。<br>"+
			" &nbsp;11、进入星河各主题公园，观众必须接受安全检查，严禁携带管制器具、枪支弹药、易燃易爆物品、食品、饮料等物品入园。<br>"+
			"&nbsp;12、游玩前请参阅相应主题公园的开放时间、表演时间及注意事项。<br>"+
			"&nbsp;13、游客在本网站购票视为允许本网站将有关订票信息以短信或彩信方式发送至订票手机上。<br>"+
			"&nbsp;14、关于发票：如需另开发票的，请在门票原有效期日一个月内凭门票公园售票处开具发票，过期及已开过发票的不再办理开票。<br>"+
			"&nbsp;15、星河集团全国客服热线：4000-000000(用户拨打免国内长途话费,不免市内话费)。<br>";
	
	private boolean emailAlwaysRequired = true;//默认情况下是需要邮箱验证的
	
	/**
	 * The same list instance is handed to the adapter in initViews.
	 */
	private List items = new ArrayList<OrderConfirmationEntity>();//订单确认的item
	private String bookingTitleAlert;//未勾选预订须知时的提示
	/**
	 * Confirmation response handler: the loading dialog opens in onStart and is dismissed first in
	 * onResponse, whatever the code is.
	 */
	private ResponseCallback orderCallback = new ResponseCallback(this) {
		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongParkDaysOrderConfirmationActivity.this, "订单确认中...", true,
					ChimelongParkDaysOrderConfirmationActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity result) {
			LoadingDialog.dismissCurrent();
			String code = result.code;
			// Success path. It fills the screen and returns early, so the toast at the end of the
			// method shows only for other codes.
			if ("0".equals(code)) {
				OrderConfirmationWapper orderWapper = JsonUtils.fromJson(result.data,
						OrderConfirmationWapper.class);
				emailVerifySwitch = orderWapper.getEmail_verify_switch();//设置是否需要验证email

				String bookingNotesStr = orderWapper.getBooking_notes();
				// A blank or missing booking_notes keeps the current text, so the built-in default
				// survives a response without notes.
				if(StringUtils.isNotBlank(bookingNotesStr)){
					bookingNotes = orderWapper.getBooking_notes();
				}

				scrollView.setVisibility(View.VISIBLE);//显示scrollview
				allShoppingLayout.setVisibility(View.VISIBLE);
				// From here on, leaving the screen asks for confirmation through
				// showAbandonDialog.
				orderLoaded = true;//标志订单内容已加载，返回时需确认放弃订单

				final String promptText = orderWapper.getPrompt_text();
				if(StringUtils.isNotBlank(promptText)){
					titleNoticeLayout.setVisibility(View.VISIBLE);//显示提示
					noticeTextView.setText(Html.fromHtml(promptText));
				}
				
				// When the switch is 1 the star is hidden. A later country pick calls
				// updateStarVisibility, which can show it again for a code other than 86.
				if(1 == emailVerifySwitch){//验证邮箱开关
					star3View.setVisibility(View.GONE);//设置一律取消显示
				}

				// The price string is appended to the currency sign as received, so a total of
				// "128" shows as ¥128 with no formatting.
				totalPriceView.setText("¥"+orderWapper.getTotal_price());//订单总价
				List<OrderConfirmationEntity> parkDaysPrices = orderWapper.getScenic_data() ;
				// Rows are appended to the adapter's list rather than replacing it, so a second
				// successful response would add duplicate rows.
				if(parkDaysPrices != null){//跨园购票景区价格数据列表
					adapter.items.addAll(parkDaysPrices);
					adapter.notifyDataSetChanged();
				}

				if (StringUtils.isNotBlank(orderWapper.getTicket_prompt_notes())) {
					reminderView.setText(Html.fromHtml(orderWapper.getTicket_prompt_notes()));
				} else {
					reminderView.setText("");
				}

				//确认酒店预订须知
				bookingTextView.setText(Html.fromHtml(orderWapper.getBooking_title()));

				//保存title_alert
				bookingTitleAlert = orderWapper.getBooking_title_alert();
				return;

			}else if("888888".equals(code)){
				// Clearing data before serialising makes the forwarded error JSON carry only the
				// code and message. The order JSON this screen was opened with is passed on as
				// scenic_data.
				String scenicOrderJson = orderJson;
				result.data = null;
				String errorJson = JsonUtils.toJson(result);
				//重新登录händle
				Intent intent = new Intent();
				intent.putExtra("hotel_data", "");
				intent.putExtra("scenic_data", scenicOrderJson);
				intent.putExtra("errormsg", errorJson);
				intent.setClass(ChimelongParkDaysOrderConfirmationActivity.this, ChimelongTransferActivity.class);
				startActivity(intent);
				finish();
			}
			// Reached for every code other than "0", including right after the transfer activity
			// has been started.
			Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, result.message, Toast.LENGTH_SHORT).show();
		}

	};

	
	/**
	 * Submission response handler. On success with a parsed order it opens either the pay result
	 * screen or the pay screen, then finishes.
	 */
	private ResponseCallback hotelOrderCallback = new ResponseCallback(this) {

		@Override
		public void onStart() {
			super.onStart();
			LoadingDialog.showLoading(ChimelongParkDaysOrderConfirmationActivity.this, "订单提交中...", true,
					ChimelongParkDaysOrderConfirmationActivity.this);
		}

		@Override
		public void onResponse(ChimelongResponseEntity responseEntity) {
			LoadingDialog.dismissCurrent();
			String code = responseEntity.code;
			if ("0".equals(code)) {
				HotelOrderEntity hotelOrder = JsonUtils.fromJson(responseEntity.data, HotelOrderEntity.class);
				if (hotelOrder != null) {
					String total_price = hotelOrder.getPay_money();
					// pay_money is parsed as a double, so "0.00" gives 0.0 and takes the pay
					// result branch, while "88.50" opens the pay screen with the order as a
					// Serializable extra.
					double total = Double.parseDouble(total_price);
					Intent intent = new Intent();
					if (0 == total) {
						intent.setClass(ChimelongParkDaysOrderConfirmationActivity.this, ChimelongPayResultActivity.class);
						startActivity(intent);
					} else {
						Bundle bundle = new Bundle();
						intent.setClass(ChimelongParkDaysOrderConfirmationActivity.this, ChimelongNewPayActivity.class);
						bundle.putSerializable("order", hotelOrder);//传递hotelOrder对象给下一个界面
						intent.putExtras(bundle);
						startActivity(intent);
					}
					// Finishing after either branch removes the confirmation screen from the back
					// stack.
					finish();
					return;
				}
			}else if("888888".equals(code)){
				//重新登录händle
				responseEntity.data=null;
				// This local shadows the orderJson field; both data extras are sent as empty
				// strings, and only the error response is forwarded.
				String orderJson = JsonUtils.toJson(responseEntity);
				Intent intent = new Intent();
				intent.putExtra("hotel_data", "");
				intent.putExtra("scenic_data", "");
				intent.putExtra("errormsg", orderJson);
				intent.setClass(ChimelongParkDaysOrderConfirmationActivity.this, ChimelongTransferActivity.class);
				startActivity(intent);
				finish();
			}
			// Shown for non-zero codes and also when code is "0" but the data did not parse into
			// an order.
			Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
		}

	};
	
	/**
	 * Stores the picked country, then updates the code label and the star, so the email rule and
	 * contact JSON use the new code.
	 */
	private CountryListener countryListener = new CountryListener(){
		@Override
		public void onCountrySelected(ChimelongCountryEntity result) {
			selectedCountry = result;
			showSelectedCountry();
			updateStarVisibility();
		}
	};

	/**
	 * 下单
	 */
	private void submitOrder() {
		// The checks run in a fixed order: name, phone, email, then the booking notice. The first
		// failure shows a toast and returns without sending anything.
		String name = personNameEdit.getText().toString();
		if (StringUtils.isBlank(name)) {
			Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
			return;
		}

		String phone = userPhoneEdit.getText().toString();
		if (StringUtils.isBlank(phone)) {
			Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, "请输入联系人电话", Toast.LENGTH_SHORT).show();
			return;
		}

		String email = emailEdit.getText().toString();
		// With emailAlwaysRequired true, a blank email is rejected in every branch. If it were
		// false, a blank email would pass only when the selected country code is 86.
		if (1 == emailVerifySwitch) {//验证邮箱开关
			if( emailAlwaysRequired){//一律不允许为空
				if (StringUtils.isBlank(email)) {
					Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, "请输入联系人邮箱", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				if(!"86".equals(selectedCountry.getCountry_code())){//当前国家不为中国的时候，邮箱一定是不可为空的
					if (StringUtils.isBlank(email)) {
						Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, "请输入联系人邮箱", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
		} else {
			if (StringUtils.isBlank(email)) {
				Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, "请输入联系人邮箱", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		

		// bookingTitleAlert comes from the confirmation response, so the wording of this toast is
		// set by the server.
		if (!agreedBookingNotice) {//判断酒店预订须知是否满勾状态
			Toast.makeText(ChimelongParkDaysOrderConfirmationActivity.this, bookingTitleAlert, Toast.LENGTH_SHORT).show();
			return;
		}

		// Without a stored user record the method ends silently, with no toast and no request.
		ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		if (null != user) {
			
			//这里调用所有下单接口
			
			String scenic_data = JsonUtils.toJson(ScenicOrderConfirmEntity.createOrderConfirmJsonFromConfirmations(adapter.items , "scenic"));
			
			// contact_data is built by string concatenation; name, phone and email go through
			// JSONObject.quote so quotes and backslashes are escaped, and
			// country_code is wrapped in quotes without escaping.
			String contact_data = "{\"name\":"+JSONObject.quote(name)+",\"mobile\":"+JSONObject.quote(phone)+",\"email\":"+JSONObject.quote(email)+",\"country_code\":\""+selectedCountry.getCountry_code()+"\"}";
			
			
			// The user id is turned into a string by concatenation. Only contact and scenic data
			// are filled in; the promotion, hotel, extra and dates arguments are passed as empty
			// strings.
			requestOrder(user.getUser_id() + "", contact_data, "", scenic_data, "", "", "");
		}

	}
	
	/**
	 * 加载当前登录的用户信息
	 */
	private void loadCurrentUser() {
		try {
			ChimelongUserEntity user = ChimelongApp.dbUtils.findFirst(ChimelongUserEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void showCountryDialog(){
		String code = selectedCountry.getCountry_code();
		CountrySelectDialog dialog = new CountrySelectDialog(this, ResourceStyles.chimelongDialog, code);
		dialog.setCountryListener(countryListener);
		dialog.show();
	}

	/*从sharedprefrence中加载所有国家*/
	private void loadCountries() {
		// The country list is taken from the "country_lab" preference, or from the built-in JSON
		// when that is blank. The entry whose code matches the stored user's code becomes
		// selectedCountry, with 86 used when the user has no code.
		final ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

		String countryLab = ChimelongApp.preferences.getString("country_lab", "");
		if(StringUtils.isBlank(countryLab)){
			countryLab = "[{\"country_code\":\"86\",\"chinese_name\":\"\u4e2d\u56fd\u5927\u9646\",\"global_name\":\"China\",\"short_name\":\"CN\",\"pattern\":\"^(86){0,1}1[34578][0-9]{9}$\",\"icon\":\"flag/zg.jpg\",\"example\":\"8613123456789\",\"enabled\":1},{\"country_code\":\"852\",\"chinese_name\":\"\u4e2d\u56fd\u9999\u6e2f\",\"global_name\":\"Hong Kong\",\"short_name\":\"HK\",\"pattern\":\"^(00){0,1}(852){1}0{0,1}[1,5,6,9](?:\\\\d{7}|\\\\d{8}|\\\\d{12})$\",\"icon\":\"flag/xg.jpg\",\"example\":\"85251234567\",\"enabled\":1},{\"country_code\":\"853\",\"chinese_name\":\"\u4e2d\u56fd\u6fb3\u95e8\",\"global_name\":\"Macau\",\"short_name\":\"MO\",\"pattern\":\"^(00){0,1}(853){1}6\\\\d{7}$\",\"icon\":\"flag/am.jpg\",\"example\":\"85366123456\",\"enabled\":1},{\"country_code\":\"886\",\"chinese_name\":\"\u4e2d\u56fd\u53f0\u6e7e\",\"global_name\":\"Taiwan\",\"short_name\":\"TW\",\"pattern\":\"^(00){0,1}(886){1}0{0,1}[6,7,9](?:\\\\d{7}|\\\\d{8}|\\\\d{10})$\",\"icon\":\"flag/tw.jpg\",\"example\":\"886912345678\",\"enabled\":1},{\"country_code\":\"81\",\"chinese_name\":\"\u65e5\u672c\",\"global_name\":\"Japan\",\"short_name\":\"JP\",\"pattern\":\"^(00){0,1}(81){1}0{0,1}[7,8,9](?:\\\\d{8}|\\\\d{9})$\",\"icon\":\"flag/rb.jpg\",\"example\":\"817012345678\",\"enabled\":1},{\"country_code\":\"001\",\"chinese_name\":\"\u7f8e\u56fd\",\"global_name\":\"USA\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"44\",\"chinese_name\":\"\u82f1\u56fd\",\"global_name\":\"English\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"61\",\"chinese_name\":\"\u6fb3\u5927\u5229\u4e9a\",\"global_name\":\"Australia\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"33\",\"chinese_name\":\"\u6cd5\u56fd\",\"France\":\"South Korea\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"49\",\"chinese_name\":\"\u5fb7\u56fd\",\"Germany\":\"South Korea\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1},{\"country_code\":\"65\",\"chinese_name\":\"\u65b0\u52a0\u5761\",\"global_name\":\"Singapore\",\"short_name\":\"SG\",\"pattern\":\"^(00){0,1}(65){1}[13689]\\\\d{6,7}$\",\"icon\":\"flag/xjp.jpg\",\"example\":\"658XXXXXXX\",\"enabled\":1},{\"country_code\":\"60\",\"chinese_name\":\"\u9a6c\u6765\u897f\u4e9a\",\"global_name\":\"Malaysia\",\"short_name\":\"MY\",\"pattern\":\"^(00){0,1}(60){1}1\\\\d{8,9}$\",\"icon\":\"flag/mlxy.jpg\",\"example\":\"60123456789\",\"enabled\":1},{\"country_code\":\"66\",\"chinese_name\":\"\u6cf0\u56fd\",\"global_name\":\"Thailand\",\"short_name\":\"TH\",\"pattern\":\"^(00){0,1}(66){1}[13456789]\\\\d{7,8}\",\"icon\":\"flag/tg.jpg\",\"example\":\"668X XXX XXXX\",\"enabled\":1},{\"country_code\":\"84\",\"chinese_name\":\"\u8d8a\u5357\",\"global_name\":\"Vietnam\",\"short_name\":\"VN\",\"pattern\":\"^(00){0,1}(84){1}[1-9]\\\\d{6,9}$\",\"icon\":\"flag/yn.jpg\",\"example\":\"84912345678\",\"enabled\":1},{\"country_code\":\"91\",\"chinese_name\":\"\u5370\u5ea6\",\"global_name\":\"India\",\"short_name\":\"IN\",\"pattern\":\"^(00){0,1}(91){1}\\\\d{6,12}$\",\"icon\":\"flag/yd.jpg\",\"example\":\"919XXXXXXXXX\",\"enabled\":1}]";
		}
		ChimelongCountryEntity[] countries = JsonUtils.parseArray(countryLab, ChimelongCountryEntity[].class) ;
		// The loop does not break, so if several entries share the code the last one wins; if none
		// match, selectedCountry keeps its previous value.
		for(ChimelongCountryEntity c : countries){
			String code = user.getCountry_code();
			if(StringUtils.isBlank(code)){
				code = "86";//设置为默认值“86”（中国）
			}
			if(code.equals(c.getCountry_code())){
				selectedCountry = c;
			}
		}


	}

	/**
	 * Copies non-blank name, mobile and email from the first stored user into the edit fields,
	 * leaving blank values untouched, and always shows the booking notice row. It writes to views
	 * assigned in initViews, so it must run after them.
	 */
	private void fillUserInfo() {
		ChimelongUserEntity user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
		if (null != user) {
			String userName = user.getRealname();
			if(StringUtils.isNotBlank(userName)){
				personNameEdit.setText(userName);
			}

			String telephone = user.getMobile();
			if(StringUtils.isNotBlank(telephone)){
				userPhoneEdit.setText(telephone);
			}

			String emailAccount = user.getEmail();
			if(StringUtils.isNotBlank(emailAccount)){
				emailEdit.setText(emailAccount);
			}
		}

		//显示预订须知勾选栏
		bookingNoticeLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows the star3 marker for any country code other than 86 and hides it for 86.
	 */
	private void updateStarVisibility(){
		if(!"86".equals(selectedCountry.getCountry_code())){
			star3View.setVisibility(View.VISIBLE);
		}else{
			star3View.setVisibility(View.GONE);
		}
	}

	private void showSelectedCountry(){
		countryNameView.setText(selectedCountry.getChinese_name());//国家名称
		// The code is wrapped as "(+code)", so 852 is shown as (+852).
		countryCodeView.setText("(+"+selectedCountry.getCountry_code()+")");//国际区号
	}

	/**
	 * Binds every view field, attaches the adapter to the shared items list, then resolves and
	 * displays the selected country. The country must be loaded before showSelectedCountry reads
	 * it.
	 */
	@Override
	public void initViews() {
		totalPriceView = (TextView) findViewById(ViewIds.all_price);
		discountPriceView = (TextView) findViewById(ViewIds.discount_price);
		allShoppingView = (TextView) findViewById(ViewIds.all_shopping);
		scrollView = (ScrollView) findViewById(ViewIds.order_confirm_scroll);
		allShoppingLayout = (RelativeLayout) findViewById(ViewIds.all_shopping_layout);
		personNameEdit = (EditText) findViewById(ViewIds.person_name_edit);
		userPhoneEdit = (EditText) findViewById(ViewIds.user_name);
		emailEdit = (EditText) findViewById(ViewIds.person_email_edit);
		bookingNoticeLayout = (RelativeLayout) findViewById(ViewIds.booking_notice_layout);
		radioImage = (ImageView) findViewById(ViewIds.radio_img);
		bookingTextView = (TextView) findViewById(ViewIds.booking_text);
		reminderView = (TextView) findViewById(ViewIds.reminder);
		titleNoticeLayout = (RelativeLayout) findViewById(ViewIds.title_notice_layout);
		noticeTextView = (TextView) findViewById(ViewIds.notice_text);
		countryCodeSelectLayout = (RelativeLayout) findViewById(ViewIds.country_code_select);
		countryNameView = (TextView) findViewById(ViewIds.country_name);
		countryCodeView = (TextView) findViewById(ViewIds.country_code);
		star3View = (TextView) findViewById(ViewIds.star3);
		
		
		parkDaysPriceList = (ChimelongListView) findViewById(ViewIds.park_days_price_list);
		adapter = new OrderConfirmationAdapter(ChimelongParkDaysOrderConfirmationActivity.this, items);
		parkDaysPriceList.setAdapter(adapter);
		
		loadCountries();//填充国家数据
		showSelectedCountry();//显示已选国家
		
		
	}

	/**
	 * The back view is handled in onClick but is not registered here.
	 */
	@Override
	public void bindListeners() {
		allShoppingView.setOnClickListener(this);
		bookingNoticeLayout.setOnClickListener(this);
		bookingTextView.setOnClickListener(this);
		countryCodeSelectLayout.setOnClickListener(this);
	}

	@Override
	public String getTitleText() {
		return "确认订单";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.all_shopping) {
			submitOrder();
			return;
		} else if (id == ViewIds.booking_notice_layout) {
			// Each tap toggles the agreement and swaps the radio drawable to match it.
			agreedBookingNotice = !agreedBookingNotice;
			if (agreedBookingNotice) {
				radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
			} else {
				radioImage.setBackgroundResource(DrawableIds.radio_icon);
			}
			return;
		} else if (id == ViewIds.booking_text) {
			// The dialog is built lazily on the first tap and reused afterwards; the isShowing
			// check stops a second show while it is open.
			if (null == bookingNoticeDialog) {
				bookingNoticeDialog = new BookingNoticeDialog(ChimelongParkDaysOrderConfirmationActivity.this, ResourceStyles.chimelongDialog, bookingNotes,"预订须知");
			}
			if (!bookingNoticeDialog.isShowing()) {
				bookingNoticeDialog.show();
			}
		} else if (id == ViewIds.back) {
			// The abandon dialog appears only once an order has loaded; before that, back finishes
			// directly.
			if (orderLoaded)
				showAbandonDialog();
			else
				finish();
			return;
		} else if (id ==  ViewIds.country_code_select) {
			showCountryDialog();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// pageName is assigned before super.onCreate runs.
		pageName = "跨园多日订单确认";
		super.onCreate(savedInstanceState);
		// Kept so the second code branch of orderCallback can forward it as scenic_data.
		orderJson = getIntent().getStringExtra("order_json");
		fillUserInfo();
		loadCurrentUser();
	}

	@Override
	public int getLayoutId() {
		return ResourceLayouts.chimelong_parkdays_order_confirmation;
	}

	/**
	 * Only the back key is intercepted, and only while orderLoaded is true; every other key, and
	 * back before loading, falls through to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Once the order has loaded, the hardware back key shows the abandon dialog and
			// consumes the event, so the default back handling does not run.
			if (orderLoaded) {
				showAbandonDialog();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Replaced on each showAbandonDialog call; both listeners cancel whichever instance is
	 * current.
	 */
	private ModalDialogBuilder confirmDialog;
	/**
	 * Negative button: closes the dialog and finishes the activity, discarding the order.
	 */
	private View.OnClickListener leaveConfirmListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			confirmDialog.cancel();
			finish();
		}
	};
	/**
	 * Positive button: only closes the dialog, so the user stays on the form.
	 */
	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			confirmDialog.cancel();
		}
	};

	/**
	 * Builds a new modal dialog on each call, with the positive button wired to keep editing and
	 * the negative button wired to leave. Outside touches dismiss it, which leaves the user on the
	 * screen.
	 */
	public void showAbandonDialog() {
		confirmDialog = ModalDialogBuilder.getInstance(this).setTitleText("放弃订单？")
				.setTitleTextColor("#FF666666").setTitleDividerColor("#11000000").setMessageText("订单尚未提交，返回将放弃填写？")
				.setMessageTextColor("#FF767676").setBackgroundFilterColor("#FFEEEEEE").setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher)).setDismissOnTouchOutside(true).setDuration(700)
				.setEffect(Effectstype.Slideright).setPositiveText("继续填写").setNegativeText("放弃").setPositiveClickListener(cancelListener)
				.setNegativeClickListener(leaveConfirmListener);
		confirmDialog.show();
	}
	
	private void requestOrder(String userId , String contact_data , String promotion_data , String scenic_data , String hotel_data , String extra ,String dates){
	}
}
