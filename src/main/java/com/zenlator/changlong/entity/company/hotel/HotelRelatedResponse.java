/*
 * Carries a named group of related products with mark text, a mark date range and a rank. It turns
 * the group into an add-purchase wrapper whose title is the group name and whose product list
 * holds one converted entity per product, in list order.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLAddPurchaseWrapper;
import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.company.hotel.product.HotelRelatedProduct;

import java.util.ArrayList;
import java.util.List;

public class HotelRelatedResponse extends BaseEntity {

    String markContent;
    String markEndDate;
    String markStartDate;
    String name;
    List<HotelRelatedProduct> products;
    int rankNo;

    /**
     * 转化为加购包装对象，只展开第一个产品
     */
    public CLAddPurchaseWrapper toCLAddPurchaseWrapper() {
        // The title is set even when products is null or empty, so the wrapper always gets a title
        // and a list, which may be empty.
        CLAddPurchaseWrapper clAddPurchaseWrapper = new CLAddPurchaseWrapper();
        CLAddPurchaseWrapper.TitleEntity titleEntity = new CLAddPurchaseWrapper.TitleEntity();
        titleEntity.setTitle(name);
        clAddPurchaseWrapper.setTitle(titleEntity);

        List<ChimelongAddPurchaseEntity> chimelongAddPurchaseEntities = new ArrayList<>();
        if (products != null && products.size() > 0) {
            // Example: three products yield three entities with showItem true, false, false,
            // because only index 0 passes i == 0.
            for (int i = 0; i < products.size(); i++) {
                HotelRelatedProduct hotelRelatedProduct = products.get(i);
                // setShowItem runs on the response's own product objects before conversion, so
                // each entity is built after its flag is set, and the flags stay changed on those
                // products after this method returns.
                hotelRelatedProduct.setShowItem(i == 0);
                chimelongAddPurchaseEntities.add(hotelRelatedProduct.toChimelongAddPurchaseEntity());
            }
        }
        clAddPurchaseWrapper.setProduct_list(chimelongAddPurchaseEntities);
        return clAddPurchaseWrapper;
    }

    public String getMarkContent() {
        return markContent;
    }

    public String getMarkEndDate() {
        return markEndDate;
    }

    public String getMarkStartDate() {
        return markStartDate;
    }

    public String getName() {
        return name;
    }

    public List<HotelRelatedProduct> getProducts() {
        return products;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public void setMarkEndDate(String markEndDate) {
        this.markEndDate = markEndDate;
    }

    public void setMarkStartDate(String markStartDate) {
        this.markStartDate = markStartDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<HotelRelatedProduct> products) {
        this.products = products;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }
}
