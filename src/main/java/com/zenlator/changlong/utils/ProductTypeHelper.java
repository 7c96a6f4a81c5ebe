package com.zenlator.changlong.utils;

import android.content.Context;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.entity.CLCardTypeEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;

import callbacks.ResponseCallback;

/**
 * What the checkout needs to know about a product type: the order type it is placed under, how
 * many of it one order may hold, and the names of the certificate types.
 */
public class ProductTypeHelper {

    private static final String MAX_BOOKING_KEY = "cart.max.booking";

    /** Order type of a purchase: "3" for a year card, "2" with a member benefit, else "1". */
    public static String resolve(String productType, String benefitId) {
        if ("YEAR_CARD".equals(productType)) {
            return "3";
        }
        return StringUtils.isNotBlank(benefitId) ? "2" : "1";
    }

    /** Fetches the per-type booking limits once and keeps them in the preferences. */
    public static void loadCartMaxBooking(Context context) {
        ChimelongApp.dataApi.getMaxBooking(new ResponseCallback(context) {
            @Override
            public void onResponse(ChimelongResponseEntity entity) {
                if ("0".equals(entity.code) && StringUtils.isNotBlank(entity.data)) {
                    ChimelongApp.preferences.edit().putString(MAX_BOOKING_KEY, entity.data).apply();
                }
            }
        });
    }

    /**
     * The most of this product type one order may hold, from the limits loadCartMaxBooking kept
     * (an object of type to number); 0, no limit, when none is known.
     */
    public static int getLimitNums(Context context, String productType) {
        String limits = ChimelongApp.preferences.getString(MAX_BOOKING_KEY, "");
        if (StringUtils.isBlank(limits) || productType == null) {
            return 0;
        }
        String limit = JsonUtils.getString(limits, productType);
        return StringUtils.isBlank(limit) ? 0 : Integer.parseInt(limit);
    }

    /** The name of a certificate type code from the cached card type list; "" when unknown. */
    public static String certificateTypeLabel(String typeCode) {
        for (CLCardTypeEntity type : CLCardTypeEntity.initData()) {
            if (type.getId_type().equals(typeCode)) {
                return type.getId_name();
            }
        }
        return "";
    }
}
