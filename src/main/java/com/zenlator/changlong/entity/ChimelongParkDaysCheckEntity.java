/*
 * Describes one checked item: a name, a num count and a date, all held as strings, plus a pay
 * flag.
 */
package com.zenlator.changlong.entity;

public class ChimelongParkDaysCheckEntity extends BaseEntity {
    private String name;
    private String num;
    private String date;
    /**
     * A primitive boolean, so it reads false until set and is never null.
     */
    private boolean pay;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The getter uses the is prefix, so bean-style accessors see this property as pay.
     */
    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }
}
