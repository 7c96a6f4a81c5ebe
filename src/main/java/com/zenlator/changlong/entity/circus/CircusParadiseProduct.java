/*
 * Holds ticket and meal categories plus recommended lists for a park, and merges ticket products
 * that share a polymerizeId into one aggregate entry per group. getCategoryTickets(selectProducts)
 * changes the stored categories in place. It drops empty categories, pulls grouped products out of
 * each category, restores earlier quantities and choices from selectProducts, and picks one
 * representative per group. It then appends a copy of that representative carrying the whole
 * group. Aggregates with stock are appended before sold-out ones, after the ungrouped products. A
 * second call works on the lists the first call rebuilt.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyBaseEntity;
import com.zenlator.changlong.entity.ChimelongRestaurantDelicacyEntity;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CircusParadiseProduct extends BaseEntity {

    private List <ChimelongRestaurantDelicacyEntity> categoryTickets; //门票大分类
    private List <ChimelongRestaurantDelicacyEntity> categoryMeals; //餐食大分类

    private List <ChimelongRestaurantDelicacyBaseEntity> recommendTickets;//门票推荐
    private List <ChimelongRestaurantDelicacyBaseEntity> recommendMeals;//餐食推荐

    public List<ChimelongRestaurantDelicacyEntity> getCategoryTickets() {
        return categoryTickets;
    }

    public List <ChimelongRestaurantDelicacyEntity> getCategoryTickets(List <ChimelongRestaurantDelicacyBaseEntity> selectProducts) {
        //这里处理聚合商品
        if (categoryTickets == null || categoryTickets.size() <= 0) {
            return categoryTickets;
        }
        // The loop walks backwards so that remove(a) shifts only indices already visited. A
        // category whose product list is null or empty is dropped.
        for (int a = categoryTickets.size() - 1; a >= 0; a--) {
            ChimelongRestaurantDelicacyEntity categoryTicket = categoryTickets.get(a);
            List <ChimelongRestaurantDelicacyBaseEntity> products = categoryTicket.getProducts();
            if (products == null || products.size() <= 0) {
                categoryTickets.remove(a);
                continue;
            }
            //这里处理需要聚合的产品
            List <ChimelongRestaurantDelicacyBaseEntity> notStockPolymerizeProducts = new ArrayList<>();
            // LinkedHashMap keeps groups in the order their first member appears, so the
            // aggregates are appended in that order.
            Map<String, List<ChimelongRestaurantDelicacyBaseEntity>> polymerizeProducts = new LinkedHashMap <> ();
            Iterator <ChimelongRestaurantDelicacyBaseEntity> it = products.iterator();
            while (it.hasNext()) {
                ChimelongRestaurantDelicacyBaseEntity next = it.next();
                // A product with a non-empty polymerizeId is taken out of products with
                // it.remove() and added to its group. Products without one keep their place at the
                // front.
                if (StringUtils.isNotEmpty(next.getPolymerizeId())) {
                    if (selectProducts != null && selectProducts.size() > 0) {
                        for (ChimelongRestaurantDelicacyBaseEntity selectProduct : selectProducts) {
                            if (StringUtils.isNotEmpty(selectProduct.getPolymerizeId())) {
                                // An earlier choice is restored only when the group id and product
                                // code both match and this product has stock. Each match copies
                                // the quantity and flags the product, so more than one product in
                                // a group can end up flagged.
                                if(next.getPolymerizeId().equals(selectProduct.getPolymerizeId()) &&
                                        next.getProductCode().equals(selectProduct.getProductCode())&&
                                        next.isHasStock()) {
                                    next.setNumber(selectProduct.getNumber());
                                    next.setSelectPolymerize(true);
                                }
                            }
                        }
                    }
                    List <ChimelongRestaurantDelicacyBaseEntity> timeProductList = polymerizeProducts.get(next.getPolymerizeId());
                    if (timeProductList == null) {
                        timeProductList = new ArrayList<>();
                    }
                    timeProductList.add(next);
                    polymerizeProducts.put(next.getPolymerizeId(), timeProductList);
                    it.remove();
                }
            }
            for (String polymerizeKey:polymerizeProducts.keySet()) {
                List <ChimelongRestaurantDelicacyBaseEntity> timeProductList = polymerizeProducts.get(polymerizeKey);
                if (timeProductList == null) {
                    continue;
                }
                //按聚合排序号从大到小排序
                Collections.sort(timeProductList, (first, second) -> second.getPolymerizeRankNo() - first.getPolymerizeRankNo());
                //查找已经被选中的
                ChimelongRestaurantDelicacyBaseEntity selectProduct = null;
                // Without a break, the last flagged product in sorted order becomes the selected
                // one.
                for (ChimelongRestaurantDelicacyBaseEntity product : timeProductList) {
                    if (product.isSelectPolymerize()) {
                        //查询被选中的
                        selectProduct = product;
                    }
                }
                // With no restored choice, the highest-ranked product with stock is flagged. If
                // none has stock, the highest-ranked one is used without a flag. Every group has
                // at least one member, so get(0) is in range.
                if (selectProduct == null &&
                        timeProductList.size()>0) {
                    //默认选择第一个
                    for (ChimelongRestaurantDelicacyBaseEntity product : timeProductList) {
                        if (product.isHasStock()) {
                            //判断有库存
                            product.setSelectPolymerize(true);
                            selectProduct = product;
                            break;
                        }
                    }
                    if (selectProduct == null) {
                        selectProduct = timeProductList.get(0);
                    }
                }
                if (selectProduct != null) {
                    // The aggregate is a copy made through a JSON round trip of the chosen member,
                    // so setting its group list and flag does not touch the member itself. The
                    // copy keeps the member's stock state, and that state decides where the
                    // aggregate is placed.
                    ChimelongRestaurantDelicacyBaseEntity polymerizeProduct = createNewProduct(selectProduct);
                    polymerizeProduct.setPolymerizeProducts(timeProductList);
                    polymerizeProduct.setSelectPolymerize(true);
                    if (polymerizeProduct.isHasStock()) {
                        //有库存直接加
                        products.add(polymerizeProduct);
                    } else {
                        //无库存放在最后
                        notStockPolymerizeProducts.add(polymerizeProduct);
                    }
                }
            }
            if (notStockPolymerizeProducts.size() > 0) {
                //添加款售罄的产品到末尾
                products.addAll(notStockPolymerizeProducts);
            }
        }
        return categoryTickets;
    }

    /**
     * A null input returns null. Otherwise the copy holds whatever fields JsonUtils writes and
     * reads back.
     */
    private ChimelongRestaurantDelicacyBaseEntity createNewProduct (ChimelongRestaurantDelicacyBaseEntity baseEntity) {
        if (baseEntity == null) {
            return null;
        }
        return JsonUtils.fromJson(JsonUtils.toJson(baseEntity), ChimelongRestaurantDelicacyBaseEntity.class);
    }

    public void setCategoryTickets(List<ChimelongRestaurantDelicacyEntity> categoryTickets) {
        this.categoryTickets = categoryTickets;
    }

    public List<ChimelongRestaurantDelicacyEntity> getCategoryMeals() {
        return categoryMeals;
    }

    public void setCategoryMeals(List<ChimelongRestaurantDelicacyEntity> categoryMeals) {
        this.categoryMeals = categoryMeals;
    }

    public List<ChimelongRestaurantDelicacyBaseEntity> getRecommendTickets() {
        return recommendTickets;
    }

    public void setRecommendTickets(List<ChimelongRestaurantDelicacyBaseEntity> recommendTickets) {
        this.recommendTickets = recommendTickets;
    }

    public List<ChimelongRestaurantDelicacyBaseEntity> getRecommendMeals() {
        return recommendMeals;
    }

    public void setRecommendMeals(List<ChimelongRestaurantDelicacyBaseEntity> recommendMeals) {
        this.recommendMeals = recommendMeals;
    }
}
