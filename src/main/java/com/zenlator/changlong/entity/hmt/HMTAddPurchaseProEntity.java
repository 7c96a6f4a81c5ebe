package com.zenlator.changlong.entity.hmt;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * 加购商品
 */
public class HMTAddPurchaseProEntity extends BaseEntity {
    // 加购数量
    public String addbuy_product_number;
    // 加购商品名字
    public String addbuy_product_name;
    // 加购产品code
    public String addbuy_product_code;
    // 加购类型
    public String addbuy_product_type;
    // 加购公司名称
    public String addbuy_company_name;
    // 加购商品
    public String addbuy_company_good;
    // 加购预约日期
    public String addbuy_booking_date;
    // 加购商品金额
    public String addbuy_product_price;
    // 加购公司code
    public String addbuy_company_code;
}
