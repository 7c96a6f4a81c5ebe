/*
 * Holds one bookable hotel room product as a flat set of fields, mostly strings and int flags, and
 * exposes it to payment code through PayEntityInterface. Most members are plain accessors. The few
 * that do more work in one of three ways: they pass this whole entity to PayEntityHelper, they
 * return another field under the interface's name (point, price, booking), or they scan the maxi
 * list for the selected entry. Money, point and date values are kept as text and are never parsed
 * here, and no setter checks its input, so any value, including null, is stored as given.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;
import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import payhelper.PayEntityHelper;

import java.util.List;

public class ChimelongHotelBedInfoEntity extends BaseEntity implements PayEntityInterface {
    private int room_class;
    private String stats_page_name;
    private int is_camp;
    private String camp_id;
    private String mkt_tips;
    private int member_enter;
    private String point_prefix;
    private String point_suffix;
    /**
     * Point cost as text. getProduct_point returns this same value, so setPoint also changes what
     * the interface reports as the product's points.
     */
    private String point;
    /**
     * The slider bounds and rates below are raw strings that this class never parses.
     * getSlider_price_min_percent gets its value by handing the whole entity to PayEntityHelper,
     * not by reading these fields here.
     */
    private String slider_point_min;
    private String slider_point_max;
    private String slider_price_max;
    private String slider_price_min;
    private String slider_points_scale;
    private String slider_cheap_points;
    private String slider_point_rate;
    private int is_cheap;
    private int pay_type;
    /**
     * Kept apart from product_id and product_code; nothing in this class links an old identifier
     * to the current one.
     */
    private String old_product_id;
    private String old_product_code;
    private String product_name;
    private CLShareDataEntity share_data;     //分享
    /**
     * The *_new prices are separate from price and base_price. getProduct_price reads price, not
     * price_new, so setting only price_new leaves the interface's price unchanged.
     */
    private String base_price_new;
    private String price_new;
    private String price_prefix;
    private String price_suffix;
    private String bed_name; //"圆床",
    private String product_id; //"HN00013CC_DA0024_bb",
    private String product_code;  //"1_00013120_00055065",
    private int is_cart;  //1可以加入购物车  ota 0不可以加购物车
    /**
     * Read both by getPrice and by the interface's getProduct_price, so one setter feeds both.
     */
    private String price; //"288.00",
    private String base_price; //"388.00",
    private int qty; //库存
    /**
     * Backs two accessor pairs, getBooking/setBooking and the interface's
     * getIs_booking/setIs_booking, so a write through either pair is seen by both.
     */
    private int booking; //1可预订 0不可预订  专题会为0
    private int is_select;
    private String product_type; //"HOT",
    /**
     * Candidates searched by getSelected_maxi; a null or empty list means no entry is selected.
     */
    private List<ChimelongMXChangCiEntity> maxi;
    /**
     * Starts at 1 rather than the int default of 0, so a freshly built instance reports one unit
     * until setNumber is called.
     */
    private int number=1; //主题列表客房已选数量
    private int limit_nums;
    /**
     * Has no access modifier, so code in the same package can read or write it directly, bypassing
     * isHasStock and setHasStock.
     */
    boolean hasStock;
    private String hotel_id;
    private String hotel_name;
    private String room_name;
    private int is_share;
    private int is_member;
    private int is_point;
    private String benefit_id;
    private List<String> img;
    private List<ChimelongHotelInfoCateEntity> product_info;
    private List<PromotionTag> show_tag;
    private List<ChimelongSAPPromotionTagEntity> promotion_tags;
    private String stats_info;
    private List<HotelImageEventDataList> bannerImg;
    private String secondCircusName;
    private String secondCircusLabel;
    /**
     * Defaults to false. It is read through isHaveSecondCircus and written through
     * setHaveSecondCircus, whose names drop the leading "is".
     */
    private boolean isHaveSecondCircus;
    private String firstCircusName;
    /**
     * An int, unlike the string point field; both are set and read separately, and neither is
     * derived from the other.
     */
    private int payPoint;
    private int rank;
    private String ticket_valid_days;
    private String company_code;
    private String company_name;
    private String finance_rate;
    private int is_bind_card;
    /**
     * The stay length and the two dates are stored independently; nothing here computes stayNight
     * from in_date and out_date or checks that they agree.
     */
    private int stayNight;
    private String in_date;
    private String out_date;

    public int getIs_bind_card() {
        return is_bind_card;
    }

    public void setIs_bind_card(int is_bind_card) {
        this.is_bind_card = is_bind_card;
    }

    @Override
    public String getCompany_code() {
        return company_code;
    }

    public String getCompany_name() {
        return company_name;
    }

    @Override
    public String getTicket_valid_days() {
        return ticket_valid_days;
    }

    public int getIs_camp() {
        return is_camp;
    }

    public String getCamp_id() {
        return camp_id;
    }

    @Override
    public void setSlider_point_rate(String slider_point_rate) {
        this.slider_point_rate = slider_point_rate;
    }

    @Override
    public String getSlider_point_rate() {
        return slider_point_rate;
    }

    @Override
    public void setSlider_points_scale(String slider_points_scale) {
        this.slider_points_scale = slider_points_scale;
    }

    @Override
    public String getSlider_points_scale() {
        return slider_points_scale;
    }

    @Override
    public void setSlider_cheap_points(String slider_cheap_points) {
        this.slider_cheap_points = slider_cheap_points;
    }

    @Override
    public String getSlider_cheap_points() {
        return slider_cheap_points;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public String getOld_product_code() {
        return old_product_code;
    }

    /**
     * Walks maxi in list order and returns the first entry whose is_select or select equals 1;
     * either flag alone is enough. For [A(is_select 0, select 0), B(0, 1), C(1, 0)] the result is
     * B, and C is never examined. Returns null when the list is null or empty, or when no entry is
     * flagged.
     */
    @Override
    public ChimelongMXChangCiEntity getSelected_maxi() {
        // Goes through getMaxi rather than the field, so a subclass that overrides getMaxi changes
        // which list is searched.
        List<ChimelongMXChangCiEntity> maxis = this.getMaxi();
        if (maxis != null && maxis.size() > 0) {
            for (ChimelongMXChangCiEntity item : maxis) {
                if (item.getIs_select() == 1 || item.getSelect() == 1) {
                    return item;
                }
            }
            // Reached when the list has entries but none of them carries either flag.
            return null;
        }
        return null;
    }


    public List<HotelImageEventDataList> getBannerImg() {
        return bannerImg;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public String getStats_info() {
        return stats_info;
    }

    public boolean isHaveSecondCircus() {
        return isHaveSecondCircus;
    }

    public String getFirstCircusName() {
        return firstCircusName;
    }

    @Override
    public int getPayPoint() {
        return payPoint;
    }

    public String getSecondCircusName() {
        return secondCircusName;
    }

    public String getSecondCircusLabel() {
        return secondCircusLabel;
    }

    public List<ChimelongSAPPromotionTagEntity> getPromotion_tags() {
        return promotion_tags;
    }

    @Override
    public List<PromotionTag> getShow_tag() {
        return show_tag;
    }

    public List<ChimelongHotelInfoCateEntity> getProduct_info() {
        return product_info;
    }

    public void setProduct_info(List<ChimelongHotelInfoCateEntity> product_info) {
        this.product_info = product_info;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    @Override
    public int getIs_point() {
        return is_point;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    @Override
    public String getBenefit_id() {
        return benefit_id;
    }

    public void setBenefit_id(String benefit_id) {
        this.benefit_id = benefit_id;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getBooking() {
        return booking;
    }

    public void setBooking(int booking) {
        this.booking = booking;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    @Override
    public String getProduct_type() {
        return product_type;
    }

    public List<ChimelongMXChangCiEntity> getMaxi() {
        return maxi;
    }

    public void setMaxi(List<ChimelongMXChangCiEntity> maxi) {
        this.maxi = maxi;
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int getLimit_nums() {
        return limit_nums;
    }

    public void setLimit_nums(int limit_nums) {
        this.limit_nums = limit_nums;
    }

    @Override
    public int getIs_cart() {
        return is_cart;
    }

    @Override
    public String getProduct_code() {
        return this.product_code;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getBed_name() {
        return bed_name;
    }

    public int getRoom_class() {
        return room_class;
    }

    public String getStats_page_name() {
        return stats_page_name;
    }

    public String getMkt_tips() {
        return mkt_tips;
    }

    public int getMember_enter() {
        return member_enter;
    }

    public String getPoint_prefix() {
        return point_prefix;
    }

    public String getPoint_suffix() {
        return point_suffix;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public String getPrice_prefix() {
        return price_prefix;
    }

    public String getPrice_suffix() {
        return price_suffix;
    }

    /**
     * Interface name for the booking field; it returns the same value as getBooking.
     */
    @Override
    public int getIs_booking() {
        return booking;
    }

    @Override
    public void setIs_booking(int booking) {
        this.booking = booking;
    }

    /**
     * bed_type_code is declared further down among the methods. Field position does not matter to
     * Java, so these accessors work regardless.
     */
    public String getBed_type_code() {
        return bed_type_code;
    }

    public void setBed_type_code(String bed_type_code) {
        this.bed_type_code = bed_type_code;
    }

    public String getPrice_new() {
        return price_new;
    }

    public String getBase_price_new() {
        return base_price_new;
    }

    private String bed_type_code;

    /**
     * Not stored on the entity. PayEntityHelper computes it from this instance on every call, so
     * the result follows whatever fields are set at that moment.
     */
    @Override
    public String getRestaurant_code() {
        return PayEntityHelper.getRestaurantCode(this);
    }

    /**
     * Computed on each call by PayEntityHelper from this instance, like getRestaurant_code;
     * nothing is cached.
     */
    @Override
    public String getConfigCode() {
        return PayEntityHelper.getConfigCode(this);
    }

    /**
     * Interface name for the point field, read through getPoint so that a subclass override of
     * getPoint is honoured.
     */
    @Override
    public String getProduct_point() {
        return getPoint();
    }

    /**
     * Interface name for the price field, read through getPrice; price_new and base_price are not
     * consulted.
     */
    @Override
    public String getProduct_price() {
        return getPrice();
    }

    /**
     * Returns a float worked out on each call by PayEntityHelper from this entity, while the
     * slider getters below return their stored strings untouched.
     */
    @Override
    public float getSlider_price_min_percent() {
        return PayEntityHelper.getSliderPriceMinPercent(this);
    }

    @Override
    public String getSlider_point_min() {
        return slider_point_min;
    }

    @Override
    public String getSlider_point_max() {
        return slider_point_max;
    }

    @Override
    public String getSlider_price_min() {
        return slider_price_min;
    }

    @Override
    public String getSlider_price_max() {
        return slider_price_max;
    }

    public String getPoint() {
        return point;
    }

    @Override
    public String getFinance_rate() {
        return finance_rate;
    }

    @Override
    public int getPay_type() {
        return pay_type;
    }

    public int getStayNight() {
        return this.stayNight;
    }

    @Override
    public String getIn_date() {
        return this.in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    @Override
    public String getOut_date() {
        return this.out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    /**
     * A fixed label that no field affects, so every instance reports the same type name whatever
     * its product_type holds.
     */
    @Override
    public String getType_name() {
        return "酒店";
    }

    public String getOld_product_id() {
        return old_product_id;
    }

    @Override
    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public String getBase_price() {
        return base_price;
    }

    public int getRank() {
        return rank;
    }

    public void setRoom_class(int room_class) {
        this.room_class = room_class;
    }

    public void setStats_page_name(String stats_page_name) {
        this.stats_page_name = stats_page_name;
    }

    public void setCamp_id(String camp_id) {
        this.camp_id = camp_id;
    }

    public void setIs_camp(int is_camp) {
        this.is_camp = is_camp;
    }

    public void setMkt_tips(String mkt_tips) {
        this.mkt_tips = mkt_tips;
    }

    public void setMember_enter(int member_enter) {
        this.member_enter = member_enter;
    }

    public void setPoint_prefix(String point_prefix) {
        this.point_prefix = point_prefix;
    }

    public void setPoint_suffix(String point_suffix) {
        this.point_suffix = point_suffix;
    }

    @Override
    public void setSlider_point_min(String slider_point_min) {
        this.slider_point_min = slider_point_min;
    }

    @Override
    public void setSlider_point_max(String slider_point_max) {
        this.slider_point_max = slider_point_max;
    }

    @Override
    public void setSlider_price_min(String slider_price_min) {
        this.slider_price_min = slider_price_min;
    }

    @Override
    public void setSlider_price_max(String slider_price_max) {
        this.slider_price_max = slider_price_max;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setFinance_rate(String finance_rate) {
        this.finance_rate = finance_rate;
    }

    public void setIs_cart(int is_cart) {
        this.is_cart = is_cart;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setOld_product_id(String old_product_id) {
        this.old_product_id = old_product_id;
    }

    public void setOld_product_code(String old_product_code) {
        this.old_product_code = old_product_code;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    /**
     * Always null; this entity carries no error text of its own for the interface to report.
     */
    @Override
    public String getError_msg() {
        return null;
    }

    public void setBase_price_new(String base_price_new) {
        this.base_price_new = base_price_new;
    }

    public void setPrice_prefix(String price_prefix) {
        this.price_prefix = price_prefix;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public void setPrice_suffix(String price_suffix) {
        this.price_suffix = price_suffix;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public void setBed_name(String bed_name) {
        this.bed_name = bed_name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setStayNight(int stayNight) {
        this.stayNight = stayNight;
    }

    public void setSecondCircusLabel(String secondCircusLabel) {
        this.secondCircusLabel = secondCircusLabel;
    }

    public void setSecondCircusName(String secondCircusName) {
        this.secondCircusName = secondCircusName;
    }

    public void setFirstCircusName(String firstCircusName) {
        this.firstCircusName = firstCircusName;
    }

    public void setShow_tag(List<PromotionTag> show_tag) {
        this.show_tag = show_tag;
    }

    public void setPromotion_tags(List<ChimelongSAPPromotionTagEntity> promotion_tags) {
        this.promotion_tags = promotion_tags;

    }

    public void setStats_info(String stats_info) {
        this.stats_info = stats_info;
    }

    public void setBannerImg(List<HotelImageEventDataList> bannerImg) {
        this.bannerImg = bannerImg;
    }

    /**
     * Assigns without "this." because the parameter name differs from the field name
     * isHaveSecondCircus.
     */
    public void setHaveSecondCircus(boolean haveSecondCircus) {
        isHaveSecondCircus = haveSecondCircus;
    }

    @Override
    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public void setTicket_valid_days(String ticket_valid_days) {
        this.ticket_valid_days = ticket_valid_days;
    }


    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    /**
     * Builds a one-line debug string from most fields, printing null fields as "null" and nested
     * objects and lists through their own toString. slider_point_max, hasStock, bannerImg, the
     * circus fields, payPoint, rank, ticket_valid_days, finance_rate, is_bind_card, stayNight,
     * in_date, out_date and bed_type_code are not included, so log output that relies on it will
     * not show them.
     */
    @Override
    public String toString() {
        return "ChimelongHotelBedInfoEntity{" +
                "price_new='" + price_new + '\'' +
                ", company_name='" + company_name + '\'' +
                ", company_code='" + company_code + '\'' +
                ", room_class=" + room_class +
                ", stats_page_name='" + stats_page_name + '\'' +
                ", is_camp=" + is_camp +
                ", camp_id='" + camp_id + '\'' +
                ", mkt_tips='" + mkt_tips + '\'' +
                ", member_enter=" + member_enter +
                ", point_prefix='" + point_prefix + '\'' +
                ", point_suffix='" + point_suffix + '\'' +
                ", point='" + point + '\'' +
                ", slider_point_min='" + slider_point_min + '\'' +
                ", slider_price_max='" + slider_price_max + '\'' +
                ", slider_price_min='" + slider_price_min + '\'' +
                ", slider_points_scale='" + slider_points_scale + '\'' +
                ", slider_cheap_points='" + slider_cheap_points + '\'' +
                ", slider_point_rate='" + slider_point_rate + '\'' +
                ", is_cheap=" + is_cheap +
                ", pay_type=" + pay_type +
                ", old_product_id='" + old_product_id + '\'' +
                ", old_product_code='" + old_product_code + '\'' +
                ", product_name='" + product_name + '\'' +
                ", share_data=" + share_data +
                ", base_price_new='" + base_price_new + '\'' +
                ", price_prefix='" + price_prefix + '\'' +
                ", price_suffix='" + price_suffix + '\'' +
                ", bed_name='" + bed_name + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_code='" + product_code + '\'' +
                ", is_cart=" + is_cart +
                ", price='" + price + '\'' +
                ", base_price='" + base_price + '\'' +
                ", qty=" + qty +
                ", booking=" + booking +
                ", is_select=" + is_select +
                ", product_type='" + product_type + '\'' +
                ", maxi=" + maxi +
                ", number=" + number +
                ", limit_nums=" + limit_nums +
                ", hotel_id='" + hotel_id + '\'' +
                ", hotel_name='" + hotel_name + '\'' +
                ", room_name='" + room_name + '\'' +
                ", is_share=" + is_share +
                ", is_member=" + is_member +
                ", is_point=" + is_point +
                ", benefit_id='" + benefit_id + '\'' +
                ", img=" + img +
                ", product_info=" + product_info +
                ", show_tag='" + show_tag + '\'' +
                ", promotion_tags=" + promotion_tags +
                ", stats_info='" + stats_info + '\'' +
                '}';
    }
}
