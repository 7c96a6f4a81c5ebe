/*
 * A question and its answer as two strings, plus a static helper that copies a list of these
 * entries.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.List;

public class QuestionEntity extends BaseEntity {
    private String question;
    private String answer;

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

    /**
     * Makes a new ArrayList of the same entries in the same order; the entries themselves are
     * shared, not cloned, and a null list throws NullPointerException.
     */
    public static List<QuestionEntity> asJSONArray(List<QuestionEntity> questions) {
        return new ArrayList<>(questions);
    }
}
