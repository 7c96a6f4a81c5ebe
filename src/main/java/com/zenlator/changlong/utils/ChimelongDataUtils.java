/*
 * Static helpers that shape server and database data for display. Order details are flattened into
 * one list tagged by product category. Shopping-cart items are numbered, grouped by company and
 * fed to a multi-type helper. Filter selections are saved to the local database through
 * DBUtilsHelper and read back by state: 1 for travel-planning selections and 2 for search filters,
 * each with its KindsEntity rows linked by key. The remaining helpers filter map markers by chosen
 * options, check purchase selections, find inventory by attribute path and pad a list to a
 * multiple of four.
 */
package com.zenlator.changlong.utils;

import android.util.Log;

import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongGoodsEntity;
import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongMapLocalOptionsResEntity;
import com.zenlator.changlong.entity.ChimelongMapMarkerEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailWapper;
import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartMultipleTypeDataHelper;
import com.zenlator.changlong.entity.ChimelongShoppingCartWapper;
import com.zenlator.changlong.entity.KindsEntity;
import com.zenlator.changlong.entity.KindsWapper;
import com.zenlator.changlong.entity.SelectEntity;
import com.zenlator.changlong.entity.TopScrollEntity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Declared abstract and holds only static members, so callers use it without creating instances.
 */
public abstract class ChimelongDataUtils {

    /**
     * 按是否赠品把购物车条目加入helper（赠品类型2，其余类型3）
     *
     * @param helper
     * @param isFreeList
     */
    private static void addToHelperByFreeFlag(ChimelongShoppingCartMultipleTypeDataHelper helper, List<ChimelongShoppingCartEntity> isFreeList) {
        // Entries are added in the order given, so the order built by buildShoppingCartHelper
        // (company groups, then free items) becomes the display order.
        for (ChimelongShoppingCartEntity bean : isFreeList) {
            if (1 == bean.getIs_free()) {
                helper.add(2, bean);
            } else {
                helper.add(3, bean);
            }
        }
    }

    /**
     * 汇总订单详情中各类商品，并标记商品类型
     *
     * @param bean
     */
    public static List collectSapOrderDetails(ChimelongSapOrderDetailWapper bean) {
        // The result holds the wrapper's own entity objects, changed in place, in this order:
        // hotels, scenics, hotel restaurants, scenic restaurants, year cards, hotel period, then
        // multi products.
        List list = new ArrayList<>();

        final String sapOrderCodeHotel = bean.getSapOrderCode();
        // tagProductType returns the list it was given, so a null category comes back null and the
        // null check below skips it.
        List chimelongSapOrderDetailEntities = tagProductType(bean.getHotels(), sapOrderCodeHotel, "hotel");
        if (chimelongSapOrderDetailEntities!=null)
        list.addAll(chimelongSapOrderDetailEntities);

        final String sapOrderCodeScenic = bean.getSapOrderCode();
        List c = tagProductType(bean.getScenics(), sapOrderCodeScenic, "scenic");
        if (c!=null)
        list.addAll(c);


        final String sapOrderCodeHotelRest = bean.getSapOrderCode();
        List c2 = tagProductType(bean.getHotel_restaurants(), sapOrderCodeHotelRest, "hotel_restaurants");
        if (c2!=null)
        list.addAll(c2);

        final String sapOrderCodeScenicRest = bean.getSapOrderCode();
        List c3 = tagProductType(bean.getScenic_restaurants(), sapOrderCodeScenicRest, "scenic_restaurants");
        if (c3!=null)
        list.addAll(c3);

        final String sapOrderCodeYears = bean.getSapOrderCode();
        List c4 = tagProductType(bean.getYear_cards(), sapOrderCodeYears, "year_card");
        if (c4!=null)
        list.addAll(c4);

        final String sapOrderCodePeriod = bean.getSapOrderCode();
        List c5 = tagProductType(bean.getHotel_period(), sapOrderCodePeriod, "hotel_period");
        if (c5!=null)
        list.addAll(c5);

        // Each multi product is matched on its product_type, lowercased with Locale.ROOT so case
        // mapping does not depend on the device locale, and gets the matching lowercase name as
        // its type string. A type outside the six cases adds nothing to the result. Unlike the
        // category lists, no multi product gets setType(1).
        List<ChimelongSapOrderDetailEntity> multi_products = bean.getMulti_products();
        if (multi_products != null && multi_products.size() > 0) {
            // Only the first multi product has is_free set to 1, whatever value it held before.
            boolean isFreeFlag = true;
            for (ChimelongSapOrderDetailEntity product : multi_products) {
                if (isFreeFlag) {
                    product.setIs_free(1);
                    isFreeFlag = false;
                }
                String productType = product.getProduct_type();

                switch (productType.toLowerCase(Locale.ROOT)){
                    case "scenic":
                        // Each double-brace list is a one-element anonymous ArrayList; its
                        // initializer sets the type string before adding the product.
                        list.addAll(new ArrayList<ChimelongSapOrderDetailEntity>(){{
                            product.setProduct_type_str("scenic");
                            add(product);
                        }});
                        break;
                    case "hotel":
                        list.addAll(new ArrayList<ChimelongSapOrderDetailEntity>(){{
                            product.setProduct_type_str("hotel");
                            add(product);
                        }});
                        break;
                    case "hotel_restaurants":
                        list.addAll(new ArrayList<ChimelongSapOrderDetailEntity>(){{
                            product.setProduct_type_str("hotel_restaurants");
                            add(product);
                        }});
                        break;
                    case "scenic_restaurants":
                        list.addAll(new ArrayList<ChimelongSapOrderDetailEntity>(){{
                            product.setProduct_type_str("scenic_restaurants");
                            add(product);
                        }});
                        break;
                    case "year_card":
                        list.addAll(new ArrayList<ChimelongSapOrderDetailEntity>(){{
                            product.setProduct_type_str("year_card");
                            add(product);
                        }});
                        break;
                    case "hotel_period":
                        list.addAll(new ArrayList<ChimelongSapOrderDetailEntity>(){{
                            product.setProduct_type_str("hotel_period");
                            add(product);
                        }});
                        break;
                }
            }
        }
        return list;
    }

    /**
     * 按商品类型排序、按公司分组构建购物车数据
     *
     * @param asList
     */
    public static ChimelongShoppingCartMultipleTypeDataHelper buildShoppingCartHelper(ChimelongShoppingCartWapper asList) {
        ChimelongShoppingCartMultipleTypeDataHelper helper = new ChimelongShoppingCartMultipleTypeDataHelper();

        List<ChimelongShoppingCartEntity> hotel = new ArrayList<>();
        List<ChimelongShoppingCartEntity> scenic = new ArrayList<>();
        List<ChimelongShoppingCartEntity> hotel_restaurants = new ArrayList<>();
        List<ChimelongShoppingCartEntity> isFree = new ArrayList<>();
        List<ChimelongShoppingCartEntity> all = new ArrayList<>();

        List<ChimelongShoppingCartEntity> list = asList.getList();
        // Sort numbers are handed out in one shared sequence: hotels first, then scenic, then
        // hotel_restaurants, then free items. For example, 2 hotels and 1 scenic item get 1, 2 and
        // 3. An item that is both a hotel and free is counted once and keeps its group's
        // number.
        int sortIndex = 1;
        // An item that is neither hotel, scenic nor hotel_restaurants, and is not free, gets no
        // sort number and is left out of the result.
        for (ChimelongShoppingCartEntity h : list) {
            if ("hotel".equalsIgnoreCase(h.getProduct_type())) {
                h.setSort(sortIndex);
                hotel.add(h);
                sortIndex++;
            }
        }

        for (ChimelongShoppingCartEntity s : list) {
            if ("scenic".equalsIgnoreCase(s.getProduct_type())) {
                s.setSort(sortIndex);
                scenic.add(s);
                sortIndex++;
            }
        }

        for (ChimelongShoppingCartEntity hr : list) {
            if ("hotel_restaurants".equalsIgnoreCase(hr.getProduct_type())) {
                hr.setSort(sortIndex);
                hotel_restaurants.add(hr);
                sortIndex++;
            }
        }

        // Free items are collected from the whole list, except those already placed in a company
        // group, so a free hotel or scenic item stays in its group only.
        for (ChimelongShoppingCartEntity free : list) {
            if (free.getIs_free() == 1 && !hotel.contains(free) && !scenic.contains(free) && !hotel_restaurants.contains(free)) {
                free.setSort(sortIndex);
                isFree.add(free);
                sortIndex++;
            }
        }
        // Only the three company-grouped categories are grouped below; free items are appended
        // after all groups.
        all.addAll(hotel);
        all.addAll(scenic);
        all.addAll(hotel_restaurants);
        // HashMap keeps no insertion order, which is why the company groups are sorted by sort
        // number below.
        final HashMap<String, List<ChimelongShoppingCartEntity>> cartItemMap = new HashMap<>();
        for (ChimelongShoppingCartEntity bean : all) {
            List<ChimelongShoppingCartEntity> itemList = cartItemMap.get(bean.getCompany_name());
            if (itemList == null) {
                itemList = new ArrayList<>();
                cartItemMap.put(bean.getCompany_name(), itemList);
                // The first item seen for each company gets the group title; every later item of
                // that company has it cleared.
                bean.setIsShowGroupTitle(true);
            } else
                bean.setIsShowGroupTitle(false);
            itemList.add(bean);
        }

        List<Map.Entry<String, List<ChimelongShoppingCartEntity>>> cartList = new ArrayList<>(cartItemMap.entrySet());
        Collections.sort(cartList, new Comparator<Map.Entry<String, List<ChimelongShoppingCartEntity>>>() {

            @Override
            public int compare(Map.Entry<String, List<ChimelongShoppingCartEntity>> l, Map.Entry<String, List<ChimelongShoppingCartEntity>> r) {
                // Groups are ordered by their first item's sort number, ascending. For example, a
                // group starting at 3 comes after one starting at 1. Sort numbers are distinct, so
                // two different groups never tie.
                return l.getValue().get(0).getSort() - r.getValue().get(0).getSort() >= 0 ? 1 : -1;
            }
        });

        List<ChimelongShoppingCartEntity> cartItemList = new ArrayList<>();
        for (Map.Entry<String, List<ChimelongShoppingCartEntity>> m : cartList) {
            boolean checkedAll = true;
            for (ChimelongShoppingCartEntity bean : m.getValue()) {
                cartItemList.add(bean);
                if (bean.getStatus() != 1) {
                    checkedAll = false;
                }
            }
            // The group-level checked flag sits on the group's first item. It is true only if
            // every item in the group has status 1.
            m.getValue().get(0).setGroupCheckedAll(checkedAll);
        }
        // Free items get no group title or checked flag here and keep the order in which they were
        // numbered.
        cartItemList.addAll(isFree);

        addToHelperByFreeFlag(helper, cartItemList);
        return helper;
    }

    /**
     * 加载已经设置过的筛选项
     *
     * @return
     */
    public static List loadSelectedFilters() {
        // State 1 marks rows written by saveHotelScenicSelects. A null query result is returned as
        // null; otherwise each selection gets the kind rows that share its key.
        List<SelectEntity> all = DBUtilsHelper.findAll(Selector.from(SelectEntity.class).where("state", "=", "1"));
        if (all == null)
            return null;
        for (int i = 0; i < all.size(); i++) {
            SelectEntity select = all.get(i);
            List<KindsEntity> kindList = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", select.getKey()));
            select.setList(kindList);
        }
        return all;
    }

    /**
     * 加载已经设置过的选项
     *
     * @return
     */
    public static List loadPendingSelects(String key) {
        // State 2 marks the search-filter rows written by saveSearchFilters. Each selection gets
        // the kind rows that share its key.
        List<SelectEntity> all = DBUtilsHelper.findAll(Selector.from(SelectEntity.class).where("state", "=", 2));
        if (all == null)
            return null;
        for (int i = 0; i < all.size(); i++) {
            SelectEntity select = all.get(i);
            List<KindsEntity> kindList = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", select.getKey()));
            select.setList(kindList);
        }
        return all;
    }

    /**
     * Looks the selection up by id, then attaches the kind rows stored under the same key.
     */
    public static SelectEntity loadSelectEntityById(long id) {
        SelectEntity selectEntity = (SelectEntity) DBUtilsHelper.getEntityBySelector(Selector.from(SelectEntity.class).where("id", "=", id));
        List<KindsEntity> kindList = DBUtilsHelper.findAll(Selector.from(KindsEntity.class).where("key", "=", selectEntity.getKey()));
        selectEntity.setList(kindList);
        return selectEntity;
    }

    /**
     * 判断是否选择了床型
     *
     * @param rateData
     * @return
     */
    public static boolean hasSelectedBed(ChimelongHotelBasicRoomEntity rateData) {
        // A null room returns false; otherwise the first bed with is_select 1 makes the result
        // true.
        if (rateData != null) {
            List<ChimelongHotelBedInfoEntity> bed_info = rateData.getBed_info();
            for (ChimelongHotelBedInfoEntity bedInfo : bed_info) {
                if (bedInfo.getIs_select() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否选择了场次
     *
     * @return
     */
    public static boolean hasSelectedSession(List<ChimelongMXChangCiEntity> maxi) {
        // A session counts as chosen if either is_select or select equals 1; an empty list gives
        // false.
        for (ChimelongMXChangCiEntity changCi : maxi) {
            if (changCi.getIs_select() == 1 || 1 == changCi.getSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据inventoryList属性id-path获取库存信息
     *
     * @param inventoryList
     * @param path
     * @return
     */
    public static ChimelongGoodsEntity.GoodsInventory findInventoryBySymbolPath(List<ChimelongGoodsEntity.GoodsInventory> inventoryList, String path) {
        // Linear scan for the first inventory whose attribute path equals path exactly; a null
        // list or no match gives null.
        if (inventoryList == null)
            return null;
        for (int i = 0; i < inventoryList.size(); i++) {
            ChimelongGoodsEntity.GoodsInventory inventory = inventoryList.get(i);
            if (inventory.getAttr_symbol_path().equals(path)) {
                return inventory;
            }
        }
        return null;
    }

    /**
     * Keeps the markers that satisfy every selected option. Within one option, any shared
     * comma-separated value is enough. For example, with options type "1,3" and area "A", a marker
     * with type "3,5" and area "A" passes, and one with type "2" fails. A null or empty selection
     * list returns the input list unchanged.
     */
    public static List filterMarkersByOptions(List<ChimelongMapMarkerEntity> list, List<ChimelongMapLocalOptionsResEntity> selectList) {
        Log.e("筛选开始时间", System.currentTimeMillis() + "");
        if (selectList == null)
            return list;
        List<Set> allSets = new ArrayList<>();
        // 设置过滤器
        for (ChimelongMapLocalOptionsResEntity selectOption : selectList) {
            // One set per option collects the markers that match it; the sets are intersected at
            // the end.
            Set<ChimelongMapMarkerEntity> filterList = new HashSet<>();
            String optionFlag = selectOption.getOption_flag();
            String options = selectOption.getOptions();
            for (ChimelongMapMarkerEntity t : list) {
                Map<String, String> optionsMap = t.getOptions();
                if (optionsMap != null) {
                    String tOptions = optionsMap.get(optionFlag);
                    // A marker without a value for this option flag, or with an empty value, never
                    // matches this option.
                    if (StringUtils.isNotEmpty(tOptions)) {
                        String[] tOptionsFlagValues = tOptions.split(",");
                        String[] optionValues = options.split(",");
                        for (int i = 0; i < tOptionsFlagValues.length; i++) {
                            String tValue = tOptionsFlagValues[i];
                            for (int j = 0; j < optionValues.length; j++) {
                                String option = optionValues[j];
                                if (tValue.equals(option)) {
                                    filterList.add(t);
                                }
                            }
                        }
                    }
                }
            }
            allSets.add(filterList);
        }
        if (allSets.size() == 0)
            return list;
        else {
            // The result comes from a HashSet, so it does not keep the input list's order.
            List<ChimelongMapMarkerEntity> newPOIList = (List<ChimelongMapMarkerEntity>) intersectSets(allSets);
            return newPOIList;
        }
    }

    /**
     * 验证加购，日期和场次是否选择
     *
     * @param list
     * @return
     */
    public static String validatePurchaseSelection(List<ChimelongAddPurchaseEntity> list) {
        // Only selected items are checked, and the date is checked before the session. The first
        // problem found returns its prompt; an empty string means every selected item is complete.
        for (ChimelongAddPurchaseEntity addPurchase : list) {
            if (addPurchase.isSelect()) {
                if (StringUtils.isEmpty(addPurchase.getIn_date())) {
                    return "请选择加购产品的日期";
                }
                final List<ChimelongMXChangCiEntity> maxi = addPurchase.getMaxi();
                // A session is required only when the item offers at least one session.
                if (maxi != null && maxi.size() > 0 && !hasSelectedSession(maxi)) {
                    return "请选择加购产品的场次";
                }
            }
        }
        return "";
    }

    /**
     * Pre-selects the kind with code "0" for the bed_code and tp_type keys, which
     * saveSearchFilters treats as single-choice filters.
     */
    private static void selectDefaultKind(KindsEntity kind) {
        if (kind.getKey().equals("bed_code") && kind.getCode().equals("0")) {
            kind.setIs_selected(true);
        }
        if (kind.getKey().equals("tp_type") && kind.getCode().equals("0")) {
            kind.setIs_selected(true);
        }
    }

    /**
     * The caller passes at least one set, since it checks for an empty list first. retainAll
     * narrows the first set in place to the markers found in every set.
     */
    private static List intersectSets(List<Set> sets) {
        Set base = sets.get(0);
        for (int i = 1; i < sets.size(); i++)
            base.retainAll(sets.get(i));
        Log.e("筛选结束时间", System.currentTimeMillis() + "");
        return new ArrayList(base);
    }

    /**
     * 保存旅游规划所有参数
     *
     * @param hotel_scenic
     */
    private static void saveHotelScenicSelects(List<SelectEntity> hotel_scenic) {
        // The old hotel_code and scenic_code selection rows are deleted before the new rows are
        // saved at the end.
        DBUtilsHelper.removeAll(SelectEntity.class, WhereBuilder.b("key", "=", "hotel_code"));
        DBUtilsHelper.removeAll(SelectEntity.class, WhereBuilder.b("key", "=", "scenic_code"));
        for (int i = 0; i < hotel_scenic.size(); i++) {
            SelectEntity selectEntity = hotel_scenic.get(i);
            selectEntity.setIsShow(1);
            // State 1 is the value loadSelectedFilters queries for.
            selectEntity.setState(1);
            // An empty or null parent key is stored as an empty string.
            if (StringUtils.isEmpty(selectEntity.getParent_key())) {
                selectEntity.setParent_key("");
            }
            // 加载KindsEntity
            List<KindsEntity> kinds = selectEntity.getList();
            for (int j = 0; j < kinds.size(); j++) {
                KindsEntity k = kinds.get(j);
                // Each kind gets its selection's key, which is the column used to load kinds back
                // and to delete them.
                k.setKey(selectEntity.getKey());
                selectDefaultKind(k);
            }
            // Old kind rows for this key are deleted before saving, so saving again replaces them
            // rather than adding to them.
            DBUtilsHelper.removeAll(KindsEntity.class, WhereBuilder.b("key", "=", selectEntity.getKey()));
            DBUtilsHelper.saveAll(kinds);
        }
        DBUtilsHelper.saveAll(hotel_scenic);
    }

    /**
     * 保存搜索界面参数
     *
     * @param list
     */
    private static void saveSearchFilters(List<SelectEntity> list) {
        DBUtilsHelper.removeAll(SelectEntity.class, WhereBuilder.b("key", "=", "tc_type"));
        DBUtilsHelper.removeAll(SelectEntity.class, WhereBuilder.b("key", "=", "tp_type"));
        DBUtilsHelper.removeAll(SelectEntity.class, WhereBuilder.b("key", "=", "bed_code"));
        for (int i = 0; i < list.size(); i++) {
            SelectEntity selectEntity = list.get(i);
            selectEntity.setIsShow(1);
            // State 2 is the value loadPendingSelects queries for.
            selectEntity.setState(2);
            if (StringUtils.isEmpty(selectEntity.getParent_key())) {
                selectEntity.setParent_key("");
            }
            // bed_code and tp_type are single-choice filters, which matches selectDefaultKind
            // pre-selecting code "0" for those keys.
            if (selectEntity.getKey().equals("bed_code") || selectEntity.getKey().equals("tp_type")) {
                selectEntity.setRadio(true);
            }
            // 加载KindsEntity
            List<KindsEntity> kinds = selectEntity.getList();
            for (int j = 0; j < kinds.size(); j++) {
                KindsEntity k = kinds.get(j);
                k.setKey(selectEntity.getKey());
                // Unlike travel-planning kinds, search kinds also carry their selection's parent
                // key.
                k.setParent_key(selectEntity.getParent_key());
                selectDefaultKind(k);
            }
            DBUtilsHelper.removeAll(KindsEntity.class, WhereBuilder.b("key", "=", selectEntity.getKey()));
            DBUtilsHelper.saveAll(kinds);
        }
        DBUtilsHelper.saveAll(list);
    }

    /**
     * Saves the travel-planning selections first, then the search filters; the two lists go to
     * separate state values.
     */
    public static void saveKindsWrapper(KindsWapper kindsWapper) {
        List<SelectEntity> hotel_scenic = kindsWapper.getHotel_scenic();
        saveHotelScenicSelects(hotel_scenic);
        List<SelectEntity> search = kindsWapper.getSearch();
        saveSearchFilters(search);
    }

    /**
     * Changes the given list in place and returns that same list, or null when it is null. Only
     * the first entry gets type 1, and every entry gets the category name as its type string.
     */
    private static List tagProductType(List list, final String sapOrderCode,String type) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ChimelongSapOrderDetailEntity bean = (ChimelongSapOrderDetailEntity) list.get(i);
                if (i==0){
                    bean.setType(1);
                }
                bean.setProduct_type_str(type);
            }
        }
        return list;
    }

    public static List padTopScrollList(List list) {
        // Pads the list to the next multiple of four with placeholder entries that have id
        // "-10001" and an empty title. For example, size 6 gives 4 - 2 = 2 pads, making 8. Size 8
        // gives 4, which is reset to 0 pads.
        int lastLinePad = 4 - list.size() % 4;
        if (lastLinePad == 4)
            lastLinePad = 0;
        for (int i = 0; i < lastLinePad; i++) {
            TopScrollEntity pad = new TopScrollEntity();
            pad.setId("-10001");
            pad.setTitle("");
            list.add(pad);
        }
        return list;
    }
}
