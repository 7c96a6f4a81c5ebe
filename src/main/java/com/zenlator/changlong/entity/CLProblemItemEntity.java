/*
 * Holds one question and its answer, like CLHotProblemEntity but without the expanded-row flag.
 */
package com.zenlator.changlong.entity;

public class CLProblemItemEntity extends BaseEntity {
    /**
     * An int, so it reads as 0 when never set.
     */
    private int id;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
