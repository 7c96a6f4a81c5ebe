/*
 * Plain bean for a price given as a currency ISO code plus a double amount, with accessors only
 * and no conversion or rounding.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class CLSapPriceDataDto extends BaseEntity {
    private String currencyIso;
    private double value;

    public String getCurrencyIso() {
        return this.currencyIso;
    }

    public double getValue() {
        return this.value;
    }

    public void setCurrencyIso(String currencyIso) {
        this.currencyIso = currencyIso;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
