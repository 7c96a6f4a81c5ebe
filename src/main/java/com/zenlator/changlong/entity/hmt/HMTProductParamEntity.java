/*
 * Bundles one order's booking, product, store, buyer and payment fields as public strings, plus
 * nested lists of add-purchase items and of further entries of this same type under company_good.
 * The two getPay_types overloads turn a numeric id or a text code into the same prefixed payment
 * label.
 */
package com.zenlator.changlong.entity.hmt;

import com.zenlator.changlong.entity.BaseEntity;

import java.util.List;

public class HMTProductParamEntity extends BaseEntity {
    // 加入购物车的位置标识
    public String add_cart_source;
    // 加购商品
    public List<HMTAddPurchaseProEntity> addbuy_company_good;
    // 区域
    public String area;
    // 床位类型
    public String bed_type;
    // 预约日期
    public String booking_date;
    // 预约时间
    public String booking_time;
    // 订单金额
    public String buy_amount;
    // 立即购买的位置标识
    public String buy_now_source;
    // 下单页积分点数
    public String buypage_point;
    // 公司代码
    public String company_code;
    // 公司商品
    public List<HMTProductParamEntity> company_good;
    // 公司名字
    public String company_name;
    // 最晚预约日期
    public String end_booking_date;
    // 订单状态
    public Integer flag;
    // 团购订单号
    public String groupbuy_order_number;
    // 手机号
    public String mobile_number;
    // 订单号
    public String order_number;
    // 支付方式，取值见 getPay_types
    public String pay_types;
    // 产品代码
    public String product_code;
    // 产品名字
    public String product_name;
    // 商品数量
    public String product_number;
    // 商品金额
    public String product_price;
    // 产品类型
    public String product_type;
    // 门店code
    public String restaurant_code;
    // 门店名字
    public String restaurant_name;
    // 积分抵扣点数
    public String shopping_cart_point;
    // mobile_number 的 sha256 值
    public String sha256_mobile_number;

    /**
     * Reads only its argument and never the pay_types field. The ids 1, 2 and 3 cannot overlap, so
     * at most one branch assigns, e.g. 2 gives "2积分支付". Any other id, including 0 or negatives,
     * returns "".
     */
    public String getPay_types(int pay_types_id) {
        String str = "";
        if (pay_types_id == 1) {
            str = "1现金支付";
        }
        if (pay_types_id == 2) {
            str = "2积分支付";
        }
        if (pay_types_id == 3) {
            str = "3现金加积分";
        }

        return str;
    }

    /**
     * Gives the same labels as the int overload, e.g. "ONLYCASH" matches id 1. The match is exact
     * and case-sensitive, so an unknown or lower-case code returns "".
     */
    public String getPay_types(String pay_types) {
        // Switching on a null String throws NullPointerException rather than reaching default.
        switch (pay_types) {
            case "CASHPLUSPOINT":
                return "3现金加积分";
            case "ONLYCASH":
                return "1现金支付";
            case "ONLYPOINT":
                return "2积分支付";
            default:
                return "";
        }
    }
}
