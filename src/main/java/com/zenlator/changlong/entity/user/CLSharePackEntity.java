/*
 * Holds a list of CLShareVoEntity records together with four Integer counters, two prefixed max
 * and two prefixed this, as a plain bean with getters and setters. Every field starts as null.
 * Nothing in the class ties the counters to each other or to the list size, so any limit check is
 * left to the code that reads them.
 */
package com.zenlator.changlong.entity.user;

import java.util.List;

public class CLSharePackEntity {

    private Integer maxSaveNumber;
    private Integer maxUpdateNumber;
    /**
     * The list is stored and returned by reference, so changes made through the list returned by
     * getShareList show up in this object.
     */
    private List<CLShareVoEntity> shareList;
    private Integer thisSaveNumber;
    private Integer thisUpdateNumber;

    public Integer getMaxSaveNumber() {
        return maxSaveNumber;
    }

    public Integer getMaxUpdateNumber() {
        return maxUpdateNumber;
    }

    public List<CLShareVoEntity> getShareList() {
        return shareList;
    }

    public Integer getThisSaveNumber() {
        return thisSaveNumber;
    }

    public Integer getThisUpdateNumber() {
        return thisUpdateNumber;
    }

    public void setMaxSaveNumber(Integer maxSaveNumber) {
        this.maxSaveNumber = maxSaveNumber;
    }

    public void setMaxUpdateNumber(Integer maxUpdateNumber) {
        this.maxUpdateNumber = maxUpdateNumber;
    }

    public void setShareList(List<CLShareVoEntity> shareList) {
        this.shareList = shareList;
    }

    public void setThisSaveNumber(Integer thisSaveNumber) {
        this.thisSaveNumber = thisSaveNumber;
    }

    public void setThisUpdateNumber(Integer thisUpdateNumber) {
        this.thisUpdateNumber = thisUpdateNumber;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null counter or list prints as the word
        // null instead of throwing.
        return "CLSharePackEntity{" +
                "maxSaveNumber=" + maxSaveNumber +
                ", maxUpdateNumber='" + maxUpdateNumber + '\'' +
                ", shareList='" + shareList + '\'' +
                ", thisSaveNumber='" + thisSaveNumber + '\'' +
                ", thisUpdateNumber='" + thisUpdateNumber + '\'' +
                '}';
    }
}
