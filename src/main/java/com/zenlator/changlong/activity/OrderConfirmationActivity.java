/*
 * Runs the order-confirmation screen: it takes the shopping-cart items passed in the intent, keeps
 * only the selected ones, and sends them to the server for confirmation. It then lets the user
 * fill in contact details, a delivery address and a year card before submitting the order.
 * onCreate filters and sorts the carts, derives the type flags and needAddress, and fires the
 * confirm request. orderCallback merges the server data into the cart items, builds cartAdapter
 * and shows the form, and submitOrder relies on that adapter. The carts list, country, userAddress
 * and selectedYearCard are shared by the view updates, validation and request building, and
 * submitCallback hands off to a payment or result screen and deletes the bought items from the
 * local database.
 */
package com.zenlator.changlong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.CountrySelectDialog;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.ChimelongPlanLinerLayout;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.BaseHotelShoppingCart;
import com.zenlator.changlong.entity.ChimelongAnimalChildEntity;
import com.zenlator.changlong.entity.ChimelongCountryEntity;
import com.zenlator.changlong.entity.ChimelongGoodsOrderResponseEntity;
import com.zenlator.changlong.entity.ChimelongHotelScenicShoppingCart;
import com.zenlator.changlong.entity.ChimelongUserAddressEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.GoodsOrderConfirmEntity;
import com.zenlator.changlong.entity.HotelOrderConfirmEntity;
import com.zenlator.changlong.entity.HotelOrderEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.OrderConfirmationEntity;
import com.zenlator.changlong.entity.OrderConfirmationWapper;
import com.zenlator.changlong.entity.OrderYearCardConfirmationEntity;
import com.zenlator.changlong.entity.ScenicOrderConfirmEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.lidroid.xutils.exception.DbException;

import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import app.listener.CountryListener;

import app.adapter.YearCardSelectAdapter;
import app.adapter.OrderConfirmAdapter;

import dialog.ui.ModalDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import callbacks.ResponseCallback;

/**
 * Screen state lives in instance fields filled in three stages: view lookups in initViews,
 * cart-derived flags in onCreate, and server-provided settings in orderCallback.
 */
@Deprecated
public class OrderConfirmationActivity extends BaseActivity {

    /**
     * Cart items from the intent extras. After removeUnselectedCarts only the selected ones
     * remain, in sorted order. Every element is cast to BaseHotelShoppingCart, and several methods
     * also cast it to ChimelongHotelScenicShoppingCart.
     */
    private List carts;
    private ChimelongPlanLinerLayout orderListLayout;
    private OrderConfirmAdapter cartAdapter;
    private TextView allPriceText;
    private TextView discountPriceText;
    private TextView allShoppingText;
    private ModalDialogBuilder modalDialog;
    private ScrollView scrollView;
    private RelativeLayout allShoppingLayout;
    private EditText personNameEdit;
    private EditText userNameEdit;
    private EditText emailEdit;
    private RelativeLayout bookingNoticeLayout;
    private ImageView radioImage;
    private TextView bookingText;
    /**
     * The type flags are set once in onCreate and steer the reminder text, the email rule and
     * whether the booking agreement is required.
     */
    private boolean hasAnimal;
    
    private TextView reminderText;
    private RelativeLayout titleNoticeLayout;
    private TextView noticeText;
    private BookingNoticeDialog bookingDialog;
    private RelativeLayout countryCodeSelect;
    private ChimelongCountryEntity country;
    private TextView countryNameText;
    private TextView countryCodeText;
    private LinearLayout goodsAddressLayout;
    private TextView goodsAddressText;
    private RelativeLayout goodsUserAddressLayout;
    private TextView userAddressNameText;
    private TextView userAddressPhoneText;
    private TextView userAddressText;
    private ChimelongUserAddressEntity userAddress;
    /**
     * JSON of the goods items, built in prepareOrderData and passed as goods_data to both address
     * screens.
     */
    private String goodsOrderJson;
    private TextView expressPriceText;
    /**
     * Toast text from the confirm response, shown when an order with non-goods items is submitted
     * before the booking notice is ticked.
     */
    private String bookingTitleAlert;
    private TextView star3Text;
    /**
     * Comes from the confirm response. A value of 1 turns on the cart- and country-dependent email
     * rule in submitOrder; any other value makes the email mandatory.
     */
    private int emailVerifySwitch;
    private ChimelongListView yearCardList;
    private boolean bookingAgreed;
    /**
     * Becomes true only after a successful confirm response. From then on, the back key and the
     * back button ask before leaving.
     */
    private boolean cartsLoaded;
    private boolean hasHotel;
    private boolean hasScenic;
    private boolean hasDelicacy;
    /**
     * True when any cart item has is_distribution equal to 1; it decides whether the address
     * section is shown and whether an address is required.
     */
    private boolean needAddress;
    /**
     * True if any scenic, hotel, delicacy or animal item is present; an order made only of goods
     * leaves it false.
     */
    private boolean hasCarts;
    private LinearLayout yearCardLayout;
    private YearCardSelectAdapter yearCardAdapter;
    private OrderYearCardConfirmationEntity selectedYearCard;
    /**
     * Set by setupYearCards. When true, submitOrder refuses to send until a year card has been
     * chosen.
     */
    private boolean hasYearCard;

    /**
     * Default HTML for the booking-notice dialog. orderCallback replaces it when the server sends
     * non-blank booking_notes.
     */
    private String bookingNotes="<center><h4>酒店预订须知</h4></center>"
            +"&nbsp;1、酒店正常入住时间为下午15:00,退房时间为中午12:00。<br>"
            +"\t&nbsp;2、不满16周岁未成年人入住酒店必须有成人陪同办理。<br>"
            +"\t&nbsp;3、客房预订成功后再作取消的宾客,将不予以作退款处理。<br>"
            +"\t&nbsp;4、请务必提供有效联系电话号码。如联络信息不准确,不能提前与您确认准确的入住信息,"
            +"而造成在阁下入住时出现无房的情况,酒店对此一概不负责。<br>"
            +"\t&nbsp;5、预订成功后如遇酒店推出其它优惠促销,恕不另行通知,也不能同时享受该优惠。<br>"
            +"&nbsp; 6、酒店房价会因房间销售状况变动时将有一定幅度上调,己成功预订的房间价格将不变动,具体房价可咨询酒店预订部。<br>"
            +"&nbsp;7、套票内容及有效期等如有变动,恕不另行通知。<br>"
            +"&nbsp;8、如有任何异议,请电话咨询酒店预订部。<br>"
            +"<center><h3>购票须知</h3></center>"
            +"&nbsp;* 自2016年8月15日起，取消持全国导游证的不带团导游免费入园优惠政策，现行的团队免司陪等规定不变。 <br>"
            +"&nbsp;1、本须知适用于购买本网站的电子门票产品。<br>"
            +"&nbsp; 2、游客购买门票需指定游览日期，日期选择以购票页面可选日期为准！ <br>"
            +"&nbsp;3、订单上的所有门票，须在指定游览日期的当天入园，过期无效。如需订购多个公园门票但无法同一天游玩完毕的，请注意分开日期订购。（套票中不设包含马戏剧院或横琴岛剧院表演类的儿童长者票，购票时请注意）。<br>"
            +"&nbsp;4、购票一经确认，即时成交,不可退换。<br>"
            +"&nbsp;5、相关票类说明：<br>"
            +"&nbsp;&nbsp;1)“全票”对象：指成人及身高1.5米以上儿童。<br>"
            +"&nbsp;&nbsp;2)“儿童长者票”对象：身高1.0米至1.5米以下儿童，或65岁以上的长者凭身份证验票入园（马戏剧院或横琴岛剧院表演门票及另有规定的票类不适用）。<br>"
            +"&nbsp;注意:购买儿童长者票的游客，如儿童身高超过标准或长者游客入园时未能出示有效的身份证明文件，游客按入场当天的门市价补回差额或自行重新购票。<br>"
            +"&nbsp;&nbsp;3)“免票”对象：1.0米以下儿童（一名购票成人限带一名免票儿童，马戏剧院或横琴岛剧院表演的门票及另有规定的票类不适用）。<br>"
            +"&nbsp;&nbsp;4)马戏剧院或横琴岛剧院表演门票的“全票”对象：所有进入马戏剧院或横琴岛剧院表演场馆的观众均须购买全票。因表演时音效较为震撼，为保证游客安全及场内观看秩序，身高1.0米以下儿童建议不入场观看，若坚持入场，则须购全票入场。<br>"
            +"&nbsp;&nbsp;5)关于两园套票的规定：<br>"
            +"&nbsp;各公园套票（含酒店餐类套票）限同一人在门票有效期日当天使用，游客进入第一个公园须留存指纹，之后，凭门票及验证指纹进入第二个公园。<br>"
            +"&nbsp;&nbsp;①与马戏剧院或横琴岛剧院表演相关的两园套票须同一天游完；<br>"
            +"&nbsp;&nbsp;②不含马戏剧院或横琴岛剧院表演的其它公园之间套票，游客可在门票有效期首日起分二日连续游完两公园（有特殊规定的两园套票除外，具体规定见购票页面说明文字），持票游客每个公园只可进出一次；有效期首日当天，游客进入第一个公园，第二天可凭门票及验证指纹进入第二个公园；也可同一天游完两园。<br>"
            +"&nbsp;6)2016年公园票类特定日和平日定义：（特定日和平日门票价格不同，购票时请注意！）<br>"
            +"&nbsp;&nbsp;①“特定日”指：元旦（1月1日-3日）、春节（2月7日-13日）、清明节 （4月2日-4日）、五一（4月30日-5月2日）、端午节（6月9日-11日）、中秋节（9月15日-17日）、国庆节（10月1日-7日）等国家规定的假期及暑假 （7月1日-8月31日）及所有周末（周六、日）；如国家法定假日具体日期有变动再行调整。<br>"
            +"&nbsp;&nbsp;②平日指：除上述特定日子之外的日期。<br>"
            +"&nbsp;&nbsp;③特殊票类（如酒店自助餐等）的特定日期另有规定，具体见订票页面说明。<br>"
            +"&nbsp;6、订单查询： <br>"
            +"&nbsp;&nbsp;在门票有效期内，游客可以在本网站“订单查询”上输入“订票手机号”和游客自己预留的“查询密码”查询在晨星官网已订购电子门票的订单情况及取票凭证码等信息，也可按规定进行改期操作（微信支付订票除外）。<br>"
            +"&nbsp;7、取票方式（选其一）：<br>"
            +"&nbsp;&nbsp;1)成功订票后可凭“取票凭证码”及订票手机号尾4位数到景区换取正式门票； <br>"
            +"&nbsp;&nbsp;2)按收到的购票短信链接地址在线下载“二维码门票”并截图保留，入园时扫描验证该二维码门票即可，无需再换取纸质门票；<br>"
            +"&nbsp;&nbsp;3)景区现场当天最迟取票截止时间为:公园或剧院闭园前二小时。<br>"
            +"&nbsp;8、购票后如遇园区推出优惠促销，恕不另行通知，也不能享受该优惠。<br>"
            +"&nbsp;9、购票信息请注意保密，因游客个人原因泄露该信息而造成的损失由游客自行承担。<br>"
            +"&nbsp;10、香港及国内公众假期期间或根据市场需求，马戏剧院或横琴岛剧院表演可能加场演出，如有变动，以本网站订票页面可选的场次时间或景区现场公告为准。<br> "
            +"&nbsp;11、进入晨星各主题公园，观众必须接受安全检查，严禁携带管制器具、枪支弹药、易燃易爆物品、食品、饮料等物品入园。<br>"
            +"&nbsp;12、游玩前请参阅相应主题公园的开放时间、表演时间及注意事项。<br>"
            +"&nbsp;13、游客在本网站购票视为允许本网站将有关订票信息以短信或彩信方式发送至订票手机上。<br>"
            +"&nbsp;14、关于发票：如需另开发票的，请在门票原有效期日一个月内凭门票公园售票处开具发票，过期及已开过发票的不再办理开票。<br>"
            +"&nbsp;15、晨星集团全国客服热线：4000-000000(用户拨打免国内长途话费,不免市内话费)。<br>";

  /**
   * Starts true and is cleared only in orderCallback. When true, submitOrder requires an email
   * under switch 1; when false, it requires one only for country codes other than 86.
   */
  private boolean emailOptional = true;

  @Override
  public int getLayoutId() {
    return ResourceLayouts.order_confirmation;
  }

  @Override
  public String getTitleText() {
    return "确认订单";
  }

  @Override
  public void initViews() {
    // The casts must match the widget types in the order_confirmation layout, or a
    // ClassCastException follows.
    orderListLayout= (ChimelongPlanLinerLayout) findViewById(
        ViewIds.order_layout);

    allPriceText= (TextView) findViewById(ViewIds.all_price);
    discountPriceText= (TextView) findViewById(ViewIds.discount_price);
    allShoppingText= (TextView) findViewById(ViewIds.all_shopping);
    scrollView= (ScrollView) findViewById(ViewIds.order_confirm_scroll);
    allShoppingLayout= (RelativeLayout) findViewById(
        ViewIds.all_shopping_layout);
    userNameEdit= (EditText) findViewById(ViewIds.user_name);
    personNameEdit= (EditText) findViewById(ViewIds.person_name_edit);
    emailEdit= (EditText) findViewById(ViewIds.person_email_edit);
    bookingNoticeLayout= (RelativeLayout) findViewById(
        ViewIds.booking_notice_layout);
    radioImage= (ImageView) findViewById(ViewIds.radio_img);
    bookingText= (TextView) findViewById(ViewIds.booking_text);
    reminderText= (TextView) findViewById(ViewIds.reminder);
    titleNoticeLayout= (RelativeLayout) findViewById(
        ViewIds.title_notice_layout);
    noticeText= (TextView) findViewById(ViewIds.notice_text);
    countryCodeSelect= (RelativeLayout) findViewById(
        ViewIds.country_code_select);
    countryNameText= (TextView) findViewById(ViewIds.country_name);
    countryCodeText= (TextView) findViewById(ViewIds.country_code);
    goodsAddressLayout= (LinearLayout) findViewById(
        ViewIds.goods_address_layout);
    goodsAddressText= (TextView) findViewById(ViewIds.goods_address);
    goodsUserAddressLayout= (RelativeLayout) findViewById(
        ViewIds.goods_user_address);
    userAddressNameText= (TextView) findViewById(
        ViewIds.user_address_name);
    userAddressPhoneText= (TextView) findViewById(
        ViewIds.user_address_phone);
    userAddressText= (TextView) findViewById(ViewIds.user_address);
    expressPriceText= (TextView) findViewById(ViewIds.express_price);
    star3Text= (TextView) findViewById(ViewIds.star3);
    yearCardList= (ChimelongListView) findViewById(
        ViewIds.yaer_card_list);
    yearCardLayout= (LinearLayout) findViewById(
        ViewIds.order_yearcard_layout);

    // loadCountryList must set country before updateCountryView reads it to fill the two country
    // labels.
    loadCountryList();
    updateCountryView();
  }

  @Override
  public void bindListeners() {
    // Every plain click target shares onClick, which dispatches on the view id. The year-card list
    // uses its own item listener.
    allShoppingText.setOnClickListener(this);
    bookingNoticeLayout.setOnClickListener(this);
    bookingText.setOnClickListener(this);
    countryCodeSelect.setOnClickListener(this);
    goodsAddressText.setOnClickListener(this);
    goodsUserAddressLayout.setOnClickListener(this);
    yearCardList.setOnItemClickListener(yearCardClickListener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle=getIntent().getExtras();
    // Reads the serialized carts list; every later step assumes this list is present and mutable.
    carts=(List)bundle.getSerializable("carts");
    //移除未选中的
    removeUnselectedCarts();

    //判断是否存在门票
    hasScenic=hasCartType("scenic");
    // Each hasCartType call stops at the first match and also recomputes needAddress as it walks
    // the list.
    hasHotel=hasCartType("hotel");
    hasDelicacy=hasCartType("delicacy");
    hasAnimal=hasCartType("animal");

    // Example: carts of one scenic and one goods item give hasScenic true, so hasCarts is true and
    // the booking agreement row is shown and required.
    hasCarts=hasAnimal | hasScenic | hasHotel | hasDelicacy;
    // Sends the confirm request. The scroll view and submit bar are made visible only when
    // orderCallback gets code "0".
    prepareOrderData();

    // Shows totals from the local cart sums right away and prefills the contact fields. This needs
    // the views bound in initViews.
    refreshPriceViews();
  }

  /**
   * Serializes the hotel, scenic and goods items separately and sends them with the user id to the
   * confirm-order call. The goods JSON is also kept for the address screens.
   */
  private void prepareOrderData(){
    String hotel_data=JsonUtils.toJson(HotelOrderConfirmEntity.createOrderConfirmJson(carts,"hotel"));
    String scenic_data=JsonUtils.toJson(ScenicOrderConfirmEntity.createOrderConfirmJson(carts,"scenic"));
    String goods_data=JsonUtils.toJson(GoodsOrderConfirmEntity.createOrderConfirmJson(carts,"goods"));
    goodsOrderJson=GoodsOrderConfirmEntity.getGoodsOrderConfirmJson(carts,"goods");
    try {
      // Uses the first stored user row as the account. A DbException is only printed, and no
      // request is sent.
      ChimelongUserEntity user= ChimelongApp.dbUtils.findFirst(ChimelongUserEntity.class);
      ChimelongApp.dataApi.confirmGoodsOrder(orderCallback, ""+user.getUser_id(), hotel_data, scenic_data, goods_data);
    } catch (DbException e) {
      e.printStackTrace();
    }
  }


  /**
   * Passes the already serialized parts straight to the create-order call; submitCallback handles
   * the reply.
   */
  private void sendOrderRequest(String userId,String contactJson,String hotelData,
                                String scenicData,String goodsData,String addressJson,String yearCardJson){
    ChimelongApp.dataApi.createGoodsOrder(submitCallback, userId, contactJson, hotelData, scenicData, goodsData, addressJson, yearCardJson);
  }

  /**
   * Reply to the confirm request. On code "0" it merges server data into the carts and builds the
   * form. On "888888" it forwards to the transfer screen. Every other code only shows the message.
   */
  private ResponseCallback orderCallback=new ResponseCallback(this){

    @Override
    public void onResponse(ChimelongResponseEntity val) {
      // Closes the loading dialog that onStart opened, whatever the outcome.
      LoadingDialog.dismissCurrent();
      String mCode=val.code;
      if("0".equals(mCode)){
        OrderConfirmationWapper orderData=JsonUtils.parseObject(val.data,OrderConfirmationWapper.class);
        // May be null, in which case refreshAddressSection shows the add-address prompt instead of
        // an address card.
        userAddress=orderData.getUser_address();

        emailVerifySwitch=orderData.getEmail_verify_switch();
        // Activities and admissions are copied into the cart items before the adapter is created,
        // so the adapter is built from items that already carry them.
        applyScenicActivities(orderData.getScenic_data());
        if(StringUtils.isNotBlank(orderData.getBooking_notes())){
          bookingNotes=orderData.getBooking_notes();
        }

        applyGoodsAdmission(orderData.getGoods_data());
        // cartAdapter must exist before setupYearCards runs, because preselecting a year card
        // calls cartAdapter.fillYearCard.
        cartAdapter=new OrderConfirmAdapter(OrderConfirmationActivity.this,carts);
        cartAdapter.setNotice(orderData.getMax_stock_notes());
        cartAdapter.setMode(orderData.getAnimal_show_form());
        orderListLayout.setAdapter(cartAdapter);

        scrollView.setVisibility(View.VISIBLE);
        allShoppingLayout.setVisibility(View.VISIBLE);
        cartsLoaded=true;
        // Runs after cartsLoaded so the address section reflects needAddress and the address
        // returned by the server.
        refreshAddressSection();
        // The ticket reminder is shown only for scenic, delicacy or animal items; a hotel-only or
        // goods-only order hides it.
        if (hasScenic || hasDelicacy || hasAnimal) {
          reminderText.setVisibility(View.VISIBLE);
          if(StringUtils.isNotBlank(orderData.getTicket_prompt_notes()))
            reminderText.setText(Html.fromHtml(orderData.getTicket_prompt_notes()));
        } else {
          reminderText.setVisibility(View.GONE);
        }

        String title_notes = orderData.getPrompt_text();
        if(StringUtils.isNotBlank(title_notes)){
          titleNoticeLayout.setVisibility(View.VISIBLE);
          noticeText.setText(Html.fromHtml(title_notes));
        }

        // Under switch 1: with scenic, delicacy or animal items and no hotel, emailOptional
        // becomes false and the marker is hidden. A mixed order that includes a hotel, or an order
        // with none of those items, shows the marker.
        if(1 == emailVerifySwitch){
          if(hasScenic || hasDelicacy || hasAnimal){
            if(!hasHotel){
              emailOptional=false;
              star3Text.setVisibility(View.GONE);
            } else {
              star3Text.setVisibility(View.VISIBLE);
            }
          } else {
            star3Text.setVisibility(View.VISIBLE);
          }

        }
        // The booking title is rendered as HTML from the response on every success.
        bookingText.setText(Html.fromHtml(orderData.getBooking_title()));
        bookingTitleAlert=orderData.getBooking_title_alert();
        //年卡列表
        setupYearCards(orderData.getYearlycard());
        // Returning here keeps the success path from reaching the toast below.
        return;

      } else if("888888".equals(mCode)){
        // Rebuilds the hotel and scenic JSON (hotel without travellers) so the transfer screen can
        // redo the request.
        List<HotelOrderConfirmEntity> hotel_data=HotelOrderConfirmEntity.createOrderConfirmJson(carts,"hotel");
        String hotel_json=JsonUtils.toJson(hotel_data);
        List<ScenicOrderConfirmEntity> scenic_data=ScenicOrderConfirmEntity.createOrderConfirmJson(carts,"scenic");
        String scenic_json=JsonUtils.toJson(scenic_data);
        // The payload is cleared before serializing, so errormsg carries the response without its
        // data.
        val.data=null;
        String errorMsg=JsonUtils.toJson(val);

        Intent intent=new Intent();
        intent.putExtra("hotel_data", hotel_json);
        intent.putExtra("scenic_data",scenic_json);
        intent.putExtra("errormsg", errorMsg);
        intent.setClass(OrderConfirmationActivity.this, ChimelongTransferActivity.class);
        startActivity(intent);
        finish();

      }
      // Reached for every non-zero code, including "888888" after the transfer screen has been
      // started.
      Toast.makeText(OrderConfirmationActivity.this,val.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
      super.onStart();
      // Shows a loading dialog while the confirm request runs; onResponse closes it.
      LoadingDialog.showLoading(OrderConfirmationActivity.this,"订单确认中...",true,OrderConfirmationActivity.this);
    }
  };

  /**
   * Request code shared by the add-address and address-list screens and matched in
   * onActivityResult.
   */
  private static final int FLAG_CHOOSE_ADDRESS=4;
  private AdapterView.OnItemClickListener yearCardClickListener=new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The adapter exists only once the confirm response has listed year cards, so clicks before
      // that are ignored.
      if(null!=yearCardAdapter){
        OrderYearCardConfirmationEntity clickedItem= yearCardAdapter.getItem(position);
        selectYearCard(clickedItem);
      }

    }
  };

  /**
   * Marks the card in the list adapter, remembers it for submitOrder and passes it to cartAdapter,
   * in that order.
   */
  private void selectYearCard(OrderYearCardConfirmationEntity clickedItem) {
    // A null card or one whose available value is 0 is ignored, leaving the previous selection
    // unchanged.
    if(clickedItem==null||clickedItem.getAvailable()==0) return;
    yearCardAdapter.selectItem(clickedItem);

    selectedYearCard=clickedItem;
    cartAdapter.fillYearCard(clickedItem);
  }

  private void refreshPriceViews(){
    // Example: sub_totals of 100 and 50.5 give 150.5, which is formatted with two decimals after a
    // yen sign.
    double allPrice=sumSubTotal();
    allPriceText.setText("¥"+StringUtils.formatWithPattern(allPrice,"########0.00"));
    double discountPrice=sumDiscount();
    discountPriceText.setText("已优惠¥"+StringUtils.formatDecimal(discountPrice));
    // Prefills name, phone and email from the stored user; blank values leave the fields
    // untouched.
    ChimelongUserEntity user= DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    if(null!=user){
      String userName= user.getRealname();
      if(StringUtils.isNotBlank(userName))
        personNameEdit.setText(userName);
      String userPhone= user.getMobile();
      if(StringUtils.isNotBlank(userPhone)){
        userNameEdit.setText(userPhone);
      }
      String userEmail= user.getEmail();
      if(StringUtils.isNotBlank(userEmail)){
        emailEdit.setText(userEmail);
      }
    }

    // The booking agreement row is shown only when hasCarts is true; this matches the check in
    // submitOrder.
    if(hasCarts){
      bookingNoticeLayout.setVisibility(View.VISIBLE);
    } else {
      bookingNoticeLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Three outcomes: the section is hidden when no address is needed; it shows the add-address
   * prompt when none is known; otherwise it shows the address card and the freight.
   */
  private void refreshAddressSection(){
    if(!needAddress){
      goodsAddressLayout.setVisibility(View.GONE);
    } else {
      goodsAddressLayout.setVisibility(View.VISIBLE);
      if(null==userAddress)
      {
        goodsUserAddressLayout.setVisibility(View.GONE);
        goodsAddressText.setVisibility(View.VISIBLE);
        expressPriceText.setVisibility(View.GONE);
      } else {
        goodsUserAddressLayout.setVisibility(View.VISIBLE);
        goodsAddressText.setVisibility(View.GONE);
        updateAddressView();
      }
    }
  }

  /**
   * Fills the address card and recomputes the total as the cart sub-totals plus freight. This
   * replaces the total set by refreshPriceViews.
   */
  private void updateAddressView(){
    userAddressNameText.setText(userAddress.getName());
    userAddressPhoneText.setText(userAddress.getMobile());
    userAddressText.setText(userAddress.getProvince()+
        userAddress.getCity()+userAddress.getAddress());
    String expressPriceHtml="(含运费¥<font color=\"#f65e2f\">"+userAddress.getFreight_price()+"</font>)";
    String expressPrice=userAddress.getFreight_price();
    double freightPrice=0;
    // A blank freight, or the literal "false", counts as 0. Example: freight "12" with sub-totals
    // of 150.5 gives a total of 162.5.
    if(StringUtils.isNotBlank(expressPrice)&&!"false".equals(expressPrice))
      freightPrice=Double.parseDouble(expressPrice);
    double allPriceWithFreight=sumSubTotal()+freightPrice;
    allPriceText.setText("¥"+StringUtils.formatWithPattern(allPriceWithFreight,"########0.00"));
    expressPriceText.setText(Html.fromHtml(expressPriceHtml));
    expressPriceText.setVisibility(View.VISIBLE);
  }

  /**
   * Called after a country change. The email marker is hidden only for country code 86.
   */
  private void refreshEmailVisibility(){
    if(!"86".equals(country.getCountry_code())){
      star3Text.setVisibility(View.VISIBLE);
    } else {
      star3Text.setVisibility(View.GONE);
    }
  }

  private void updateCountryView(){
    // Shows the chinese_name and the code in parentheses, for example "(852)".
    countryNameText.setText(country.getChinese_name());
    countryCodeText.setText("("+country.getCountry_code()+")");
  }

  /**
   * Single click dispatcher for the controls registered in bindListeners and for the back button.
   */
  @Override
  public void onClick(View v) {
    int id=v.getId();
    if(id==ViewIds.all_shopping){
      submitOrder();
    } else if(id==ViewIds.booking_notice_layout){
      // Each tap flips the agreement and swaps the radio image to match; submitOrder reads
      // bookingAgreed.
      bookingAgreed =!bookingAgreed;
      if(bookingAgreed){
        radioImage.setBackgroundResource(DrawableIds.radio_icon_pass);
      } else {
        radioImage.setBackgroundResource(DrawableIds.radio_icon);
      }
    } else if(id==ViewIds.booking_text){
      // The dialog is built on the first tap and reused afterwards, so it keeps the bookingNotes
      // text current at that first tap.
      if(null==bookingDialog)
        bookingDialog=new BookingNoticeDialog(this, ResourceStyles.chimelongDialog,
          bookingNotes,
          "预订须知");
      if(!bookingDialog.isShowing())
        bookingDialog.show();
    } else if(id==ViewIds.back){
      // Before the confirm succeeds there is nothing filled in, so the screen closes without
      // asking.
      if(cartsLoaded){
        showAbandonDialog();
      } else {
        finish();
      }
    } else if(id==ViewIds.country_code_select){
      showCountrySelectDialog();
    } else if(id==ViewIds.goods_address){
      // Opens the add/edit screen when no address is known; the result comes back through
      // onActivityResult.
      Intent intent=new Intent();
      intent.setClass(this,ChimelongAddEditAddressActivity.class);
      intent.putExtra("goods_data",goodsOrderJson);
      startActivityForResult(intent,FLAG_CHOOSE_ADDRESS);
    } else if(id==ViewIds.goods_user_address){
      // Opens the address list with the current address id, so this branch assumes userAddress is
      // set, which the visible address card guarantees.
      Intent intent=new Intent();
      intent.setClass(this,ChimelongAddressListActivity.class);
      intent.putExtra("addressId",userAddress.getId());
      intent.putExtra("goods_data",goodsOrderJson);
      startActivityForResult(intent,FLAG_CHOOSE_ADDRESS);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK keep the current address.
    if(resultCode== RESULT_OK){
      switch(requestCode){
        case FLAG_CHOOSE_ADDRESS:
          // Takes the address returned by either address screen. A null extra brings back the
          // add-address prompt.
          userAddress= (ChimelongUserAddressEntity) data.getSerializableExtra("address");
          refreshAddressSection();
          break;
      }
    }
  }

  /**
   * Checks run in a fixed order and the first failure shows a toast and stops: year card,
   * traveller errors, animal errors, show times, name, phone, email, booking agreement, address.
   */
  private void submitOrder(){
    // With year cards offered, one must have been selected either from the list or through the
    // server's preselection.
    if(hasYearCard&&selectedYearCard==null){
      Toast.makeText(this,"请选择晨星年卡",Toast.LENGTH_LONG).show();
      return;
    }
    // The adapter returns a non-blank message when traveller details are incomplete; this needs a
    // successful confirm response.
    String travellerJson=cartAdapter.getTravellerError();
    String errorMsg;
    if(StringUtils.isNotBlank(travellerJson)){
      errorMsg=travellerJson;
      Toast.makeText(this,errorMsg,Toast.LENGTH_LONG).show();
      return;
    }
    String animalMsg=cartAdapter.getAnimalError();
    if(StringUtils.isNotBlank(animalMsg)){
      errorMsg=animalMsg;
      Toast.makeText(this,errorMsg,Toast.LENGTH_LONG).show();
      return;
    }
    // Every animal/circus item needs a chosen show time before submitting.
    if(!cartAdapter.allActsChosen()){
      errorMsg="请选择马戏观看时间";
      Toast.makeText(this,errorMsg,Toast.LENGTH_LONG).show();
      return;
    }

    String userBookingName=personNameEdit.getText().toString();
    if(StringUtils.isBlank(userBookingName)){
      errorMsg="请输入联系人姓名";
      Toast.makeText(this,errorMsg, Toast.LENGTH_SHORT).show();
      return;
    }
    String phone=userNameEdit.getText().toString();
    // Only digits pass. Example: "12345" is accepted, while "+852 1234" or an empty field is
    // rejected.
    if(StringUtils.isBlank(phone)||!phone.matches("\\d+")){
      errorMsg="请输入联系人电话";
      Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
      return;
    }
    String contactEmail=emailEdit.getText().toString();
    // Example: with switch 1, a scenic-only cart and country 852, an email is required; with
    // country 86 a blank email passes. With any other switch value an email is always required.
    if(1 == emailVerifySwitch){
      if(emailOptional){
        if(StringUtils.isBlank(contactEmail)){
          Toast.makeText(this,"请输入联系人邮箱",Toast.LENGTH_SHORT).show();
          return;
        }
      } else {
        if(!("86".equals(country.getCountry_code()))){
          if(StringUtils.isBlank(contactEmail)){
            Toast.makeText(this,"请输入联系人邮箱",Toast.LENGTH_SHORT).show();
            return;
          }
        }
      }
    } else {
      if(StringUtils.isBlank(contactEmail)){
        Toast.makeText(this,"请输入联系人邮箱",Toast.LENGTH_SHORT).show();
        return;
      }
    }
    // Orders made only of goods skip the agreement check because hasCarts is false.
    if(!bookingAgreed&&hasCarts){
      Toast.makeText(this,bookingTitleAlert,Toast.LENGTH_SHORT).show();
      return;
    }
    // When delivery is needed, an address must have been chosen or returned by the server.
    if(needAddress&&(userAddress==null)){
      Toast.makeText(this,"请添加收货人地址",Toast.LENGTH_SHORT).show();
      return;
    }
    ChimelongUserEntity user= DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);

    if(null!=user){
      // Hotel items get their travellers and scenic items their form data from the adapter before
      // serializing; goods are sent as built.
      String hotel_data= JsonUtils.toJson(fillHotelTravellers(HotelOrderConfirmEntity.createOrderConfirmJson(carts,"hotel")));
      String scenic_data=JsonUtils.toJson(fillScenicFormData(ScenicOrderConfirmEntity.createOrderConfirmJson(carts,"scenic")));
      Log.e("scenic_data",scenic_data);
      String goods_data=JsonUtils.toJson(GoodsOrderConfirmEntity.createOrderConfirmJson(carts,"goods"));
      String address_id=buildAddressJson();
      // Name and email are escaped with JSONObject.quote. The phone is inserted unquoted as a JSON
      // number, which is why only digits are accepted above.
      String contact_json="{\"name\":"+JSONObject.quote(userBookingName)+",\"mobile\":"+phone+",\"email\":"+JSONObject.quote(contactEmail)+",\"country_code\":\""+country.getCountry_code()+"\"}";
      String year_card_json="";
      if(hasYearCard&&null!=selectedYearCard){
        // Built only when a year card is both offered and selected; otherwise an empty string is
        // sent.
        year_card_json="{\"card_id\":"+selectedYearCard.getCard_id()+",\"card_no\":\""+selectedYearCard.getCard_no()+"\"}";
        Log.e("提交年卡",year_card_json);
      }
      sendOrderRequest(""+user.getUser_id(),contact_json,hotel_data, scenic_data,
          goods_data,address_id,year_card_json);
    }
  }

  /**
   * Returns {"address_id":"<id>"} only when an address is both needed and known; otherwise it
   * returns an empty string.
   */
  private String buildAddressJson(){
    String address_id="";
    if(!needAddress){

    } else {
      if(userAddress==null){

      } else {
        address_id="{\"address_id\":\""+userAddress.getId()+"\"}";
      }
    }
    return address_id;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Once the carts are loaded, the back key opens the abandon dialog and is consumed; otherwise
    // it falls through to the default handling.
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        if(cartsLoaded){
          showAbandonDialog();
          return true;
        }
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * A fresh builder setup is stored in modalDialog so that the two button listeners can cancel it.
   */
  public void showAbandonDialog(){

    ModalDialogBuilder dialog=ModalDialogBuilder.getInstance(this);
    Effectstype effectstype= Effectstype.Slideright;
    modalDialog=dialog

        .setTitleText("放弃订单？")
        .setTitleTextColor("#FF666666")
        .setTitleDividerColor("#11000000")
        .setMessageText("订单尚未提交，返回将放弃填写？")
        .setMessageTextColor("#FF767676")
        .setBackgroundFilterColor("#FFEEEEEE")
        .setIconDrawable(getResources().getDrawable(DrawableIds.ic_launcher))
        .setDismissOnTouchOutside(true)
        .setDuration(700)
        .setEffect(effectstype)
        .setPositiveText("继续填写")
        .setNegativeText("放弃")
        .setPositiveClickListener(continueClickListener)
        .setNegativeClickListener(cancelClickListener);
    modalDialog.show();

  }

  /**
   * "Give up": closes the dialog and the screen, discarding the entered data.
   */
  private View.OnClickListener cancelClickListener=new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      modalDialog.cancel();
      finish();
    }
  };
  /**
   * "Continue": only closes the dialog and keeps the form.
   */
  private View.OnClickListener continueClickListener=new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      modalDialog.cancel();
    }
  };

  @Override
  protected void onPause() {
    super.onPause();
    //取消输入法
    try {
      InputMethodManager manager = (InputMethodManager) this
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.hideSoftInputFromWindow(this.getCurrentFocus()
              .getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reply to the create-order request. On success it opens a payment or result screen and clears
   * the bought items. On "888888" it forwards to the transfer screen.
   */
  private ResponseCallback submitCallback=new ResponseCallback(this){

    @Override
    public void onResponse(ChimelongResponseEntity val) {
      LoadingDialog.dismissCurrent();
      String mCode=val.code;
      if("0".equals(mCode)){
        HotelOrderEntity order = JsonUtils.parseObject(val.data, HotelOrderEntity.class);

        if (order != null) {
          // A pay_money of 0 means nothing is left to pay, so the result screen opens directly.
          // Any other amount opens the payment screen with the order.
          double pay_money = Double.parseDouble(order.getPay_money());
          Intent intent = new Intent();

          if (0 == pay_money) {

            intent.setClass(OrderConfirmationActivity.this, ChimelongPayResultActivity.class);

            startActivity(intent);
          } else {
            Bundle b = new Bundle();
            intent.setClass(OrderConfirmationActivity.this, ChimelongNewPayActivity.class);
            b.putSerializable("order", order);
            intent.putExtras(b);
            startActivity(intent);
          }
          //移除购物车中已购买项
          if(carts!=null){
            // Only items with a positive id are deleted from the local database; items with id 0
            // or less are skipped.
            for(int i=0;i<carts.size();i++){
              ChimelongHotelScenicShoppingCart aCart= (ChimelongHotelScenicShoppingCart) carts.get(i);
              if(aCart.getId()>0)
                DBUtilsHelper.removeEntity(aCart);
            }
          }

          // The screen closes only when an order object was parsed; a null order falls through to
          // the toast.
          finish();
          return;
        }

      } else if("888888".equals(mCode)){
        // Unlike the confirm reply, this hotel JSON includes the travellers filled in the form.
        List<HotelOrderConfirmEntity> hotel_data=HotelOrderConfirmEntity.createOrderConfirmJson(carts,"hotel");
        String hotel_json=JsonUtils.toJson(fillHotelTravellers(hotel_data));
        List<ScenicOrderConfirmEntity> scenic_data=ScenicOrderConfirmEntity.createOrderConfirmJson(carts,"scenic");
        String scenic_json=JsonUtils.toJson(scenic_data);
        val.data=null;
        String errorMsg=JsonUtils.toJson(val);

        Intent intent=new Intent();
        intent.putExtra("hotel_data", hotel_json);
        intent.putExtra("scenic_data",scenic_json);
        intent.putExtra("errormsg", errorMsg);
        intent.setClass(OrderConfirmationActivity.this, ChimelongTransferActivity.class);
        startActivity(intent);
        finish();

      }
      // Shown for every outcome except a parsed successful order.
      Toast.makeText(OrderConfirmationActivity.this, val.message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
      super.onStart();
      LoadingDialog.showLoading(OrderConfirmationActivity.this, "订单提交中...", true, OrderConfirmationActivity.this);
    }
  };

  /**
   * For each cart key in the adapter's traveller map, sets a copied traveller list on every hotel
   * entity that equalsOrder matches. Entities without a key keep no travellers.
   */
  private List fillHotelTravellers(List<HotelOrderConfirmEntity> entities){
    Map personsByCart=cartAdapter.getPersonsByCart();
    Set<BaseHotelShoppingCart> keys= (Set<BaseHotelShoppingCart>) personsByCart.keySet();
    for (BaseHotelShoppingCart key:
        keys) {
      ChimelongHotelScenicShoppingCart cart= (ChimelongHotelScenicShoppingCart) key;
      List<HotelTravellerEntity> travellers= (List) personsByCart.get(key);
      for(int i=0;i<entities.size();i++){
        HotelOrderConfirmEntity e=entities.get(i);
        if(HotelOrderConfirmEntity.equalsOrder(cart,e)){
          e.setTraveller(toTravellerList(travellers));
        }
      }
    }

    return entities;
  }

  /**
   * Copies into a new list, so the entity does not share the adapter's list.
   */
  private List toTravellerList(List<HotelTravellerEntity> travellers) {
    List<HotelTravellerEntity> travellersList=new ArrayList<>();
    for (int i = 0; i < travellers.size(); i++) {
      HotelTravellerEntity e=travellers.get(i);
      travellersList.add(e);
    }
    return travellersList;
  }

  /**
   * Same matching as fillHotelTravellers, but it sets the animal-form entries as form_data on the
   * matching scenic entities.
   */
  private List fillScenicFormData(List<ScenicOrderConfirmEntity> cartData){
    Map actData=cartAdapter.getAnimalsByCart();
    Set<BaseHotelShoppingCart> keys= (Set<BaseHotelShoppingCart>) actData.keySet();
    for (BaseHotelShoppingCart key:
        keys) {
      ChimelongHotelScenicShoppingCart cart= (ChimelongHotelScenicShoppingCart) key;
      List<ChimelongAnimalChildEntity> actForms= (List) actData.get(key);
      for(int i=0;i<cartData.size();i++){
        ScenicOrderConfirmEntity e=cartData.get(i);
        if(ScenicOrderConfirmEntity.equalsOrder(cart,e)){
          e.setForm_data(toAnimalList(actForms));
        }
      }
    }
    return cartData;
  }

  /**
   * Copies the form entries into a new list before they are attached to the entity.
   */
  private List toAnimalList(List<ChimelongAnimalChildEntity> actForms) {
    List<ChimelongAnimalChildEntity> persons=new ArrayList<>();
    for (int i = 0; i < actForms.size(); i++) {
      ChimelongAnimalChildEntity a= actForms.get(i);
      persons.add(a);
    }
    return persons;
  }

  /**
   * Sum of the sub_total of every remaining item; an empty cart list gives 0.
   */
  private double sumSubTotal(){
    double sum=0;
    for(int i=0;i<carts.size();i++){
      BaseHotelShoppingCart a= (BaseHotelShoppingCart) carts.get(i);
      sum+=a.getSub_total();
    }
    return sum;
  }

  /**
   * Sum of the discount_price of every remaining item, shown as the saved amount.
   */
  private double sumDiscount(){
    double sum=0;
    for(int i=0;i<carts.size();i++){
      BaseHotelShoppingCart a= (BaseHotelShoppingCart) carts.get(i);
      sum+=a.getDiscount_price();
    }
    return sum;
  }

  /**
   * Returns true at the first item whose is_distribution is 1; an empty list gives false.
   */
  private boolean hasDistributionCart(){
    boolean result=false;
    for (BaseHotelShoppingCart acart:
        (List<BaseHotelShoppingCart>) carts) {
      ChimelongHotelScenicShoppingCart aScenicItem= (ChimelongHotelScenicShoppingCart) acart;
      if(1==aScenicItem.getIs_distribution()){
        return true;
      }
    }
    return result;
  }

  /**
   * Returns whether any item has the given type, stopping at the first match.
   */
  private boolean hasCartType(String type){
    boolean result=false;
    for(BaseHotelShoppingCart cart: (List<BaseHotelShoppingCart>) carts){
      if(type.equals(cart.getType())){
        result=true;
        break;
      }
      // Runs only for items that do not match, so needAddress is refreshed whenever at least one
      // checked item differs from the type; an empty list leaves it unchanged.
      needAddress=hasDistributionCart();
    }
    return result;
  }

  private void loadCountryList(){
    // The stored user supplies the preferred country code, and the preferences supply the cached
    // country list JSON.
    final ChimelongUserEntity entity= DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
    final String countryString = ChimelongApp.preferences.getString("country_lab","");

    // Built-in list in the same JSON shape as the cached one, used when the preferences hold no
    // country_lab value.
    final String emptyString="[{\"country_code\":\"86\",\"chinese_name\":\"中国大陆\",\"global_name\":\"China\",\"short_name\":\"CN\",\"pattern\":\"^(86){0,1}1[34578][0-9]{9}$\",\"icon\":\"flag/zg.jpg\",\"example\":\"8613123456789\",\"enabled\":1}," +
        "{\"country_code\":\"852\",\"chinese_name\":\"中国香港\",\"global_name\":\"Hong Kong\",\"short_name\":\"HK\",\"pattern\":\"^(00){0,1}(852){1}0{0,1}[1,5,6,9](?:\\\\d{7}|\\\\d{8}|\\\\d{12})$\",\"icon\":\"flag/xg.jpg\",\"example\":\"85251234567\",\"enabled\":1}," +
        "{\"country_code\":\"853\",\"chinese_name\":\"中国澳门\",\"global_name\":\"Macau\",\"short_name\":\"MO\",\"pattern\":\"^(00){0,1}(853){1}6\\\\d{7}$\",\"icon\":\"flag/am.jpg\",\"example\":\"85366123456\",\"enabled\":1}," +
        "{\"country_code\":\"886\",\"chinese_name\":\"中国台湾\",\"global_name\":\"Taiwan\",\"short_name\":\"TW\",\"pattern\":\"^(00){0,1}(886){1}0{0,1}[6,7,9](?:\\\\d{7}|\\\\d{8}|\\\\d{10})$\",\"icon\":\"flag/tw.jpg\",\"example\":\"886912345678\",\"enabled\":1}," +
        "{\"country_code\":\"81\",\"chinese_name\":\"日本\",\"global_name\":\"Japan\",\"short_name\":\"JP\",\"pattern\":\"^(00){0,1}(81){1}0{0,1}[7,8,9](?:\\\\d{8}|\\\\d{9})$\",\"icon\":\"flag/rb.jpg\",\"example\":\"817012345678\",\"enabled\":1}," +
        "{\"country_code\":\"001\",\"chinese_name\":\"美国\",\"global_name\":\"USA\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1}," +
        "{\"country_code\":\"44\",\"chinese_name\":\"英国\",\"global_name\":\"English\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1}," +
        "{\"country_code\":\"61\",\"chinese_name\":\"澳大利亚\",\"global_name\":\"Australia\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1}," +
        "{\"country_code\":\"33\",\"chinese_name\":\"法国\",\"France\":\"South Korea\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1}," +
        "{\"country_code\":\"49\",\"chinese_name\":\"德国\",\"Germany\":\"South Korea\",\"short_name\":\"KR\",\"pattern\":\"\",\"icon\":\"flag/hg.jpg\",\"example\":\"821023456789\",\"enabled\":1}," +
        "{\"country_code\":\"65\",\"chinese_name\":\"新加坡\",\"global_name\":\"Singapore\",\"short_name\":\"SG\",\"pattern\":\"^(00){0,1}(65){1}[13689]\\\\d{6,7}$\",\"icon\":\"flag/xjp.jpg\",\"example\":\"658XXXXXXX\",\"enabled\":1}," +
        "{\"country_code\":\"60\",\"chinese_name\":\"马来西亚\",\"global_name\":\"Malaysia\",\"short_name\":\"MY\",\"pattern\":\"^(00){0,1}(60){1}1\\\\d{8,9}$\",\"icon\":\"flag/mlxy.jpg\",\"example\":\"60123456789\",\"enabled\":1}," +
        "{\"country_code\":\"66\",\"chinese_name\":\"泰国\",\"global_name\":\"Thailand\",\"short_name\":\"TH\",\"pattern\":\"^(00){0,1}(66){1}[13456789]\\\\d{7,8}\",\"icon\":\"flag/tg.jpg\",\"example\":\"668X XXX XXXX\",\"enabled\":1}," +
        "{\"country_code\":\"84\",\"chinese_name\":\"越南\",\"global_name\":\"Vietnam\",\"short_name\":\"VN\",\"pattern\":\"^(00){0,1}(84){1}[1-9]\\\\d{6,9}$\",\"icon\":\"flag/yn.jpg\",\"example\":\"84912345678\",\"enabled\":1}," +
        "{\"country_code\":\"91\",\"chinese_name\":\"印度\",\"global_name\":\"India\",\"short_name\":\"IN\",\"pattern\":\"^(00){0,1}(91){1}\\\\d{6,12}$\",\"icon\":\"flag/yd.jpg\",\"example\":\"919XXXXXXXXX\",\"enabled\":1}]";
    String mCountries= StringUtils.isBlank(countryString)?emptyString:countryString;
    ChimelongCountryEntity[] countries= JsonUtils.fromJson(mCountries,ChimelongCountryEntity[].class);

    // Picks the country whose code equals the user's code, or "86" when the user's code is blank
    // or no user exists. If several entries match, the last one wins.
    for(ChimelongCountryEntity c:countries){
      String country_code=entity==null?null:entity.getCountry_code();
      if(StringUtils.isBlank(country_code))
        country_code="86";
      if(country_code.equals(c.getCountry_code()))
        country=c;
    }
    // Falls back to the 86 entry, then to the first entry. The field stays null only when the list
    // is empty.
    if(country==null){
      for(ChimelongCountryEntity c:countries){
        if("86".equals(c.getCountry_code()))
          country=c;
      }
    }
    if(country==null&&countries.length>0)
      country=countries[0];
  }

  /**
   * Walks backwards so that removing index i does not shift the items that are still unchecked.
   */
  private void removeUnselectedCarts() {
    for (int i = carts.size()-1; i>=0; i--) {
      BaseHotelShoppingCart e= (BaseHotelShoppingCart) carts.get(i);
      if(!e.isSelect())
        carts.remove(i);
    }
    // Sorting requires the cart items to be mutually comparable; the resulting order is what the
    // adapter and the JSON builders see.
    Collections.sort(carts);
  }

  //清单活动
  private void applyScenicActivities(List scenicDataResult) {
    // A missing scenic_data list leaves the carts untouched.
    if(scenicDataResult==null) return;
    for(int i=0;i<scenicDataResult.size();i++){
      OrderConfirmationEntity order=(OrderConfirmationEntity) scenicDataResult.get(i);
      for(int j=0;j<carts.size();j++){
        ChimelongHotelScenicShoppingCart cartItem= (ChimelongHotelScenicShoppingCart) carts.get(j);
        String type=cartItem.getType();
        // Hotel and goods items carry no activities, so they are skipped before the code
        // comparison.
        if("hotel".equals(type)||"goods".equals(type)) continue;
        // All four of scenic id, scenic code, ticket code and price code must match before the
        // server's act_set is copied onto the item.
        if(cartItem.getScenic_id().equals(order.getScenic_id())&&
            cartItem.getScenic_code().equals(order.getScenic_code())&&
            cartItem.getTicket_code().equals(order.getTicket_code())&&
            cartItem.getPirce_code().equals(order.getPrice_code()))
        {
          cartItem.setAct_set(order.getAct_set());
        }
      }
    }
  }

  /**
   * For each goods item, copies the admission from the response entry whose master goods_id equals
   * the item's goods_id.
   */
  private void applyGoodsAdmission(List goodsDataResult){
    for (BaseHotelShoppingCart cart:
        (List<BaseHotelShoppingCart>)carts){
      ChimelongHotelScenicShoppingCart aScenicCart= (ChimelongHotelScenicShoppingCart) cart;
      String type=aScenicCart.getType();
      if(!"goods".equals(type)) continue;
      String goodsId=aScenicCart.getGoods_id();
      aScenicCart.getAttr_id();
      for (ChimelongGoodsOrderResponseEntity e :
          (List<ChimelongGoodsOrderResponseEntity>) goodsDataResult) {
        e.getRel();
        if(goodsId.equals(e.getMaster().getGoods_id())){

          aScenicCart.setAdmission(e.getAdmission());
        }
      }

    }
  }

  /**
   * An absent or empty list hides the section and clears hasYearCard. Otherwise the list is shown
   * and the country and phone inputs are locked.
   */
  private void setupYearCards(List<OrderYearCardConfirmationEntity> yearCards){
    if(null==yearCards||yearCards.size()==0){
      yearCardLayout.setVisibility(View.GONE);
      hasYearCard=false;
    } else {
      yearCardLayout.setVisibility(View.VISIBLE);
      yearCardAdapter=new YearCardSelectAdapter(this,yearCards);
      yearCardList.setAdapter(yearCardAdapter);
      countryCodeSelect.setEnabled(false);
      userNameEdit.setEnabled(false);
      hasYearCard=true;
      // A card flagged is_select 1 is preselected through selectYearCard. If it is unavailable,
      // nothing is selected and the user must pick one.
      OrderYearCardConfirmationEntity selectedCard=findSelectedYearCard(yearCards);
      selectYearCard(selectedCard);
    }
  }

  /**
   * Returns the first card with is_select equal to 1, or null if none is flagged.
   */
  private OrderYearCardConfirmationEntity findSelectedYearCard(List<OrderYearCardConfirmationEntity> yearCards) {
    OrderYearCardConfirmationEntity result=null;
    for (OrderYearCardConfirmationEntity e:
        yearCards) {
      if(e.getIs_select()==1){
        result=e;
        break;
      }
    }
    return result;
  }

  /**
   * Opens the picker with the current code so it can mark it; the choice arrives through
   * countryCallback.
   */
  private void showCountrySelectDialog(){
    String countryCode=country.getCountry_code();
    CountrySelectDialog dialog=new CountrySelectDialog(this, ResourceStyles.chimelongDialog,countryCode);
    dialog.setCountryListener(countryCallback);
    dialog.show();
  }
  /**
   * Stores the chosen country, then refreshes the labels and the email marker; submitOrder later
   * reads its code for the contact JSON and the email rule.
   */
  private CountryListener countryCallback=new CountryListener() {
    @Override
    public void onCountrySelected(ChimelongCountryEntity country) {
      OrderConfirmationActivity.this.country=country;
      updateCountryView();
      refreshEmailVisibility();
    }
  };

}
