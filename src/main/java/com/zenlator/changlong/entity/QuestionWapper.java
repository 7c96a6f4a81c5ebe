/*
 * Holds one question category: its id, name, image and the list of questions in it, as plain
 * fields with getters and setters. It is marked deprecated, so the compiler warns wherever it is
 * still referenced.
 */
package com.zenlator.changlong.entity;

import java.util.List;

@Deprecated
public class QuestionWapper extends BaseEntity {
    private String id;//#分类id
    private String type_name;  // 分类名称
    private String img; // 图片
    /**
     * The question list is null until set, and its reference is shared with the caller.
     */
    private List<QuestionEntity> list;

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getImg() {
        return img;
    }

    public List<QuestionEntity> getList() {
        return list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setList(List<QuestionEntity> list) {
        this.list = list;
    }
}
