/*
 * Abstract base for recommendation entries: subclasses supply a title, description, image list,
 * price and minimum price, and callers read them only through these getters.
 */
package com.zenlator.changlong.entity.company.base;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;

import java.util.List;

public abstract  class CLCompanyRecommendEntity extends BaseEntity {

    public abstract String getDescription();

    public abstract List<HotelImageData> getImageDataList(); //多张图片

    public abstract float getMiniPrice(); //最低价格

    public abstract float getPrice();

    public abstract String getTitle();
}
