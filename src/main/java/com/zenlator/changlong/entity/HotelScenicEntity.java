/*
 * Holds protected type, image and title fields with no accessors, so only subclasses or code in
 * the same package reach them.
 */
package com.zenlator.changlong.entity;

public class HotelScenicEntity extends BaseEntity {
    /** 所属类型 */
    protected String type;
    /** 图片地址 */
    protected String img_url;
    /** 标题 */
    protected String title;
}
