/*
 * Plain holder for a question's title, resume, content and model id, each read and written through
 * a matching getter and setter.
 */
package com.zenlator.changlong.entity.company.base;

public class QuestionEntity {

    String content;
    /**
     * Snake-case, unlike the other fields; its getter and setter keep the same spelling.
     */
    int model_id;
    String resume;
    String title;

    public String getContent() {
        return content;
    }

    public int getModel_id() {
        return model_id;
    }

    public String getResume() {
        return resume;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
