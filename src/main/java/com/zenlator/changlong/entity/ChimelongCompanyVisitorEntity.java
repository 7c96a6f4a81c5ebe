package com.zenlator.changlong.entity;

import java.util.List;

/**
 * Pairs a guide string with a list of questions whose element type is the Traffic class nested in
 * ChimelongCompanyTrafficEntity, so both entities share one item shape.
 */
public class ChimelongCompanyVisitorEntity extends BaseEntity {
    private String guide;
    private List<ChimelongCompanyTrafficEntity.Traffic> questions;

    public String getGuide() {
        return guide;
    }

    public List<ChimelongCompanyTrafficEntity.Traffic> getQuestions() {
        return questions;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setQuestions(List<ChimelongCompanyTrafficEntity.Traffic> questions) {
        this.questions = questions;
    }
}
