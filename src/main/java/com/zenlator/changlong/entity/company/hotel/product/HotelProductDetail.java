/*
 * Hotel-level product detail that adds a hotel code and name, a list of hotel products and travel
 * types to the inherited product detail. getSelectedProduct picks the product to treat as chosen.
 * updateSaleAttribute derives sale attributes and the room-category list from the products and the
 * inherited room-category map. updateProductsImage passes this class's products to the inherited
 * image update.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.company.hotel.SaleAttribute;
import com.zenlator.changlong.entity.company.hotel.room.BedType;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.TravelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelProductDetail extends ProductDetail {
    private String hotelCode;
    private String hotelName;
    private List<? extends HotelProduct> products;
    private List<TravelType> travelTypes;

    /**
     * Scans sale attributes in order and returns true at the first bed type with a non-null
     * promotion. It returns false as soon as it reaches an attribute whose bed-type list is null,
     * even if a later attribute has a promotion, and false when there are no sale attributes.
     */
    private boolean checkSaleAttributeHasPromotion() {
        if (getSaleAttribute() == null) {
            return false;
        }
        for (SaleAttribute saleAttribute : getSaleAttribute()) {
            if (saleAttribute.getBedType() == null) {
                return false;
            }
            for (BedType bedType : saleAttribute.getBedType()) {
                if (bedType.getBcPromotion() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the isSelected and isDefault fields directly, not an isSelected() method that also
     * counts defaults. The first product with isSelected set is returned at once; otherwise the
     * last default product wins, so [A default, B default] gives B. Returns null when neither flag
     * is set on any product; a null product list throws NullPointerException.
     */
    public HotelProduct getSelectedProduct() {
        HotelProduct selectedProduct = null;
        for (HotelProduct product : this.products) {
            if (product.isSelected) {
                return product;
            }
            if (product.isDefault) {
                selectedProduct = product;
            }
        }
        return selectedProduct;
    }

    public void updateSaleAttribute() {
        // The first phase runs only for member products that have no sale attributes yet. It
        // builds one SaleAttribute per product, carrying the code and name of the room category
        // whose map key equals the product's code, or neither when no key matches.
        if (isMemberProduct() && getSaleAttribute() == null && getProducts() != null && getRoomCategory() != null) {
            List<SaleAttribute> saleAttributes = new ArrayList<>();
            for (Product product : getProducts()) {
                SaleAttribute saleAttribute = new SaleAttribute();
                for (Map.Entry<String, RoomCategory> entry : getRoomCategory().entrySet()) {
                    if (product.getRoomCategoryCode().equals(entry.getKey())) {
                        saleAttribute.setRoomCategoryCode(entry.getKey());
                        saleAttribute.setCategoryName(entry.getValue().getCategoryName());
                        break;
                    }
                }
                // Each attribute gets its own copy of the inherited bed-type list, so later
                // changes to one attribute's list do not touch the others or the source.
                List<BedType> bedTypes = new ArrayList<>();
                bedTypes.addAll(this.bedType);
                saleAttribute.setBedType(bedTypes);
                saleAttributes.add(saleAttribute);
            }
            setSaleAttribute(saleAttributes);
        }
        // The second phase rebuilds the room-category list from scratch in product order, adding
        // each matched category once; contains relies on RoomCategory equality. A product whose
        // code matches no key adds nothing, and a null code throws NullPointerException.
        if (getProducts() != null && getRoomCategory() != null) {
            setRoomCategoryList(new ArrayList<>());
            for (Product product : getProducts()) {
                for (Map.Entry<String, RoomCategory> entry : getRoomCategory().entrySet()) {
                    if (product.getRoomCategoryCode().equals(entry.getKey())) {
                        if (!getRoomCategoryList().contains(entry.getValue())) {
                            getRoomCategoryList().add(entry.getValue());
                        }
                        break;
                    }
                }
            }
        }
    }

    public String getHotelCode() {
        return this.hotelCode;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public List<? extends HotelProduct> getProducts() {
        return this.products;
    }

    public List<TravelType> getTravelTypes() {
        return this.travelTypes;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setProducts(List<? extends HotelProduct> products) {
        this.products = products;
    }

    public void setTravelTypes(List<TravelType> travelTypes) {
        this.travelTypes = travelTypes;
    }

    public void updateProductsImage() {
        updateProductsImage(this.products);
    }
}
