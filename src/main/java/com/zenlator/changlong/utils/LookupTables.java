/*
 * Static, mutable lookup maps that turn raw codes into display text: date strings to holiday
 * names, integer channel and order-status codes to labels, integer product-type codes to type
 * names, and store codes to map image addresses. Each map is filled by its own static initializer
 * when the class first loads, so any read through the class sees the full table. A key that is not
 * present gives null from HashMap.get, so callers must handle that case.
 */
package com.zenlator.changlong.utils;

import java.util.HashMap;

public abstract class LookupTables {
    /**
     * 假日
     */
    public static HashMap</* 日期 */String, /* 假日描述 */String> holidays = new HashMap<>();

    static {
        // Keys are year-month-day strings without zero padding, so a lookup must build its key the
        // same way: a month of 1 is written as "1", not "01", or get returns null.
        holidays.put("2016-1-1", "元旦");
        holidays.put("2016-2-7", "除夕");
        holidays.put("2016-2-8", "春节");
        holidays.put("2016-2-22", "元宵");
        holidays.put("2016-4-4", "清明");
        holidays.put("2016-5-1", "劳动节");
        holidays.put("2016-6-1", "儿童节");
        holidays.put("2016-6-9", "端午");
        holidays.put("2016-9-10", "教师节");
        holidays.put("2016-9-15", "中秋");
        holidays.put("2016-10-1", "国庆");
    }

    /**
     * 渠道
     */
    public static HashMap</* 渠道 */Integer, /* 渠道描述 */String> channels = new HashMap<>();

    static {
        channels.put(22, "推客");
        channels.put(23, "抖音");
        channels.put(24, "官方-SaaS");
    }

    /**
     * 订单状态
     */
    public static HashMap</* 状态  */Integer, /* 状态描述 */String> orderStatuses = new HashMap<>();

    static {
        orderStatuses.put(1, "未支付");
        orderStatuses.put(2, "已支付");
        orderStatuses.put(3, "执行中");
        orderStatuses.put(4, "已完成");
        orderStatuses.put(5, "已取消");
        orderStatuses.put(6, "预订异常");
    }

    /**
     * 预订类型
     */
    public static HashMap</* 类型 */Integer, /* 类型描述 */String> productTypes = new HashMap<>();

    static {
        // Codes 3 and 4 map to the same name, so turning this table around from name to code does
        // not give a single answer.
        productTypes.put(1, "HOTEL");
        productTypes.put(2, "SCENIC");
        productTypes.put(3, "HOTEL_RESTAURANTS");
        productTypes.put(4, "HOTEL_RESTAURANTS");
        productTypes.put(5, "YEAR_CARD");
    }

    /**
     * 电子地图
     */
    public static HashMap</* 门店号  */String, /* 地图地址 */String> electronicMapUrls = new HashMap<>();

    static {
        // Keys are store codes. One entry maps to an empty string, so a caller that only checks
        // for null will still get an empty address for that store.
        electronicMapUrls.put("GZ51", "https://static.example/frontend/app/electronic-map/GZ51/bg-20231206.png");
        electronicMapUrls.put("GZ52", "https://static.example/frontend/app/electronic-map/GZ52/bg-20231206.jpg");
        electronicMapUrls.put("GZ53", "https://static.example/frontend/app/electronic-map/GZ53/bg-20231206.jpg");
        electronicMapUrls.put("GZ54", "https://static.example/frontend/app/electronic-map/GZ54/bg-20231206.jpg");
        electronicMapUrls.put("GZ55", "https://static.example/frontend/app/electronic-map/GZ55/bg-20231206.jpg");
        electronicMapUrls.put("ZH56", "https://static.example/frontend/app/electronic-map/ZH56/bg-20231206.jpg");
        electronicMapUrls.put("ZH60", "");
    }
}
