/*
 * Pairs a type_flag string with an int number for a top label of the stacked cart promotions;
 * number reads 0 until it is set.
 */
package com.zenlator.changlong.entity;

/**
 * 购物车活动叠加 的 顶部标签
 */
public class CLShoppingCartAddPurchaseNumberEntity extends BaseEntity {
    private String type_flag; // 类型的 flag
    private int number;

    public int getNumber() {
        return number;
    }

    public String getType_flag() {
        return type_flag;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }
}
