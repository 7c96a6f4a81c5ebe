/*
 * A LinkData subclass that stores seven strings of its own: browse type, category, hotel code and
 * name, link type, product and restaurant codes. Its getters marked @Override replace LinkData's
 * versions, so code that reads these values through a LinkData reference gets this class's fields.
 * The class is package-private, so only code in this package can refer to it by name.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.appwidget.themes.models.LinkData;

class DelicacyImageLinkData extends LinkData
{
    private String browseType;
    private String categoryCode;
    private String hotelCode;
    private String hotelName;
    private String linkType;
    private String productCode;
    private String restaurantCode;

    /**
     * Returns this class's own field, not any value LinkData may hold for the same name.
     */
    @Override
    public String getBrowseType()
    {
        return browseType;
    }

    @Override
    public String getCategoryCode()
    {
        return categoryCode;
    }

    @Override
    public String getHotelCode()
    {
        return hotelCode;
    }

    public String getHotelName()
    {
        return hotelName;
    }

    public String getLinkType()
    {
        return linkType;
    }

    @Override
    public String getProductCode()
    {
        return productCode;
    }

    @Override
    public String getRestaurantCode()
    {
        return restaurantCode;
    }

    public void setBrowseType(String browseType)
    {
        this.browseType = browseType;
    }

    public void setCategoryCode(String categoryCode)
    {
        this.categoryCode = categoryCode;
    }

    @Override
    public void setHotelCode(String hotelCode)
    {
        this.hotelCode = hotelCode;
    }

    public void setHotelName(String hotelName)
    {
        this.hotelName = hotelName;
    }

    public void setLinkType(String linkType)
    {
        this.linkType = linkType;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public void setRestaurantCode(String restaurantCode)
    {
        this.restaurantCode = restaurantCode;
    }
}
