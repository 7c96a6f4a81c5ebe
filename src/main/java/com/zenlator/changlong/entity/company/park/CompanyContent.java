/*
 * Carries a titled content block with a resume text and a model_id, through plain accessors.
 */
package com.zenlator.changlong.entity.company.park;

public class CompanyContent {

    /**
     * ParkDetail.toCLBaseCompanyWrapper reads only title and content from each instance when it
     * builds notice entries; model_id and resume are not used there.
     */
    String content;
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
