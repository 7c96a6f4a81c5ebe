/*
 * Holds one frequently asked question with its answer and a UI flag, so a list keeps each row's
 * expanded state inside its data item.
 */
package com.zenlator.changlong.entity;

/**
 * A hot question; showAnswer is the expanded state of the list row.
 */
public class CLHotProblemEntity extends BaseEntity {
    private int id;
    private String question;
    private String answer;
    /**
     * Defaults to false, so a row starts collapsed until setShowAnswer(true) is called; changing
     * it affects only this object.
     */
    private boolean showAnswer;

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

    public boolean isShowAnswer() {
        return showAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
