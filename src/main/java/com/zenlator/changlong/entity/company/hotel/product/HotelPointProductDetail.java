/*
 * Holds one hotel's points-based products and turns them into a ChimelongHotelBasicRoomEntity.
 * toHotelBasicRoomEntity builds one bed entry per product. Room names, images and introductions
 * come from the inherited room-type map, and bed name and rank come from the inherited bedType
 * list. With no products it builds one entry per inherited bed type instead. Entries are then
 * sorted by rank and wrapped with the hotel code, name and check-in/check-out dates.
 * updateSaleAttribute derives sale attributes and a distinct room-category list from the products
 * and the inherited category map.
 */
package com.zenlator.changlong.entity.company.hotel.product;

import com.zenlator.changlong.entity.ChimelongHotelBasicRoomEntity;
import com.zenlator.changlong.entity.ChimelongHotelBedInfoEntity;
import com.zenlator.changlong.entity.ChimelongHotelInfoCateEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;
import com.zenlator.changlong.entity.ChimelongSAPDateInfoEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.entity.company.hotel.CircusShowTime;
import com.zenlator.changlong.entity.company.hotel.SaleAttribute;
import com.zenlator.changlong.entity.company.hotel.room.BedType;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.RoomType;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import com.zenlator.changlong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Combines hotel identity and a product list with the room types, bed types, categories and stay
 * dates inherited from ProductDetail.
 */
public class HotelPointProductDetail extends ProductDetail {
    /**
     * Copied into each bed entry as both company code and hotel id, and onto the room entity as
     * company code.
     */
    String hotelCode;
    String hotelName;
    /**
     * When null or empty, toHotelBasicRoomEntity builds entries from bedTypes instead of from
     * products.
     */
    List<HotelPointProduct> products;

    /**
     * Scans every product in list order and returns the first one flagged selected. If none is,
     * later defaults overwrite earlier ones. Returns null when no product is selected or default,
     * including for an empty list.
     */
    public HotelPointProduct getSelectedProduct() {
        // a selected product wins; otherwise the last default one
        HotelPointProduct defaultProduct = null;
        for (HotelPointProduct product : products) {
            if (product.isSelected) {
                return product;
            }
            if (product.isDefault) {
                defaultProduct = product;
            }
        }
        return defaultProduct;
    }


    /**
     * isPlainName chooses between the bare product name and "room type name + two spaces + product
     * name". limit is copied unchanged into each entry's limit_nums. The room type is looked up by
     * each product's roomTypeCode.
     */
    public ChimelongHotelBasicRoomEntity toHotelBasicRoomEntity(boolean isPlainName, int limit) {
        ChimelongHotelBasicRoomEntity roomEntity = new ChimelongHotelBasicRoomEntity();
        List<ChimelongHotelBedInfoEntity> bedInfo = new ArrayList<>();
        // Snapshot of room type codes in the map's key iteration order. room_class below is a
        // product's position in this list.
        List<String> keys = Arrays.asList(this.roomTypeRespList.keySet().toArray(new String[0]));
        if (products != null && products.size() > 0) {
            for (HotelPointProduct product : products) {
                ChimelongHotelBedInfoEntity bedEntity = new ChimelongHotelBedInfoEntity();
                bedEntity.setHaveSecondCircus(product.isHaveSecondCircus());
                bedEntity.setFirstCircusName(product.getFirstCircusName());
                bedEntity.setSecondCircusName(product.getSecondCircusName());
                bedEntity.setSecondCircusLabel(product.getSecondCircusLabel());

                bedEntity.setProduct_code(product.productCode);
                bedEntity.setProduct_id(product.getProductCode());
                bedEntity.setProduct_type(product.getProductType());
                bedEntity.setPrice(product.getPrice() + "");
                bedEntity.setHasStock(product.hasStock);
                // With isPlainName false and a room type "A" and product "B", both room_name and
                // product_name become "A  B".
                if (isPlainName) {
                    bedEntity.setRoom_name(product.getProductName());
                    bedEntity.setProduct_name(product.getProductName());
                } else {
                    bedEntity.setRoom_name(this.roomTypeRespList.get(product.roomTypeCode).getRoomTypeName() + "  " + product.getProductName());
                    bedEntity.setProduct_name(bedEntity.getRoom_name());
                }
                // Takes the first bedType entry whose product code equals this product's code. Its
                // list index becomes the rank used by sortBedInfo. With no match, the bed name,
                // code and rank keep the entity's defaults.
                for (int i = 0; i < bedType.size(); i++) {
                    BedType bedType1 = bedType.get(i);
                    if (bedType1.getProductCode() != null && bedType1.getProductCode().equals(product.productCode)) {
                        bedEntity.setBed_name(bedType1.getBedTypeName());
                        bedEntity.setBed_type_code(bedType1.getBedTypeCode());
                        bedEntity.setRank(i);
                        break;
                    }
                }
                bedEntity.setStayNight(product.getStayNight());
                bedEntity.setIs_member(product.isMemberProduct ? 1 : 0);
                bedEntity.setIs_point(1);
                bedEntity.setIs_share(1);
                bedEntity.setIs_select(product.isDefault ? 1 : 0);
                bedEntity.setIs_bind_card(product.needId ? 1 : 0);
                bedEntity.setCompany_code(hotelCode);
                bedEntity.setCompany_name(hotelName);
                bedEntity.setHotel_id(hotelCode);
                bedEntity.setHotel_name(hotelName);

                bedEntity.setIs_cheap(product.valueProduct ? 1 : 0);

                // 2 marks a points-only product and 3 a mixed one. payPoint and the slider fields
                // below branch on this value.
                bedEntity.setPay_type(product.onlyPoint ? 2 : 3);
                bedEntity.setFinance_rate(product.financeRate + "");

                bedEntity.setImg(this.roomTypeRespList.get(product.roomTypeCode).getRoomImgUrl());
                // Each room image URL is also wrapped as a banner image entry; with no images
                // bannerImg is left unset.
                if (bedEntity.getImg() != null && bedEntity.getImg().size() > 0) {
                    List<HotelImageEventDataList> bannerImg = new ArrayList<>();
                    for (String s : bedEntity.getImg()) {
                        HotelImageEventDataList img = new HotelImageEventDataList();
                        img.setImageUrl(s);
                        bannerImg.add(img);
                    }
                    bedEntity.setBannerImg(bannerImg);
                }

                bedEntity.setProduct_type(product.getProductType());
                bedEntity.setIs_cart(product.couldAddToCart ? 1 : 0);// 是否可以加入购物车
                bedEntity.setBooking(bedEntity.getIs_cart());
                // Tags are added in a fixed order, all with type 4: return tag, the fixed value
                // tag when valueProduct is set, then the online promotion tag. Blank strings are
                // skipped.
                List<PromotionTag> tags = new ArrayList<>();
                if (StringUtils.isNotBlank(product.returnTags)) {
                    tags.add(new PromotionTag(product.returnTags, 4));
                }
                if (product.valueProduct) {
                    tags.add(new PromotionTag("积分超值兑", 4));
                }
                if (StringUtils.isNotBlank(product.onlinePromotionTag)) {
                    tags.add(new PromotionTag(product.onlinePromotionTag, 4));
                }
                bedEntity.setShow_tag(tags);
                // indexOf yields -1 when the product's roomTypeCode is not among the snapshot
                // keys.
                bedEntity.setRoom_class(keys.indexOf(product.roomTypeCode));
                // Only points-only products carry a payable point amount. For example, pay_type 2
                // with pointNum 500 gives payPoint 500, while pay_type 3 gives 0 even though point
                // still shows "500".
                bedEntity.setPayPoint(bedEntity.getPay_type() == 2 ? product.pointNum : 0);
                bedEntity.setPoint("" + product.pointNum);
                bedEntity.setPoint_prefix("");
                bedEntity.setPoint_suffix("积分");

                // The (int) cast truncates before formatting, so a price of 299.9 is shown as
                // "299". This overwrites the price string set earlier.
                bedEntity.setPrice((int) product.price + "");
                bedEntity.setPrice_new((int) product.price + "");
                bedEntity.setPrice_suffix("起");

                // For points-only products, the base point figure is shown only when it differs
                // from the current point cost, e.g. 800 vs 500 gives "800积分". Mixed products
                // instead get a ¥ prefix and slider bounds from minPayPrice up to the truncated
                // price.
                if (product.onlyPoint) {
                    if (product.pointNum != product.basePointNum) {
                        bedEntity.setBase_price(product.basePointNum + "积分");
                    }
                    bedEntity.setSlider_point_rate(product.pointRate + "");
                } else {
                    bedEntity.setPrice_prefix("¥");
                    bedEntity.setSlider_point_min("0");
                    bedEntity.setSlider_point_rate(product.pointRate + "");
                    bedEntity.setSlider_price_min(product.minPayPrice + "");
                    bedEntity.setSlider_price_max((int) product.price + "");
                    bedEntity.setFinance_rate(product.getFinanceRate() + "");
                    bedEntity.setBase_price(product.getBasePrice() + "");
                }
                bedEntity.setLimit_nums(limit);

                bedEntity.setNumber(1);
                // Two info sections per entry: the product description, then the room type's
                // introduction.
                List<ChimelongHotelInfoCateEntity> infoCate = new ArrayList<>();
                ChimelongHotelInfoCateEntity cate = new ChimelongHotelInfoCateEntity();
                cate.setTitle("套餐详情");
                cate.setInfo(product.description);
                infoCate.add(cate);
                cate = new ChimelongHotelInfoCateEntity();
                cate.setTitle("房型介绍");
                cate.setInfo(this.roomTypeRespList.get(product.roomTypeCode).getRoomIntroduction());
                infoCate.add(cate);

                bedEntity.setProduct_info(infoCate);
                bedEntity.setPromotion_tags(new ArrayList<>());
                bedEntity.setSlider_cheap_points("0");
                // One show-time entry per circus time, all dated with the stay's check-in and
                // check-out and priced from the product.
                if (product.getCircusShowTime() != null && product.getCircusShowTime().size() > 0) {
                    List<ChimelongMXChangCiEntity> changCiEntities = new ArrayList<>();
                    for (CircusShowTime time : product.getCircusShowTime()) {
                        ChimelongMXChangCiEntity changCiEntity = new ChimelongMXChangCiEntity();
                        changCiEntity.setDate(getCheckInTime());
                        changCiEntity.setStart_date(getCheckInTime());
                        changCiEntity.setEnd_date(getCheckOutTime());
                        changCiEntity.setMaxi_code(time.getShowTimeCode());
                        changCiEntity.setMaxi_time(time.getStartTime() + "-" + time.getEndTime());
                        changCiEntity.setMaxi_name(time.getStartTime() + "-" + time.getEndTime());
                        changCiEntity.setProduct_code(product.getProductCode());
                        changCiEntity.setPrice(product.getPrice());
                        changCiEntity.setBase_price(product.getBasePrice());
                        changCiEntity.setHasStock(time.isHasStock());
                        changCiEntities.add(changCiEntity);
                    }
                    // Pre-selects only the first show time that has stock; if none has stock,
                    // nothing is selected.
                    for (int i = 0; i < changCiEntities.size(); i++) {
                        if (changCiEntities.get(i).isHasStock()) {
                            changCiEntities.get(i).setSelect(1);
                            break;
                        }
                    }

                    bedEntity.setMaxi(changCiEntities);
                }
                bedInfo.add(bedEntity);
            }
        } else {
            // Fallback with no products: one entry per bed type, ranked by its own rankNo rather
            // than by list position.
            if (bedTypes != null) {
                for (BedType bedType1 : bedTypes.values()) {
                    ChimelongHotelBedInfoEntity bedEntity = new ChimelongHotelBedInfoEntity();
                    bedEntity.setBed_name(bedType1.getBedTypeName());
                    bedEntity.setRank(bedType1.getRankNo());
                    bedEntity.setCompany_code(hotelCode);
                    bedEntity.setCompany_name(hotelName);
                    bedEntity.setHotel_name(hotelName);
                    bedEntity.setHotel_id(hotelCode);
                    bedEntity.setIs_point(1);
                    if (roomTypeRespList != null) {
                        for (RoomType roomType : roomTypeRespList.values()) {
                            // A room type matches when its code ends with the bed type code. If
                            // several match, the last one iterated sets the name and image.
                            if (roomType.getRoomTypeCode().endsWith(bedType1.getBedTypeCode())) {
                                bedEntity.setRoom_name(roomType.getRoomTypeName() + "  " + bedEntity.getBed_name());
                                bedEntity.setImg(roomType.getRoomImgUrl());
                            }
                        }
                    }
                    bedInfo.add(bedEntity);
                }
                // The first entry in bedTypes iteration order is marked selected before sorting,
                // so it need not end up first after the rank sort.
                if (bedInfo.size() > 0) {
                    bedInfo.get(0).setIs_select(1);
                }
            }

        }
        // Both branches converge here; entries end in ascending rank order.
        sortBedInfo(bedInfo);
        roomEntity.setBed_info(bedInfo);
        roomEntity.setCompany_name(hotelName);
        roomEntity.setCompany_code(hotelCode);

        // The same check-in/check-out pair is exposed both as init_date and as separate in/out
        // dates.
        ChimelongSAPDateInfoEntity sapDateInfoEntity = new ChimelongSAPDateInfoEntity();
        sapDateInfoEntity.setStart_date(checkInTime);
        sapDateInfoEntity.setEnd_date(checkOutTime);
        roomEntity.setInit_date(sapDateInfoEntity);
        roomEntity.setIn_date(checkInTime);
        roomEntity.setOut_date(checkOutTime);
        return roomEntity;
    }

    /**
     * The first block runs only for a member product with no sale attribute yet, so a sale
     * attribute set earlier is kept. The second block runs on every call with products and
     * categories present.
     */
    public void updateSaleAttribute() {
        if (this.isMemberProduct() && this.getSaleAttribute() == null && this.getProducts() != null && this.getRoomCategory() != null) {
            List<SaleAttribute> attributes = new ArrayList<>();
            for (Product product1 : this.getProducts()) {
                SaleAttribute attribute = new SaleAttribute();
                // Finds the category whose key equals the product's category code. With no match,
                // the attribute keeps no category code or name.
                for (Map.Entry<String, RoomCategory> proCate : this.getRoomCategory().entrySet()) {
                    if (product1.getRoomCategoryCode().equals(proCate.getKey())) {
                        attribute.setRoomCategoryCode(proCate.getKey());
                        attribute.setCategoryName(proCate.getValue().getCategoryName());
                        break;
                    }
                }
                // Each attribute gets its own list holding the same BedType objects, so changing
                // one attribute's list does not touch the others.
                List<BedType> bedTypes = new ArrayList<>();
                bedTypes.addAll(this.bedType);
                attribute.setBedType(bedTypes);
                attributes.add(attribute);
            }
            this.setSaleAttribute(attributes);
        }
        if (this.getProducts() != null && this.getRoomCategory() != null) {
            // Rebuilt from scratch each call, listing each matched category once in product order.
            // Products in categories A, B, A give [A, B].
            this.setRoomCategoryList(new ArrayList<>());
            for (Product product1 : this.getProducts()) {
                for (Map.Entry<String, RoomCategory> proCate : this.getRoomCategory().entrySet()) {
                    if (product1.getRoomCategoryCode().equals(proCate.getKey())) {
                        if (!this.getRoomCategoryList().contains(proCate.getValue())) {
                            this.getRoomCategoryList().add(proCate.getValue());
                        }
                        break;
                    }
                }
            }
        }
    }


    public String getHotelCode() {
        return hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public List<HotelPointProduct> getProducts() {
        return products;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Sorts in place by ascending rank; Collections.sort is stable, so equal ranks keep their
     * prior order.
     */
    void sortBedInfo(List<ChimelongHotelBedInfoEntity> bedInfo) {
        Collections.sort(bedInfo, (o1, o2) -> o1.getRank() - o2.getRank());
    }

    /**
     * Passes this detail's own product list to the inherited image updater.
     */
    public void updateProductsImage() {
        updatePointProductsImage(products);
    }
}
