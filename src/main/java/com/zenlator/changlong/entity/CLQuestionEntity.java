/*
 * Holds one question's title and introduce text plus a showMore flag, which is a boolean read
 * through isShowMore.
 */
package com.zenlator.changlong.entity;

public class CLQuestionEntity extends BaseEntity {
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public String getTitle() {
        return title;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    private String title;


    /**
     * Starts false until setShowMore(true) is called.
     */
    private boolean showMore;


    public boolean isShowMore() {
        return showMore;
    }
}
