/*
 * Builds one card per order item, picking the hotel or scenic layout by type, and gives each card
 * a traveller form run by HotelTravellerFormAdapter. buildTravellers fills each form's list from
 * the order item, the orderer given to setSelfTraveller, the member card and a saved JSON map in
 * preferences keyed by cart id. Each list goes into travellersByEntity and travellersByCartId, and
 * each form adapter and card goes into personAdapters and itemViews, in creation order. The screen
 * then validates with getValidationError and findSelectedHotelIndex, scrolls with getScrollOffset,
 * and saves with getTravellersJson.
 */
package app.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.dialog.TipsDescDialog;
import com.zenlator.changlong.activity.dialog.ProductDescriptionDialog;
import com.zenlator.changlong.appwidget.ChimelongOrderConfirmationLinerLayout;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationEntity;
import com.zenlator.changlong.entity.ChimelongOrderConfirmationWapper;
import com.zenlator.changlong.entity.ChimelongPromotionTagEntity;
import com.zenlator.changlong.entity.HotelFollowTravellerEntity;
import com.zenlator.changlong.entity.HotelTravellerEntity;
import com.zenlator.changlong.entity.user.CLShareVoEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.LogUtils;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.SpanBuilder;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.res.ColorRes;
import app.res.Dimens;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChimelongOrderConfirmationAdapter extends ListAdapterBase
{
    private android.content.Context context;
    private android.view.LayoutInflater inflater;

    /**
     * Insertion order matches card creation order, which getValidationError and getValidTravellers
     * both follow.
     */
    private Map<ChimelongOrderConfirmationEntity, List<HotelTravellerEntity>> travellersByEntity = new LinkedHashMap<>();
    /**
     * Holds the same list objects as travellersByEntity; setSharedPersonSelection looks rows up
     * here and getTravellersJson serialises it.
     */
    private Map<String, List<HotelTravellerEntity>> travellersByCartId = new HashMap<>();
    private HotelTravellerFormAdapter.PersonChangeListener listener;
    /**
     * One form adapter per created card, in creation order, so an index here refers to the same
     * card as in itemViews.
     */
    private List<HotelTravellerFormAdapter> personAdapters = new ArrayList<>();
    private List<ChimelongOrderConfirmationEntity> orderEntities = new ArrayList<>();
    /**
     * When set, locked rows take their id type and number from this entry rather than from the
     * member card. It stays null until setSelfTraveller runs.
     */
    private HotelTravellerEntity selfTraveller;
    /**
     * Account data used to fill locked rows; its getName() and getMember() must be non-null
     * whenever a row is prefilled from them.
     */
    private ChimelongOrderConfirmationWapper.OrderConfirmationUser user;
    /**
     * One entry per createView call, null for an unrecognised type; getScrollOffset reads each
     * card's top from here.
     */
    private List<View> itemViews = new ArrayList<>();

    public ChimelongOrderConfirmationAdapter(android.content.Context context, List addressList, ChimelongOrderConfirmationWapper.OrderConfirmationUser user, List<ChimelongOrderConfirmationEntity> orderEntities, HotelTravellerFormAdapter.PersonChangeListener listener)
    {
        
        this.context = context;
        // The list arriving as addressList becomes the inherited items; createView and
        // updateIdFlag cast each element to the order entity type.
        items = addressList;
        inflater = LayoutInflater.from(context);
        this.user = user;
        // Read only by applyDefaultTraveller, which scans every entry for a default-person rule;
        // may be null.
        this.orderEntities = orderEntities;
        // Handed to every form adapter built in createPersonAdapter.
        this.listener = listener;
    }

    /**
     * 验证入住和随行人信息
     *
     * @param items 入住人列表
     * @return 错误信息，验证通过时为空字符串
     */
    private String validateTravellers(List<HotelTravellerEntity> items)
    {
        // An empty string means every traveller passed, and an empty list returns it straight
        // away; the list itself must not be null.
        String errorMessage = "";
        boolean valid = true;
        for (int i = 0; i < items.size(); i++)
        {
            HotelTravellerEntity entity = items.get(i);

            // The &= accumulates, so once valid turns false the outer loop breaks; the error text
            // depends on the failing traveller's type.
            valid &= StringUtils.isNotEmpty(entity.getFirst_name());
            valid &= StringUtils.isNotEmpty(entity.getId_no());
            valid &= StringUtils.isNotEmpty(entity.getLast_name());
            if (!valid)
            {
                // The type is compared case-insensitively with HOTEL; any other value, null
                // included, gets the park-entry message.
                errorMessage = "HOTEL".equalsIgnoreCase(entity.getType()) ? "入住人信息不能为空" : "入园人信息不能为空";
                break;
            }

            //随行人的验证
            List<HotelFollowTravellerEntity> order_accompanying = entity.getOrder_accompanying();
            // Companions are checked only for a traveller whose own names and id number passed,
            // because the loop breaks before this otherwise.
            if (order_accompanying != null && order_accompanying.size() > 0)
            {
                for (int j = 0; j < order_accompanying.size(); j++)
                {
                    HotelFollowTravellerEntity followEntity = order_accompanying.get(j);
                    // Checks run in a fixed order for each companion: both names, then phone
                    // presence, then phone format; the first failure ends the companion loop.
                    if (StringUtils.isEmpty(followEntity.getLast_name()) || StringUtils.isEmpty(followEntity.getFirst_name()))
                    {
                        errorMessage = "请输入随行人信息";
                        break;
                    }
                    else if (StringUtils.isEmpty(followEntity.getPhone()))
                    {
                        errorMessage = "请输入随行人电话号码";
                        break;
                    }
                    else if (!StringUtils.matchesRegex(followEntity.getPhone(), "^1[3456789][0-9]{9}$"))
                    {
                        errorMessage = "随行人电话号码格式错误";
                        break;
                    }
                }
                // The inner break only leaves the companion loop; this check carries a companion
                // error out of the traveller loop.
                if (!errorMessage.isEmpty())
                {
                    break;
                }
            }
        }
        return errorMessage;
    }

    /**
     * 创建入住人列表
     *
     * @param entity 订单确认实体
     * @return 入住人adapter
     */
    private HotelTravellerFormAdapter createPersonAdapter(ChimelongOrderConfirmationEntity entity, int type, ChimelongOrderConfirmationWapper.OrderConfirmationUser user, int index) {
        // The one list object is stored in both maps and passed to the form adapter's constructor.
        List<HotelTravellerEntity> travellers = buildTravellers(entity, user, index);
        travellersByEntity.put(entity, travellers);
        // Both maps hold the same list, so a duplicate cart id replaces the earlier entry here
        // while travellersByEntity keeps both.
        travellersByCartId.put(entity.getCart_id(), travellers);
        // type is 0 from createHotelItemView and 1 from createScenicItemView. The cart id is
        // passed twice, and idFlag is read from the entity at this moment.
        return new HotelTravellerFormAdapter(context, travellers, entity.getCart_id(), entity.getAccompanying_required(), entity.getAccompanying_num(), type, entity.isIs_applied(), user, entity.getCart_id(), entity.isIdFlag(), listener);
    }

    /**
     * 构建入住人数据列表
     *
     * @param entity 订单确认实体
     * @param user   用户信息
     * @param index  索引
     */
    private List<HotelTravellerEntity> buildTravellers(ChimelongOrderConfirmationEntity entity, ChimelongOrderConfirmationWapper.OrderConfirmationUser user, int index) {
        // Outside the ticket path no rows are added unless passenger_required is 1; with saved
        // data but no entry for this cart, is_free must also be 1.
        List<HotelTravellerEntity> travellers = new ArrayList<>();
        // Only the saved-data branch uses cart_id, as the key into the parsed map.
        String cart_id = entity.getCart_id();
        // Every branch builds exactly count rows or none, so a count of zero or less gives an
        // empty list.
        int count = entity.getNumber();
        // 如果是票+再售业务
        if (entity.isTicketPlusResale()) {
            //构建入园人
            for (int i = 0; i < count; i++) {
                HotelTravellerEntity personEntity = new HotelTravellerEntity();
                // Indexes are 1-based: with count 3 the rows get 1, 2 and 3.
                personEntity.setIndex(i + 1);
                personEntity.setId_type("01");
                personEntity.setType(entity.getType());

                // Operator precedence makes this (i == 0 && isExistCoupon()) || getPayPoint() > 0,
                // so when getPayPoint() > 0 every traveller is locked and prefilled, not just the
                // first.
                if ((i == 0 && entity.isExistCoupon() || entity.getPayPoint() > 0)) {
                    // A locked row is filled from the orderer when one is set, otherwise from the
                    // member card.
                    personEntity.setEnabled(false);
                    if (selfTraveller != null) {
                        // With the orderer set, its id type and number fill the row, while the
                        // name still comes from the user account.
                        personEntity.setId_type(selfTraveller.getId_type());
                        personEntity.setId_no(selfTraveller.getId_no());
                        personEntity.setType(entity.getType());
                        String name = user.getName();
                        // Name is copied only when it differs from the mobile number, which the
                        // account uses as its name when no real name is set; getName() must not be
                        // null.
                        if (!name.equalsIgnoreCase(user.getMobile())) {
                            personEntity.setName(name);
                        }
                    } else {
                        // Without an orderer, the member card supplies id type and number;
                        // getMember() must not be null.
                        personEntity.setId_type(user.getMember().getId_card_type());
                        personEntity.setType(entity.getType());
                        personEntity.setId_no(user.getMember().getId_card_no());
                        String name = user.getName();
                        if (!name.equalsIgnoreCase(user.getMobile())) {
                            personEntity.setName(name);
                        }
                    }
                }
                // Rows outside the locking rule carry only index, id type "01" and the item's
                // type.
                travellers.add(personEntity);
            }
        } else {
            // 从本地存储中获取入住人信息
            String hotelTravellerStr = ChimelongApp.preferences.getString("order_confirmaton_hotel_person_key", "");
            if (StringUtils.isNotEmpty(hotelTravellerStr)) {
                // Parsed on every call; the result must be non-null for the cart lookup below.
                Map<String, List<HotelTravellerEntity>> entities = JsonUtils.fromJson(hotelTravellerStr, new TypeToken<Map<String, List<HotelTravellerEntity>>>() {
                }.getType());
                List<HotelTravellerEntity> entityList = entities.get(cart_id);
                // A saved entry with passenger_required not 1 adds no rows, and the is_free branch
                // below is skipped too, because entityList is non-null.
                if (entityList != null && entity.getPassenger_required() == 1) {
                    // Pads the saved list with blank entries so entityList.get(i) is in range for
                    // every i below count. Entries past count are ignored. For example, 2 saved
                    // rows and count 4 gives 2 blanks.
                    while (entityList.size() < count) {
                        entityList.add(new HotelTravellerEntity());
                    }
                    // is_applied picks between two loops. The applied loop starts each row with id
                    // type "01" and the item's type; this one does not.
                    if (!entity.isIs_applied()) {
                        for (int i = 0; i < count; i++) {
                            // Each row is a new entity that takes data from the saved row rather
                            // than reusing the saved object.
                            HotelTravellerEntity hEntity = new HotelTravellerEntity();
                            hEntity.setIndex(i + 1);
                            // Precedence makes this (i == 0 && default_one_person == 2) ||
                            // default_one_person == 1: with 2 only the first row is prefilled with
                            // the orderer and locked; with 1 every row is.
                            if (i == 0 && entity.getDefault_one_person() == 2 || entity.getDefault_one_person() == 1) {
                                // For example, count 3 with default_one_person 2 locks row 0 only;
                                // with 1 it locks rows 0, 1 and 2.
                                hEntity.setEnabled(false);
                                if (selfTraveller != null) {
                                    hEntity.setId_type(selfTraveller.getId_type());
                                    hEntity.setId_no(selfTraveller.getId_no());
                                    hEntity.setType(entity.getType());
                                    String name = user.getName();
                                    if (!name.equalsIgnoreCase(user.getMobile())) {
                                        hEntity.setName(name);
                                    }
                                } else {
                                    hEntity.setId_type(user.getMember().getId_card_type());
                                    hEntity.setType(entity.getType());
                                    hEntity.setId_no(user.getMember().getId_card_no());
                                    String name = user.getName();
                                    if (!name.equalsIgnoreCase(user.getMobile())) {
                                        hEntity.setName(name);
                                    }
                                }
                                HotelTravellerEntity entityData = entityList.get(i);
                                // Under rule 1 a saved row that has a name overrides the orderer
                                // data just set; an empty saved name leaves the orderer's data in
                                // place.
                                if (entity.getDefault_one_person() == 1 && entityData != null && StringUtils.isNotEmpty(entityData.getName())) {
                                    hEntity.setId_type(entityData.getId_type());
                                    hEntity.setId_no(entityData.getId_no());
                                    hEntity.setType(entity.getType());
                                    hEntity.setName(entityData.getName());
                                    hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                                }
                            } else if (!entity.isIs_applied()) {
                                // Inside this loop isIs_applied() is false, so every row that
                                // misses the default rule lands here and is marked editable.
                                hEntity.setEnabled(true);
                                HotelTravellerEntity entityData = entityList.get(i);
                                if (entityData != null) {
                                    hEntity.setId_type(entityData.getId_type());
                                    hEntity.setId_no(entityData.getId_no());
                                    // Here the type is copied from the saved row, not taken from
                                    // the order item.
                                    hEntity.setType(entityData.getType());
                                    hEntity.setName(entityData.getName());                                    
                                    hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                                } else {
                                    // Reached only when the saved list holds a null element, since
                                    // the padding adds non-null blanks.
                                    hEntity.setId_type(user.getMember().getId_card_type());
                                    hEntity.setType(entity.getType());
                                    hEntity.setId_no(user.getMember().getId_card_no());
                                    String name = user.getName();
                                    if (!name.equalsIgnoreCase(user.getMobile())) {
                                        hEntity.setName(name);
                                    }
                                }
                            }
                            // The unguarded entityList.get(i) here throws NullPointerException
                            // when the saved list holds a null at i, even though the branches
                            // above check entityData for null.
                            if (entityList.get(i).getOrder_accompanying() != null) {
                                // Companions from the saved row are carried over whichever branch
                                // filled the identity.
                                hEntity.setOrder_accompanying(entityList.get(i).getOrder_accompanying());
                            }
                            // Only the first order item (index 0) runs applyDefaultTraveller,
                            // which may overwrite identity fields set above and lock the row.
                            if (index == 0) {
                                // entityData is the saved row or a padded blank, so its name
                                // decides whether rule 1 lets it win inside applyDefaultTraveller.
                                HotelTravellerEntity entityData = entityList.get(i);
                                hEntity = applyDefaultTraveller(hEntity, entityData, user);
                                // Copied again because applyDefaultTraveller does not set the
                                // shared-person id.
                                hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                            }
                            travellers.add(hEntity);
                        }
                    } else {
                        // In the applied path every row starts with id type "01" and the item's
                        // type before the rules below.
                        for (int i = 0; i < count; i++) {
                            HotelTravellerEntity hEntity = new HotelTravellerEntity();
                            hEntity.setIndex(i + 1);
                            hEntity.setId_type("01");
                            hEntity.setType(entity.getType());
                            // Same precedence as the non-applied path: (i == 0 && default 2) ||
                            // default 1.
                            if (i == 0 && entity.getDefault_one_person() == 2 || entity.getDefault_one_person() == 1) {
                                hEntity.setEnabled(false);
                                // Only row 0 under rule 1 gets the applied flag here; inside this
                                // loop isIs_applied() is already true.
                                if (i == 0 && entity.getDefault_one_person() == 1) {
                                    if (entity.isIs_applied()) {
                                        hEntity.setIs_applied(entity.isIs_applied());
                                    }
                                }
                                if (selfTraveller != null) {
                                    hEntity.setId_type(selfTraveller.getId_type());
                                    hEntity.setId_no(selfTraveller.getId_no());
                                    hEntity.setType(entity.getType());
                                    String name = user.getName();
                                    if (!name.equalsIgnoreCase(user.getMobile())) {
                                        hEntity.setName(name);
                                    }
                                } else {
                                    hEntity.setId_type(user.getMember().getId_card_type());
                                    hEntity.setType(entity.getType());
                                    hEntity.setId_no(user.getMember().getId_card_no());
                                    String name = user.getName();
                                    if (!name.equalsIgnoreCase(user.getMobile())) {
                                        hEntity.setName(name);
                                    }
                                }
                                HotelTravellerEntity entityData = entityList.get(i);
                                if (entity.getDefault_one_person() == 1 && entityData != null && StringUtils.isNotEmpty(entityData.getName())) {
                                    hEntity.setId_type(entityData.getId_type());
                                    hEntity.setId_no(entityData.getId_no());
                                    hEntity.setType(entity.getType());
                                    hEntity.setName(entityData.getName());
                                    hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                                }
                            } else if (i == 0 && entity.isIs_applied()) {
                                hEntity.setIs_applied(entity.isIs_applied());
                                hEntity.setEnabled(false);
                                hEntity.setId_type(user.getMember().getId_card_type());
                                hEntity.setId_no(user.getMember().getId_card_no());
                                hEntity.setType(entity.getType());
                                String name = user.getName();
                                if (!name.equalsIgnoreCase(user.getMobile())) {
                                    hEntity.setName(name);
                                }
                                HotelTravellerEntity entityData = entityList.get(i);
                                if (entityData != null && StringUtils.isNotEmpty(entityData.getName())) {
                                    hEntity.setId_type(entityData.getId_type());
                                    hEntity.setId_no(entityData.getId_no());
                                    hEntity.setName(entityData.getName());
                                    hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                                }
                            } else {
                                // The remaining rows copy identity, type and shared-person id from
                                // the saved row and are not locked here.
                                HotelTravellerEntity entityData = entityList.get(i);
                                if (entityData != null) {
                                    hEntity.setId_type(entityData.getId_type());
                                    hEntity.setId_no(entityData.getId_no());
                                    hEntity.setType(entityData.getType());
                                    hEntity.setName(entityData.getName());
                                    hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                                }
                            }
                            if (entityList.get(i).getOrder_accompanying() != null) {
                                hEntity.setOrder_accompanying(entityList.get(i).getOrder_accompanying());
                            }
                            // Same first-item default pass as in the non-applied loop.
                            if (index == 0) {
                                HotelTravellerEntity entityData = entityList.get(i);
                                hEntity = applyDefaultTraveller(hEntity, entityData, user);
                                hEntity.setSelectedSharedPersonId(entityData.getSelectedSharedPersonId());
                            }
                            travellers.add(hEntity);
                        }
                    }
                }
                // Reached only when no saved list exists for this cart; because entityList is null
                // here, the entityList != null check below is always false.
                if (entity.getIs_free() == 1 && entityList == null) {
                    if (entity.getPassenger_required() == 1) {
                        // 构建入住人
                        for (int i = 0; i < count; i++) {
                            HotelTravellerEntity hEntity = new HotelTravellerEntity();
                            // Free items with no saved rows start every row with id type "01" and
                            // the item's type.
                            hEntity.setIndex(i + 1);
                            hEntity.setId_type("01");
                            hEntity.setType(entity.getType());
                            // Unlike the other branches, the row is only locked and prefilled when
                            // selfTraveller is set; the user's name is never copied here.
                            if ((i == 0 && entity.getDefault_one_person() == 2) || entity.getDefault_one_person() == 1) {
                                if (selfTraveller != null) {
                                    hEntity.setEnabled(false);
                                    hEntity.setId_type(selfTraveller.getId_type());
                                    hEntity.setIs_applied(entity.isIs_applied());
                                    hEntity.setId_no(selfTraveller.getId_no());
                                    hEntity.setType(entity.getType());
                                }
                            }
                            if (entityList != null && entityList.get(i).getOrder_accompanying() != null) {
                                hEntity.setOrder_accompanying(entityList.get(i).getOrder_accompanying());
                            }
                            travellers.add(hEntity);
                        }
                    }
                }
            } else {
                // No saved data at all: rows are built from the order item, the orderer and the
                // member card only.
                if (entity.getPassenger_required() == 1) {
                    // 构建入住人
                    for (int i = 0; i < count; i++) {
                        HotelTravellerEntity hEntity = new HotelTravellerEntity();
                        hEntity.setIndex(i + 1);
                        hEntity.setId_type("01");
                        hEntity.setType(entity.getType());
                        // With no saved preferences at all, rows matching the default-person rule
                        // are always locked, taking identity from selfTraveller when set and
                        // otherwise from the member card.
                        if (i == 0 && entity.getDefault_one_person() == 2 || entity.getDefault_one_person() == 1) {
                            // Row 0 under rule 1 is marked applied only when the item itself is
                            // applied.
                            if (i == 0 && entity.getDefault_one_person() == 1) {
                                if (entity.isIs_applied()) {
                                    hEntity.setIs_applied(entity.isIs_applied());
                                }
                            }
                            // selfTraveller is used first and the member card otherwise; both
                            // paths lock the row and copy the name only when it differs from the
                            // mobile.
                            if (selfTraveller != null) {
                                hEntity.setEnabled(false);
                                hEntity.setId_type(selfTraveller.getId_type());
                                hEntity.setId_no(selfTraveller.getId_no());
                                hEntity.setType(entity.getType());
                                String name = user.getName();
                                if (!name.equalsIgnoreCase(user.getMobile())) {
                                    hEntity.setName(name);
                                }
                            } else {
                                hEntity.setEnabled(false);

                                hEntity.setId_type(user.getMember().getId_card_type());
                                hEntity.setType(entity.getType());
                                hEntity.setId_no(user.getMember().getId_card_no());
                                String name = user.getName();
                                if (!name.equalsIgnoreCase(user.getMobile())) {
                                    hEntity.setName(name);
                                }

                            }
                        } else if (i == 0 && entity.isIs_applied()) {
                            // An applied item without a matching rule still locks row 0 to the
                            // member card, ignoring selfTraveller.
                            hEntity.setIs_applied(entity.isIs_applied());
                            hEntity.setEnabled(false);
                            hEntity.setId_type(user.getMember().getId_card_type());
                            hEntity.setId_no(user.getMember().getId_card_no());
                            hEntity.setType(entity.getType());
                            String name = user.getName();
                            if (!name.equalsIgnoreCase(user.getMobile())) {
                                hEntity.setName(name);
                            }
                        }
                        // Rows already locked above are skipped, so the default policy only fills
                        // rows that are still editable.
                        if (index == 0 && hEntity.isEnabled()) {
                            // No saved row exists here, so null is passed and
                            // applyDefaultTraveller falls back to the orderer or the member card.
                            hEntity = applyDefaultTraveller(hEntity, null, user);
                        }
                        travellers.add(hEntity);
                    }
                }
            }
        }
        return travellers;
    }

    /**
     * 创建景点票/联票项目视图
     *
     * @param i 请求索引
     * @return 创建的视图对象
     */
    private View createScenicItemView(int i) {
        // The cast assumes every element of items is an order entity.
        ChimelongOrderConfirmationEntity entity = (ChimelongOrderConfirmationEntity) items.get(i);
        android.view.View itemView;
        // A new view is inflated on every call with no reuse, and the null parent leaves the
        // root's layout_* attributes unapplied.
        itemView = (android.widget.LinearLayout) inflater.inflate(ResourceLayouts.item_order_confirmation_layout, null);
        // 控件引用
        android.widget.TextView companyNameView = (android.widget.TextView) itemView.findViewById(ViewIds.product_name);
        android.widget.TextView productNameView = (android.widget.TextView) itemView.findViewById(ViewIds.product_detail);
        android.widget.TextView dateView = (android.widget.TextView) itemView.findViewById(ViewIds.product_date);
        android.widget.TextView showTimeNameView = (android.widget.TextView) itemView.findViewById(ViewIds.show_time_name);
        TagFlowLayout promotionFlowLayout = (TagFlowLayout) itemView.findViewById(ViewIds.promotion_flowlayout);
        android.widget.TextView priceView = (android.widget.TextView) itemView.findViewById(ViewIds.item_price);
        android.widget.ImageView imageView = (android.widget.ImageView) itemView.findViewById(ViewIds.product_img);
        android.widget.TextView numberView = (android.widget.TextView) itemView.findViewById(ViewIds.number_text);
        android.widget.LinearLayout productInfoLayout = (android.widget.LinearLayout) itemView.findViewById(ViewIds.product_info_layout);
        android.widget.TextView productInfoLabelView = (android.widget.TextView) itemView.findViewById(ViewIds.product_info_detail);
        android.widget.TextView productInfoContentView = (AppCompatTextView) itemView.findViewById(ViewIds.product_info_text);
        // 设置padding为4dp
        int padding = context.getResources().getDimensionPixelOffset(Dimens.dp_4);
        // The padding is horizontal only; top and bottom are zero.
        productInfoContentView.setPadding(padding, 0, padding, 0);

        // 入住人信息区域
        ChimelongOrderConfirmationLinerLayout personLayout = (ChimelongOrderConfirmationLinerLayout) itemView.findViewById(ViewIds.hotel_person_layout);
        // Building the form has side effects: both maps receive this item's new list, and
        // personAdapters gains an entry on every call, so a second call for the same item shifts
        // later indices.
        HotelTravellerFormAdapter adapter = createPersonAdapter(entity, 1, user, i);
        adapter.setOrderConfirmation(entity);
        personLayout.setAdapter(adapter);
        personAdapters.add(adapter);
        // The traveller area is shown even when the form has no rows.
        personLayout.setVisibility(android.view.View.VISIBLE);

        // 根容器与产品信息容器
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) itemView.findViewById(ViewIds.root_layout);
        android.widget.RelativeLayout rtlProduct = (android.widget.RelativeLayout) itemView.findViewById(ViewIds.rtl_product);

        // Three spacing cases: travellers without a description, a description without travellers,
        // and everything else (both or neither), which gets top and bottom margins.
        if (!adapter.items.isEmpty() && !StringUtils.isNotEmpty(entity.getDescription())) {
            // 调整rtlProduct边距
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) rtlProduct.getLayoutParams();
            // Left 16dp and top 22dp, with right and bottom margins of 0.
            params.setMargins(context.getResources().getDimensionPixelOffset(Dimens.dp_16), context.getResources().getDimensionPixelOffset(Dimens.dp_22), 0, 0);
            rtlProduct.setLayoutParams(params);
        } else if (adapter.items.isEmpty() && StringUtils.isNotEmpty(entity.getDescription())) {
            // 调整根布局底部padding
            int paddingTop = adapter.items.isEmpty() ? Dimens.dp_22 : Dimens.dp_0;
            // In this branch the form is empty, so the ternary always yields dp_22 and the card
            // gets 22dp of bottom padding.
            rootLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(paddingTop));
        } else {
            // 调整rtlProduct上下边距
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) rtlProduct.getLayoutParams();
            // Same left and top as the first case, plus a 22dp bottom margin.
            params.setMargins(context.getResources().getDimensionPixelOffset(Dimens.dp_16), context.getResources().getDimensionPixelOffset(Dimens.dp_22), 0, context.getResources().getDimensionPixelOffset(Dimens.dp_22));
            rtlProduct.setLayoutParams(params);
        }

        // 设置产品名称
        String productName = entity.getProduct_name();
        if (StringUtils.isNotEmpty(productName)) {
            productNameView.setText(productName);
            productNameView.setVisibility(android.view.View.VISIBLE);
        } else {
            productNameView.setVisibility(android.view.View.GONE);
        }

        // 设置日期/时间标题
        if (StringUtils.isNotEmpty(entity.getDate_title())) {
            int colorId = context.getResources().getColor(ColorRes.color_2C2C2C);
            SpannableStringBuilder dateSpannable = new SpannableStringBuilder(entity.getDate_title());
            // The colour covers only the text after the full-width colon "："; an ASCII ":" leaves
            // the whole title uncoloured.
            if (entity.getDate_title().contains("：")) {
                // For example, "Date：Mon" has the colon at index 4, so the colour spans 5 to 8,
                // which is just "Mon".
                int colonIndex = entity.getDate_title().indexOf("：") + 1;
                dateSpannable.setSpan(new ForegroundColorSpan(colorId), colonIndex, entity.getDate_title().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            dateView.setText(dateSpannable);
            dateView.setVisibility(android.view.View.VISIBLE);
        } else {
            dateView.setVisibility(android.view.View.GONE);
        }

        // 设置演出场次
        if (StringUtils.isNotEmpty(entity.getShowTimeName())) {
            showTimeNameView.setVisibility(android.view.View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            int tagColorId = context.getResources().getColor(ColorRes.color_2C2C2C);
            // 优先用getFirstCircusName()，无值时用默认"马戏场次"
            if (StringUtils.isNotEmpty(entity.getFirstCircusName())) {
                // The prefix ends with the same full-width colon as the date title and is appended
                // without a colour span.
                spanBuilder.appendStyled(entity.getFirstCircusName() + "：");
            } else {
                spanBuilder.appendStyled("马戏场次：");
            }
            // Only the session name carries the colour span.
            spanBuilder.appendStyled(entity.getShowTimeName(), new ForegroundColorSpan(tagColorId));
            showTimeNameView.setText(spanBuilder.builder);
        } else {
            showTimeNameView.setVisibility(android.view.View.GONE);
        }

        // 设置促销标签
        List<ChimelongPromotionTagEntity> tags = entity.getTags();
        if (tags != null && tags.size() > 0) {
            promotionFlowLayout.setVisibility(android.view.View.VISIBLE);
            PromotionTagAdapter tagAdapter = new PromotionTagAdapter(tags, context);
            promotionFlowLayout.setAdapter(tagAdapter);
            // tags is captured by the lambda, so the index j is resolved against the same list the
            // tag adapter shows.
            promotionFlowLayout.setOnTagClickListener((view, j, flowLayout) -> onScenicTagClick(tags, view, j, flowLayout));
        } else {
            promotionFlowLayout.setVisibility(android.view.View.GONE);
        }

        // 设置价格
        priceView.setText(entity.getIntegral_and_price());

        // 设置基础价格并添加删除线
        android.widget.TextView basePriceView = (android.widget.TextView) itemView.findViewById(ViewIds.item_base_price);
        int flags = basePriceView.getPaintFlags();
        // The OR keeps any paint flags already set while adding the strike-through.
        basePriceView.setPaintFlags(flags | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
        
        // 显示基础价格：实付价格≠总价格时显示
        if (entity.getCdp_actual_price() != entity.getCdp_total_price()) {
            // For example, actual 80 and total 100 shows the total struck through as ¥ plus
            // PriceFormatter's text for 100; equal prices hide it.
            basePriceView.setVisibility(android.view.View.VISIBLE);
            basePriceView.setText("¥" + PriceFormatter.format(entity.getCdp_total_price()));
        } else {            
            basePriceView.setVisibility(android.view.View.GONE);
        }

        // 设置购买数量
        numberView.setText("x" + entity.getNumber());

        // 加载产品图片
        GlideImageLoader.loadRoundedOutline(context, entity.getImg_url(), imageView, 6);

        // 设置公司名称
        String companyName = entity.getCompany_name();
        if (StringUtils.isNotEmpty(companyName)) {
            companyNameView.setText(companyName);
            companyNameView.setVisibility(android.view.View.VISIBLE);
        } else {
            companyNameView.setVisibility(android.view.View.GONE);
        }

        // 设置产品描述
        String description = entity.getDescription();
        if (StringUtils.isNotEmpty(description)) {
            productInfoLayout.setVisibility(android.view.View.VISIBLE);
            // The label opens the full description in a dialog, while the content view shows it
            // inline after StringUtils.fromHtml.
            productInfoLabelView.setOnClickListener(view -> showScenicDescription(description, view));
            productInfoContentView.setText(StringUtils.fromHtml(description));
        } else {
            productInfoLayout.setVisibility(android.view.View.GONE);
        }

        return itemView;
    }

    /**
     * 应用默认入住人信息
     *
     * @param hEntity     当前入住人实体
     * @param entityData  历史入住人数据
     * @param user        用户信息
     * @return 更新后的入住人实体
     */
    private HotelTravellerEntity applyDefaultTraveller(HotelTravellerEntity hEntity, HotelTravellerEntity entityData, ChimelongOrderConfirmationWapper.OrderConfirmationUser user) {
        // 检查默认入住人策略
        boolean isHasOne_2 = false;
        // The flags describe the whole order, not just the item being built. For example, if item
        // 0 has rule 0 and item 1 has rule 2 with passenger_required 1, isHasOne_2 is true and the
        // rows of item 0 are filled and locked.
        boolean isHasOne_1 = false;
        // A null or empty orderEntities leaves both flags false, and the row is returned
        // unchanged.
        if (orderEntities != null && orderEntities.size() > 0) {
            for (int j = 0; j < orderEntities.size(); j++) {
                ChimelongOrderConfirmationEntity orderEntity = orderEntities.get(j);
                int count = orderEntity.getNumber();
                if (orderEntity.getPassenger_required() == 1) {
                    for (int k = 0; k < count; k++) {
                        // The k loop adds nothing: isHasOne_2 is set by k == 0 alone and
                        // isHasOne_1 by any pass, so items with getNumber() == 0 set neither flag.
                        if (k == 0 && orderEntity.getDefault_one_person() == 2) {
                            isHasOne_2 = true;
                        }
                        if (orderEntity.getDefault_one_person() == 1) {
                            isHasOne_1 = true;
                        }
                    }
                }
            }
        }
        // 应用默认策略
        if (isHasOne_1 || isHasOne_2) {
            // Saved data wins only under rule 1 and only when it holds a name; otherwise the
            // orderer, then the member card, fills the row.
            if (isHasOne_1 && entityData != null && StringUtils.isNotEmpty(entityData.getName())) {
                // Saved data supplies the id type, id number and name, but not the row type.
                hEntity.setId_type(entityData.getId_type());
                hEntity.setId_no(entityData.getId_no());
                hEntity.setName(entityData.getName());
            } else if (selfTraveller != null) {
                hEntity.setId_type(selfTraveller.getId_type());
                hEntity.setId_no(selfTraveller.getId_no());
                String name = user.getName();
                if (!name.equalsIgnoreCase(user.getMobile())) {
                    hEntity.setName(name);
                }
            } else {
                // The last fallback is the member card; getMember() must not be null.
                hEntity.setId_type(user.getMember().getId_card_type());
                hEntity.setId_no(user.getMember().getId_card_no());
                String name = user.getName();
                if (!name.equalsIgnoreCase(user.getMobile())) {
                    hEntity.setName(name);
                }
            }
            // Any row this touches ends up applied and locked, whichever source supplied the data.
            hEntity.setIs_applied(true);
            hEntity.setEnabled(false);
        }
        // The row passed in is changed and then returned itself, so a caller's reassignment keeps
        // the same object.
        return hEntity;
    }

    /**
     * 创建酒店项目视图
     *
     * @param position 请求索引
     * @return 创建的视图对象
     */

    private View createHotelItemView(int position)
    {
        ChimelongOrderConfirmationEntity entity = (ChimelongOrderConfirmationEntity)items.get(position);
        // As in createScenicItemView, each call inflates a new view and registers a new form
        // adapter in personAdapters.
        LinearLayout itemView = (android.widget.LinearLayout)inflater.inflate(ResourceLayouts.item_order_confirmation_layout, null);
        
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout)itemView.findViewById(ViewIds.root_layout);


        android.widget.ImageView imageView = (android.widget.ImageView)itemView.findViewById(ViewIds.product_img);
        android.widget.TextView productNameView = (android.widget.TextView)itemView.findViewById(ViewIds.product_name);
        android.widget.TextView companyNameView = (android.widget.TextView)itemView.findViewById(ViewIds.product_detail);
        android.widget.TextView productDateView = (android.widget.TextView)itemView.findViewById(ViewIds.product_date);
        android.widget.TextView showTimeNameView = (android.widget.TextView)itemView.findViewById(ViewIds.show_time_name);
        TagFlowLayout promotionFlowLayout = (TagFlowLayout)itemView.findViewById(ViewIds.promotion_flowlayout);
        LinearLayout llTagsLayout = (LinearLayout)itemView.findViewById(ViewIds.lltTagsLayout);
        android.widget.TextView priceView = (android.widget.TextView)itemView.findViewById(ViewIds.item_price);
        android.widget.TextView numberView = (android.widget.TextView)itemView.findViewById(ViewIds.number_text);
        android.widget.LinearLayout productInfoLayout = (android.widget.LinearLayout)itemView.findViewById(ViewIds.product_info_layout);
        android.widget.TextView productInfoLabelView = (android.widget.TextView)itemView.findViewById(ViewIds.product_info_detail);
        android.widget.TextView productInfoContentView = (AppCompatTextView)itemView.findViewById(ViewIds.product_info_text);
        ChimelongOrderConfirmationLinerLayout personLayout = (ChimelongOrderConfirmationLinerLayout)itemView.findViewById(ViewIds.hotel_person_layout);

        HotelTravellerFormAdapter adapter = createPersonAdapter(entity,0,user,position);
        adapter.setOrderConfirmation(entity);
        personLayout.setAdapter(adapter);
        personAdapters.add(adapter);
        // Extra bottom padding is used only when no traveller rows are shown, so the card does not
        // end flush.
        rootLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset( adapter.items.isEmpty() ?  Dimens.dp_22:Dimens.dp_0));
        String productName = entity.getProduct_name();
        if (StringUtils.isNotEmpty(productName)) {
            companyNameView.setText(productName);
            companyNameView.setVisibility(android.view.View.VISIBLE);
        } else {
            companyNameView.setVisibility(android.view.View.GONE);
        }

        // The same colour is read again below for the session name.
        int colorId = context.getResources().getColor(ColorRes.color_2C2C2C);
        // Unlike the scenic view, the hotel view does not check for an empty date title, so
        // getDate_title() must not be null.
        SpannableStringBuilder dateSpannable = new SpannableStringBuilder(entity.getDate_title());
        if (entity.getDate_title().contains("："))
        {
            int colonIndex = entity.getDate_title().indexOf("：") + 1;
            dateSpannable.setSpan(new ForegroundColorSpan(colorId), colonIndex, entity.getDate_title().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The date row stays visible here even when the title has no coloured part.
        productDateView.setText(dateSpannable);
        // 有演出场次时显示
        if (StringUtils.isNotEmpty(entity.getShowTimeName())) {
            showTimeNameView.setVisibility(View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            colorId = context.getResources().getColor(ColorRes.color_2C2C2C);
            // 前缀优先用getFirstCircusName()，无值时默认为"马戏场次："
            if (StringUtils.isNotEmpty(entity.getFirstCircusName())){
                spanBuilder.appendStyled(entity.getFirstCircusName()+"：");
            }else{
                spanBuilder.appendStyled("马戏场次：");
            }
            spanBuilder.appendStyled(entity.getShowTimeName(), new ForegroundColorSpan(colorId));
            showTimeNameView.setText(spanBuilder.builder);
        } else {
            // 为空时隐藏控件
            showTimeNameView.setVisibility(View.GONE);
        }
        // 促销标签设置
        List<ChimelongPromotionTagEntity> tags = entity.getTags();
        if (tags != null && tags.size() > 0) {
            // Hotel cards hide the whole tag container, whereas scenic cards hide only the flow
            // layout.
            llTagsLayout.setVisibility(android.view.View.VISIBLE);
            PromotionTagAdapter tagAdapter = new PromotionTagAdapter(tags,context);
            promotionFlowLayout.setAdapter(tagAdapter);
            promotionFlowLayout.setOnTagClickListener((view,i,flowLayout)->onHotelTagClick(tags,view,i,flowLayout));
        } else {
            llTagsLayout.setVisibility(android.view.View.GONE);
        }

        // The price text comes from the entity unformatted; only the struck base price goes
        // through PriceFormatter.
        priceView.setText(entity.getIntegral_and_price());
        android.widget.TextView item_base_price = (android.widget.TextView)itemView.findViewById(ViewIds.item_base_price);
        int flags = item_base_price.getPaintFlags();
        item_base_price.setPaintFlags(flags | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
        if (entity.getCdp_actual_price() != entity.getCdp_total_price())
        {
            // Same rule as on scenic cards: the total is struck through only when it differs from
            // the actual price.
            item_base_price.setVisibility(android.view.View.VISIBLE);
            item_base_price.setText("¥" + PriceFormatter.format(entity.getCdp_total_price()));
        }
        else
            item_base_price.setVisibility(android.view.View.GONE);

        // The quantity shows as x followed by getNumber(), for example x2.
        numberView.setText("x" + entity.getNumber());
        // Same corner value of 6 as on scenic cards, given here as a float.
        GlideImageLoader.loadRoundedOutline(context,entity.getImg_url(), imageView,6.0F);

        // In the hotel layout the product_name view shows the company and product_detail shows the
        // product, which is the opposite of the scenic layout.
        productNameView.setText(entity.getCompany_name());

        String description = entity.getDescription();
        if (StringUtils.isNotEmpty(description))
        {
            productInfoLayout.setVisibility(android.view.View.VISIBLE);
            // The dialog is built from the same text that the inline view shows.
            productInfoLabelView.setOnClickListener(view->showHotelDescription(description,view));



            productInfoContentView.setText(StringUtils.fromHtml(description));
        } else {
            productInfoLayout.setVisibility(android.view.View.GONE);
        }
        return itemView;
    }

    /**
     * 酒店标签点击事件处理
     * 
     * @param tags 标签列表
     * @param view 点击的视图
     * @param i 标签索引
     * @param flowLayout 流式布局
     * @return 是否处理事件
     */
    private boolean onHotelTagClick(List<ChimelongPromotionTagEntity> tags, android.view.View view, int i, FlowLayout flowLayout) {
        ChimelongPromotionTagEntity tagEntity = tags.get(i);
        // Only type 1 tags with non-empty content open a dialog; other tags do nothing here.
        if (tagEntity.getTag_type() == 1) {
            // TYPE = 1 点击弹出详情
            if (StringUtils.isNotEmpty(tagEntity.getTag_content())) {
                // The dialog shows the tag's own content text in the action-sheet style.
                new TipsDescDialog(context, ResourceStyles.ActionSheetDialogStyle, tagEntity.getTag_content()).show();
            }
        }
        // Returning false leaves the tag click unconsumed, so the flow layout's own handling, such
        // as selection, still runs.
        return false;
    }

    /**
     * 景点票标签点击事件处理
     * 
     * @param tags 标签列表
     * @param view 点击的视图
     * @param i 标签索引
     * @param flowLayout 流式布局
     * @return 是否处理事件
     */
    private boolean onScenicTagClick(List<ChimelongPromotionTagEntity> tags, android.view.View view, int i, FlowLayout flowLayout) {
        ChimelongPromotionTagEntity tagEntity = tags.get(i);
        // Same rule as onHotelTagClick: a type 1 tag with content opens the tips dialog.
        if (tagEntity.getTag_type()==1) { 
            // TYPE = 1 点击弹出详情
            if (StringUtils.isNotEmpty(tagEntity.getTag_content())) {
                new TipsDescDialog(context, ResourceStyles.ActionSheetDialogStyle, tagEntity.getTag_content()).show();
            }
        }        
        return false;
    }


    /**
     * 将标志传给每个入住人adapter
     */
    public void setPersonFlags(boolean showSelectBtn, boolean isCreator, boolean isPerfect, boolean isPartner, boolean isJoined) {
  
        // Only form adapters already in personAdapters are updated; cards created afterwards are
        // not reached by this call.
        for(HotelTravellerFormAdapter personAdapter:personAdapters){
            personAdapter.updateSelectVisibility(showSelectBtn, isCreator, isPerfect, isPartner, isJoined);
        }
    }

    /**
     * 设置所有订单项的idFlag
     *
     * @param idFlag 标志值
     */
    public void updateIdFlag(boolean idFlag) {
        LogUtils.log("-----------","setIdFlag = "+ idFlag);
        if (items != null && items.size() > 0) {
            // Unchecked cast: every item must be a ChimelongOrderConfirmationEntity.
            for (ChimelongOrderConfirmationEntity entity : (List<ChimelongOrderConfirmationEntity>) items) {
                // Only the entities change; nothing here redraws cards or calls into
                // personAdapters.
                entity.setIdFlag(idFlag);
            }
        }
    }

    @Override
    public View createView(int i) {
        ChimelongOrderConfirmationEntity entity = (ChimelongOrderConfirmationEntity) items.get(i);
        String order_type = entity.getType();
        // Stays null for any type outside the five listed.
        android.view.View view = null;
        // Types are matched case-insensitively; an unknown type adds a null view to itemViews, so
        // index lookups there stay aligned with items.
        if ("hotel".equalsIgnoreCase(order_type)) {
            // Only the word hotel, in any case, uses the hotel layout; hotel_restaurants uses the
            // scenic one.
            view = createHotelItemView(i);
        } else if ("scenic".equalsIgnoreCase(order_type) ||
                "hotel_restaurants".equalsIgnoreCase(order_type) ||
                "scenic_restaurants".equalsIgnoreCase(order_type) ||
                "year_card".equalsIgnoreCase(order_type)
        ) {
            view = createScenicItemView(i);
        }
        // itemViews and personAdapters are appended in creation order, so getScrollOffset expects
        // both lists to be filled by the same sequence of createView calls, with every item being
        // hotel or scenic.
        itemViews.add(view);
        // May return null for an unknown type, so the caller must handle a null view.
        return view;
    }

    /**
     * 获取整个订单的所有入住人验证
     * 
     * @return 验证错误信息
     */
    public String getValidationError()
    {
        // Returns "" when there are no forms or every traveller passes.
        String errorMessage = "";
        // Entities are checked in insertion order because the map is a LinkedHashMap, so the first
        // failing order item is the one reported.
        for (ChimelongOrderConfirmationEntity key : travellersByEntity.keySet()) {
            List<HotelTravellerEntity> travellers = travellersByEntity.get(key);
            // Each item's result replaces the previous one, so the loop stops at the first
            // non-empty message.
            errorMessage = validateTravellers(travellers);
            if (StringUtils.isNotEmpty(errorMessage))
                break;
        }
        return errorMessage;
    }

    /**
     * 获取所有信息完整的入住人
     * 
     * @return 有效入住人列表
     */
    public List<HotelTravellerEntity> getValidTravellers()
    {
        // Applies the same name and id test as validateTravellers, without the companion checks,
        // and collects the passing rows instead of stopping at a failure.
        List<HotelTravellerEntity> validTravellers = new ArrayList<HotelTravellerEntity>();
        for (ChimelongOrderConfirmationEntity key : travellersByEntity.keySet()) {
            List<HotelTravellerEntity> travellers = travellersByEntity.get(key);
            for (int i = 0; i < travellers.size(); i++) {
                boolean valid = true;
                HotelTravellerEntity entity = travellers.get(i);
                valid &= StringUtils.isNotEmpty(entity.getFirst_name());
                valid &= StringUtils.isNotEmpty(entity.getId_no());
                valid &= StringUtils.isNotEmpty(entity.getLast_name());
                // For example, a row with a first and last name but no id number is left out.
                if (valid)
                    validTravellers.add(entity);
            }
        }
        return validTravellers;
    }

    /**
     * 查找首个不合法的项生成的adapter的position
     *
     * @return <"orderIndex"/"hotelIndex"，index>
     */
    public Map findSelectedHotelIndex() {
        // Returned as a raw Map whose keys are the strings orderIndex and hotelIndex.
        Map<String, Integer> selectedIndex = new HashMap<>();
        for (int i = 0; i < personAdapters.size(); i++) {
            HotelTravellerFormAdapter adapter = personAdapters.get(i);
            // null means this adapter has no failing row; the scan stops at the first adapter that
            // has one.
            Integer index = adapter.getFirstErrorPosition();
            if (index != null) {
                // orderIndex is an index into personAdapters, which can skip items for unknown
                // types; this map is empty when no adapter reports an error.
                selectedIndex.put("orderIndex", i);
                selectedIndex.put("hotelIndex", index);
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * 计算最终滚动的位置
     * <p>
     * 每个itemView的top（上边距） + 对应adapter里错误项的top（上边距）
     *
     * @param orderItemIndex       最外层itemView的索引
     * @param travellerItemAdapter 对应adapter的item索引
     * @return 最终滚动的位置
     */
    public int getScrollOffset(Integer orderItemIndex, Integer travellerItemAdapter) {
        // The offset is the order card's top within its parent plus the failing row's top within
        // that card, which gives the scroll target inside the list.
        return itemViews.get(orderItemIndex).getTop() + personAdapters.get(orderItemIndex).getErrorPositionTop(travellerItemAdapter);
    }

    /**
     * 是否有入住人姓名含空格、"·"或"."
     * 
     * @return 是否含有不合法的名字
     */
    public boolean hasInvalidNameChars()
    {
        // Returns true at the first name containing a space, "·" or "."; for example "A B" returns
        // true.
        for (ChimelongOrderConfirmationEntity key : travellersByEntity.keySet())
        {
            List<HotelTravellerEntity> travellers = travellersByEntity.get(key);
            for (int i = 0; i < travellers.size(); i++)
            {
                HotelTravellerEntity entity = travellers.get(i);
                // getName() must not be null here; the full stop and the middle dot "·" are both
                // rejected along with spaces.
                if(entity.getName().contains(" ") || entity.getName().contains("·") || entity.getName().contains("."))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将联系人信息传给每个入住人adapter
     */
    public void applyContactInfo(String mobile, String surname, String name, String email)
    {
        // Reaches only the form adapters created so far, in creation order.
        for (HotelTravellerFormAdapter adapter : personAdapters)
        {
            adapter.replaceMatchingPerson(mobile, surname, name, email);
        }
    }

    /**
     * 记录入住人选择的共享人
     * 
     * @param order_no 购物车ID
     * @param position 位置
     * @param item     共享人实体，为null时清除
     */
    public void setSharedPersonSelection(String order_no, int position, CLShareVoEntity item) {
        // The same list instances sit in both maps, so an update here is also seen through
        // travellersByEntity and in the JSON output.
        if (travellersByCartId.get(order_no) != null) {
            List<HotelTravellerEntity> travellers = travellersByCartId.get(order_no);
            // travellers.get(position) throws if position is out of range; passing null for item
            // clears the selection.
            if (travellers.get(position) != null && travellers.get(position) instanceof HotelTravellerEntity) {
                if (item == null)
                    travellers.get(position).setSelectedSharedPersonId(null);
                else
                    travellers.get(position).setSelectedSharedPersonId(item.getId());
            }
        }
    }

    /**
     * 显示酒店产品说明
     * 
     * @param description 产品说明文本
     * @param v 点击的视图
     */
    private void showHotelDescription(String description, android.view.View v) {
        // context must be an Activity for the dialog cast to work.
        new ProductDescriptionDialog((Activity)context, description).show();
    }

    /**
     * 显示景点票产品说明
     * 
     * @param description 产品说明文本
     * @param v 点击的视图
     */
    private void showScenicDescription(String description, android.view.View v) {
        // Same dialog as showHotelDescription; context must be an Activity here too.
        new ProductDescriptionDialog((Activity)context, description).show();
    }

    /**
     * 设置下单人信息
     * 
     * @param selfTraveller 下单人实体
     */
    public void setSelfTraveller(HotelTravellerEntity selfTraveller)
    {
        // Must be set before views are created, because buildTravellers reads selfTraveller at
        // creation time.
        this.selfTraveller = selfTraveller;
    }

    /**
     * 获取按购物车ID分组的入住人Map
     * 
     * @return 入住人Map
     */
    public Map<String, List<HotelTravellerEntity>> getTravellersByCartId()
    {
        // The live map is returned, so callers that change it also change the adapter's state.
        return travellersByCartId;
    }

    /**
     * 获取按订单实体分组的入住人Map
     * 
     * @return 入住人Map
     */
    public Map<ChimelongOrderConfirmationEntity, List<HotelTravellerEntity>> getTravellersByEntity()
    {
        // Also the live map, sharing its list objects with travellersByCartId.
        return travellersByEntity;
    }

    /**
     * 获取入住人列表的JSON字符串
     * 
     * @return JSON字符串
     */
    public String getTravellersJson()
    {
        // The output is keyed by cart id, which matches the map format buildTravellers reads back
        // from preferences.
        return JsonUtils.toJson(travellersByCartId);
    }
}
