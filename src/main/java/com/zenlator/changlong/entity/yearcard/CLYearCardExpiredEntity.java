/*
 * Plain holder for a year card's name and its number of days left, read and written only through
 * its getters and setters.
 */
package com.zenlator.changlong.entity.yearcard;

public class CLYearCardExpiredEntity {
    private String cardName;
    private int remainDay;

    public String getCardName() {
        return cardName;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }
}
