/*
 * Integer point values for a cart product, reached through CartProduct.getPointInfo. It holds
 * maximum, minimum and saving points, pay money and pay point, and two least-cash values. Every
 * field is an int that defaults to 0 and has only a getter and setter, with no checks between the
 * values.
 */
package com.zenlator.changlong.entity.cart;

public class PointInfo {
    int maxPoint;
    int minPoint;
    int savingPoint;
    int payMoney;
    int minLeastCashValue;
    int payPoint;
    int leastCashValue;

    public int getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }

    public int getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(int minPoint) {
        this.minPoint = minPoint;
    }

    public int getSavingPoint() {
        return savingPoint;
    }

    public void setSavingPoint(int savingPoint) {
        this.savingPoint = savingPoint;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getMinLeastCashValue() {
        return minLeastCashValue;
    }

    public void setMinLeastCashValue(int minLeastCashValue) {
        this.minLeastCashValue = minLeastCashValue;
    }

    public int getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public int getLeastCashValue() {
        return leastCashValue;
    }

    public void setLeastCashValue(int leastCashValue) {
        this.leastCashValue = leastCashValue;
    }
}
