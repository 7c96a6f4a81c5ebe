/*
 * Holds one question entry (title, content, resume, a model id, a sort value and a
 * show-description flag) as plain fields with accessors and no other logic.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;

public class QuestionInfo extends BaseEntity {

    private String content;
    private Integer model_id;
    private String resume;
    /**
     * Read through isShowDes and written through setShowDes, whose parameter drops the "is". It
     * starts as false.
     */
    private boolean isShowDes;

    public boolean isShowDes() {
        return isShowDes;
    }

    public void setShowDes(boolean showDes) {
        isShowDes = showDes;
    }

    /**
     * Primitive, so an unset sort reads as 0, while an unset model_id reads as null.
     */
    private int sort;

    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    public void setModel_id(Integer model_id) {
        this.model_id = model_id;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getContent() {
        return content;
    }

    public Integer getModel_id() {
        return model_id;
    }

    public String getResume() {
        return resume;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

}
