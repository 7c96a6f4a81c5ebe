/*
 * Forms one top tab of the stacked promotion view: a display title, a type flag and the companies,
 * with their products, shown under it. The two string getters pass their fields through
 * StringUtils.nullToEmpty, while getList returns the list field directly.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

/**
 * 购物车活动叠加 的 顶部标签
 */
public class CLShoppingCartAddPurchaseTypeEntity extends BaseEntity {
    private String type_title; // 类型的 标题 title，用来显示
    private String type_flag; // 类型的 flag
    private List<CLShoppingCartAddPurchaseCompanyEntity> list;// 这里是具体显示的 公司的 品牌 和 产品

    public List<CLShoppingCartAddPurchaseCompanyEntity> getList() {
        return list;
    }

    public String getType_flag() {
        return StringUtils.nullToEmpty(type_flag);
    }

    public String getType_title() {
        return StringUtils.nullToEmpty(type_title);
    }

    public void setList(List<CLShoppingCartAddPurchaseCompanyEntity> list) {
        this.list = list;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }
}
