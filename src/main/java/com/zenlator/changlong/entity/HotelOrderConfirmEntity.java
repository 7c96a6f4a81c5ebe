/*
 * Builds hotel order-confirmation entries from shopping cart rows and compares entries with cart
 * rows. createOrderConfirmJson turns each "hotel" row into an entity, formatting the row's
 * second-based check-in and check-out times as yyyy-MM-dd strings. equalsOrder parses those
 * strings back to seconds to compare them with a cart row. traveller is not filled by
 * createOrderConfirmJson and must be set separately.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderConfirmEntity extends BaseEntity {
    private String bed_code;
    private String hotel_code;
    private String hotel_id;
    private String in_date;
    private String out_date;
    private String rate_code;
    private String room_type_code;
    private String room_type_id;
    private List<HotelTravellerEntity> traveller;
    /**
     * Room count copied from the cart row; equalsOrder compares it exactly.
     */
    private int number;

    /**
     * Rows are cast to ChimelongHotelScenicShoppingCart, and each entity is built before its row's
     * type is checked; a non-"hotel" type returns an empty list.
     */
    public static List<HotelOrderConfirmEntity> createOrderConfirmJson(List<BaseHotelShoppingCart> shoppingCartList, String type) {
        List<HotelOrderConfirmEntity> hotelShoppingList = new ArrayList<>();
        if ("hotel".equals(type)) {
            for (int i = 0; i < shoppingCartList.size(); i++) {
                ChimelongHotelScenicShoppingCart shoppingCart = (ChimelongHotelScenicShoppingCart) shoppingCartList.get(i);
                HotelOrderConfirmEntity entity = new HotelOrderConfirmEntity();
                entity.setHotel_id(shoppingCart.getHotel_id());
                entity.setBed_code(shoppingCart.getBed_code());
                // Cart dates are in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, so large second values do not overflow an int.
                entity.setOut_date(DateUtils.formatMillis(shoppingCart.getOut_date() * 1000L, "yyyy-MM-dd"));
                entity.setHotel_code(shoppingCart.getHotel_code());
                entity.setRate_code(shoppingCart.getRate_code());
                entity.setNumber(shoppingCart.getNumber());
                entity.setRoom_type_code(shoppingCart.getRoom_type_code());
                entity.setRoom_type_id(shoppingCart.getRoom_type_id());
                entity.setIn_date(DateUtils.formatMillis(shoppingCart.getIn_date() * 1000L, "yyyy-MM-dd"));
                if (shoppingCart.getType().equals(type)) {
                    hotelShoppingList.add(entity);
                }
            }

        }
        return hotelShoppingList;
    }

    /**
     * Matches on hotel_code, rate_code, bed_code, room_type_code, both dates and number; hotel_id
     * and room_type_id are not compared. The cart row's codes are dereferenced, so a null code
     * there throws NullPointerException.
     */
    public static boolean equalsOrder(ChimelongHotelScenicShoppingCart shoppingCart, HotelOrderConfirmEntity entity) {
        String hotel_code = shoppingCart.getHotel_code();
        String rate_code = shoppingCart.getRate_code();
        String bed_code = shoppingCart.getBed_code();
        String room_type_code = shoppingCart.getRoom_type_code();
        long in_date = shoppingCart.getIn_date();
        long out_date = shoppingCart.getOut_date();
        int number = shoppingCart.getNumber();
        String hotel_code2 = entity.getHotel_code();
        String rate_code2 = entity.getRate_code();
        String bed_code2 = entity.getBed_code();
        String room_type_code2 = entity.getRoom_type_code();
        // Dates match only when the cart's seconds equal what parseToSeconds returns for the
        // formatted day string.
        long in_date2 = DateUtils.parseToSeconds(entity.getIn_date(), "yyyy-MM-dd");
        long out_date2 = DateUtils.parseToSeconds(entity.getOut_date(), "yyyy-MM-dd");
        int number2 = entity.getNumber();
        return hotel_code.equals(hotel_code2) && rate_code.equals(rate_code2) && bed_code.equals(bed_code2)
                && room_type_code.equals(room_type_code2) && in_date == in_date2 && out_date == out_date2
                && number == number2;
    }

    public String getBed_code() {
        return bed_code;
    }

    public void setBed_code(String bed_code) {
        this.bed_code = bed_code;
    }

    public String getHotel_code() {
        return hotel_code;
    }

    public void setHotel_code(String hotel_code) {
        this.hotel_code = hotel_code;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public String getRate_code() {
        return rate_code;
    }

    public void setRate_code(String rate_code) {
        this.rate_code = rate_code;
    }

    public String getRoom_type_code() {
        return room_type_code;
    }

    public void setRoom_type_code(String room_type_code) {
        this.room_type_code = room_type_code;
    }

    public String getRoom_type_id() {
        return room_type_id;
    }

    public void setRoom_type_id(String room_type_id) {
        this.room_type_id = room_type_id;
    }

    public List<HotelTravellerEntity> getTraveller() {
        return traveller;
    }

    public void setTraveller(List<HotelTravellerEntity> traveller) {
        this.traveller = traveller;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
