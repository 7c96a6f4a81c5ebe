/*
 * Pairs a keyword's id with its word, both strings, through accessors that store and return them
 * unchanged.
 */
package com.zenlator.changlong.entity;

public class ChimelongSearchKeywordEntity extends BaseEntity {
    private String id;
    private String word;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
