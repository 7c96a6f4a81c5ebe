/*
 * Turns link descriptions into Android Intents that start the matching screen: URL page paths,
 * typed LinkData maps, push messages, search results, VIP-menu icons and route entities. openLink
 * and openExternalLink split a URL into a path and a query map and pass them to routeByPath, the
 * shared table of page paths; when it returns false, the URL opens in
 * ChimelongExternallinksActivity. dispatchLinkData sends a LinkData to dispatchLinkCode,
 * dispatchPageCode or dispatchLinkType by its type, then records analytics. Points-mall screens
 * are chosen by isPointBrowse, and stay dates come from putStayDates and computeDate.
 * Login-dependent screens read the static ChimelongApp.hasLocalUser at call time.
 */
package com.zenlator.changlong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.activity.BaseWebViewActivity;
import com.zenlator.changlong.activity.CLAICustomerServiceActivity;
import com.zenlator.changlong.activity.CLActivityActivity;
import com.zenlator.changlong.activity.CLCircusParadiseDetailActivity;
import com.zenlator.changlong.activity.CLCircusParadiseListActivity;
import com.zenlator.changlong.activity.CLCustomerServiceActivity;
import com.zenlator.changlong.activity.CLDelicacyCompanyHomeActivity;
import com.zenlator.changlong.activity.CLDelicacyListActivity;
import com.zenlator.changlong.activity.CLDigitalMapActivity;
import com.zenlator.changlong.activity.CLDigitalMapDetailActivity;
import com.zenlator.changlong.activity.CLEarnPointActivity;
import com.zenlator.changlong.activity.CLFindActivity;
import com.zenlator.changlong.activity.CLGraphicRaidersActivity;
import com.zenlator.changlong.activity.CLHotelCompanyHomeActivity;
import com.zenlator.changlong.activity.CLHotelCompanyHomeNewActivity;
import com.zenlator.changlong.activity.CLHotelScenicListActivity;
import com.zenlator.changlong.activity.CLHotelTicketsCheckActivity;
import com.zenlator.changlong.activity.CLImproveInfoActivity;
import com.zenlator.changlong.activity.CLItineraryAssistantActivity;
import com.zenlator.changlong.activity.CLLoginJumpActivity;
import com.zenlator.changlong.activity.CLMemberExchangeActivity;
import com.zenlator.changlong.activity.CLMyselfActivity;
import com.zenlator.changlong.activity.CLPerformListActivity;
import com.zenlator.changlong.activity.CLPersonalInfoActivity;
import com.zenlator.changlong.activity.ChimelongPointHotelSingleProductActivity;
import com.zenlator.changlong.activity.CLPointsDelicacyCompanyHomeActivity;
import com.zenlator.changlong.activity.CLPointsDelicacyListActivity;
import com.zenlator.changlong.activity.CLPointsHotelCompanyHomeActivity;
import com.zenlator.changlong.activity.CLPointsHotelScenicListActivity;
import com.zenlator.changlong.activity.CLPointsMallActivity;
import com.zenlator.changlong.activity.CLPointsScenicCompanyHomeActivity;
import com.zenlator.changlong.activity.CLPointsYearCardCompanyHomeActivity;
import com.zenlator.changlong.activity.CLRaidersQueryActivity;
import com.zenlator.changlong.activity.CLRoomComparisonActivity;
import com.zenlator.changlong.activity.CLScenicCompanyHomeActivity;
import com.zenlator.changlong.activity.CLShowTimeDetailActivity;
import com.zenlator.changlong.activity.CLShowTimeQueryActivity;
import com.zenlator.changlong.activity.CLTrafficGuideActivity;
import com.zenlator.changlong.activity.CLVideoRaidersActivity;
import com.zenlator.changlong.activity.CLWaitingTimeDetailActivity;
import com.zenlator.changlong.activity.CLWaitingTimeQueryActivity;
import com.zenlator.changlong.activity.ChimelongBenefitListActivity;
import com.zenlator.changlong.activity.ChimelongCouponFragmentActivity;
import com.zenlator.changlong.activity.ChimelongDelicacySingleProductActivity;
import com.zenlator.changlong.activity.ChimelongEquityActivity;
import com.zenlator.changlong.activity.ChimelongExternallinksActivity;
import com.zenlator.changlong.activity.ChimelongFeedbackNewActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.ChimelongHotelDescriptionActivity;
import com.zenlator.changlong.activity.ChimelongHotlineListActivity;
import com.zenlator.changlong.activity.ChimelongICBCListActivity;
import com.zenlator.changlong.activity.ChimelongIntegralListActivity;
import com.zenlator.changlong.activity.ChimelongIntelligentMapFragmentActivity;
import com.zenlator.changlong.activity.ChimelongLeavingMsgListActivity;
import com.zenlator.changlong.activity.ChimelongMultiCardListActivity;
import com.zenlator.changlong.activity.ChimelongMyMsgListNewActivity;
import com.zenlator.changlong.activity.ChimelongNewHotelSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongNewLocationActivity;
import com.zenlator.changlong.activity.ChimelongParkListActivity;
import com.zenlator.changlong.activity.ChimelongPointDelicacySingleProductActivity;
import com.zenlator.changlong.activity.ChimelongPointsScenicSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongPromotionDetailActivity;
import com.zenlator.changlong.activity.ChimelongPromotionListActivity;
import com.zenlator.changlong.activity.ChimelongRecommendedRouteActivity;
import com.zenlator.changlong.activity.ChimelongSapOrderDetailActivity;
import com.zenlator.changlong.activity.ChimelongScenicSingleProductActivity;
import com.zenlator.changlong.activity.ChimelongShoppingCartActivity;
import com.zenlator.changlong.activity.ChimelongTrafficGuideActivity;
import com.zenlator.changlong.activity.ChimelongTravelsDetailActivity;
import com.zenlator.changlong.activity.ChimelongTravelsListActivity;
import com.zenlator.changlong.activity.ChimelongTrendsDetailActivity;
import com.zenlator.changlong.activity.ChimelongTrendsListActivity;
import com.zenlator.changlong.activity.ChimelongVIPBindActivity;
import com.zenlator.changlong.activity.ChimelongVIPCardActivity;
import com.zenlator.changlong.activity.ChimelongVIPCenterActivity;
import com.zenlator.changlong.activity.ChimelongVRVideoListActivity;
import com.zenlator.changlong.activity.ChimelongVipNewsDetailActivity;
import com.zenlator.changlong.activity.ChimelongVisitorNoticeActivity;
import com.zenlator.changlong.activity.ChimelongYearCardListActivity;
import com.zenlator.changlong.activity.ChimelongYearCardSingleProductActivity;
import com.zenlator.changlong.activity.CopywritingDetailActivity;
import com.zenlator.changlong.activity.LoginActivity;
import com.zenlator.changlong.activity.YearCardTransactionActivity;
import com.zenlator.changlong.activity.dialog.BigPictureDialog;
import com.zenlator.changlong.appwidget.themes.models.LinkData;
import com.zenlator.changlong.appwidget.themes.models.ThemeLinkItem;
import com.zenlator.changlong.appwidget.themes.theme.ThemeClass;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLAICustomerLinkCard;
import com.zenlator.changlong.entity.CLAroundRecommendEntity;
import com.zenlator.changlong.entity.CLLinkRouteEntity;
import com.zenlator.changlong.entity.ChannelBaseLinkDataEntity;
import com.zenlator.changlong.entity.ChimelongParkListEntity;
import com.zenlator.changlong.entity.ChimelongPromotionEntity;
import com.zenlator.changlong.entity.ChimelongPushMsgEntity;
import com.zenlator.changlong.entity.ChimelongSearchResultEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.ChimelongVIPCenterEntity;
import com.zenlator.changlong.entity.ChimelongVipNewsEntity;
import com.jalsavan.analytics.util.HParams;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and made up of static methods plus one nested listener interface, so callers
 * use it as a set of routing helpers rather than creating an instance.
 */
public abstract class LinkRouter {

    // Maps a mini-program style page path to a native screen; returns false when the path is not handled
    public static boolean routeByPath(Context context, String path, Map params) {
        // Cases are tested top to bottom and most use contains, so a path that contains a shorter
        // pattern must be tested before it. The points-mall home path is first because it also
        // contains "pages/home/home", which would otherwise open the ordinary home screen. The
        // equals cases such as "index", "cart" or "hotelDetail" match only a bare name with no
        // slashes. path must be non-null, and params values are cast to String, so query values
        // must be strings.
        if (path.contains("packageIntegral/pages/home/home")) {
            openPointsMallWithMap(context, params);
        } else if (path.contains("packageMember/pages/coupon/coupon")) {
            openCouponList(context, params);
        } else if (path.equals("index") || path.contains("pages/home/home")) {
            openHomePage(context, params);
        } else if (path.contains("pages/activity/index") || path.equals("activity")) {
            openActivityPage(context, params);
        } else if (path.contains("packageProduct/pages/restaurant/index") || path.equals("restaurantList")) {
            openDelicacyList(context, params);
        } else if (path.contains("packageIntegral/pages/restaurant/index")) {
            openPointsDelicacyList(context, params);
        } else if (path.contains("packageProduct/pages/restaurantDetail/index") || path.equals("restaurantDetail")) {
            // Only these five keys are copied into the new LinkData. browseType never reaches
            // openRestaurantHome, so this path opens the non-points restaurant home. The query's
            // "type" value becomes the restaurant_type extra.
            LinkData linkData = new LinkData();
            linkData.put("restaurantCode", params.get("restaurantCode"));
            linkData.put("date", params.get("date"));
            linkData.put("categoryCode", params.get("categoryCode"));
            linkData.put("type", params.get("type"));
            linkData.put("nextDays", params.get("nextDays"));
            openRestaurantByType(context, linkData);
        } else if (path.contains("packageIntegral/pages/restaurantDetail/index")) {
            // Goes straight to the points restaurant home whatever browseType says. categoryCode
            // is not copied here, unlike the non-points branch above.
            LinkData linkData = new LinkData();
            linkData.put("restaurantCode", params.get("restaurantCode"));
            linkData.put("date", params.get("date"));
            linkData.put("type", params.get("type"));
            linkData.put("nextDays", params.get("nextDays"));
            openPointsRestaurantCompanyByType(context, linkData);
        } else if (path.contains("packageProduct/pages/restaurantProduct/index") || path.equals("restaurantProduct")) {
            openRestaurantProduct(context, params);
        } else if (path.contains("packageIntegral/pages/restaurantProduct/index")) {
            openPointsRestaurantProduct(context, params);
        } else if (path.contains("packageProduct/pages/circus/index") || path.equals("circusList")) {
            openCircusList(context, params);
        } else if (path.contains("packageIntegral/pages/circus/index")) {
            openPointsCircus(context, params);
        } else if (path.contains("packageProduct/pages/scenic/index") || path.equals("paradiseList")) {
            openNormalParkList(context, params);
        } else if (path.contains("packageIntegral/pages/scenic/index")) {
            openPointsScenicList(context, params);
        } else if (path.contains("packageProduct/pages/scenicDetail/index") || path.equals("scenicDetail")) {
            openScenicDetail(context, params);
        } else if (path.contains("packageIntegral/pages/scenicDetail/index")) {
            openPointsScenicCompany(context, params);
        } else if (path.contains("packageProduct/pages/scenicProduct/index") || path.equals("scenicProduct")) {
            AbstractMap productData = new LinkData();
            productData.put("productCode", params.get("productCode"));
            productData.put("scenicCode", params.get("scenicCode"));
            productData.put("nextDays", params.get("nextDays"));
            productData.put("date", params.get("date"));
            openScenicProduct(context, params);
        } else if (path.contains("packageIntegral/pages/scenicProduct/index")) {
            AbstractMap productData = new LinkData();
            productData.putAll(params);
            productData.put("productCode", params.get("productCode"));
            productData.put("scenicCode", params.get("scenicCode"));
            productData.put("nextDays", params.get("nextDays"));
            productData.put("date", params.get("date"));
            openPointsScenicProduct(context, params);
        } else if (path.contains("packageProduct/pages/hotel/index") || path.equals("hotelList")) {
            openHotelScenicList(context, params);
        } else if (path.contains("packageIntegral/pages/hotel/index")) {
            openPointsHotelList(context, params);
        } else if (path.contains("packageProduct/pages/hotelDetail/index")
                || path.contains("packageIntegral/pages/hotelDetail/index")
                || path.equals("hotelDetail")) {
            // putAll keeps every query key, so the whole query is serialized into utmMapStr later.
            // checkIn and checkOut are then copied under checkInTime and checkOutTime, the names
            // putStayDates reads. Example: checkIn D and checkOut D+2 with no night key lead
            // putStayDates to set night to "2". The integral path forces browseType to POINT_MALL
            // so that openHotelPage picks the points hotel home.
            LinkData linkData = new LinkData();
            linkData.putAll(params);
            linkData.put("hotelCode", params.get("hotelCode"));
            linkData.put("checkInTime", params.get("checkIn"));
            linkData.put("checkOutTime", params.get("checkOut"));
            linkData.put("night", params.get("night"));
            if (path.contains("packageIntegral/pages/hotelDetail/index")) {
                linkData.put("browseType", "POINT_MALL");
            }
            openHotelPage(context, linkData);
        } else if (path.contains("packageProduct/pages/hotelProduct/index")
                || path.contains("packageIntegral/pages/hotelProduct/index")
                || path.equals("hotelProduct")) {
            // Same renaming as the hotel detail case, plus categoryCode and nextDays. A query
            // night or nextDays value takes part in the check-out fallback in computeCheckOut. The
            // integral path is marked POINT_MALL, which sends openHotelProduct to the points
            // product screen.
            AbstractMap productData = new LinkData();
            productData.putAll(params);
            productData.put("productCode", params.get("productCode"));
            productData.put("checkInTime", params.get("checkIn"));
            productData.put("checkOutTime", params.get("checkOut"));
            productData.put("categoryCode", params.get("categoryCode"));
            productData.put("night", params.get("night"));
            productData.put("nextDays", params.get("nextDays"));
            if (path.contains("packageIntegral/pages/hotelProduct/index")) {
                productData.put("browseType", "POINT_MALL");
            }
            openHotelProduct(context, productData);
        } else if (path.contains("packageProduct/pages/yearCardProduct/index")
                || path.contains("packageIntegral/pages/yearCardProduct/index")) {
            // Unlike the other branches, this writes browseType into the caller's own params map,
            // so the caller sees the extra key after the call. isPointBrowse then sets is_point to
            // 1.
            if (path.contains("packageIntegral/pages/yearCardProduct/index")) {
                params.put("browseType", "POINT_MALL");
            }
            openYearCardSingleProduct(context, params);
        } else if (path.contains("pages/cart/cart") || path.equals("cart")) {
            openCart(context, params);
        } else if (path.contains("pages/my/my") || path.equals("space")) {
            openMyself(context, params);
        } else if (path.contains("pages/member/benefits")) {
            openBenefitList(context, params);
        } else if (path.contains("packageMember/pages/memberInfo/index")
                || path.contains("packageMember/pages/memberInfoActivity/memberInfoActivity")) {
            openImproveInfo(context, params);
        } else if (path.contains("packageSub/pages/article/index") || path.equals("articleDetail")) {
            openTravelsDetailByCode(context, params);
        } else if (path.contains("packageSub/pages/electronicMap/electronicMap")) {
            openDigitalMap(context, params);
        } else if (path.contains("packageSub/pages/showTime/showTime")) {
            openShowTimeQuery(context, params);
        } else if (path.contains("packageSub/pages/waitTime/waitTime")) {
            openWaitingTimeQuery(context, params);
        } else if (path.contains("packageSub/pages/trafficeGuidance/trafficeGuidance")) {
            openTrafficGuide(context, params);
        } else if (path.contains("packageMember/pages/question/question")) {
            openCustomerServiceWithMap(context, params);
        } else if (path.contains("packageSub/pages/playStrategy/playStrategy")) {
            openRaidersQuery(context, params);
        } else if (path.contains("packageSub/pages/strategyVideo/strategyVideo")) {
            openVideoRaiders(context, (String) params.get("code"), params);
        } else if (path.contains("packageSub/pages/strategyArticle/strategyArticle")) {
            openGraphicRaiders(context, (String) params.get("code"), params);
        } else if (path.contains("packageSub/pages/notification/setting")) {
            // Starts the system notification settings first, then resumes push on the application
            // context and stores the push-enabled flag. commit() writes the preference
            // synchronously before routeByPath returns.
            PushUtils.INSTANCE.openNotificationSettings(context);
            JPushInterface.resumePush(ChimelongApp.appContext.getApplicationContext());
            ChimelongApp.preferences.edit().putBoolean("system_setting_msg_push", true).commit();
        } else if (path.contains("packageMember/pages/cardBag/cardBag")) {
            // Only "yearCards" and "icbcMemberCards" start a screen. Any other type still falls
            // through to return true, so the caller does not open the URL as a web page.
            String cardType = (String) params.get("type");
            if ("yearCards".equals(cardType)) {
                Intent intent = new Intent();
                intent.setClass(context, ChimelongYearCardListActivity.class);
                intent.putExtra("title", "年卡");
                intent.putExtra("utmMapStr", JSON.toJSONString(params));
                context.startActivity(intent);
            } else if ("icbcMemberCards".equals(cardType)) {
                Intent intent = new Intent();
                intent.setClass(context, ChimelongICBCListActivity.class);
                intent.putExtra("utmMapStr", JSON.toJSONString(params));
                context.startActivity(intent);
            }
        } else if (path.contains("yearCardBusiness/pages/platform/index")) {
            openYearCardTransaction(context, params);
        } else if (path.contains("hotelScenicFace/pages/platform/index")) {
            openHotelTicketCheck(context, params);
        } else if (path.contains("packageSub/pages/electronicMapDetail/electronicMapDetail")) {
            // Both scenicName and scenicCode must be non-blank for the map detail to open.
            // Otherwise nothing starts, yet the path still counts as handled and no web fallback
            // happens.
            String scenicName = (String) params.get("scenicName");
            String scenicCode = (String) params.get("scenicCode");
            if (StringUtils.isNotBlank(scenicCode) && StringUtils.isNotBlank(scenicName)) {
                openDigitalMapDetail(context, scenicName, scenicCode, params);
            }
        } else if (path.contains("packageSub/pages/serviceDetail/index")) {
            // Only scenicCode is required here. A blank scenicName is replaced with an empty
            // string so the detail screen still gets a non-null name extra.
            String scenicName = (String) params.get("scenicName");
            String scenicCode = (String) params.get("scenicCode");
            if (StringUtils.isBlank(scenicName)) {
                scenicName = "";
            }
            if (StringUtils.isNotBlank(scenicCode)) {
                openWaitingTimeDetail(context, scenicName, scenicCode, params);
            }
        } else if (path.contains("packageSub/pages/miniProgramBrand/index")) {
            // parkCode can be null or blank. openShowTimeDetail then leaves out the parkCode extra
            // but still opens the screen.
            openShowTimeDetail(context, (String) params.get("parkCode"), params);
        } else if (path.contains("packageOrder/pages/travelHelper/travelHelper")) {
            Intent intent = new Intent();
            intent.setClass(context, CLItineraryAssistantActivity.class);
            context.startActivity(intent);
        } else {
            // This is the single false result: the path matched none of the cases. openLink and
            // openExternalLink then show the URL in ChimelongExternallinksActivity.
            return false;
        }
        return true;
    }

    /**
     * typeCode becomes the restaurant_type extra: dispatchLinkType passes HOTEL_REST or PARK_REST,
     * and openRestaurantByType passes the link's own "type" entry. Points links are handed to
     * openPointsRestaurantCompany, which uses company_id instead of restaurant_id for the code.
     * linkData must be non-null because isPointBrowse reads from it.
     */
    private static void openRestaurantHome(Context context, LinkData linkData, String typeCode) {
        if (isPointBrowse(linkData)) {
            openPointsRestaurantCompany(context, linkData, typeCode);
        } else {
            Intent intent = new Intent();
            intent.putExtra("restaurant_id", (String) linkData.get("restaurantCode"));
            intent.putExtra("restaurant_type", typeCode);
            intent.putExtra("in_date", getInDate(linkData));
            intent.putExtra("categoryCode", (String) linkData.get("categoryCode"));
            intent.putExtra("utmMapStr", JSON.toJSONString(linkData));
            intent.setClass(context, CLDelicacyCompanyHomeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the login screen with NEW_TASK and CLEAR_TOP, so activities above an existing login
     * screen in the task are cleared. It then broadcasts action.user.logout for registered
     * receivers. The login-gated openers in this class call this when ChimelongApp.hasLocalUser is
     * false.
     */
    public static void logout(Context context) {
        Intent intent=new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        context.sendBroadcast(new Intent("action.user.logout"));
    }

    /**
     * The restaurant type comes from the query's "type" value. A null type still opens the product
     * screen with a null restaurant_type extra.
     */
    private static void openRestaurantProduct(Context context, Map map) {
        String typeCode = (String) map.get("type");
        openDelicacyProduct(context, map, typeCode);
    }

    /**
     * Maps the query type to a tab index for the coupon screen. Example: type "unused-coupon"
     * gives index 2, while any other value, blank or not, gives 0. routeInternalPage instead
     * parses its type as a number.
     */
    private static void openCouponList(Context context, Map map) {
        String type = (String) map.get("type");
        int index = 0;
        if (StringUtils.isNotBlank(type)) {
            if ("unused-coupon".equals(type)) {
                index = 2;
            }
        }
        Intent intent = new Intent(context, ChimelongCouponFragmentActivity.class);
        intent.putExtra("utmMapStr", JSON.toJSONString(map));
        intent.putExtra("type", index);
        context.startActivity(intent);
    }

    /**
     * The points check runs first, and map must be non-null. Non-points links get single_id from
     * productCode and in_date from getInDate. That date is the query date if valid, otherwise
     * today plus nextDays.
     */
    private static void openDelicacyProduct(Context context, Map map, String typeCode) {
        if (isPointBrowse(map)) {
            openPointDelicacyProduct(context, map, typeCode);
        } else {
            Intent intent = new Intent();
            intent.putExtra("single_id", (String) map.get("productCode"));
            intent.putExtra("categoryCode", (String) map.get("categoryCode"));
            intent.putExtra("in_date", getInDate(map));
            intent.putExtra("restaurant_type", typeCode);
            intent.setClass(context, ChimelongDelicacySingleProductActivity.class);
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            context.startActivity(intent);
        }
    }

    public static void openPersonalInfo(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CLPersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Points links go to the points scenic company home. Other links go to the ordinary detail
     * screen with in_date from computeDate. Example: no valid date and nextDays "2" give today
     * plus two days.
     */
    public static void openScenicDetail(Context context, Map map) {
        if (isPointBrowse(map)) {
            openPointsScenicCompany(context, map);
        } else {
            Intent intent = new Intent();
            intent.putExtra("scenicCode", (String) map.get("scenicCode"));
            intent.putExtra("categoryCode", (String) map.get("categoryCode"));
            intent.putExtra("in_date", computeDate((String) map.get("date"), map));
            intent.setClass(context, CLCircusParadiseDetailActivity.class);
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            context.startActivity(intent);
        }
    }

    public static void openRoomComparison(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra("pictureUrl", url);
        intent.putExtra("title", title);
        intent.setClass(context, CLRoomComparisonActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike openNormalParkList, this forwards only a String region. It neither serializes the map
     * as utmMapStr nor checks for points browsing, and map must be non-null. dispatchPageCode uses
     * it for the scenic-page code.
     */
    private static void openParkList(Context context, Map map) {
        Intent intent = new Intent();
        intent.putExtra("parkType", "NORMAL");
        Object region = map.get("region");
        if (region instanceof String) {
            intent.putExtra("region", (String) region);
        }
        intent.setClass(context, CLCircusParadiseListActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null map is allowed and simply leaves out utmMapStr. dispatchPageCode relies on this when
     * it passes null for the discovery code.
     */
    public static void openRaidersQuery(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLRaidersQueryActivity.class);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
        }
        context.startActivity(intent);
    }

    /**
     * Picks the company id in order: companyCode if non-blank, else scenicCode. When scenicCode
     * holds a comma list, only the first item is used. Example: scenicCode "S1,S2" with no
     * companyCode sends company_id "S1". With neither key present, company_id is null.
     */
    public static void openScenicProduct(Context context, Map map) {
        if (isPointBrowse(map)) {
            openPointsScenicProduct(context, map);
        } else {
            Intent intent = new Intent();
            intent.putExtra("single_id", (String) map.get("productCode"));
            String scenicCode = (String) map.get("companyCode");
            if (StringUtils.isBlank(scenicCode)) {
                scenicCode = (String) map.get("scenicCode");
                if (StringUtils.isNotBlank(scenicCode)) {
                    if (scenicCode.contains(",")) {
                        String[] ary = scenicCode.split(",");
                        scenicCode = ary[0];
                    }
                }
            }
            intent.putExtra("company_id", scenicCode);
            intent.putExtra("company_name", (String) map.get("companyName"));
            intent.putExtra("product_name", (String) map.get("productName"));
            intent.putExtra("in_date", computeDate((String) map.get("date"), map));
            intent.setClass(context, ChimelongScenicSingleProductActivity.class);
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            context.startActivity(intent);
        }
    }

    public static void openBenefitList(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongBenefitListActivity.class);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
        }
        context.startActivity(intent);
    }

    /**
     * Reads the article id from articleCode, which is the key dispatchLinkType's ARTICLE_PAGE
     * links carry. openTravelsDetailByCode reads "code" for URL paths instead.
     */
    private static void openTravelsDetail(Context context, Map map) {
        Intent intent = new Intent();
        intent.putExtra("productId", (String) map.get("articleCode"));
        intent.setClass(context, ChimelongTravelsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * type selects the list shown: openPointsHotelList passes 1, openPointsScenicList 2 and
     * openPointsCircus 3. Like the other list openers, region is forwarded only when the value is
     * a String, so a numeric region is dropped while still being part of utmMapStr.
     */
    public static void openPointsHotelScenicList(Context context, Map map, int type) {
        Intent intent = new Intent();
        intent.setClass(context, CLPointsHotelScenicListActivity.class);
        intent.putExtra("type", type);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            Object region = map.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        context.startActivity(intent);
    }

    private static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * A blank parkCode leaves out the extra rather than sending an empty one. A null map is
     * accepted and skips both utmMapStr and region.
     */
    public static void openShowTimeDetail(Context context, String parkCode, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLShowTimeDetailActivity.class);
        if (StringUtils.isNotBlank(parkCode)) {
            intent.putExtra("parkCode", parkCode);
        }
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            Object region = map.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Opens customer service with no extras. openCustomerServiceWithMap is the variant that
     * carries query data.
     */
    public static void openCustomerService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CLCustomerServiceActivity.class);
        context.startActivity(intent);
    }

    public static void openShowTimeQuery(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLShowTimeQueryActivity.class);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            Object region = map.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Handles INTERNAL_PAGE links by their code, so linkData.getCode() must be non-null. Unknown
     * codes open nothing. Some cases pass linkData as the map so its entries reach utmMapStr;
     * homepage, cart, discovery, space and DiscoveryPerformanceTime pass null and drop them.
     */
    private static void dispatchPageCode(Context context, LinkData linkData, Object payload) {
        if (linkData.getCode().equals("restaurant-page")) {
            openDelicacyList(context, linkData);
        } else if (linkData.getCode().equals("hotel-page")) {
            openHotelScenicList(context, linkData);
        } else if (linkData.getCode().equals("homepage")) {
            openHomePage(context, null);
        } else if (linkData.getCode().equals("circus-page")) {
            openCircusList(context, linkData);
        } else if (linkData.getCode().equals("scenic-page")) {
            // Uses openParkList, so a points browseType on a scenic-page link is not honoured,
            // unlike the scenicList URL path, which uses openNormalParkList.
            openParkList(context, linkData);
        } else if (linkData.getCode().equals("DiscoveryPerformanceTime")) {
            openShowTimeQuery(context, null);
        } else if (linkData.getCode().equals("MemberCenter")) {
            openVipCenter(context);
        } else if (linkData.getCode().equals("customer-service")) {
            openCustomerService(context);
        } else if (linkData.getCode().equals("cart")) {
            openCart(context, null);
        } else if (linkData.getCode().equals("discovery")) {
            openRaidersQuery(context, null);
        } else if (linkData.getCode().equals("PointsMall")) {
            // Opens the points mall with a fixed title extra and no link data. The URL path
            // variant uses openPointsMallWithMap instead.
            openPointsMall(context);
        } else if (linkData.getCode().equals("article-list")) {
            openGameRecordList(context);
        } else if (linkData.getCode().equals("latest-info-list")) {
            openNewsList(context);
        } else if (linkData.getCode().equals("traffic")) {
            openTrafficGuide(context, linkData);
        } else if (linkData.getCode().equals("space") || linkData.getCode().equals("IndividualCenter")) {
            openMyself(context, null);
        } else if (linkData.getCode().equals("video-list")) {
            openVrVideoList(context);
        } else if (linkData.getCode().equals("digital-map")) {
            openDigitalMap(context, linkData);
        } else if (linkData.getCode().equals("waiting-time")) {
            openWaitingTimeQuery(context, linkData);
        } else if (linkData.getCode().equals("unused-coupon")) {
            // When ChimelongApp.hasLocalUser is false, an intermediate screen opens with jump_type 1 and
            // coupon tab 2 instead of the coupon list.
            if (ChimelongApp.hasLocalUser) {
                Intent intent = new Intent(context, ChimelongCouponFragmentActivity.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CLLoginJumpActivity.class);
                intent.putExtra("jump_type", 1);
                intent.putExtra("type", 2);
                intent.putExtra("title", "优惠券");
                context.startActivity(intent);
            }
        }
    }

    /**
     * A null map is accepted. When present, the map is serialized into utmMapStr and a String
     * region is copied into its own extra.
     */
    public static void openTrafficGuide(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLTrafficGuideActivity.class);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            Object region = map.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Does nothing, including tracking, when the link has no type. PAGE_EVENT links go to
     * dispatchLinkCode, which may need listener and payload. INTERNAL_PAGE links go to
     * dispatchPageCode, and every other type goes to dispatchLinkType.
     */
    public static void dispatchLinkData(Context context, LinkData linkData, Object payload, LinkActionListener listener) {
        if(linkData.getType()!=null){
            if (linkData.getType().equals("PAGE_EVENT")) {
                dispatchLinkCode(context, linkData, payload, listener);
            } else if (linkData.getType().equals("INTERNAL_PAGE")) {
                dispatchPageCode(context, linkData, payload);
            } else {
                dispatchLinkType(context, linkData, payload);
            }
            // Tracking runs after dispatch and whether or not any branch matched. It uses the
            // application context rather than the caller's context.
            trackLinkData(ChimelongApp.appContext,linkData);
        }
    }

    /**
     * The profile screen needs both ChimelongApp.hasLocalUser and a stored user row. If either is missing,
     * the login screen opens and the map is dropped.
     */
    public static void openMyself(Context context, Map map) {
        Intent intent = new Intent();
        // The user row is read before hasLocalUser is checked, so this database read happens even
        // for logged-out users. Both conditions must hold to reach the profile screen.
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (ChimelongApp.hasLocalUser && userEntity != null) {
            if (map != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(map));
            }
            intent.setClass(context, CLMyselfActivity.class);
        } else {
            intent.setClass(context, LoginActivity.class);
        }
        context.startActivity(intent);

    }

    /**
     * Opens the VIP center with no login check, unlike openVipCenterForResult, which sends
     * logged-out users to login.
     */
    public static void openVipCenter(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongVIPCenterActivity.class);
        context.startActivity(intent);
    }

    public static void openVideoRaiders(Context context, String code, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLVideoRaidersActivity.class);
        intent.putExtra("code", code);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
        }
        context.startActivity(intent);
    }

    /**
     * Maps the page type to an opener. The two restaurant pairs differ only in the restaurant type
     * code they pass: HOTEL_REST or PARK_REST. Unknown types open nothing. HOTEL_PAGE and
     * HOTEL_PRODUCT_PAGE pass linkData itself, so putStayDates may add a night entry to it before
     * tracking runs.
     */
    private static void dispatchLinkType(Context context, LinkData linkData, Object payload) {
        Log.i("Tag", "type: " + linkData.getType());
        if (linkData.getType().equals("HOTEL_PAGE")) {
            openHotelPage(context, linkData);
        } else if (linkData.getType().equals("RESTAURANT_PAGE")) {
            openRestaurantHome(context, linkData, "HOTEL_REST");
        } else if (linkData.getType().equals("SCENIC_RESTAURANT_PAGE")) {
            openRestaurantHome(context, linkData, "PARK_REST");
        } else if (linkData.getType().equals("HOTEL_PRODUCT_PAGE")) {
            openHotelProduct(context, linkData);
        } else if (linkData.getType().equals("RESTAURANT_PRODUCT_PAGE")) {
            openDelicacyProduct(context, linkData, "HOTEL_REST");
        } else if (linkData.getType().equals("SCENIC_RESTAURANT_PRODUCT_PAGE")) {
            openDelicacyProduct(context, linkData, "PARK_REST");
        } else if (linkData.getType().equals("ACTIVITY_PAGE")) {
            openActivityPage(context, linkData);
        } else if (linkData.getType().equals("SCENIC_PAGE")) {
            openScenicDetail(context, linkData);
        } else if (linkData.getType().equals("SCENIC_PRODUCT_PAGE")) {
            openScenicProduct(context, linkData);
        } else if (linkData.getType().equals("ARTICLE_PAGE")) {
            openTravelsDetail(context, linkData);
        } else if (linkData.getType().equals("COPYRIGHT_PAGE")) {
            openCopyright(context, linkData);
        }
    }

    /**
     * Uses request code 200 for both outcomes, so the calling activity's onActivityResult gets 200
     * whether the VIP center or the login screen was shown.
     */
    public static void openVipCenterForResult(Activity activity) {
        Intent intent = new Intent();
        ChimelongUserEntity userEntity = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        if (ChimelongApp.hasLocalUser && userEntity != null) {
            intent.setClass(activity, ChimelongVIPCenterActivity.class);
        } else {
            intent.setClass(activity, LoginActivity.class);
        }
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Handles PAGE_EVENT links. A null code does nothing, and unknown codes are ignored. The
     * anchor and swiper codes call back into listener, which must be non-null for them, with
     * payload cast to ThemeClass.
     */
    private static void dispatchLinkCode(Context context, LinkData linkData, Object payload, LinkActionListener listener) {
        if (linkData.getCode()!=null) {
            if (linkData.getCode().equals("OPEN_MINIPROGRAM")) {
                // The appid, path and version values are cast to String. A blank or unknown
                // version opens the release build in launchMiniProgramVersion.
                launchMiniProgramVersion(context, (String) linkData.get("appid"), (String) linkData.get("path"), (String) linkData.get("version"));
            } else if (linkData.getCode().equals("OPEN_URL")) {
                // needTop is false, so no NEW_TASK flag is added. The context must be able to
                // start activities without it.
                openUrl(context, linkData, false);
            } else if (linkData.getCode().equals("OPEN_PAGE_PATH")) {
                // The path entry is treated as a full URL. openLink parses it and falls back to
                // the external links screen when routeByPath does not recognise it.
                openLink(context, (String) linkData.get("path"));
            } else if (linkData.getCode().equals("PAGE_ANCHOR")) {
                listener.scrollToAnchor(linkData.getAnchor(), (ThemeClass) payload);
            } else if (linkData.getCode().equals("SWITCH_SWIPER")) {
                // String.valueOf accepts either a number or a string, so 2 and "2" both give index
                // 2. A value such as "x", or a payload that is not a ThemeClass, throws here. The
                // exception is caught and printed, and the swiper does not move.
                try {
                    listener.switchSwiper(Integer.parseInt(String.valueOf(linkData.get("swiperIndex"))), (ThemeClass) payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (linkData.getCode().equals("SMART_SERVICE")) {
                // Passes no link card, so the AI service screen opens without the link_card_data
                // extra.
                openAiCustomerService(context, null);
            }
        }
    }

    public static void openWaitingTimeDetail(Context context, String scenicName, String scenicCode, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLWaitingTimeDetailActivity.class);
        intent.putExtra("scenicName", scenicName);
        intent.putExtra("scenicCode", scenicCode);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
        }
        context.startActivity(intent);
    }

    /**
     * Opens the points mall with a fixed title extra but no utmMapStr, unlike
     * openPointsMallWithMap.
     */
    private static void openPointsMall(Context context) {
        Intent intent = new Intent(context, CLPointsMallActivity.class);
        intent.putExtra("title", "积分商城");
        context.startActivity(intent);
    }

    public static void openWaitingTimeQuery(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLWaitingTimeQueryActivity.class);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            Object region = map.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Reuses the raiders query screen and sets company_name to a fixed list title. It is the
     * opener for the article-list page code.
     */
    private static void openGameRecordList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CLRaidersQueryActivity.class);
        intent.putExtra("company_name", "游记列表");
        context.startActivity(intent);
    }

    /**
     * When ChimelongApp.hasLocalUser is false, the plain login screen opens and the data is not kept.
     */
    public static void openYearCardTransaction(Context context, Map data) {
        if (ChimelongApp.hasLocalUser) {
            Intent intent = new Intent(context, YearCardTransactionActivity.class);
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
            }
            context.startActivity(intent);
        } else {
            openLogin(context);
        }
    }

    /**
     * Sets company_name to a fixed title. routeInternalPage's newsList case reads its title from
     * preferences instead.
     */
    private static void openNewsList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongTrendsListActivity.class);
        intent.putExtra("company_name", "最新资讯");
        context.startActivity(intent);

    }

    /**
     * data must be non-null. is_point is 1 when browseType is POINT_MALL or POINT_CATEGORY_AGG,
     * otherwise 0. The year-card URL paths set POINT_MALL for integral links before calling here.
     */
    public static void openYearCardSingleProduct(Context context, Map data) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongYearCardSingleProductActivity.class);
        intent.putExtra("single_id", (String) data.get("productCode"));
        if (isPointBrowse(data)) {
            intent.putExtra("is_point", 1);
        } else {
            intent.putExtra("is_point", 0);
        }
        intent.putExtra("utmMapStr", JSON.toJSONString(data));
        context.startActivity(intent);
    }

    private static void openVrVideoList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongVRVideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null link is ignored. The link's own event is sent with value 1 only when tracking is
     * enabled and the event name is non-blank. An attribute pair is added only when its name is
     * non-blank.
     */
    private static void trackLinkData(Context context, LinkData linkData) {
        if (linkData == null) {
            return;
        }
        // 数据埋点
        if (linkData.isEnableTrack() && StringUtils.isNotBlank(linkData.getTrackEventName())) {
            HParams params = new HParams();
            if (StringUtils.isNotBlank(linkData.getTrackAttributeName())) {
                params.setParams(linkData.getTrackAttributeName(), linkData.getTrackAttributeValue());
            }
            AnalyticsHelper.onActionWithValue(context, linkData.getTrackEventName(), 1, params);
        }
        // Each theme item with tracking enabled sends its own event with value 1, independently of
        // whether the link-level event was sent. The item event name is not checked for blankness
        // here.
        List<ThemeLinkItem> itemList = linkData.getHmtThemeLinkItems();
        if (itemList != null && itemList.size() > 0) {
            for (ThemeLinkItem linkItem : itemList) {
                if (linkItem.isEnableTrack()) {
                    HParams params = new HParams();
                    if (StringUtils.isNotBlank(linkItem.getTrackAttributeName())) {
                        params.setParams(linkItem.getTrackAttributeName(), linkItem.getTrackAttributeValue());
                    }
                    AnalyticsHelper.onActionWithValue(context, linkItem.getTrackEventName(), 1, params);
                }
            }
        }
    }

    /**
     * Creates an IWXAPI with the fixed app id string and sends a request to open the mini program
     * whose original id is given, at the given page path.
     */
    public static void launchMiniProgram(Context context, String id, String path, int type) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // type 1 selects the test build, 2 the preview build and 3 the release build. Any other
        // number leaves the request's default type unchanged.
        switch (type) {
            case 1:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                break;
            case 2:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                break;
            case 3:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                break;
        }
        api.sendReq(req);
    }

    /**
     * data must be non-null. A missing or null browseType means not points. Only POINT_MALL and
     * POINT_CATEGORY_AGG count, compared case-sensitively, so "point_mall" is treated as ordinary
     * browsing.
     */
    private static boolean isPointBrowse(Map data) {
        String browseType = (String) data.get("browseType");
        return browseType != null && (browseType.equals("POINT_MALL") || browseType.equals("POINT_CATEGORY_AGG"));
    }

    /**
     * A blank version gives release, "TRIAL" in any case gives preview, and every other value
     * gives release. Example: "trial" opens the preview build, while "develop" opens release.
     */
    public static void launchMiniProgramVersion(Context context, String id, String path, String version) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        if (StringUtils.isNotBlank(version)) {
            if ("TRIAL".equalsIgnoreCase(version)) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            } else {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        api.sendReq(req);
    }

    /**
     * Routes a tapped push by redirect_type: "2" opens content chosen by recommend_type, "3" opens
     * the message list, and other values do nothing. needClearTop adds NEW_TASK and CLEAR_TOP,
     * which Android requires when starting an activity from a context that is not an Activity,
     * such as a notification receiver.
     */
    public static void handlePushMessage(Context context, ChimelongPushMsgEntity pushMsgEntity, boolean needClearTop) {
        String redirectType = pushMsgEntity.getRedirect_type();
        String recommendType = pushMsgEntity.getRecommend_type();
        String typeCode = pushMsgEntity.getType_code();
        String productId = pushMsgEntity.getProduct_id();
        String relId = pushMsgEntity.getRel_id();
        if ("2".equals(redirectType)) {
            //recommendType：1-优惠，2-栏目，3-酒店，4-景点
            if ("1".equals(recommendType)) {
                // A blank product id or "0" means no specific promotion, so the promotion list
                // opens instead of a detail.
                if (StringUtils.isBlank(productId) || "0".equals(productId)) {
                    Intent intent = new Intent();
                    intent.setClass(context, ChimelongPromotionListActivity.class);
                    if (needClearTop) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                } else {
                    // When promotion_info is null, no screen opens for this push.
                    ChimelongPromotionEntity linkEntity = pushMsgEntity.getPromotion_info();
                    Intent intent = new Intent();
                    if (linkEntity != null) {
                        String type = linkEntity.getRedirect_type();
                        int jump_type = linkEntity.getJump_type();
                        // Only a promotion with redirect_type "1" and jump_type 2 opens as a web
                        // page with the push's share fields. The return stops the detail screen
                        // below from also starting.
                        if ("1".equals(type) && 2 == jump_type) {
                            intent.putExtra("redirect_url", linkEntity.getRedirect_url());
                            intent.putExtra("title", linkEntity.getPromotions_name());
                            intent.putExtra("share_content", pushMsgEntity.getShare_content());
                            intent.putExtra("share_img_url", pushMsgEntity.getShare_img_url());
                            intent.putExtra("share_title", pushMsgEntity.getShare_title());
                            intent.putExtra("share_url", pushMsgEntity.getShare_url());
                            intent.setClass(context, ChimelongExternallinksActivity.class);
                            if (needClearTop) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            context.startActivity(intent);
                            return;
                        }
                        // All other promotions go to the detail screen, which receives the whole
                        // promotion entity as a Serializable under "promotion".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("promotion", pushMsgEntity.getPromotion_info());
                        intent.putExtras(bundle);
                        intent.setClass(context, ChimelongPromotionDetailActivity.class);
                        if (needClearTop) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        context.startActivity(intent);
                    }
                }
            } else if ("2".equals(recommendType)) {
                if ("list".equals(typeCode)) {
                } else if ("traffic".equals(typeCode)) {
                    //交通指南
                    Intent intent = new Intent(context, ChimelongTrafficGuideActivity.class);
                    if (needClearTop) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                } else if ("routes".equals(typeCode)) {
                    //推荐路线
                    Intent intent = new Intent(context, ChimelongRecommendedRouteActivity.class);
                    if (needClearTop) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                } else if ("notice".equals(typeCode)) {
                    //注意事项
                    Intent intent = new Intent(context, ChimelongVisitorNoticeActivity.class);
                    if (needClearTop) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                }
            } else if ("3".equals(recommendType)) {
                Intent intent = new Intent();
                // rel_id "0" opens the hotel company home, with product_id as hotelId and
                // type_code as hotelCode. Any other rel_id opens the hotel product screen, with
                // rel_id as the category code.
                if ("0".equals(relId)) {
                    intent.setClass(context, CLHotelCompanyHomeActivity.class);
                    intent.putExtra("hotelId", pushMsgEntity.getProduct_id());
                    intent.putExtra("hotelCode", pushMsgEntity.getType_code());
                } else {
                    intent.setClass(context, ChimelongNewHotelSingleProductActivity.class);
                    intent.putExtra("hotel_id", pushMsgEntity.getProduct_id());
                    intent.putExtra("categoryCode", relId);
                }
                if (needClearTop) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
            } else if ("4".equals(recommendType)) {
                //景点
                Intent intent = new Intent();
                // rel_id "0" opens a company home whose class depends on whether product_id is in
                // the stored meishi_ids list. Any other rel_id opens the scenic product screen,
                // with rel_id as the product id.
                if ("0".equals(relId)) {
                    intent.putExtra("scenicId", pushMsgEntity.getProduct_id());
                    intent.putExtra("cateCode", pushMsgEntity.getType_code());
                    Class clazz = getCompanyHomeClass(pushMsgEntity.getProduct_id());
                    intent.setClass(context, clazz);
                } else {
                    intent.setClass(context, ChimelongScenicSingleProductActivity.class);
                    intent.putExtra("scenic_id", pushMsgEntity.getProduct_id());
                    intent.putExtra("single_id", relId);
                }
                if (needClearTop) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
            }
        } else if ("3".equals(redirectType)) {
            // The message list opens only when the push arrives through the flagged path. A
            // needClearTop of false ends handling without starting anything.
            if (!needClearTop) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, ChimelongMyMsgListNewActivity.class);
            if (needClearTop) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        }
    }

    public static void sendAvatarChanged(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.change.avatar.status");
        context.sendBroadcast(intent);
    }

    /**
     * A null entity is ignored. company_type must be non-null because a Java switch on a null
     * String throws. Types outside hotel, the two restaurant kinds and scenic open nothing.
     */
    public static void openAroundCompany(Context context, CLAroundRecommendEntity entity) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent();
        switch (entity.getCompany_type()) {
            case "hotel": {
                intent.setClass(context, CLHotelCompanyHomeActivity.class);
                intent.putExtra("hotelId", entity.getCompany_id());
                context.startActivity(intent);
            }
            break;
            case "hotel_restaurants":
            case "scenic_restaurants": {
                //美食公司
                intent.setClass(context, CLDelicacyCompanyHomeActivity.class);
                intent.putExtra("restaurant_id", entity.getCompany_id());
                // The raw company type, hotel_restaurants or scenic_restaurants, is passed as
                // restaurant_type. The delicacy home therefore gets a different value from the
                // HOTEL_REST or PARK_REST codes used by openRestaurantHome.
                intent.putExtra("restaurant_type", entity.getCompany_type());
                context.startActivity(intent);
            }
            break;
            case "scenic": {
                //景点
                intent.setClass(context, CLScenicCompanyHomeActivity.class);
                intent.putExtra("scenicId", entity.getCompany_id());
                context.startActivity(intent);
            }
            break;
        }

    }

    public static void sendImproveInfo(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.improveinfo");
        context.sendBroadcast(intent);
    }

    /**
     * product_type is compared ignoring case. Types other than scenic, hotel, the two restaurant
     * kinds, year_card and travels open nothing.
     */
    public static void openSearchResult(Context context, ChimelongSearchResultEntity searchResultEntity) {
        String type = searchResultEntity.getProduct_type();
        if ("scenic".equalsIgnoreCase(type)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongScenicSingleProductActivity.class);
            intent.putExtra("single_id", searchResultEntity.getId());
            intent.putExtra("in_date", searchResultEntity.getStart_date());
            context.startActivity(intent);
        } else if ("hotel".equalsIgnoreCase(type)) {
            Intent intent = new Intent();
            // For hotels the result id is sent as the category code rather than a product id, and
            // the end date becomes out_date.
            intent.putExtra("categoryCode", searchResultEntity.getId());
            intent.putExtra("in_date", searchResultEntity.getStart_date());
            intent.putExtra("out_date", searchResultEntity.getEnd_date());
            intent.setClass(context, ChimelongNewHotelSingleProductActivity.class);
            context.startActivity(intent);
        } else if ("hotel_restaurants".equalsIgnoreCase(type) || "scenic_restaurants".equalsIgnoreCase(type)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongDelicacySingleProductActivity.class);
            intent.putExtra("single_id", searchResultEntity.getId());
            // The type is forwarded exactly as received, so a result typed "Hotel_Restaurants"
            // passes that mixed-case value as restaurant_type.
            intent.putExtra("restaurant_type", type);
            intent.putExtra("in_date", searchResultEntity.getStart_date());
            context.startActivity(intent);
        } else if ("year_card".equalsIgnoreCase(type)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongYearCardSingleProductActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("single_id", searchResultEntity.getId());
            context.startActivity(intent);
        } else if ("travels".equalsIgnoreCase(type)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongTravelsDetailActivity.class);
            intent.putExtra("productId", searchResultEntity.getId());
            context.startActivity(intent);
        }
    }

    public static void sendLoginSuccess(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.login.success.status");
        context.sendBroadcast(intent);
    }

    /**
     * jump_type must be non-null because it is logged and then trimmed. Matching uses the trimmed
     * value, so " login " still opens the login screen. Unrecognised types open nothing.
     */
    public static void jumpFromVipMenu(Context context, ChimelongVIPCenterEntity.Icon icon) {
        Log.e("jumpFromVIPCenterMenu", icon.getJump_type());
        String jumpType = icon.getJump_type().trim();
        if ("login".equals(jumpType)){
            Intent intent=new Intent();
            intent.setClass(context,LoginActivity.class);
            context.startActivity(intent);
        }else if ("apply_member".equals(jumpType)) {

        } else if ("member_card".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongVIPCardActivity.class);
            context.startActivity(intent);
        } else if ("bind_member".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongVIPBindActivity.class);
            context.startActivity(intent);
        } else if ("bind_union".equals(jumpType)) {
            // Reuses the member bind screen and sets from to "icbc" to tell it apart from the
            // plain bind_member entry.
            Intent intent = new Intent();
            intent.setClass(context, ChimelongVIPBindActivity.class);
            intent.putExtra("from", "icbc");
            context.startActivity(intent);
        } else if ("content_html".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongHotelDescriptionActivity.class);
            intent.putExtra("info", icon.getContent());
            intent.putExtra("title", icon.getTitle());
            context.startActivity(intent);
        } else if ("content_link".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", icon.getContent());
            intent.putExtra("title", icon.getTitle());
            context.startActivity(intent);
        } else if ("user_center".equals(jumpType)) {

        } else if ("equity_product".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongEquityActivity.class);
            intent.putExtra("title", icon.getTitle());
            context.startActivity(intent);
        } else if ("my_union".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongMultiCardListActivity.class);
            intent.putExtra("title", icon.getTitle());
            context.startActivity(intent);
        } else if ("member_memberICBC".equals(jumpType)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // getList and getBanner are cast to Serializable, so their runtime values must
            // implement it or the cast throws a ClassCastException.
            bundle.putSerializable("data", (Serializable) icon.getList());
            bundle.putSerializable("banner", (Serializable) icon.getBanner());
            intent.putExtras(bundle);
            intent.putExtra("title", icon.getTitle());
            intent.putExtra("coupon_msg", icon.getCoupon_msg());
            intent.setClass(context, ChimelongICBCListActivity.class);
            context.startActivity(intent);
        } else if ("member_yearCard".equals(jumpType)) {
            Intent intent = new Intent();
            intent.putExtra("title", icon.getTitle());
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) icon.getList());
            bundle.putSerializable("banner", (Serializable) icon.getBanner());
            intent.putExtras(bundle);
            intent.setClass(context, ChimelongYearCardListActivity.class);
            context.startActivity(intent);
        } else if ("member_integralInfo".equals(jumpType)) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongIntegralListActivity.class);
            intent.putExtra("title", icon.getTitle());
            context.startActivity(intent);
        } else if ("member_rightProduct".equals(jumpType)) {
            // When ChimelongApp.hasLocalUser is false, the intermediate screen opens with jump_type 0 and the
            // icon title.
            if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent(context, CLLoginJumpActivity.class);
                intent.putExtra("jump_type", 0);
                intent.putExtra("title", icon.getTitle());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, ChimelongBenefitListActivity.class);
                intent.putExtra("title", icon.getTitle());
                context.startActivity(intent);
            }
        } else if ("member_exchange".equals(jumpType)) {
            if (!ChimelongApp.hasLocalUser) {
                openLogin(context);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, CLMemberExchangeActivity.class);
                intent.putExtra("title", icon.getTitle());
                context.startActivity(intent);
            }
        }
    }

    public static void sendLogoutSuccess(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.logout.success.status");
        context.sendBroadcast(intent);
    }

    /**
     * A null URL does nothing. Otherwise the URL goes through openExternalLink, which tries native
     * routing before falling back to the web screen.
     */
    public static void openUrl(Context context, LinkData linkData, boolean needTop) {
        String url = linkData.getUrl();
        if (url != null) {
            openExternalLink(context, url, needTop);
        }
    }

    public static void sendEditSharedPerson(Context context, String username, String idCardno) {
        Intent intent = new Intent();
        intent.putExtra("name", username);
        intent.putExtra("idCard", idCardno);
        intent.setAction("action.edit.sharedperson");
        context.sendBroadcast(intent);
    }

    /**
     * Trims the URL, collects its query values into a map, and reduces the URL to its path without
     * the leading slash. It then tries routeByPath. Example: a path of "/pages/cart/cart" becomes
     * "pages/cart/cart" and opens the cart, and "/index" becomes "index", matching the equals case
     * for the home screen.
     */
    public static void openLink(Context context, String url) {
        if (url != null) {
            url = url.trim();
        }
        Map queryParams = StringUtils.parseQueryParams(url);
        String host = "";
        String path = "";
        try {
            URI uri = new URI(url);
            host = uri.getHost();
            path = uri.getPath();
            // A URL with no path, or one that fails to parse, leaves path as an empty string,
            // never null. routeByPath then matches nothing and the URL opens in the web screen.
            if (path == null) {
                path = "";
            }
            if (StringUtils.isNotBlank(path)) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
            }
            LogUtils.log("hostname", host);
            LogUtils.log("path", path);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // When routeByPath returns false, the original trimmed URL is shown in the external links
        // screen, titled by the query's title value if there is one.
        boolean intercepted = routeByPath(context, path, queryParams);
        if (!intercepted) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            intent.putExtra("title", (String) queryParams.get("title"));
            context.startActivity(intent);
        }
    }

    public static void sendEditSharedPersonOrigin(Context context, String nameOrigin, String idcardNoOrigin, String newName, String newIdCard) {
        Intent intent = new Intent();
        intent.putExtra("originName", nameOrigin);
        intent.putExtra("originIdCard", idcardNoOrigin);
        intent.putExtra("name", newName);
        intent.putExtra("idCard", newIdCard);
        intent.setAction("action.edit.sharedperson");
        context.sendBroadcast(intent);
    }

    /**
     * type must be hotel, hotel_restaurants, scenic_restaurants, scenic or year_card, in any case.
     * For other values getProductClass returns null and setClass cannot build a component from it.
     */
    public static Intent buildProductIntent(Context context, String type) {

        Intent intent = new Intent();
        intent.setClass(context, getProductClass(type));
        return intent;
    }

    /**
     * The title argument is used only when the URL's own query has no non-blank title. URLs on the
     * app's inner-link host go to routeInternalPage without NEW_TASK flags; every other host, or a
     * URL that fails to parse, opens in the web screen.
     */
    public static void openUrlWithTitle(Context context, String url, String title) {
        String host = "";
        String path = "";
        Map queryParams = StringUtils.parseQueryParams(url);
        String query = (String) queryParams.get("title");
        if (StringUtils.isBlank(query)) {
            if (StringUtils.isNotBlank(title)) {
                queryParams.put("title", title);
            }
        }
        try {
            URI uri = new URI(url);
            host = uri.getHost();
            path = uri.getPath();
            if (StringUtils.isNotBlank(path)) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
            }
            LogUtils.log("hostname", host);
            LogUtils.log("path", path);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The host comparison is exact and case-sensitive, so only URLs on this host reach native
        // routing here.
        if ("app.innerlink.example".equals(host)) {
            routeInternalPage(context, path, queryParams, false);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            intent.putExtra("title", (String) queryParams.get("title"));
            context.startActivity(intent);
        }
    }

    public static void sendVipCenterStatus(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.vipcenterstatus");
        context.sendBroadcast(intent);
    }

    /**
     * Points counterpart of buildProductIntent with the same rule: type must be one of the five
     * names getPointProductClass recognises.
     */
    public static Intent buildPointProductIntent(Context context, String type) {
        Intent intent = new Intent();
        intent.setClass(context, getPointProductClass(type));
        return intent;
    }

    /**
     * Unlike openLink, this neither trims the URL nor removes the leading slash. Paths therefore
     * match only the contains cases of routeByPath: "/pages/cart/cart" opens the cart, but "/cart"
     * does not. needTop adds NEW_TASK and CLEAR_TOP only on the web-screen fallback.
     */
    public static void openExternalLink(Context context, String url, boolean needTop) {

        Map queryParams = StringUtils.parseQueryParams(url);
        String path = "";
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            path = uri.getPath();
            if (path == null) {
                path = "";
            }
            LogUtils.log("hostname", host);
            LogUtils.log("path", path);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        boolean intercepted = routeByPath(context, path, queryParams);
        if (!intercepted) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            intent.putExtra("title", (String) queryParams.get("title"));
            if (needTop) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Writes in_date and out_date extras and may add a "night" entry to data, so the caller's map
     * is changed. A night is derived only when none is given and both dates are present. Example:
     * check-in D and check-out D+3 store "3", while the same day on both stores "1" because a
     * zero-night stay is counted as one.
     */
    private static void putStayDates(Intent intent, Map data) {
        if (data.get("night") == null) {
            String checkInTime = (String) data.get("checkInTime");
            String checkOutTime = (String) data.get("checkOutTime");
            if (StringUtils.isNotBlank(checkInTime) && StringUtils.isNotBlank(checkOutTime)) {
                long d = DateUtils.daysBetweenStrings(checkInTime, checkOutTime);
                if (d == 0) {
                    data.put("night", "1");
                } else {
                    data.put("night", "" + d);
                }
            }
        }
        // Check-in is worked out first because the check-out fallbacks are offsets from it.
        // computeCheckOut returns an empty string when no check-in could be found.
        String inDate = computeCheckIn((String) data.get("checkInTime"), data);
        String outDate = computeCheckOut((String) data.get("checkOutTime"), inDate, data);
        intent.putExtra("in_date", inDate);
        intent.putExtra("out_date", outDate);
    }

    /**
     * type must be non-null. HOTEL maps to HOTEL_PAGE, the two restaurant spellings to
     * RESTAURANT_PAGE and PARK to SCENIC_PAGE, each with the id under the key its opener reads. An
     * unknown type returns a LinkData with nothing put in it.
     */
    public static LinkData buildLinkDataByType(String targetId, String type) {
        LinkData linkData = new LinkData();
        if (type.equals("HOTEL")) {
            linkData.put("type", "HOTEL_PAGE");
            linkData.put("hotelCode", targetId);
        } else if (type.equals("RESTAURANT_HOTEL") || type.equals("HOTEL_RESTAURANT")) {
            linkData.put("type", "RESTAURANT_PAGE");
            linkData.put("restaurantCode", targetId);
        } else if (type.equals("PARK")) {
            linkData.put("type", "SCENIC_PAGE");
            linkData.put("scenicCode", targetId);
        }
        return linkData;
    }

    /**
     * url_type must be non-null for the String switch. The three home-screen cases differ only in
     * tabIndex: 0 for app.home.page, 2 for app.my.order and 3 for app.user.center. Unknown types
     * do nothing.
     */
    public static void openRouteByUrlType(Context context, CLLinkRouteEntity entity) {
        String type = entity.getUrl_type();
        switch (type) {
            case "app.home.page": {
                Intent intent = new Intent(context, ChimelongHomeFragmentActivity.class);
                intent.putExtra("tabIndex", 0);
                context.startActivity(intent);
            }
            break;
            case "app.user.center": {
                Intent intent = new Intent(context, ChimelongHomeFragmentActivity.class);
                intent.putExtra("tabIndex", 3);
                context.startActivity(intent);
            }
            break;
            case "app.message.list": {
                Intent intent = new Intent(context, ChimelongMyMsgListNewActivity.class);
                context.startActivity(intent);
            }
            break;
            case "app.my.order": {
                Intent intent = new Intent(context, ChimelongHomeFragmentActivity.class);
                intent.putExtra("tabIndex", 2);
                context.startActivity(intent);
            }
            break;
            case "app.customer.service": {
                // Passes a null map, so customer service opens without utmMapStr.
                LinkRouter.openCustomerServiceWithMap(context, null);
            }
            break;
            case "app.feedback": {
                Intent intent = new Intent(context, ChimelongFeedbackNewActivity.class);
                context.startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * activity must be an Activity because the dialog is shown in its window. The dialog is
     * created and shown at once with the given picture URL.
     */
    public static void showDialog(Activity activity, String url) {
        BigPictureDialog bigPictureDialog = new BigPictureDialog(activity, url);
        bigPictureDialog.show();
    }

    /**
     * Builds a link that dispatchLinkType opens as a hotel company home. buildRestaurantLinkData
     * is its restaurant counterpart.
     */
    public static LinkData buildHotelLinkData(String code) {
        LinkData linkData = new LinkData();
        linkData.put("type", "HOTEL_PAGE");
        linkData.put("hotelCode", code);
        return linkData;
    }

    /**
     * A null entity is ignored. outlink URLs open in the web screen with a fixed title. innerlink
     * URLs have their path stripped of the leading slash and go to routeInternalPage without
     * NEW_TASK flags. Any other url_type does nothing.
     */
    public static void openRouteEntity(Context context, CLLinkRouteEntity entity) {
        if (entity == null) {
            return;
        }
        String url = entity.getUrl();
        String type = entity.getUrl_type();
        if ("outlink".equals(type)) {
            Intent intent = new Intent(context, ChimelongExternallinksActivity.class);
            intent.putExtra("redirect_url", url);
            intent.putExtra("title", "乐途旅游");
            context.startActivity(intent);
        } else if ("innerlink".equals(type)) {
            Map queryParams = StringUtils.parseQueryParams(url);
            String path = "";
            try {
                URI uri = new URI(url);
                uri.getHost();
                path = uri.getPath();
                if (StringUtils.isNotBlank(path) && path.startsWith("/")) {
                    path = path.substring(1);
                }
                Log.e("path", path);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // A URL that fails to parse leaves path empty, and routeInternalPage returns at once
            // for a blank path, so nothing opens.
            routeInternalPage(context, path, queryParams, false);
        }
    }

    public static LinkData buildRestaurantLinkData(String code) {
        LinkData linkData = new LinkData();
        linkData.put("type", "RESTAURANT_PAGE");
        linkData.put("restaurantCode", code);
        return linkData;
    }

    /**
     * Reads the url field from the JSON text. A blank URL leaves the calling activity running with
     * nothing opened. Otherwise the web screen starts and the caller is finished, so going back
     * skips the caller.
     */
    public static void openWebFromActivity(String params, Activity activity) {
        String url = JsonUtils.getString(params, "url");
        if (StringUtils.isNotBlank(url)) {
            Intent intent = new Intent();
            intent.putExtra("redirect_url", url);
            intent.putExtra("show_share", false);
            intent.putExtra("title", "乐途旅游");
            intent.setClass(activity, ChimelongExternallinksActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Reads a comma-separated id list from preferences. An id found in it opens the delicacy
     * company home, and all others open the scenic company home. Ids are compared exactly without
     * trimming, so a stored list "a, b" does not match product id "b".
     */
    public static Class getCompanyHomeClass(String productId) {
        String meishi_ids = ChimelongApp.preferences.getString("meishi_ids", "");
        String[] ary = meishi_ids.split(",");
        for (String id : ary) {
            if (id.equals(productId)) {
                return CLDelicacyCompanyHomeActivity.class;
            }
        }
        return CLScenicCompanyHomeActivity.class;
    }

    /**
     * The page code is looked up as code, then id, then pageCode, falling back only when the
     * earlier key is null. The same JSON of the whole map is sent under both utmMapStr and
     * linkData.
     */
    private static void openActivityPage(Context context, Map data) {
        Intent intent = new Intent();
        String code = (String) data.get("code");
        if (code==null){
            code = (String) data.get("id");
            if (code==null){
                code= (String) data.get("pageCode");
            }
        }
        intent.putExtra("code", code);
        String json = JSON.toJSONString(data);
        intent.putExtra("utmMapStr", json);
        intent.putExtra("linkData", json);
        intent.setClass(context, CLActivityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the points product screen for a type compared ignoring case, or null for any other
     * type.
     */
    private static Class getPointProductClass(String type) {
        if ("hotel".equalsIgnoreCase(type)) {
            return ChimelongPointHotelSingleProductActivity.class;
        } else if ("hotel_restaurants".equalsIgnoreCase(type) ||
                "scenic_restaurants".equalsIgnoreCase(type)) {
            return ChimelongPointDelicacySingleProductActivity.class;
        } else if ("scenic".equalsIgnoreCase(type)) {
            return ChimelongPointsScenicSingleProductActivity.class;
        } else if ("year_card".equalsIgnoreCase(type)) {
            return ChimelongYearCardSingleProductActivity.class;
        }
        return null;
    }

    /**
     * A null map is allowed and opens the ordinary perform list. A points browseType diverts to
     * the points list with type 3.
     */
    private static void openCircusList(Context context, Map data) {
        if (data != null && isPointBrowse(data)) {
            openPointsCircus(context, data);
        } else {
            Intent intent = new Intent();
            intent.putExtra("parkType", "PERFORM");
            intent.setClass(context, CLCircusParadiseListActivity.class);
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
                Object region = data.get("region");
                if (region instanceof String) {
                    intent.putExtra("region", (String) region);
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * Same five type names as getPointProductClass, mapped to the non-points product screens.
     * Other values give null.
     */
    private static Class getProductClass(String type) {
        if ("hotel".equalsIgnoreCase(type)) {
            return ChimelongNewHotelSingleProductActivity.class;
        } else if ("hotel_restaurants".equalsIgnoreCase(type) ||
                "scenic_restaurants".equalsIgnoreCase(type)) {
            return ChimelongDelicacySingleProductActivity.class;
        } else if ("scenic".equalsIgnoreCase(type)) {
            return ChimelongScenicSingleProductActivity.class;
        } else if ("year_card".equalsIgnoreCase(type)) {
            return ChimelongYearCardSingleProductActivity.class;
        } else {
            return null;
        }
    }

    public static void openCopyright(Context context, Map data) {
        Intent intent = new Intent();
        intent.putExtra("configCode", (String) data.get("copyrightCode"));
        intent.setClass(context, CopywritingDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * A valid check-out date is used as it is. When it is blank, the date is the check-in plus
     * nextDays, or plus night when nextDays is absent. Example: in-date D, no check-out and night
     * "2" give D+2. A number that fails to parse is swallowed, leaving the blank result. With no
     * check-in the result is an empty string.
     */
    private static String computeCheckOut(String checkOutTime, String inDate, Map data) {
        String outDate = "";
        if (StringUtils.isNotBlank(inDate)) {
            outDate = DateUtils.filterValidDate(checkOutTime);
            if (StringUtils.isBlank(outDate)) {
                if (data.get("nextDays") != null) {
                    String nextDays = (String) data.get("nextDays");
                    try {
                        outDate = DateUtils.plusDays(inDate, Integer.parseInt(nextDays));
                    } catch (Exception e) {
                    }
                } else if (data.get("night") != null) {
                    String nextDays = (String) data.get("night");
                    try {
                        outDate = DateUtils.plusDays(inDate, Integer.parseInt(nextDays));
                    } catch (Exception e) {
                    }
                }
            }
        }
        return outDate;
    }

    /**
     * When ChimelongApp.hasLocalUser is false, the login flow runs instead, including the logout broadcast.
     */
    public static void openEarnPoints(Context context) {
        if (ChimelongApp.hasLocalUser) {
            context.startActivity(new Intent(context, CLEarnPointActivity.class));
        } else {
            logout(context);
        }
    }

    /**
     * A valid check-in date wins. Otherwise nextDays "3" gives today plus three days. When only
     * night is present, check-in is today plus one day, whatever the night count. Parse failures
     * are swallowed, leaving the blank value from filterValidDate.
     */
    private static String computeCheckIn(String checkInTime, Map data) {
        String inDate = DateUtils.filterValidDate(checkInTime);
        if (StringUtils.isBlank(inDate)) {
            if (data.get("nextDays") != null) {
                String nextDays = (String) data.get("nextDays");
                try {
                    inDate = DateUtils.plusDays(DateUtils.getTodayDate(), Integer.parseInt(nextDays));
                } catch (Exception e) {
                }
            } else if (data.get("night") != null) {
                try {
                    inDate = DateUtils.plusDays(DateUtils.getTodayDate(), 1);
                } catch (Exception e) {
                }
            }
        }
        return inDate;
    }

    private static void openHomePage(Context context, Map data) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongHomeFragmentActivity.class);
        if (data != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(data));
        }
        context.startActivity(intent);
    }

    /**
     * The in_date for restaurant and points openers, taken from the map's date entry with the same
     * nextDays fallback as computeDate.
     */
    private static String getInDate(Map data) {
        return computeDate((String) data.get("date"), data);
    }

    /**
     * Stay dates are written first and may add night to linkData before it is serialized into
     * utmMapStr. Points links get the hotel code as company_id. Other links also carry hotelName
     * to the new hotel home.
     */
    private static void openHotelPage(Context context, LinkData linkData) {
        Intent intent = new Intent();
        putStayDates(intent, linkData);
        if (isPointBrowse(linkData)) {
            intent.putExtra("company_id", (String) linkData.get("hotelCode"));
            intent.putExtra("hotelCode", (String) linkData.get("hotelCode"));
            intent.setClass(context, CLPointsHotelCompanyHomeActivity.class);
        } else {
            intent.putExtra("hotelId", (String) linkData.get("hotelCode"));
            intent.putExtra("hotelCode", (String) linkData.get("hotelCode"));
            intent.putExtra("hotelName", (String) linkData.get("hotelName"));
            intent.setClass(context, CLHotelCompanyHomeNewActivity.class);
        }
        intent.putExtra("utmMapStr", JSON.toJSONString(linkData));
        context.startActivity(intent);
    }

    /**
     * Returns the date if filterValidDate accepts it. Otherwise nextDays is added to today, for
     * example "1" gives tomorrow. Without nextDays, or when it fails to parse, the blank value
     * from filterValidDate is returned.
     */
    private static String computeDate(String date, Map data) {
        String today = DateUtils.filterValidDate(date);
        if (StringUtils.isBlank(today)) {
            if (data.get("nextDays") != null) {
                String nextDays = (String) data.get("nextDays");
                try {
                    today = DateUtils.plusDays(DateUtils.getTodayDate(), Integer.parseInt(nextDays));
                } catch (Exception e) {
                }
            }
        }
        return today;
    }

    /**
     * A null map opens the ordinary list with type 1. A points browseType diverts to the points
     * list with type 1.
     */
    public static void openHotelScenicList(Context context, Map data) {
        if (data != null && isPointBrowse(data)) {
            openPointsHotelList(context, data);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, CLHotelScenicListActivity.class);
            intent.putExtra("type", 1);
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
                Object region = data.get("region");
                if (region instanceof String) {
                    intent.putExtra("region", (String) region);
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * CLAICustomerLinkCard is cast to Parcelable, so the card class must implement it. A null card
     * opens the service screen without the link_card_data extra.
     */
    public static void openAiCustomerService(Context context, CLAICustomerLinkCard linkCard) {
        Intent intent = new Intent(context, CLAICustomerServiceActivity.class);
        if (linkCard != null) {
            intent.putExtra("link_card_data", (android.os.Parcelable) linkCard);
        }
        context.startActivity(intent);
    }

    /**
     * Stay dates are computed first and may add night to data. Points links carry only the
     * category and product codes. Other links also send hotelCode as company_id and the fixed
     * restaurant_type "HOTEL".
     */
    private static void openHotelProduct(Context context, Map data) {
        Intent intent = new Intent();
        putStayDates(intent, data);
        if (isPointBrowse(data)) {
            intent.putExtra("categoryCode", (String) data.get("categoryCode"));
            intent.putExtra("productCode", (String) data.get("productCode"));
            intent.setClass(context, ChimelongPointHotelSingleProductActivity.class);
        } else {
            intent.putExtra("restaurant_type", "HOTEL");
            intent.putExtra("company_id", (String) data.get("hotelCode"));
            intent.putExtra("categoryCode", (String) data.get("categoryCode"));
            intent.putExtra("categoryName", (String) data.get("categoryName"));
            intent.putExtra("productCode", (String) data.get("productCode"));
            intent.putExtra("productName", (String) data.get("productName"));
            intent.setClass(context, ChimelongNewHotelSingleProductActivity.class);
        }
        intent.putExtra("utmMapStr", JSON.toJSONString(data));
        context.startActivity(intent);
    }

    /**
     * Starts BaseWebViewActivity explicitly and sets ACTION_VIEW on the intent. The URL and title
     * go under the url and title keys, not the redirect_url key used by the external links screen.
     */
    public static void openWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The URL-path counterpart of openParkList. It honours points browsing and forwards the whole
     * map as utmMapStr, and it accepts a null map.
     */
    public static void openNormalParkList(Context context, Map data) {
        if (data != null && isPointBrowse(data)) {
            openPointsScenicList(context, data);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, CLCircusParadiseListActivity.class);
            intent.putExtra("parkType", "NORMAL");
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
                Object region = data.get("region");
                if (region instanceof String) {
                    intent.putExtra("region", (String) region);
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * When ChimelongApp.hasLocalUser is false, the login flow runs and data is dropped.
     */
    public static void openCart(Context context, Map data) {
        if (ChimelongApp.hasLocalUser) {
            Intent intent = new Intent();
            intent.setClass(context, ChimelongShoppingCartActivity.class);
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
            }
            context.startActivity(intent);
        } else {
            logout(context);
        }
    }

    /**
     * Same screen as openCustomerService, but it forwards the map as utmMapStr when one is given.
     */
    public static void openCustomerServiceWithMap(Context context, Map data) {
        Intent intent = new Intent();
        intent.setClass(context, CLCustomerServiceActivity.class);
        if (data != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(data));
        }
        context.startActivity(intent);
    }

    /**
     * flagType is always 1 from this opener. routeInternalPage's app.point.restaurant case sets
     * the same value.
     */
    public static void openPointsDelicacyList(Context context, Map data) {
        Intent intent = new Intent();
        intent.setClass(context, CLPointsDelicacyListActivity.class);
        if (data != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(data));
            Object region = data.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        intent.putExtra("flagType", 1);
        context.startActivity(intent);
    }

    private static void openPointsRestaurantCompanyByType(Context context, LinkData linkData) {
        String typeCode = (String) linkData.get("type");
        openPointsRestaurantCompany(context, linkData, typeCode);
    }

    public static void openDigitalMap(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLDigitalMapActivity.class);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
            Object region = map.get("region");
            if (region instanceof String) {
                intent.putExtra("region", (String) region);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Used for both routes to the points restaurant home. The restaurant code is sent as
     * company_id, and the in-date comes from getInDate.
     */
    private static void openPointsRestaurantCompany(Context context, LinkData linkData, String typeCode) {
        Intent intent = new Intent();
        intent.putExtra("company_id", (String) linkData.get("restaurantCode"));
        intent.putExtra("restaurant_type", typeCode);
        intent.putExtra("in_date", getInDate(linkData));
        intent.putExtra("utmMapStr", JSON.toJSONString(linkData));
        intent.setClass(context, CLPointsDelicacyCompanyHomeActivity.class);
        context.startActivity(intent);
    }

    public static void openDigitalMapDetail(Context context, String scenicName, String scenicCode, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, CLDigitalMapDetailActivity.class);
        intent.putExtra("scenicName", scenicName);
        intent.putExtra("scenicCode", scenicCode);
        if (map != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(map));
        }
        context.startActivity(intent);
    }

    private static void openPointsRestaurantProduct(Context context, Map data) {
        String typeCode = (String) data.get("type");
        openPointDelicacyProduct(context, data, typeCode);
    }

    public static void openTravelsDetailByCode(Context context, Map map) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongTravelsDetailActivity.class);
        intent.putExtra("productId", (String) map.get("code"));
        intent.putExtra("utmMapStr", JSON.toJSONString(map));
        context.startActivity(intent);
    }

    /**
     * Always sends is_point 1. The caller has already chosen the points path, either by
     * isPointBrowse or by the integral URL path.
     */
    private static void openPointDelicacyProduct(Context context, Map map, String typeCode) {
        Intent intent = new Intent();
        intent.putExtra("single_id", (String) map.get("productCode"));
        intent.putExtra("categoryCode", (String) map.get("categoryCode"));
        intent.putExtra("in_date", getInDate(map));
        intent.putExtra("is_point", 1);
        intent.putExtra("restaurant_type", typeCode);
        intent.putExtra("utmMapStr", JSON.toJSONString(map));
        intent.setClass(context, ChimelongPointDelicacySingleProductActivity.class);
        context.startActivity(intent);
    }

    public static void openGraphicRaiders(Context context, String code, Map data) {
        Intent intent = new Intent();
        intent.setClass(context, CLGraphicRaidersActivity.class);
        intent.putExtra("code", code);
        if (data != null) {
            intent.putExtra("utmMapStr", JSON.toJSONString(data));
        }
        context.startActivity(intent);
    }

    /**
     * data must be non-null. Only scenicCode and the computed date are extracted; the rest of data
     * travels in utmMapStr.
     */
    public static void openPointsScenicCompany(Context context, Map data) {
        Intent intent = new Intent();
        intent.putExtra("company_id", (String) data.get("scenicCode"));
        intent.putExtra("in_date", computeDate((String) data.get("date"), data));
        intent.setClass(context, CLPointsScenicCompanyHomeActivity.class);
        intent.putExtra("utmMapStr", JSON.toJSONString(data));
        context.startActivity(intent);
    }

    /**
     * A logged-out user gets the plain login screen without the logout broadcast or CLEAR_TOP, and
     * the query data is not kept.
     */
    public static void openHotelTicketCheck(Context context, Map data) {
        if (ChimelongApp.hasLocalUser) {
            Intent intent = new Intent(context, CLHotelTicketsCheckActivity.class);
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
            }
            context.startActivity(intent);
        } else {
            openLogin(context);
        }
    }

    /**
     * Uses the same company id choice as openScenicProduct: companyCode first, else the first
     * comma item of scenicCode. Example: "P1,P2" gives "P1".
     */
    public static void openPointsScenicProduct(Context context, Map data) {
        Intent intent = new Intent();
        intent.putExtra("single_id", (String) data.get("productCode"));
        String scenicCode = (String) data.get("companyCode");
        if (StringUtils.isBlank(scenicCode)) {
            scenicCode = (String) data.get("scenicCode");
            if (StringUtils.isNotBlank(scenicCode)) {
                if (scenicCode.contains(",")) {
                    String[] ary = scenicCode.split(",");
                    scenicCode = ary[0];
                }
            }
        }
        intent.putExtra("utmMapStr", JSON.toJSONString(data));
        intent.putExtra("company_id", scenicCode);
        intent.putExtra("in_date", getInDate(data));
        intent.setClass(context, ChimelongPointsScenicSingleProductActivity.class);
        context.startActivity(intent);
    }

    public static void openHotlineList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChimelongHotlineListActivity.class);
        context.startActivity(intent);
    }

    /**
     * data is serialized directly, so a null map is sent as a JSON null string instead of being
     * skipped.
     */
    private static void openPointsMallWithMap(Context context, Map data) {
        Intent intent = new Intent(context, CLPointsMallActivity.class);
        intent.putExtra("utmMapStr", JSON.toJSONString(data));
        context.startActivity(intent);
    }

    /**
     * data must be non-null when ChimelongApp.hasLocalUser is true.
     */
    public static void openImproveInfo(Context context, Map data) {
        if (!ChimelongApp.hasLocalUser) {
            logout(context);
        } else {
            String entranceEvent = (String) data.get("entrance_event");
            Intent intent = new Intent();
            intent.setClass(context, CLImproveInfoActivity.class);
            intent.putExtra("entrance_event", entranceEvent);
            intent.putExtra("utmMapStr", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Non-points lists open the ordinary delicacy list. A points browseType diverts to the points
     * list, which also sets flagType 1.
     */
    private static void openDelicacyList(Context context, Map data) {
        if (data != null && isPointBrowse(data)) {
            openPointsDelicacyList(context, data);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, CLDelicacyListActivity.class);
            if (data != null) {
                intent.putExtra("utmMapStr", JSON.toJSONString(data));
                Object region = data.get("region");
                if (region instanceof String) {
                    intent.putExtra("region", (String) region);
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * params must be non-null since the title is read before any check. A blank path returns
     * without opening anything. needTop adds NEW_TASK and CLEAR_TOP in most cases, but the point,
     * travel detail, company map, order detail and rightProduct cases ignore it.
     */
    public static void routeInternalPage(Context context, String path, Map params, boolean needTop) {
        String title = (String) params.get("title");

        if (StringUtils.isBlank(path)) {
            return;
        }

        // The default title is a fixed string and is used only by the cases that pass title on.
        if (StringUtils.isBlank(title)) {
            title = "乐途旅游";
        }

        switch (path) {
            case "app.home.index":
                Intent intent = new Intent(context, ChimelongHomeFragmentActivity.class);
                if (needTop) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                break;
            case "app.home.hotel":
                Intent intent5 = new Intent(context, CLHotelScenicListActivity.class);
                intent5.putExtra("type", 1);
                intent5.putExtra("title", title);
                if (needTop) {
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent5);
                break;
            case "app.home.scenic":
                Intent intent6 = new Intent(context, CLHotelScenicListActivity.class);
                intent6.putExtra("type", 2);
                intent6.putExtra("title", title);
                if (needTop) {
                    intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent6);
                break;
            case "app.home.restaurant":
                Intent intent7 = new Intent(context, CLDelicacyListActivity.class);
                intent7.putExtra("title", title);
                if (needTop) {
                    intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent7);
                break;
            case "app.home.perform":
                Intent intent8 = new Intent(context, CLPerformListActivity.class);
                intent8.putExtra("title", title);
                if (needTop) {
                    intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent8);
                break;
            case "app.home.newsList":
                Intent intent9 = new Intent();
                intent9.setClass(context, ChimelongTrendsListActivity.class);
                // The list title comes from the page_home_trends_text preference, not the query,
                // so the query title is ignored here.
                intent9.putExtra("title", ChimelongApp.preferences.getString("page_home_trends_text", ""));
                if (needTop) {
                    intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent9);
                break;
            case "app.home.newsDetail":
                Intent intent10 = new Intent(context, ChimelongTrendsDetailActivity.class);
                intent10.putExtra("id", (String) params.get("id"));
                intent10.putExtra("title", "资讯详情");
                if (needTop) {
                    intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent10);
                break;
            case "app.find.index":
                Intent intent12 = new Intent(context, CLFindActivity.class);
                if (needTop) {
                    intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent12);
                break;
            case "app.find.perform":
                Intent intent13 = new Intent(context, CLPerformListActivity.class);
                if (needTop) {
                    intent13.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent13);
                break;
            case "app.find.video":
                Intent intent14 = new Intent(context, ChimelongVRVideoListActivity.class);
                if (needTop) {
                    intent14.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent14);
                break;
            case "app.find.traffic":
                Intent intent15 = new Intent(context, ChimelongTrafficGuideActivity.class);
                if (needTop) {
                    intent15.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent15);
                break;
            case "app.find.travelList":
                Intent intent16 = new Intent(context, ChimelongTravelsListActivity.class);
                if (needTop) {
                    intent16.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent16);
                break;
            case "app.find.travelDetail":
                Intent intent17 = new Intent(context, ChimelongTravelsDetailActivity.class);
                intent17.putExtra("productId", (String) params.get("id"));
                context.startActivity(intent17);
                break;
            case "app.member.index":
                Intent intent30 = new Intent(context, ChimelongVIPCenterActivity.class);
                if (needTop) {
                    intent30.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent30);
                break;
            case "app.member.newsinfo":
                Intent intent31 = new Intent(context, ChimelongVipNewsDetailActivity.class);
                // A new entity holding only the id from the query is passed to the detail screen.
                ChimelongVipNewsEntity entity = new ChimelongVipNewsEntity();
                entity.setId((String) params.get("id"));
                intent31.putExtra("entity", entity);
                if (needTop) {
                    intent31.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent31);
                break;

            // Logged-out users reach the intermediate screen with jump_type 0 and a fixed title
            // instead of the query title.
            case "app.member.rightProduct":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent32 = new Intent(context, ChimelongBenefitListActivity.class);
                    intent32.putExtra("title", title);
                    context.startActivity(intent32);
                } else {
                    Intent intent32 = new Intent(context, CLLoginJumpActivity.class);
                    intent32.putExtra("jump_type", 0);
                    intent32.putExtra("title", "权益产品");
                    context.startActivity(intent32);
                }
                break;
            case "app.my.coupon":
                if (ChimelongApp.hasLocalUser) {
                    // The query type must be numeric: "2" selects tab 2, and a non-numeric value
                    // such as "unused-coupon" makes parseInt throw. This differs from
                    // openCouponList, which maps that name to tab 2.
                    int index = 0;
                    String type = (String) params.get("type");
                    if (StringUtils.isNotBlank(type)) {
                        index = Integer.parseInt(type);
                    }
                    Intent intent33 = new Intent(context, ChimelongCouponFragmentActivity.class);
                    intent33.putExtra("type", index);
                    if (needTop) {
                        intent33.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent33);
                } else {
                    int index = 0;
                    String type = (String) params.get("type");
                    if (StringUtils.isNotBlank(type)) {
                        index = Integer.parseInt(type);
                    }
                    Intent intent33 = new Intent(context, CLLoginJumpActivity.class);
                    intent33.putExtra("jump_type", 1);
                    intent33.putExtra("type", index);
                    intent33.putExtra("title", "优惠券");
                    context.startActivity(intent33);
                }
                break;
            // Opens the profile screen with no login check, unlike openMyself, which sends
            // logged-out users to login.
            case "app.my.index":
                Intent intent35 = new Intent(context, CLMyselfActivity.class);
                intent35.putExtra("title", "个人中心");
                if (needTop) {
                    intent35.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent35);
                break;
            // Messages, cart, orders, order info and leave-message all call logout for a
            // logged-out user, which also broadcasts the logout action.
            case "app.my.message":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent36 = new Intent(context, ChimelongMyMsgListNewActivity.class);
                    if (needTop) {
                        intent36.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent36);
                } else {
                    logout(context);
                }
                break;
            case "app.my.cart":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent37 = new Intent(context, ChimelongShoppingCartActivity.class);
                    if (needTop) {
                        intent37.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent37);
                } else {
                    logout(context);
                }
                break;
            case "app.my.order":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent38 = new Intent(context, ChimelongHomeFragmentActivity.class);
                    intent38.putExtra("tabIndex", 2);
                    if (needTop) {
                        intent38.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent38);
                } else {
                    logout(context);
                }
                break;
            case "app.my.orderinfo":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent39 = new Intent(context, ChimelongSapOrderDetailActivity.class);
                    intent39.putExtra("increment_id", (String) params.get("increment_id"));
                    if (needTop) {
                        intent39.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent39);
                } else {
                    logout(context);
                }
                break;
            // lat, lon, address and isBaiduLocation are passed as strings. A missing query value
            // arrives as a null extra.
            case "app.company.map":
                Intent intent40 = new Intent(context, ChimelongNewLocationActivity.class);
                intent40.putExtra("latitude", (String) params.get("lat"));
                intent40.putExtra("longitude", (String) params.get("lon"));
                intent40.putExtra("address", (String) params.get("address"));
                intent40.putExtra("isBaiduLocation", (String) params.get("isBaiduLocation"));
                context.startActivity(intent40);
                break;
            // The four points list cases share one screen and differ by type: 1 hotel, 2 scenic, 3
            // perform. The points restaurant case uses its own list screen with flagType 1.
            case "app.point.index":
                Intent intent41 = new Intent(context, CLPointsMallActivity.class);
                intent41.putExtra("title", title);
                context.startActivity(intent41);
                break;

            case "app.point.hotel":
                Intent intent42 = new Intent(context, CLPointsHotelScenicListActivity.class);
                intent42.putExtra("type", 1);
                intent42.putExtra("title", title);
                context.startActivity(intent42);
                break;
            case "app.point.scenic":
                Intent intent43 = new Intent(context, CLPointsHotelScenicListActivity.class);
                intent43.putExtra("type", 2);
                intent43.putExtra("title", title);
                context.startActivity(intent43);
                break;
            case "app.point.perform":
                Intent intent44 = new Intent(context, CLPointsHotelScenicListActivity.class);
                intent44.putExtra("type", 3);
                intent44.putExtra("title", title);
                context.startActivity(intent44);
                break;
            case "app.point.yearcard":
                Intent intent45 = new Intent(context, CLPointsYearCardCompanyHomeActivity.class);
                intent45.putExtra("title", title);
                context.startActivity(intent45);
                break;
            case "app.point.restaurant":
                Intent intent46 = new Intent(context, CLPointsDelicacyListActivity.class);
                intent46.putExtra("title", title);
                intent46.putExtra("flagType", 1);
                context.startActivity(intent46);
                break;
            case "app.kf.index":
                Intent intent47 = new Intent(context, CLCustomerServiceActivity.class);
                if (needTop) {
                    intent47.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent47);
                break;
            case "app.kf.leaveMsg":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent48 = new Intent(context, ChimelongLeavingMsgListActivity.class);
                    if (needTop) {
                        intent48.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent48);
                } else {
                    logout(context);
                }
                break;
            case "app.kf.tel":
                Intent intent49 = new Intent(context, ChimelongHotlineListActivity.class);
                if (needTop) {
                    intent49.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent49);
                break;
            case "app.wisdom.parkList":
                Intent intent50 = new Intent(context, ChimelongParkListActivity.class);
                if (needTop) {
                    intent50.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent50);
                break;
            case "app.wisdom.parkHome":

                // bg_color is prefixed with "#", so a query value of "ff0000" is stored as
                // "#ff0000". park_id, when non-blank, must be a decimal integer or Integer.valueOf
                // throws.
                ChimelongParkListEntity entity2 = new ChimelongParkListEntity();
                entity2.setBg_color("#" + (String) params.get("bg_color"));
                entity2.setProduct_id((String) params.get("product_id"));
                entity2.setProduct_type((String) params.get("product_type"));
                if (StringUtils.isNotBlank((String) params.get("park_id"))) {
                    entity2.setPark_id(Integer.valueOf((String) params.get("park_id")));
                }
                Log.e("游园-园区首页", entity2.toString());
                // Both preference writes come before the screen starts. apply() updates the
                // in-memory preferences at once and writes to disk in the background.
                ChimelongApp.preferences.edit().putString("park_list_entity", JsonUtils.toJson(entity2)).apply();
                ChimelongApp.preferences.edit().putString("park_product_id", entity2.getProduct_id()).apply();
                Intent intent51 = new Intent(context, ChimelongIntelligentMapFragmentActivity.class);
                intent51.putExtra("product_type", entity2.getProduct_type());
                intent51.putExtra("product_id", entity2.getProduct_id());
                intent51.putExtra("bg_color", entity2.getBg_color());
                if (needTop) {
                    intent51.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent51);
                break;

            case "app.order.detail":
                if (ChimelongApp.hasLocalUser) {
                    Intent intent52 = new Intent(context, ChimelongSapOrderDetailActivity.class);
                    intent52.putExtra("increment_id", (String) params.get("increment_id"));
                    context.startActivity(intent52);
                } else {
                    logout(context);
                }
                break;
            case "app.travels.detail":
                Intent intent53 = new Intent(context, ChimelongTravelsDetailActivity.class);
                intent53.putExtra("productId", (String) params.get("id"));
                context.startActivity(intent53);
                break;
            // Any unrecognised path shows a fixed short toast instead of opening a screen.
            default:
                Toast.makeText(context, "请升级到最新版本后查看", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Uses the link's "type" entry as the restaurant type code for openRestaurantHome.
     */
    private static void openRestaurantByType(Context context, LinkData linkData) {
        String typeCode = (String) linkData.get("type");
        openRestaurantHome(context, linkData, typeCode);
    }

    /**
     * The points circus list is the shared points list with type 3.
     */
    private static void openPointsCircus(Context context, Map data) {
        openPointsHotelScenicList(context, data, 3);
    }

    /**
     * Delegates entirely to the entity, which chooses its own destination.
     */
    public static void jumpToLinkData(Context context, ChannelBaseLinkDataEntity linkDataEntity) {
        linkDataEntity.jumpToLinkData(context);
    }
    /**
     * Shared points list with type 1.
     */
    private static void openPointsHotelList(Context context, Map data) {
        openPointsHotelScenicList(context, data, 1);
    }

    /**
     * Shared points list with type 2.
     */
    private static void openPointsScenicList(Context context, Map data) {
        openPointsHotelScenicList(context, data, 2);
    }


    /**
     * Implemented by the screen hosting themed content. dispatchLinkCode calls it for PAGE_ANCHOR
     * and SWITCH_SWIPER links and passes the ThemeClass that raised the link as payload.
     */
    public interface LinkActionListener {
        void switchSwiper(int swiperIndex, Object payload);

        void scrollToAnchor(String anchor, Object payload);
    }
}
