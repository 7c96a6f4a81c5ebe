/*
 * Pair of strings, a cart entry id and a status, that carries the status of one cart entry.
 */
package com.zenlator.changlong.entity.cart;

public class CartStatusParam {
    String cartEntryId;
    String status;

    public String getCartEntryId() {
        return cartEntryId;
    }

    public void setCartEntryId(String cartEntryId) {
        this.cartEntryId = cartEntryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
