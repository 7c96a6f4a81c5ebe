/*
 * Describes one product group for display: a type title, the list of product entities in it, and
 * selected and unselected image URLs with their pixel widths and heights. Every member is a plain
 * field with a getter and setter. No method derives one value from another, so the stored sizes
 * are whatever the caller sets.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLProductsEntity extends BaseEntity {

    /**
     * Package-private like the selected and unselected image fields below, so classes in this
     * package can reach it without the accessors.
     */
    String angleImageUrl;

    public String getAngleImageUrl() {
        return angleImageUrl;
    }

    public void setAngleImageUrl(String angleImageUrl) {
        this.angleImageUrl = angleImageUrl;
    }

    public List<CLProductEntity> getProduct() {
        return product;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getProduct.
     */
    public void setProduct(List<CLProductEntity> product) {
        this.product = product;
    }

    public int getSelectOriginImageHeight() {
        return selectOriginImageHeight;
    }

    public void setSelectOriginImageHeight(int selectOriginImageHeight) {
        this.selectOriginImageHeight = selectOriginImageHeight;
    }

    public int getSelectOriginImageWidth() {
        return selectOriginImageWidth;
    }

    public void setSelectOriginImageWidth(int selectOriginImageWidth) {
        this.selectOriginImageWidth = selectOriginImageWidth;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public void setSelectedImageUrl(String selectedImageUrl) {
        this.selectedImageUrl = selectedImageUrl;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public int getUnselectOriginImageHeight() {
        return unselectOriginImageHeight;
    }

    public void setUnselectOriginImageHeight(int unselectOriginImageHeight) {
        this.unselectOriginImageHeight = unselectOriginImageHeight;
    }

    public int getUnselectOriginImageWidth() {
        return unselectOriginImageWidth;
    }

    public void setUnselectOriginImageWidth(int unselectOriginImageWidth) {
        this.unselectOriginImageWidth = unselectOriginImageWidth;
    }

    public String getUnselectedImageUrl() {
        return unselectedImageUrl;
    }

    public void setUnselectedImageUrl(String unselectedImageUrl) {
        this.unselectedImageUrl = unselectedImageUrl;
    }

    private List<CLProductEntity> product;
    private String type_title;

    String selectedImageUrl;
    String unselectedImageUrl;
    /**
     * Widths and heights are ints that read 0 when never set, and callers can't tell that apart
     * from an explicit 0.
     */
    int selectOriginImageWidth;
    int selectOriginImageHeight;
    int unselectOriginImageWidth;
    int unselectOriginImageHeight;
}
