package com.zenlator.changlong.entity;

import app.res.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class HotelFacilitiesEntity extends BaseEntity {

    private String imgUrl;

    private String info;

    public HotelFacilitiesEntity(String info, String imgUrl) {
        this.info = info;
        this.imgUrl = imgUrl;
    }

    /**
     * Returns a new ArrayList on each call, so callers may change it without affecting later
     * calls; entries follow the order of the add calls.
     */
    public static List<HotelFacilitiesEntity> init() {
        List<HotelFacilitiesEntity> list = new ArrayList<>();
        HotelFacilitiesEntity hotelFacilitiesEntity;
        hotelFacilitiesEntity = new HotelFacilitiesEntity("WIFI上网",
                "drawable://" + DrawableIds.hotel_wifi_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("24小时热水",
                "drawable://" + DrawableIds.hotel_24hour_hot_water_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("吹风机",
                "drawable://" + DrawableIds.hotel_hair_drier_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("有线上网",
                "drawable://" + DrawableIds.hotel_line_intent_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("餐厅",
                "drawable://" + DrawableIds.hotel_restaurant_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("免费洗漱用品",
                "drawable://" + DrawableIds.hotel_free_wash_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("行李寄存",
                "drawable://" + DrawableIds.hotel_luggage_live_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("叫醒服务",
                "drawable://" + DrawableIds.hotel_wake_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("免费停车",
                "drawable://" + DrawableIds.hotel_free_car);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("接机服务",
                "drawable://" + DrawableIds.hotel_pick_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("健身房",
                "drawable://" + DrawableIds.hotel_body_building_icon);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("免费瓶装水",
                "drawable://" + DrawableIds.hotel_free_wate);
        list.add(hotelFacilitiesEntity);
        hotelFacilitiesEntity = new HotelFacilitiesEntity("游泳池",
                "drawable://" + DrawableIds.hotel_swimming);
        list.add(hotelFacilitiesEntity);

        return list;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
