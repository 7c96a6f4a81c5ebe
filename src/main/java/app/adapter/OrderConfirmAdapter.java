package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlator.changlong.activity.TimeSelectDialog;
import com.zenlator.changlong.appwidget.ChimelongOrderConfirmationLinerLayout;
import com.zenlator.changlong.entity.BaseHotelShoppingCart;
import com.zenlator.changlong.entity.ChimelongAnimalChildEntity;
import com.zenlator.changlong.entity.ChimelongECTEntity;
import com.zenlator.changlong.entity.ChimelongGoodsOrderResponseEntity;
import com.zenlator.changlong.entity.ChimelongHotelScenicShoppingCart;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.OrderYearCardConfirmationEntity;
import com.zenlator.changlong.utils.DateUtils;
import com.zenlator.changlong.utils.StringUtils;

import app.listener.ECTListener;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds one confirmation row per cart entry, with a layout picked by cart type. It also keeps the
 * traveller and child-info lists it creates, so the page can validate them and read them back
 * before submitting.
 */
public class OrderConfirmAdapter extends ListAdapterBase2 {
  private Context context;
  private LayoutInflater inflater;
  private Map personsByCart = new HashMap();
  private Map actCarts = new HashMap();
  private Map animalsByCart = new HashMap();
  private RelativeLayout lowStockLayout;
  private TextView noticeText;
  private String notice;
  private TextView timeText;
  private List personAdapters = new ArrayList();
  private int mode;
  /**
   * Called by the time dialog with the chosen session and the cart position it was opened for. It
   * writes the chosen act id back into that cart, so allActsChosen sees it.
   */
  private ECTListener actSelectListener = new ECTListener() {
    @Override
    public void onECTSelected(ChimelongECTEntity paramChimelongECTEntity, int paramInt) {
      // timeText is set only after a session row has been clicked, so a callback arriving before
      // any click changes nothing.
      if (OrderConfirmAdapter.this.timeText != null) {
        ((BaseHotelShoppingCart)OrderConfirmAdapter.this.actCarts.get(Integer.valueOf(paramInt))).setAct_id(paramChimelongECTEntity.getAct_id());
        OrderConfirmAdapter.this.timeText.setText(paramChimelongECTEntity.getStart_time_show() + "-" + paramChimelongECTEntity.getEnd_time_show());
        // Only 0 and 1 change the low-stock row; any other value leaves its visibility as it was.
        int i = paramChimelongECTEntity.getLow_stock();
        // 8 is View.GONE and 0 is View.VISIBLE, here and throughout these adapters.
        if (i == 0)
          OrderConfirmAdapter.this.lowStockLayout.setVisibility(8);
        else if (1 == i)
          OrderConfirmAdapter.this.lowStockLayout.setVisibility(0);
        // lowStockLayout and noticeText are pointed at the clicked row's views together with
        // timeText, so the update lands in the row whose session was picked.
        OrderConfirmAdapter.this.noticeText.setText(OrderConfirmAdapter.this.notice);
      }
    }
  };

  public OrderConfirmAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Returns the first child's error message, or an empty string when every entry has a name, a
   * birthday and a non-zero height. An empty list also gives an empty string.
   */
  private String validateAnimals(List paramList) {
    int i = 1;
    for (int j = 0; j < paramList.size(); j++) {
      ChimelongAnimalChildEntity localChimelongAnimalChildEntity = (ChimelongAnimalChildEntity)paramList.get(j);
      int k;
      if ((StringUtils.isNotBlank(localChimelongAnimalChildEntity.getName())) && (StringUtils.isNotBlank(localChimelongAnimalChildEntity.getBirthday())) && (localChimelongAnimalChildEntity.getHeight() != 0))
        k = 1;
      else
        k = 0;
      // Once i is 0 the method returns at once, so the result is simply the check for the current
      // entry.
      i = k & i;
      if (i == 0)
        return "请填写儿童信息" + localChimelongAnimalChildEntity.getIndex();
    }
    return "";
  }

  /**
   * Same shape as validateAnimals, but for travellers. Each one needs a first name, a last name
   * and an id number, and the message does not say which traveller failed.
   */
  private String validateTravellers(List paramList) {
    int i = 1;
    for (int j = 0; j < paramList.size(); j++) {
      HotelTravellerEntity localHotelTravellerEntity = (HotelTravellerEntity)paramList.get(j);
      int k;
      if ((StringUtils.isNotBlank(localHotelTravellerEntity.getFirst_name())) && (StringUtils.isNotBlank(localHotelTravellerEntity.getId_no())) && (StringUtils.isNotBlank(localHotelTravellerEntity.getLast_name())))
        k = 1;
      else
        k = 0;
      i = k & i;
      if (i == 0)
        return "请输入入住人信息";
    }
    return "";
  }

  /**
   * Creates one blank child entry per ticket, numbered from 1. For example, a count of 3 gives
   * indexes 1, 2 and 3. The list is stored under its cart so getAnimalError checks the same
   * objects the form edits.
   */
  private ChildInfoAdapter buildAnimalAdapter(ChimelongHotelScenicShoppingCart paramChimelongHotelScenicShoppingCart) {
    int i = paramChimelongHotelScenicShoppingCart.getNumber();
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < i; j++) {
      ChimelongAnimalChildEntity localChimelongAnimalChildEntity = new ChimelongAnimalChildEntity();
      localChimelongAnimalChildEntity.setPrice_id(paramChimelongHotelScenicShoppingCart.getScenic_single_id());
      localChimelongAnimalChildEntity.setIndex(j + 1);
      localArrayList.add(localChimelongAnimalChildEntity);
    }
    this.animalsByCart.put(paramChimelongHotelScenicShoppingCart, localArrayList);
    return new ChildInfoAdapter(this.context, localArrayList);
  }

  private View goodsView(int paramInt) {
    ChimelongHotelScenicShoppingCart localChimelongHotelScenicShoppingCart = (ChimelongHotelScenicShoppingCart)this.items.get(paramInt);
    LinearLayout localLinearLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.goods_confirmation_order_item, null);
    TextView localTextView1 = (TextView)localLinearLayout.findViewById(ViewIds.cart_name);
    TextView localTextView2 = (TextView)localLinearLayout.findViewById(ViewIds.goods_price);
    TextView localTextView3 = (TextView)localLinearLayout.findViewById(ViewIds.goods_name);
    TextView localTextView4 = (TextView)localLinearLayout.findViewById(ViewIds.goods_number);
    TextView localTextView5 = (TextView)localLinearLayout.findViewById(ViewIds.express_text);
    LinearLayout localLinearLayout2 = (LinearLayout)localLinearLayout.findViewById(ViewIds.express_layout);
    localTextView1.setText(localChimelongHotelScenicShoppingCart.getGoods_name());
    // The pattern always shows two decimals, with no grouping. For example, 1234.5 shows as
    // ¥1234.50.
    localTextView2.setText("¥" + StringUtils.formatWithPattern(localChimelongHotelScenicShoppingCart.getSub_total(), "########0.00"));
    String str = localChimelongHotelScenicShoppingCart.getAttr_name();
    localTextView3.setText("规格：" + (StringUtils.isBlank(str) ? "无" : str));
    localTextView4.setText("数量：" + localChimelongHotelScenicShoppingCart.getNumber());
    ChimelongGoodsOrderResponseEntity.Admission localAdmission = localChimelongHotelScenicShoppingCart.getAdmission();
    // Only admission type "self" shows the pickup address; any other type hides that row.
    // getType() is called on the admission without a null check, so a null type throws here.
    if ((localAdmission != null) && (localAdmission.getType().equals("self"))) {
      localTextView5.setText("自取地址：" + localAdmission.getAddress());
      localLinearLayout2.setVisibility(0);
      return localLinearLayout;
    }

    localLinearLayout2.setVisibility(8);
    return localLinearLayout;
  }

  /**
   * Creates one blank traveller per room, numbered from 1, with id type preset to "1". The list is
   * recorded in personsByCart, so calling this again for the same cart replaces the earlier list.
   */
  private HotelTravellerAdapter2 buildTravellerAdapter(ChimelongHotelScenicShoppingCart paramChimelongHotelScenicShoppingCart) {
    int i = paramChimelongHotelScenicShoppingCart.getNumber();
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < i; j++) {
      HotelTravellerEntity localHotelTravellerEntity = new HotelTravellerEntity();
      localHotelTravellerEntity.setIndex(j + 1);
      localHotelTravellerEntity.setId_type("1");
      localArrayList.add(localHotelTravellerEntity);
    }

    this.personsByCart.put(paramChimelongHotelScenicShoppingCart, localArrayList);
    return new HotelTravellerAdapter2(this.context, localArrayList, 0);
  }

  private View hotelView(int paramInt) {
    ChimelongHotelScenicShoppingCart localChimelongHotelScenicShoppingCart = (ChimelongHotelScenicShoppingCart)this.items.get(paramInt);
    LinearLayout localLinearLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.hotel_confirmation_order_item, null);
    TextView localTextView1 = (TextView)localLinearLayout.findViewById(ViewIds.cart_name);
    TextView localTextView2 = (TextView)localLinearLayout.findViewById(ViewIds.room_price);
    TextView localTextView3 = (TextView)localLinearLayout.findViewById(ViewIds.address);
    TextView localTextView4 = (TextView)localLinearLayout.findViewById(ViewIds.room_type);
    TextView localTextView5 = (TextView)localLinearLayout.findViewById(ViewIds.room_date);
    ChimelongOrderConfirmationLinerLayout localChimelongOrderConfirmationLinerLayout = (ChimelongOrderConfirmationLinerLayout)localLinearLayout.findViewById(ViewIds.hotel_person_layout);
    HotelTravellerAdapter2 localHotelTravellerAdapter2 = buildTravellerAdapter(localChimelongHotelScenicShoppingCart);
    localChimelongOrderConfirmationLinerLayout.setAdapter(localHotelTravellerAdapter2);
    // fillYearCard reads personAdapters.get(0), so the first hotel row built is the one that
    // receives year-card details.
    this.personAdapters.add(localHotelTravellerAdapter2);
    localTextView1.setText(localChimelongHotelScenicShoppingCart.getHotel_name());
    localTextView2.setText("¥" + StringUtils.formatWithPattern(localChimelongHotelScenicShoppingCart.getSub_total(), "########0.00"));
    localTextView3.setText("地址：" + localChimelongHotelScenicShoppingCart.getAddress());
    localTextView4.setText("房型：" + localChimelongHotelScenicShoppingCart.getType_name() + " " + localChimelongHotelScenicShoppingCart.getRate_name() + " " + localChimelongHotelScenicShoppingCart.getBed_name());
    // In and out dates are in seconds, so they are multiplied by 1000 to get milliseconds. The
    // line shows the dates, the nights between them and the room count, all in one coloured span.
    localTextView5.setText(StringUtils.fromHtml("时间：<font color=\"#f65e2f\">" + DateUtils.formatMillis(1000L * localChimelongHotelScenicShoppingCart.getIn_date(), "MM月dd日") + " - " + DateUtils.formatMillis(1000L * localChimelongHotelScenicShoppingCart.getOut_date(), "MM月dd日") + "  " + DateUtils.daysBetweenMillis(localChimelongHotelScenicShoppingCart.getIn_date() * 1000L, 1000L * localChimelongHotelScenicShoppingCart.getOut_date()) + "晚/" + localChimelongHotelScenicShoppingCart.getNumber() + "间" + "</font>"));
    return localLinearLayout;
  }

  private View scenicView(final int position) {
    ChimelongHotelScenicShoppingCart localChimelongHotelScenicShoppingCart = (ChimelongHotelScenicShoppingCart)this.items.get(position);
    final LinearLayout localLinearLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.scenic_confirmation_order_item, null);
    TextView localTextView1 = (TextView) localLinearLayout.findViewById(ViewIds.cart_name);
    TextView localTextView2 = (TextView) localLinearLayout.findViewById(ViewIds.scenic_price);
    TextView localTextView3 = (TextView) localLinearLayout.findViewById(ViewIds.scenic_name);
    TextView localTextView4 = (TextView) localLinearLayout.findViewById(ViewIds.scenic_number);
    TextView localTextView5 = (TextView) localLinearLayout.findViewById(ViewIds.scenic_date);
    final TextView msgTypeText = (TextView) localLinearLayout.findViewById(ViewIds.msg_type_text);
    RelativeLayout localRelativeLayout1 = (RelativeLayout)localLinearLayout.findViewById(ViewIds.select_act_layout);
    RelativeLayout localRelativeLayout2 = (RelativeLayout)localLinearLayout.findViewById(ViewIds.ect_type_layout);
    ChimelongOrderConfirmationLinerLayout localChimelongOrderConfirmationLinerLayout = (ChimelongOrderConfirmationLinerLayout)localLinearLayout.findViewById(ViewIds.animal_person_layout);
    // These fields are overwritten each time a scenic row is built; see the note in
    // actSelectListener.
    this.lowStockLayout = (RelativeLayout)localLinearLayout.findViewById(ViewIds.sku_info_layout);
    this.noticeText = (TextView)localLinearLayout.findViewById(ViewIds.notice_text);
    final RelativeLayout rowLowStockLayout = this.lowStockLayout;
    final TextView rowNoticeText = this.noticeText;
    final ChimelongHotelScenicShoppingCart cart = localChimelongHotelScenicShoppingCart;
    final List localList = localChimelongHotelScenicShoppingCart.getAct_set();
    // Only carts that offer sessions are tracked in actCarts, keyed by list position. A cart with
    // a null or empty session list never blocks allActsChosen.
    if ((localList != null) && (localList.size() > 0)) {
      this.actCarts.put(Integer.valueOf(position), localChimelongHotelScenicShoppingCart);
      localRelativeLayout1.setVisibility(0);
      localRelativeLayout2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View paramAnonymousView) {
          // The dialog receives the position, so the listener can find this cart in actCarts
          // again.
          TimeSelectDialog localTimeSelectDialog = new TimeSelectDialog(OrderConfirmAdapter.this.context, ResourceStyles.chimelongDialog, position, cart.getAct_id(), localList);
          localTimeSelectDialog.setOnSelectListener(OrderConfirmAdapter.this.actSelectListener);
          localTimeSelectDialog.show();
          // The target TextView is recorded after the dialog is shown; the listener relies on it
          // being set by the time a choice is made.
          OrderConfirmAdapter.this.timeText = msgTypeText;
          OrderConfirmAdapter.this.lowStockLayout = rowLowStockLayout;
          OrderConfirmAdapter.this.noticeText = rowNoticeText;
        }
      });
    } else {
      localRelativeLayout1.setVisibility(8);
    }
    localTextView1.setText(localChimelongHotelScenicShoppingCart.getPark_name());
    localTextView2.setText("¥" + StringUtils.formatWithPattern(localChimelongHotelScenicShoppingCart.getSub_total(), "########0.00"));
    String priceName = localChimelongHotelScenicShoppingCart.getPrice_name();
    // When there is no price name, the label falls back to ticket, category and promo names joined
    // by spaces.
    localTextView3.setText("门票：" + (StringUtils.isBlank(priceName) ?
            localChimelongHotelScenicShoppingCart.getTicket_name() + " " + localChimelongHotelScenicShoppingCart.getCate_name() + " " + localChimelongHotelScenicShoppingCart.getPromo_name() :
            priceName));
    localTextView4.setText("张数：" + localChimelongHotelScenicShoppingCart.getNumber() + "张");
    localTextView5.setText(StringUtils.fromHtml("时间：<font color=\"#f65e2f\">" + DateUtils.formatMillis(1000L * localChimelongHotelScenicShoppingCart.getIn_date(), "MM月dd日") + "</font>"));
    // Child-info forms exist only for "animal" carts in mode 1. setMode must therefore be called
    // before rows are built, or no child lists are created.
    if (("animal".equals(localChimelongHotelScenicShoppingCart.getType())) && (this.mode == 1))
      localChimelongOrderConfirmationLinerLayout.setAdapter(buildAnimalAdapter(localChimelongHotelScenicShoppingCart));
    return localLinearLayout;
  }

  @Override
  public View createView(int position) {
    String str = ((ChimelongHotelScenicShoppingCart)this.items.get(position)).getType();
    if ("hotel".equals(str))
      return hotelView(position);
    if (("scenic".equals(str)) || ("delicacy".equals(str)) || ("animal".equals(str)))
      return scenicView(position);
    if ("goods".equals(str))
      return goodsView(position);
    return null;
  }

  /**
   * Returns true when every cart that offers sessions has a non-blank act id. This includes the
   * case where no such cart exists.
   */
  public boolean allActsChosen()
  {
    if (this.actCarts.size() == 0)
      return true;
    Iterator localIterator = this.actCarts.keySet().iterator();
    while (localIterator.hasNext()) {
      Integer localInteger = (Integer)localIterator.next();
      String str = ((BaseHotelShoppingCart)this.actCarts.get(localInteger)).getAct_id();
      if (StringUtils.isBlank(str))
        return false;
    }
    return true;
  }

  /**
   * Mode 0 skips child validation altogether. Otherwise the first non-empty message found is
   * returned, and HashMap iteration order decides which cart's message comes first.
   */
  public String getAnimalError() {
    if (this.mode == 0)
      return "";
    Iterator localIterator = this.animalsByCart.keySet().iterator();
    while (localIterator.hasNext()) {
      BaseHotelShoppingCart localBaseHotelShoppingCart = (BaseHotelShoppingCart)localIterator.next();
      String str = validateAnimals((List)this.animalsByCart.get(localBaseHotelShoppingCart));
      if (StringUtils.isNotBlank(str)) {
        ChimelongHotelScenicShoppingCart localChimelongHotelScenicShoppingCart = (ChimelongHotelScenicShoppingCart)localBaseHotelShoppingCart;
        return str;
      }
    }
    return "";
  }

  public Map getAnimalsByCart() {
    return this.animalsByCart;
  }

  public Map getPersonsByCart() {
    return this.personsByCart;
  }

  /**
   * Returns the first traveller error across all hotel carts, in HashMap order, or an empty string
   * when all are complete.
   */
  public String getTravellerError() {
    Iterator localIterator = this.personsByCart.keySet().iterator();
    while (localIterator.hasNext()) {
      BaseHotelShoppingCart localBaseHotelShoppingCart = (BaseHotelShoppingCart)localIterator.next();
      String str = validateTravellers((List)this.personsByCart.get(localBaseHotelShoppingCart));
      if (StringUtils.isNotBlank(str)) {
        ChimelongHotelScenicShoppingCart localChimelongHotelScenicShoppingCart = (ChimelongHotelScenicShoppingCart)localBaseHotelShoppingCart;
        return str;
      }
    }
    return "";
  }

  /**
   * Fills only the first traveller of the first hotel row. A non-blank value locks its field; a
   * blank one clears it and leaves it editable.
   */
  public void fillYearCard(OrderYearCardConfirmationEntity card) {
    if (this.personAdapters.size() > 0) {
      HotelTravellerAdapter2 localHotelTravellerAdapter2 = (HotelTravellerAdapter2) this.personAdapters.get(0);
      if (localHotelTravellerAdapter2 != null) {
        List localList = localHotelTravellerAdapter2.getPersonViews();
        if (localList.size() > 0) {
          View localView = (LinearLayout) localList.get(0);
          EditText localEditText1 = (EditText)localView.findViewById(ViewIds.person_id_edit);
          EditText localEditText2 = (EditText)localView.findViewById(ViewIds.person_name);
          String str1 = card.getLast_name() + card.getFirst_name();
          String str2 = card.getCard_id();
          if (StringUtils.isNotBlank(str1)) {
            localEditText2.setText(str1);
            localEditText2.setEnabled(false);
          } else {
            localEditText2.setText("");
            localEditText2.setEnabled(true);
          }
          // The check is made on getCard_id(), but the text written comes from getIdcard().
          if (StringUtils.isNotBlank(str2)) {
            localEditText1.setText(card.getIdcard());
            localEditText1.setEnabled(false);
          } else {
            localEditText1.setText("");
            localEditText1.setEnabled(true);
          }
        }
      }
    }
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setNotice(String notice)
  {
    this.notice = notice;
  }
}
