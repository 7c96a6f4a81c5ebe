/*
 * Describes a selectable route type with a numeric id, a key, a title, a product_id string and a
 * selected flag. The flag is a primitive boolean, so each instance starts unselected. Nothing here
 * stops several instances in one list from being selected at once.
 */
package com.zenlator.changlong.entity;

public class ChimelongPlayRouteTypeEntity extends BaseEntity {
    private int id;
    private String key;
    private String title;
    private String product_id;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
