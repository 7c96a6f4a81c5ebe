/*
 * Groups a titled list of QuestionInfo items. The setter keeps the caller's list itself, so edits
 * made to that list afterwards show through getList.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.circus.QuestionInfo;

import java.util.List;

public class CLQuestionWrapper extends BaseEntity {

    public List<QuestionInfo> getList() {
        return list;
    }

    public void setList(List<QuestionInfo> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private List<QuestionInfo> list;
    private String title;
}
