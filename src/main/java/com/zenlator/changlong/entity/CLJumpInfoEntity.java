/*
 * Bundles a title, a target url and two image strings, img and img_end, as plain properties. The
 * two image fields are independent: setting one leaves the other null.
 */
package com.zenlator.changlong.entity;

public class CLJumpInfoEntity extends BaseEntity {
    private String img;
    private String img_end;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getImg_end() {
        return img_end;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_end(String img_end) {
        this.img_end = img_end;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
