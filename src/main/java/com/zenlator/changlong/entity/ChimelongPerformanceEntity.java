/*
 * Pairs a title item with a content item; each is a PerformanceItemEntity carrying an image string
 * with its width and height. Both references are null until set, and nothing stops the same item
 * object from being passed to both setters.
 */
package com.zenlator.changlong.entity;

public class ChimelongPerformanceEntity extends BaseEntity {

    private PerformanceItemEntity content;
    private PerformanceItemEntity title;

    public PerformanceItemEntity getContent() {
        return content;
    }

    public PerformanceItemEntity getTitle() {
        return title;
    }

    public void setContent(PerformanceItemEntity content) {
        this.content = content;
    }

    public void setTitle(PerformanceItemEntity title) {
        this.title = title;
    }

    /**
     * Declared static, unlike the inner classes of the neighbouring entities, so it can be created
     * without a ChimelongPerformanceEntity instance.
     */
    public static class PerformanceItemEntity extends BaseEntity {

        /**
         * Width and height are ints that stay 0 when never set; nothing here checks that they are
         * positive.
         */
        private int height;
        private String img;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getImg() {
            return img;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
