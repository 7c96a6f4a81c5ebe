/*
 * Stores a rectangle as left, top, width and height percentages of a view's size, plus four
 * preview strings. SimpleImageTheme.rectInView multiplies each percentage by the view's width or
 * height and divides by 100, so leftPer 25 on a 400 px wide view gives a left edge at 100 px.
 */
package com.zenlator.changlong.appwidget.themes.models;

public class Position extends BaseModel {
    /**
     * Package access: rectInView reads these four fields directly, not through the getters.
     */
    float leftPer;
    float topPer;
    float widthPer;
    float heightPer;

    /**
     * Kept as separate strings; no setter here keeps them in step with the float percentages
     * above.
     */
    private String leftPreview;
    private String topPreview;
    private String widthPreview;
    private String heightPreview;

    public float getLeftPer() {
        return leftPer;
    }

    public float getTopPer() {
        return topPer;
    }

    public float getWidthPer() {
        return widthPer;
    }

    public float getHeightPer() {
        return heightPer;
    }

    public void setLeftPer(float leftPer) {
        this.leftPer = leftPer;
    }

    public void setTopPer(float topPer) {
        this.topPer = topPer;
    }

    public void setWidthPer(float widthPer) {
        this.widthPer = widthPer;
    }

    public void setHeightPer(float heightPer) {
        this.heightPer = heightPer;
    }

    public String getLeftPreview() {
        return leftPreview;
    }

    public String getTopPreview() {
        return topPreview;
    }

    public String getWidthPreview() {
        return widthPreview;
    }

    public String getHeightPreview() {
        return heightPreview;
    }

    public void setLeftPreview(String leftPreview) {
        this.leftPreview = leftPreview;
    }

    public void setTopPreview(String topPreview) {
        this.topPreview = topPreview;
    }

    public void setWidthPreview(String widthPreview) {
        this.widthPreview = widthPreview;
    }

    public void setHeightPreview(String heightPreview) {
        this.heightPreview = heightPreview;
    }
}
