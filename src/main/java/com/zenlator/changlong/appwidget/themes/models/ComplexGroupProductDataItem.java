/*
 * Holds one group of a complex group product theme: the products shown for it, the angle image
 * URL, and the images for its selected and unselected states with their original pixel sizes. The
 * accessors only read and write the fields.
 */
package com.zenlator.changlong.appwidget.themes.models;

import java.util.List;

public class ComplexGroupProductDataItem extends BaseModel{
    String angleImageUrl;
    List<ComplexGroupProductDataProductItem> productList;
    /**
     * The size fields are plain int, so absent values read as 0 rather than null; a 0 width used
     * as the divisor in a height calculation such as ComplexContentCategoryTheme.getImageHeight
     * throws ArithmeticException.
     */
    int selectOriginImageHeight;
    int selectOriginImageWidth;
    String selectedImageUrl;
    int unselectOriginImageHeight;
    int unselectOriginImageWidth;
    String unselectedImageUrl;

    public String getAngleImageUrl() {
        return angleImageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, and gives null when no products were set.
     */
    public List<ComplexGroupProductDataProductItem> getProductList() {
        return productList;
    }

    public int getSelectOriginImageHeight() {
        return selectOriginImageHeight;
    }

    public int getSelectOriginImageWidth() {
        return selectOriginImageWidth;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public int getUnselectOriginImageHeight() {
        return unselectOriginImageHeight;
    }

    public int getUnselectOriginImageWidth() {
        return unselectOriginImageWidth;
    }

    public String getUnselectedImageUrl() {
        return unselectedImageUrl;
    }

    public void setAngleImageUrl(String angleImageUrl) {
        this.angleImageUrl = angleImageUrl;
    }

    public void setProductList(List<ComplexGroupProductDataProductItem> productList) {
        this.productList = productList;
    }

    public void setSelectOriginImageHeight(int selectOriginImageHeight) {
        this.selectOriginImageHeight = selectOriginImageHeight;
    }

    public void setSelectOriginImageWidth(int selectOriginImageWidth) {
        this.selectOriginImageWidth = selectOriginImageWidth;
    }

    public void setSelectedImageUrl(String selectedImageUrl) {
        this.selectedImageUrl = selectedImageUrl;
    }

    public void setUnselectOriginImageHeight(int unselectOriginImageHeight) {
        this.unselectOriginImageHeight = unselectOriginImageHeight;
    }

    public void setUnselectOriginImageWidth(int unselectOriginImageWidth) {
        this.unselectOriginImageWidth = unselectOriginImageWidth;
    }

    public void setUnselectedImageUrl(String unselectedImageUrl) {
        this.unselectedImageUrl = unselectedImageUrl;
    }
}
