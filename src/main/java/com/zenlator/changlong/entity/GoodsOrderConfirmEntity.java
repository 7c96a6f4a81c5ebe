/*
 * Builds goods order-confirmation data from shopping cart rows, for the "goods" type only.
 * createOrderConfirmJson maps each matching cart row to a GoodsOrderConfirmEntity.
 * getGoodsOrderConfirmJson sums quantities per goods id over distributable rows and serialises the
 * totals with toJsonString. Both methods cast every row to ChimelongHotelScenicShoppingCart, so
 * any other BaseHotelShoppingCart subtype throws ClassCastException. For any type other than
 * "goods", both return an empty result: an empty list or "{}".
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsOrderConfirmEntity extends BaseEntity {

    private String attr_id;
    private String goods_id;
    private String number;
    private String org_id;
    private String type;
    private int is_distribution;

    /**
     * Each row's entity is built before its own type is checked; only rows whose type equals the
     * requested type are kept, in cart order.
     */
    public static List<GoodsOrderConfirmEntity> createOrderConfirmJson(List<BaseHotelShoppingCart> shoppingCartList, String type) {
        List<GoodsOrderConfirmEntity> goodsList = new ArrayList<>();
        if ("goods".equals(type)) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                ChimelongHotelScenicShoppingCart shoppingCart = (ChimelongHotelScenicShoppingCart) shoppingCartList.get(i);
                GoodsOrderConfirmEntity entity = new GoodsOrderConfirmEntity();
                String attrid = shoppingCart.getAttr_id();
                // A blank attr_id is sent as "0" rather than empty or null.
                if (StringUtils.isBlank(attrid)) {
                    attrid = "0";
                }
                entity.setAttr_id(attrid);
                entity.setGoods_id(shoppingCart.getGoods_id());
                entity.setNumber("" + shoppingCart.getNumber());
                entity.setOrg_id("10035");
                entity.setType("goods");
                entity.setIs_distribution(shoppingCart.getIs_distribution());
                if (shoppingCart.getType().equals(type) ) {
                    goodsList.add(entity);
                }
            }
        }
        return goodsList;
    }

    /**
     * 购物车 商品id-数量 的key-value
     * 只获取可配送的商品
     * @param shoppingCartList
     * @param type
     * @return
     */
    public static String getGoodsOrderConfirmJson(List<BaseHotelShoppingCart> shoppingCartList, String type) {
        // Keyed by goods id; HashMap does not keep insertion order, so the JSON key order is not
        // the cart order.
        Map<String, Integer> goodsOrderConfirmMap = new HashMap<String, Integer>();
        if ("goods".equals(type)) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                ChimelongHotelScenicShoppingCart shoppingCart = (ChimelongHotelScenicShoppingCart) shoppingCartList.get(i);
                boolean isExist = goodsOrderConfirmMap.containsKey(shoppingCart.getGoods_id());
                // Only rows with is_distribution == 1 count. For example, rows (A, 2, 1), (A, 3,
                // 1) and (B, 1, 0) as (goods id, number, is_distribution) give {"A":"5"}.
                if (1 == shoppingCart.getIs_distribution()) {
                    if (isExist) {
                        int number = goodsOrderConfirmMap.get(shoppingCart.getGoods_id()) + shoppingCart.number;
                        goodsOrderConfirmMap.put(shoppingCart.getGoods_id(), number);
                    } else {
                        goodsOrderConfirmMap.put(shoppingCart.getGoods_id(), shoppingCart.number);
                    }
                }
            }
        }
        return toJsonString(goodsOrderConfirmMap);
    }

    /**
     * Hand-built JSON object; each count is written as a quoted string, and a comma is added only
     * while more keys follow, so an empty map gives "{}".
     */
    private static String toJsonString(Map<String, Integer> map) {
        StringBuffer jsonBf = new StringBuffer();
        jsonBf.append("{");
        Set<String> keys = map.keySet();
        for (Iterator it = keys.iterator(); it.hasNext();) {
            String key = (String) it.next();
            int value = map.get(key);
            jsonBf.append("\"").append(key).append("\"");
            jsonBf.append(":");
            jsonBf.append("\"").append(value).append("\"");
            if (it.hasNext()) {
                jsonBf.append(",");
            }
        }
        jsonBf.append("}");
        return jsonBf.toString();
    }

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_distribution() {
        return is_distribution;
    }

    public void setIs_distribution(int is_distribution) {
        this.is_distribution = is_distribution;
    }
}
