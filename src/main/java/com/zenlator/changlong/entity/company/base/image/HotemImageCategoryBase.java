/*
 * Groups one image category's entries with its codes, name, id and rank, and converts them into
 * other shapes. toChimelongCompanyBannerEntity maps each entry to a banner entity carrying only
 * its image URL. toHotelImageCategoryBase produces a new category carrying just the entry list.
 * ImageCategoryResult reads the entry list of the first category it holds.
 */
package com.zenlator.changlong.entity.company.base.image;

import com.zenlator.changlong.entity.ChimelongCompanyBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class HotemImageCategoryBase {

    String  belongBusiCode;
    String belongBusiType;
    String categoryCode;
    String categoryName;

    List<HotelImageCategoryBaseData> hotelImageDataList;
    String id;
    String rankNo;

    /**
     * Returns null, not an empty list, when hotelImageDataList is null. An empty entry list gives
     * an empty result, and three entries give three banners in the same order.
     */
    public List<ChimelongCompanyBannerEntity> toChimelongCompanyBannerEntity(){

        if (hotelImageDataList==null)return null;

        List<ChimelongCompanyBannerEntity> list=new ArrayList<>();

        for (int i=0;i<hotelImageDataList.size();i++){

            ChimelongCompanyBannerEntity entity=new ChimelongCompanyBannerEntity();
            entity.setImg_url(hotelImageDataList.get(i).getImageUrl());
            list.add(entity);
        }

        return list;

    }



    /**
     * The new object gets the same list object through the plain setter, not a copy of its
     * entries. Its codes, name, id and rank stay null.
     */
    public HotemImageCategoryBase toHotelImageCategoryBase(){
        HotemImageCategoryBase base=new HotemImageCategoryBase();

        base.setHotelImageDataList(getHotelImageDataList());

        return base;
    }


    public String getBelongBusiCode() {
        return belongBusiCode;
    }

    public String getBelongBusiType() {
        return belongBusiType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<HotelImageCategoryBaseData> getHotelImageDataList() {
        return hotelImageDataList;
    }

    public String getId() {
        return id;
    }

    public String getRankNo() {
        return rankNo;
    }

    public void setBelongBusiCode(String belongBusiCode) {
        this.belongBusiCode = belongBusiCode;
    }

    public void setBelongBusiType(String belongBusiType) {
        this.belongBusiType = belongBusiType;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHotelImageDataList(List<HotelImageCategoryBaseData> hotelImageDataList) {
        this.hotelImageDataList = hotelImageDataList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRankNo(String rankNo) {
        this.rankNo = rankNo;
    }
}
