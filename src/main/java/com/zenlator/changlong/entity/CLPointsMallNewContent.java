/*
 * Models the content of a points-mall page: entry images in APP and WXMP variants with hot areas,
 * three banner lists of DataListDTO, and first and second sets of hot product classifications,
 * form data and products. It also holds a monthlyLuckdrawEntrance LinkData, a VIP description link
 * and share texts. Every accessor reads or writes one field with no conversion, and the list
 * setters keep the caller's list reference. Unlike its nested DataListDTO, the outer class does
 * not extend BaseEntity.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.HotArea;
import com.zenlator.changlong.appwidget.themes.models.LinkData;

import java.util.List;

public class CLPointsMallNewContent {
    private List<String> channelCodes;
    /**
     * dataList, ICBCCardDataList and yearCardDataList share the element type DataListDTO but are
     * set and read independently; filling one never fills the others.
     */
    private List<DataListDTO> dataList;
    private List<DataListDTO> ICBCCardDataList;
    /**
     * entryImageUrlAPP pairs with entryImageHotAreaAPP, but the two are set separately, so nothing
     * here keeps a URL and its hot areas in step.
     */
    private List<HotArea> entryImageHotAreaAPP;
    private List<HotArea> entryImageHotAreaWXMP;
    private String entryImageUrlAPP;
    private String entryImageUrlWXMP;
    /**
     * Each field ending in Second mirrors the one without the suffix (classification list, form
     * data, product list), giving two independent sections of the same shape.
     */
    private List<CLPointsHotProductClassificationEntity> hotProductClassificationList;
    private List<CLPointsHotProductClassificationEntity> hotProductClassificationListSecond;
    private CLPointHotProductFormDataEntity hotProductFormData;
    private CLPointHotProductFormDataEntity hotProductFormDataSecond;
    private LinkData monthlyLuckdrawEntrance;
    /**
     * These outer dimensions are ints that read 0 when unset, while DataListDTO uses Integer for
     * the same names and reads null. Unboxing a null from DataListDTO into an int throws
     * NullPointerException.
     */
    private int originImageHeight;
    private int originImageWidth;
    /**
     * The fully qualified name pins this Product to the entity.company.hotel.product package.
     */
    private List<com.zenlator.changlong.entity.company.hotel.product.Product> productList;
    private List<com.zenlator.changlong.entity.company.hotel.product.Product> productListSecond;
    private String shareDescription;
    private String shareImage;
    private String shareTitle;
    /**
     * Typed as Object, so it can hold any value, and a caller must check its runtime type before
     * casting.
     */
    private Object swiperDataByYearCard;
    private ChannelBaseLinkDataEntity vipDescriptionLink;
    private List<DataListDTO> yearCardDataList;

    /**
     * Describes one banner or swiper item: image, extend and page image URLs, original size, hot
     * areas, scenic name, title, uuid, event area and a link. It is a static nested class that
     * extends BaseEntity, so it can be created without an outer instance.
     */
    public static class DataListDTO extends BaseEntity {
        private String eventArea;
        private String extendImageUrl;
        private List<HotArea> hotArea;
        private String imageUrl;
        /**
         * A boxed Integer reads null until set, which is distinct from 0, so check it for null
         * before any arithmetic.
         */
        private Integer originImageHeight;
        private Integer originImageWidth;
        private String pageImageUrl;
        private String scenicName;
        /**
         * Uses the same ChannelBaseLinkDataEntity type as the outer vipDescriptionLink.
         */
        private ChannelBaseLinkDataEntity swiperLinkData;
        private String title;
        private String uuid;

        public String getEventArea() {
            return eventArea;
        }

        public String getExtendImageUrl() {
            return extendImageUrl;
        }

        public List<HotArea> getHotArea() {
            return hotArea;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getOriginImageHeight() {
            return originImageHeight;
        }

        public Integer getOriginImageWidth() {
            return originImageWidth;
        }

        public String getPageImageUrl() {
            return pageImageUrl;
        }

        public String getScenicName() {
            return scenicName;
        }

        public ChannelBaseLinkDataEntity getSwiperLinkData() {
            return swiperLinkData;
        }

        public String getTitle() {
            return title;
        }

        public String getUuid() {
            return uuid;
        }

        public void setEventArea(String eventArea) {
            this.eventArea = eventArea;
        }

        public void setExtendImageUrl(String extendImageUrl) {
            this.extendImageUrl = extendImageUrl;
        }

        public void setHotArea(List<HotArea> hotArea) {
            this.hotArea = hotArea;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setOriginImageHeight(Integer originImageHeight) {
            this.originImageHeight = originImageHeight;
        }

        public void setOriginImageWidth(Integer originImageWidth) {
            this.originImageWidth = originImageWidth;
        }

        public void setPageImageUrl(String pageImageUrl) {
            this.pageImageUrl = pageImageUrl;
        }

        public void setScenicName(String scenicName) {
            this.scenicName = scenicName;
        }

        public void setSwiperLinkData(ChannelBaseLinkDataEntity swiperLinkData) {
            this.swiperLinkData = swiperLinkData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    public List<String> getChannelCodes() {
        return this.channelCodes;
    }

    public List<DataListDTO> getDataList() {
        return this.dataList;
    }

    public List<HotArea> getEntryImageHotAreaAPP() {
        return this.entryImageHotAreaAPP;
    }

    public String getEntryImageUrlAPP() {
        return this.entryImageUrlAPP;
    }

    public String getEntryImageUrlWXMP() {
        return this.entryImageUrlWXMP;
    }

    public List<CLPointsHotProductClassificationEntity> getHotProductClassificationList() {
        return this.hotProductClassificationList;
    }

    public List<CLPointsHotProductClassificationEntity> getHotProductClassificationListSecond() {
        return this.hotProductClassificationListSecond;
    }

    public CLPointHotProductFormDataEntity getHotProductFormData() {
        return this.hotProductFormData;
    }

    public CLPointHotProductFormDataEntity getHotProductFormDataSecond() {
        return this.hotProductFormDataSecond;
    }

    public List<DataListDTO> getICBCCardDataList() {
        return this.ICBCCardDataList;
    }

    /**
     * Returns a LinkData from the themes models package, not the ChannelBaseLinkDataEntity used by
     * the other links here.
     */
    public LinkData getMonthlyLuckdrawEntrance() {
        return this.monthlyLuckdrawEntrance;
    }

    public int getOriginImageHeight() {
        return this.originImageHeight;
    }

    public int getOriginImageWidth() {
        return this.originImageWidth;
    }

    public List<com.zenlator.changlong.entity.company.hotel.product.Product> getProductList() {
        return this.productList;
    }

    public List<com.zenlator.changlong.entity.company.hotel.product.Product> getProductListSecond() {
        return this.productListSecond;
    }

    public String getShareDescription() {
        return this.shareDescription;
    }

    public String getShareImage() {
        return this.shareImage;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public Object getSwiperDataByYearCard() {
        return this.swiperDataByYearCard;
    }

    public ChannelBaseLinkDataEntity getVipDescriptionLink() {
        return this.vipDescriptionLink;
    }

    public List<DataListDTO> getYearCardDataList() {
        return this.yearCardDataList;
    }

    /**
     * Stores the list reference itself, so later edits to the caller's list show through
     * getChannelCodes().
     */
    public void setChannelCodes(List<String> list) {
        this.channelCodes = list;
    }

    public void setDataList(List<DataListDTO> list) {
        this.dataList = list;
    }

    public void setEntryImageHotAreaAPP(List<HotArea> list) {
        this.entryImageHotAreaAPP = list;
    }

    public void setEntryImageUrlAPP(String str) {
        this.entryImageUrlAPP = str;
    }

    public void setEntryImageUrlWXMP(String str) {
        this.entryImageUrlWXMP = str;
    }

    public void setHotProductClassificationList(List<CLPointsHotProductClassificationEntity> list) {
        this.hotProductClassificationList = list;
    }

    public void setHotProductClassificationListSecond(List<CLPointsHotProductClassificationEntity> list) {
        this.hotProductClassificationListSecond = list;
    }

    public void setHotProductFormData(CLPointHotProductFormDataEntity hotProductFormDataDTO) {
        this.hotProductFormData = hotProductFormDataDTO;
    }

    public void setHotProductFormDataSecond(CLPointHotProductFormDataEntity hotProductFormDataDTO) {
        this.hotProductFormDataSecond = hotProductFormDataDTO;
    }

    public void setICBCCardDataList(List<DataListDTO> list) {
        this.ICBCCardDataList = list;
    }

    public void setMonthlyLuckdrawEntrance(LinkData monthlyLuckdrawEntranceDTO) {
        this.monthlyLuckdrawEntrance = monthlyLuckdrawEntranceDTO;
    }

    /**
     * Stores any int, including 0 or a negative value, without a check.
     */
    public void setOriginImageHeight(int i) {
        this.originImageHeight = i;
    }

    public void setOriginImageWidth(int i) {
        this.originImageWidth = i;
    }

    /**
     * Replaces only productList; productListSecond is set separately and is not affected.
     */
    public void setProductList(List<com.zenlator.changlong.entity.company.hotel.product.Product> list) {
        this.productList = list;
    }

    public void setProductListSecond(List<com.zenlator.changlong.entity.company.hotel.product.Product> list) {
        this.productListSecond = list;
    }

    public void setShareDescription(String str) {
        this.shareDescription = str;
    }

    public void setShareImage(String str) {
        this.shareImage = str;
    }

    public void setShareTitle(String str) {
        this.shareTitle = str;
    }

    /**
     * Accepts any object, and whatever is passed here is exactly what getSwiperDataByYearCard()
     * returns.
     */
    public void setSwiperDataByYearCard(Object obj) {
        this.swiperDataByYearCard = obj;
    }

    public void setVipDescriptionLink(ChannelBaseLinkDataEntity channelBaseLinkDataDTO) {
        this.vipDescriptionLink = channelBaseLinkDataDTO;
    }

    public void setYearCardDataList(List<DataListDTO> list) {
        this.yearCardDataList = list;
    }
}
