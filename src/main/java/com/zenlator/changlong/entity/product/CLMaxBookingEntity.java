/*
 * Holds six int counts, one per booking category such as scenic, hotel, hotel meal and year card,
 * each with a plain getter and setter. Being primitives they start at zero, so an unset count
 * cannot be told apart from an explicit zero.
 */
package com.zenlator.changlong.entity.product;

import com.zenlator.changlong.entity.BaseEntity;

/**
 * Inherits BaseEntity and adds no validation, so negative or zero counts are stored exactly as
 * given.
 */
public class CLMaxBookingEntity extends BaseEntity {

    private int scenic;
    private int hotel;
    private int hotelMeal;
    private int hotelPeriod;
    private int scenicMeal;
    private int yearCard;

    public int getHotel() {
        return hotel;
    }

    public int getHotelMeal() {
        return hotelMeal;
    }

    public int getHotelPeriod() {
        return hotelPeriod;
    }

    public int getScenic() {
        return scenic;
    }

    public int getScenicMeal() {
        return scenicMeal;
    }

    public int getYearCard() {
        return yearCard;
    }

    public void setHotel(int hotel) {
        this.hotel = hotel;
    }

    public void setHotelMeal(int hotelMeal) {
        this.hotelMeal = hotelMeal;
    }

    public void setHotelPeriod(int hotelPeriod) {
        this.hotelPeriod = hotelPeriod;
    }

    public void setScenic(int scenic) {
        this.scenic = scenic;
    }

    public void setScenicMeal(int scenicMeal) {
        this.scenicMeal = scenicMeal;
    }

    public void setYearCard(int yearCard) {
        this.yearCard = yearCard;
    }
}
