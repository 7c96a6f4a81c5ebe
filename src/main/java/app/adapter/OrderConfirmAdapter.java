/*
 * Builds the order-confirmation rows for a mixed cart, choosing a hotel, ticket-style (scenic,
 * delicacy, animal) or goods layout from each cart's type. Building a row also records state for
 * later checks. Hotel rows create traveller forms kept per cart, animal rows in mode 1 create
 * child forms kept per cart, and ticket rows with sessions are registered by position. A session
 * row's click opens a picker and points the shared view fields at that row. actSelectListener then
 * writes the chosen session into the cart and those views. Once the rows exist, allActsChosen,
 * getTravellerError and getAnimalError check what was collected, and fillYearCard prefills the
 * first traveller form.
 */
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

public class OrderConfirmAdapter extends PlanListAdapterBase {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Maps each hotel cart to the traveller list handed to its form adapter. Building the same cart
   * again puts a new list under that key and replaces the earlier one.
   */
  private Map personsByCart = new HashMap();
  /**
   * Maps a row position to its cart, only for ticket rows that offer sessions. The listener and
   * allActsChosen read it.
   */
  private Map actCarts = new HashMap();
  /**
   * Maps each animal cart to the child list handed to its form adapter. It is filled only while
   * mode is 1.
   */
  private Map animalsByCart = new HashMap();
  /**
   * Holds the low-stock banner of the row built or clicked most recently. It is shared with
   * noticeText and timeText so that one listener can serve every row.
   */
  private RelativeLayout lowStockLayout;
  private TextView noticeText;
  private String notice;
  /**
   * Stays null until some session row is clicked, so selections before that are ignored by the
   * listener.
   */
  private TextView timeText;
  /**
   * Receives one traveller adapter per hotel row build, in build order. Only the first entry is
   * used, by fillYearCard.
   */
  private List personAdapters = new ArrayList();
  /**
   * Defaults to 0. Only 1 makes animal rows build child forms, and 0 makes getAnimalError skip all
   * checks.
   */
  private int mode;
  /**
   * Handles a session pick. It stores the act id on the cart registered at that position and shows
   * "start-end" in the row's time view. A low_stock of 0 hides the banner, 1 shows it, and any
   * other value leaves it unchanged.
   */
  private ECTListener actSelectListener = new ECTListener() {
    @Override
    public void onECTSelected(ChimelongECTEntity act, int position) {
      if (OrderConfirmAdapter.this.timeText != null) {
        ((BaseHotelShoppingCart)OrderConfirmAdapter.this.actCarts.get(Integer.valueOf(position))).setAct_id(act.getAct_id());
        OrderConfirmAdapter.this.timeText.setText(act.getStart_time_show() + "-" + act.getEnd_time_show());
        int lowStock = act.getLow_stock();
        if (lowStock == 0)
          OrderConfirmAdapter.this.lowStockLayout.setVisibility(View.GONE);
        else if (1 == lowStock)
          OrderConfirmAdapter.this.lowStockLayout.setVisibility(View.VISIBLE);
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
   * Returns a message naming the first child that lacks a name or birthday or has a height of 0.
   * For example, if the second of three children has no birthday, the result is "请填写儿童信息2". An
   * empty list or a fully filled one yields "".
   */
  private String validateAnimals(List children) {
    int allValid = 1;
    for (int j = 0; j < children.size(); j++) {
      ChimelongAnimalChildEntity child = (ChimelongAnimalChildEntity)children.get(j);
      int childValid;
      if ((StringUtils.isNotBlank(child.getName())) && (StringUtils.isNotBlank(child.getBirthday())) && (child.getHeight() != 0))
        childValid = 1;
      else
        childValid = 0;
      // Once allValid is 0 the method returns at once, so the result is simply the check for the
      // current entry.
      allValid = childValid & allValid;
      if (allValid == 0)
        return "请填写儿童信息" + child.getIndex();
    }
    return "";
  }

  /**
   * A traveller needs a first name, a last name and an id number. The message is the same
   * whichever traveller fails, and "" means all passed or the list was empty.
   */
  private String validateTravellers(List travellers) {
    int allValid = 1;
    for (int j = 0; j < travellers.size(); j++) {
      HotelTravellerEntity traveller = (HotelTravellerEntity)travellers.get(j);
      int travellerValid;
      if ((StringUtils.isNotBlank(traveller.getFirst_name())) && (StringUtils.isNotBlank(traveller.getId_no())) && (StringUtils.isNotBlank(traveller.getLast_name())))
        travellerValid = 1;
      else
        travellerValid = 0;
      allValid = travellerValid & allValid;
      if (allValid == 0)
        return "请输入入住人信息";
    }
    return "";
  }

  /**
   * Creates one blank child per ticket in the cart, each tagged with the cart's scenic_single_id
   * and a 1-based index. A number of 3 gives indices 1, 2 and 3. A number of 0 gives an empty
   * list, which always passes validation.
   */
  private ChildInfoAdapter buildAnimalAdapter(ChimelongHotelScenicShoppingCart cart) {
    int count = cart.getNumber();
    ArrayList children = new ArrayList();
    for (int j = 0; j < count; j++) {
      ChimelongAnimalChildEntity child = new ChimelongAnimalChildEntity();
      child.setPrice_id(cart.getScenic_single_id());
      child.setIndex(j + 1);
      children.add(child);
    }
    this.animalsByCart.put(cart, children);
    return new ChildInfoAdapter(this.context, children);
  }

  /**
   * The goods row shows the name, subtotal, spec (无 when blank) and quantity.
   */
  private View goodsView(int position) {
    ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart)this.items.get(position);
    LinearLayout itemLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.goods_confirmation_order_item, null);
    TextView cartNameText = (TextView)itemLayout.findViewById(ViewIds.cart_name);
    TextView goodsPriceText = (TextView)itemLayout.findViewById(ViewIds.goods_price);
    TextView goodsNameText = (TextView)itemLayout.findViewById(ViewIds.goods_name);
    TextView goodsNumberText = (TextView)itemLayout.findViewById(ViewIds.goods_number);
    TextView expressText = (TextView)itemLayout.findViewById(ViewIds.express_text);
    LinearLayout expressLayout = (LinearLayout)itemLayout.findViewById(ViewIds.express_layout);
    cartNameText.setText(cart.getGoods_name());
    goodsPriceText.setText("¥" + StringUtils.formatWithPattern(cart.getSub_total(), "########0.00"));
    String attrName = cart.getAttr_name();
    goodsNameText.setText("规格：" + (StringUtils.isBlank(attrName) ? "无" : attrName));
    goodsNumberText.setText("数量：" + cart.getNumber());
    ChimelongGoodsOrderResponseEntity.Admission admission = cart.getAdmission();
    // The pick-up address row appears only when the admission type is "self". With no admission or
    // any other type, the row is hidden.
    if ((admission != null) && (admission.getType().equals("self"))) {
      expressText.setText("自取地址：" + admission.getAddress());
      expressLayout.setVisibility(View.VISIBLE);
      return itemLayout;
    }

    expressLayout.setVisibility(View.GONE);
    return itemLayout;
  }

  /**
   * Creates one blank traveller per unit in the cart, numbered from 1 and preset to id type "1".
   * The list is registered under the cart so getTravellerError can check it later.
   */
  private HotelTravellerFormAdapter buildTravellerAdapter(ChimelongHotelScenicShoppingCart cart) {
    int count = cart.getNumber();
    ArrayList travellers = new ArrayList();
    for (int j = 0; j < count; j++) {
      HotelTravellerEntity traveller = new HotelTravellerEntity();
      traveller.setIndex(j + 1);
      traveller.setId_type("1");
      travellers.add(traveller);
    }

    this.personsByCart.put(cart, travellers);
    return new HotelTravellerFormAdapter(this.context, travellers, 0);
  }

  private View hotelView(int position) {
    ChimelongHotelScenicShoppingCart cart = (ChimelongHotelScenicShoppingCart)this.items.get(position);
    LinearLayout itemLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.hotel_confirmation_order_item, null);
    TextView cartNameText = (TextView)itemLayout.findViewById(ViewIds.cart_name);
    TextView roomPriceText = (TextView)itemLayout.findViewById(ViewIds.room_price);
    TextView addressText = (TextView)itemLayout.findViewById(ViewIds.address);
    TextView roomTypeText = (TextView)itemLayout.findViewById(ViewIds.room_type);
    TextView roomDateText = (TextView)itemLayout.findViewById(ViewIds.room_date);
    ChimelongOrderConfirmationLinerLayout personLayout = (ChimelongOrderConfirmationLinerLayout)itemLayout.findViewById(ViewIds.hotel_person_layout);
    // Each build of this row makes a fresh traveller list and adapter. The list replaces the one
    // stored for the cart, while the adapter is appended to personAdapters.
    HotelTravellerFormAdapter travellerAdapter = buildTravellerAdapter(cart);
    personLayout.setAdapter(travellerAdapter);
    this.personAdapters.add(travellerAdapter);
    cartNameText.setText(cart.getHotel_name());
    roomPriceText.setText("¥" + StringUtils.formatWithPattern(cart.getSub_total(), "########0.00"));
    addressText.setText("地址：" + cart.getAddress());
    roomTypeText.setText("房型：" + cart.getType_name() + " " + cart.getRate_name() + " " + cart.getBed_name());
    // Cart dates are multiplied by 1000 as seconds-to-milliseconds. The 1000L operand makes the
    // product a long, so large values do not overflow int. The nights figure comes from the same
    // two instants, and the room count is cart.getNumber().
    roomDateText.setText(StringUtils.fromHtml("时间：<font color=\"#f65e2f\">" + DateUtils.formatMillis(1000L * cart.getIn_date(), "MM月dd日") + " - " + DateUtils.formatMillis(1000L * cart.getOut_date(), "MM月dd日") + "  " + DateUtils.daysBetweenMillis(cart.getIn_date() * 1000L, 1000L * cart.getOut_date()) + "晚/" + cart.getNumber() + "间" + "</font>"));
    return itemLayout;
  }

  private View scenicView(final int position) {
    ChimelongHotelScenicShoppingCart scenicCart = (ChimelongHotelScenicShoppingCart)this.items.get(position);
    final LinearLayout itemLayout = (LinearLayout)this.inflater.inflate(ResourceLayouts.scenic_confirmation_order_item, null);
    TextView cartNameText = (TextView) itemLayout.findViewById(ViewIds.cart_name);
    TextView scenicPriceText = (TextView) itemLayout.findViewById(ViewIds.scenic_price);
    TextView scenicNameText = (TextView) itemLayout.findViewById(ViewIds.scenic_name);
    TextView scenicNumberText = (TextView) itemLayout.findViewById(ViewIds.scenic_number);
    TextView scenicDateText = (TextView) itemLayout.findViewById(ViewIds.scenic_date);
    final TextView msgTypeText = (TextView) itemLayout.findViewById(ViewIds.msg_type_text);
    RelativeLayout selectActLayout = (RelativeLayout)itemLayout.findViewById(ViewIds.select_act_layout);
    RelativeLayout ectTypeLayout = (RelativeLayout)itemLayout.findViewById(ViewIds.ect_type_layout);
    ChimelongOrderConfirmationLinerLayout animalPersonLayout = (ChimelongOrderConfirmationLinerLayout)itemLayout.findViewById(ViewIds.animal_person_layout);
    // While a row is built, the shared fields point at its views. The finals below capture them so
    // a later click can point the fields back at this row.
    this.lowStockLayout = (RelativeLayout)itemLayout.findViewById(ViewIds.sku_info_layout);
    this.noticeText = (TextView)itemLayout.findViewById(ViewIds.notice_text);
    final RelativeLayout rowLowStockLayout = this.lowStockLayout;
    final TextView rowNoticeText = this.noticeText;
    final ChimelongHotelScenicShoppingCart cart = scenicCart;
    final List acts = scenicCart.getAct_set();
    if ((acts != null) && (acts.size() > 0)) {
      // Only rows with a non-empty act set are registered. allActsChosen therefore never waits on
      // a row without sessions.
      this.actCarts.put(Integer.valueOf(position), scenicCart);
      selectActLayout.setVisibility(View.VISIBLE);
      ectTypeLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The dialog receives the row position and the cart's current act id. The listener later
          // uses that position to find the cart in actCarts.
          TimeSelectDialog timeDialog = new TimeSelectDialog(OrderConfirmAdapter.this.context, ResourceStyles.chimelongDialog, position, cart.getAct_id(), acts);
          timeDialog.setOnSelectListener(OrderConfirmAdapter.this.actSelectListener);
          timeDialog.show();
          // Re-targets all three shared fields to this row's views, so the selection callback
          // updates the row that opened the picker.
          OrderConfirmAdapter.this.timeText = msgTypeText;
          OrderConfirmAdapter.this.lowStockLayout = rowLowStockLayout;
          OrderConfirmAdapter.this.noticeText = rowNoticeText;
        }
      });
    } else {
      selectActLayout.setVisibility(View.GONE);
    }
    cartNameText.setText(scenicCart.getPark_name());
    scenicPriceText.setText("¥" + StringUtils.formatWithPattern(scenicCart.getSub_total(), "########0.00"));
    String priceName = scenicCart.getPrice_name();
    // A blank price name falls back to ticket, category and promo names joined by single spaces.
    scenicNameText.setText("门票：" + (StringUtils.isBlank(priceName) ?
            scenicCart.getTicket_name() + " " + scenicCart.getCate_name() + " " + scenicCart.getPromo_name() :
            priceName));
    scenicNumberText.setText("张数：" + scenicCart.getNumber() + "张");
    scenicDateText.setText(StringUtils.fromHtml("时间：<font color=\"#f65e2f\">" + DateUtils.formatMillis(1000L * scenicCart.getIn_date(), "MM月dd日") + "</font>"));
    // Child forms are built only for animal carts and only in mode 1. Other ticket rows leave the
    // person layout without an adapter.
    if (("animal".equals(scenicCart.getType())) && (this.mode == 1))
      animalPersonLayout.setAdapter(buildAnimalAdapter(scenicCart));
    return itemLayout;
  }

  @Override
  public View createView(int position) {
    // Every item is cast to ChimelongHotelScenicShoppingCart before its type is read.
    String type = ((ChimelongHotelScenicShoppingCart)this.items.get(position)).getType();
    if ("hotel".equals(type))
      return hotelView(position);
    if (("scenic".equals(type)) || ("delicacy".equals(type)) || ("animal".equals(type)))
      return scenicView(position);
    if ("goods".equals(type))
      return goodsView(position);
    // A type outside hotel, scenic, delicacy, animal and goods yields no view.
    return null;
  }

  /**
   * Returns true when no row offers sessions. Otherwise it returns false as soon as any registered
   * cart still has a blank act id.
   */
  public boolean allActsChosen()
  {
    if (this.actCarts.size() == 0)
      return true;
    Iterator positions = this.actCarts.keySet().iterator();
    while (positions.hasNext()) {
      Integer position = (Integer)positions.next();
      String actId = ((BaseHotelShoppingCart)this.actCarts.get(position)).getAct_id();
      if (StringUtils.isBlank(actId))
        return false;
    }
    return true;
  }

  /**
   * In modes other than 0, returns the message for the first animal cart whose children fail
   * validation. HashMap iteration order is unspecified, so with several failing carts the reported
   * one is not fixed.
   */
  public String getAnimalError() {
    if (this.mode == 0)
      return "";
    Iterator carts = this.animalsByCart.keySet().iterator();
    while (carts.hasNext()) {
      BaseHotelShoppingCart cart = (BaseHotelShoppingCart)carts.next();
      String error = validateAnimals((List)this.animalsByCart.get(cart));
      if (StringUtils.isNotBlank(error)) {
        ChimelongHotelScenicShoppingCart scenicCart = (ChimelongHotelScenicShoppingCart)cart;
        return error;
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
   * Returns the first failing traveller message across hotel carts, or "" when every traveller
   * list passes or no hotel rows were built.
   */
  public String getTravellerError() {
    Iterator carts = this.personsByCart.keySet().iterator();
    while (carts.hasNext()) {
      BaseHotelShoppingCart cart = (BaseHotelShoppingCart)carts.next();
      String error = validateTravellers((List)this.personsByCart.get(cart));
      if (StringUtils.isNotBlank(error)) {
        ChimelongHotelScenicShoppingCart scenicCart = (ChimelongHotelScenicShoppingCart)cart;
        return error;
      }
    }
    return "";
  }

  /**
   * Prefills only the first traveller form of the first hotel row built, and does nothing when no
   * such form exists. The name is last name followed by first name. A non-blank value locks the
   * field, and an empty one clears and unlocks it.
   */
  public void fillYearCard(OrderYearCardConfirmationEntity card) {
    if (this.personAdapters.size() > 0) {
      HotelTravellerFormAdapter travellerAdapter = (HotelTravellerFormAdapter) this.personAdapters.get(0);
      if (travellerAdapter != null) {
        List personViews = travellerAdapter.getPersonViews();
        if (personViews.size() > 0) {
          View personView = (LinearLayout) personViews.get(0);
          EditText idEdit = (EditText)personView.findViewById(ViewIds.person_id_edit);
          EditText nameEdit = (EditText)personView.findViewById(ViewIds.person_name);
          String name = card.getLast_name() + card.getFirst_name();
          String cardId = card.getCard_id();
          if (StringUtils.isNotBlank(name)) {
            nameEdit.setText(name);
            nameEdit.setEnabled(false);
          } else {
            nameEdit.setText("");
            nameEdit.setEnabled(true);
          }
          // The id field is filled with getIdcard and locked only when the card's card_id is
          // non-blank.
          if (StringUtils.isNotBlank(cardId)) {
            idEdit.setText(card.getIdcard());
            idEdit.setEnabled(false);
          } else {
            idEdit.setText("");
            idEdit.setEnabled(true);
          }
        }
      }
    }
  }

  /**
   * scenicView reads this while building rows, so it must be set before rows are created for
   * animal child forms to appear.
   */
  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Not shown at build time. The text is copied into the row's notice view only when a session is
   * picked.
   */
  public void setNotice(String notice)
  {
    this.notice = notice;
  }
}
