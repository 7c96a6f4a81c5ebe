package com.zenlator.changlong.entity;

import java.util.List;

/**
 * chimelong VIP center
 */

public class ChimelongVIPCenterEntity extends BaseEntity {

    /**
     * Banner is a non-static inner class, so each element carries a reference to an enclosing
     * ChimelongVIPCenterEntity and cannot be created without one.
     */
    private List<Banner> banner;
    /**
     * Holds the full ChimelongVIPCardEntity, including its refresh_seconds.
     */
    private ChimelongVIPCardEntity card_info;//数字会员卡
    private CLMemberElecNoticeEntity elec_notice;
    private String head_img;
    /**
     * Icon, unlike the other nested types, does not extend BaseEntity.
     */
    private List<Icon> icon;
    private String icon_bg;
    private CLMemberEntity member_notice;
    /**
     * List fields stay null when not set; none of the getters replace null with an empty list.
     */
    private List<ChimelongVipNewsEntity> news;
    private String sign_img;
    private TopConfigEntity top_config;
    /**
     * User is static, so it can be built without an enclosing instance, unlike Icon, Tab and
     * Banner.
     */
    private User user_info;

    public List<Banner> getBanner() {
        return banner;
    }

    public ChimelongVIPCardEntity getCard_info() {
        return card_info;
    }

    public CLMemberElecNoticeEntity getElec_notice() {
        return elec_notice;
    }

    public String getHead_img() {
        return head_img;
    }

    public List<Icon> getIcon() {
        return icon;
    }

    public String getIcon_bg() {
        return icon_bg;
    }

    public CLMemberEntity getMember_notice() {
        return member_notice;
    }

    public List<ChimelongVipNewsEntity> getNews() {
        return news;
    }

    public String getSign_img() {
        return sign_img;
    }

    public TopConfigEntity getTop_config() {
        return top_config;
    }

    public User getUser_info() {
        return user_info;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setCard_info(ChimelongVIPCardEntity card_info) {
        this.card_info = card_info;
    }

    public void setElec_notice(CLMemberElecNoticeEntity elec_notice) {
        this.elec_notice = elec_notice;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIcon(List<Icon> icon) {
        this.icon = icon;
    }

    public void setIcon_bg(String icon_bg) {
        this.icon_bg = icon_bg;
    }

    public void setMember_notice(CLMemberEntity member_notice) {
        this.member_notice = member_notice;
    }

    public void setNews(List<ChimelongVipNewsEntity> news) {
        this.news = news;
    }

    public void setSign_img(String sign_img) {
        this.sign_img = sign_img;
    }

    public void setTop_config(TopConfigEntity top_config) {
        this.top_config = top_config;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    /**
     * User summary for the VIP center. Growth and integral figures are Strings, and the status
     * flags are ints that default to 0.
     */
    public static class User extends BaseEntity{

        private String completed_info_img;
        private String err_message;
        private String gift_img;
        /**
         * Kept as a String, like growth_value and member_growth_value, so callers must parse it
         * before any arithmetic.
         */
        private String growth_number;
        private String growth_title;
        private String grow_img;
        private String growth_value;
        private String head_img;
        private String integral_number;
        private String integral_title;
        /**
         * A String with no date parsing here; its format is whatever was received.
         */
        private String level_date;
        private String member_card_type;
        private String member_growth_value;
        private String member_integral;
        private String name;
        /**
         * is_equal and the other int flags default to 0 when absent, the same as an explicit 0.
         */
        private int is_equal;
        private int is_member;
        /**
         * Kept separately from is_perfect, and the two are set independently.
         */
        private int isCompleted;
        private int is_perfect;
        private int is_setPassword;
        private int is_sign;

        public String getCompleted_info_img() {
            return completed_info_img;
        }

        public String getErr_message() {
            return err_message;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGrow_img() {
            return grow_img;
        }

        public String getGrowth_number() {
            return growth_number;
        }

        public String getGrowth_title() {
            return growth_title;
        }

        public String getGrowth_value() {
            return growth_value;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getIntegral_number() {
            return integral_number;
        }

        public String getIntegral_title() {
            return integral_title;
        }

        public int getIsCompleted() {
            return isCompleted;
        }

        public int getIs_equal() {
            return is_equal;
        }

        public int getIs_member() {
            return is_member;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public int getIs_setPassword() {
            return is_setPassword;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public String getLevel_date() {
            return level_date;
        }

        public String getMember_card_type() {
            return member_card_type;
        }

        public String getMember_growth_value() {
            return member_growth_value;
        }

        public String getMember_integral() {
            return member_integral;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the field declared just below; its placement after the getter is legal in Java.
         */
        public int getNeedFillInfo() {
            return needFillInfo;
        }

        private int needFillInfo;

        public void setCompleted_info_img(String completed_info_img) {
            this.completed_info_img = completed_info_img;
        }

        public void setErr_message(String err_message) {
            this.err_message = err_message;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public void setGrow_img(String grow_img) {
            this.grow_img = grow_img;
        }

        public void setGrowth_number(String growth_number) {
            this.growth_number = growth_number;
        }

        public void setGrowth_title(String growth_title) {
            this.growth_title = growth_title;
        }

        public void setGrowth_value(String growth_value) {
            this.growth_value = growth_value;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setIntegral_number(String integral_number) {
            this.integral_number = integral_number;
        }

        public void setIntegral_title(String integral_title) {
            this.integral_title = integral_title;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }

        public void setIs_equal(int is_equal) {
            this.is_equal = is_equal;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public void setIs_perfect(int is_perfect) {
            this.is_perfect = is_perfect;
        }

        public void setIs_setPassword(int is_setPassword) {
            this.is_setPassword = is_setPassword;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setLevel_date(String level_date) {
            this.level_date = level_date;
        }

        public void setMember_card_type(String member_card_type) {
            this.member_card_type = member_card_type;
        }

        public void setMember_growth_value(String member_growth_value) {
            this.member_growth_value = member_growth_value;
        }

        public void setMember_integral(String member_integral) {
            this.member_integral = member_integral;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedFillInfo(int needFillInfo) {
            this.needFillInfo = needFillInfo;
        }
    }

    /**
     * Static nested type, so it can be instantiated on its own. It is used as the element type of
     * Icon.banner.
     */
    public static class CLICBCBannerEntity extends BaseEntity{
        private String img_url;
        /**
         * An int flag; 0 is the default when unset.
         */
        private int is_link;
        private String url;

        public String getImg_url() {
            return img_url;
        }

        public int getIs_link() {
            return is_link;
        }

        public String getUrl() {
            return url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_link(int is_link) {
            this.is_link = is_link;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Static nested type holding year-card display data. It is the element type of Icon.list.
     */
    public static class ICBCYearCardEntity extends BaseEntity{

        /**
         * The snake_case fields and the camelCase fields from levelName onward are separate
         * values; no getter maps one onto the other.
         */
        private String bg_img;
        /**
         * The only non-String field; it defaults to 0 when unset.
         */
        private int status;
        private String card_title;
        private String card_date;
        private String card_num;
        private String card_type_name;
        private String card_type;
        private String no_num;
        private String title_date;
        private String year_barcode;
        private String year_barcode_words;
        private String year_qrcode;
        private String year_qrcode_words;

        private String levelName;
        private String yearCardStatusName;
        private String icbcCardStatusName;
        /**
         * startDate and endDate are raw Strings; no ordering or format is enforced.
         */
        private String startDate;
        private String endDate;
        private String yearCardImageUrl;

        public String getBg_img() {
            return bg_img;
        }

        public String getCard_date() {
            return card_date;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getCard_title() {
            return card_title;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCard_type_name() {
            return card_type_name;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getIcbcCardStatusName() {
            return icbcCardStatusName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getNo_num() {
            return no_num;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle_date() {
            return title_date;
        }

        public String getYearCardImageUrl() {
            return yearCardImageUrl;
        }

        public String getYearCardStatusName() {
            return yearCardStatusName;
        }

        public String getYear_barcode() {
            return year_barcode;
        }

        public String getYear_barcode_words() {
            return year_barcode_words;
        }

        public String getYear_qrcode() {
            return year_qrcode;
        }

        public String getYear_qrcode_words() {
            return year_qrcode_words;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setCard_date(String card_date) {
            this.card_date = card_date;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public void setCard_title(String card_title) {
            this.card_title = card_title;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setCard_type_name(String card_type_name) {
            this.card_type_name = card_type_name;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setIcbcCardStatusName(String icbcCardStatusName) {
            this.icbcCardStatusName = icbcCardStatusName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setNo_num(String no_num) {
            this.no_num = no_num;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle_date(String title_date) {
            this.title_date = title_date;
        }

        public void setYearCardImageUrl(String yearCardImageUrl) {
            this.yearCardImageUrl = yearCardImageUrl;
        }

        public void setYearCardStatusName(String yearCardStatusName) {
            this.yearCardStatusName = yearCardStatusName;
        }

        public void setYear_barcode(String year_barcode) {
            this.year_barcode = year_barcode;
        }

        public void setYear_barcode_words(String year_barcode_words) {
            this.year_barcode_words = year_barcode_words;
        }

        public void setYear_qrcode(String year_qrcode) {
            this.year_qrcode = year_qrcode;
        }

        public void setYear_qrcode_words(String year_qrcode_words) {
            this.year_qrcode_words = year_qrcode_words;
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing
     * ChimelongVIPCenterEntity. It also does not extend BaseEntity.
     */
    public static class Icon{

        /**
         * Element type CLICBCBannerEntity, not the outer Banner class.
         */
        private List<CLICBCBannerEntity> banner;
        private String click;
        private String content;
        private String coupon_msg;
        private String icbc_url;
        private String img;
        private String img_url;
        /**
         * jump_type is a free String; nothing here restricts its values or pairs it with jump_url.
         */
        private String jump_type;
        private String jump_url;

        /**
         * Holds year cards as ICBCYearCardEntity elements; the list stays null when unset.
         */
        private List<ICBCYearCardEntity> list;
        private List<Tab> tab;
        private String text_color;
        private String title;

        public List<CLICBCBannerEntity> getBanner() {
            return banner;
        }

        public String getClick() {
            return click;
        }

        public String getContent() {
            return content;
        }

        public String getCoupon_msg() {
            return coupon_msg;
        }

        public String getIcbc_url() {
            return icbc_url;
        }

        public String getImg() {
            return img;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public List<ICBCYearCardEntity> getList() {
            return list;
        }

        public List<Tab> getTab() {
            return tab;
        }

        public String getText_color() {
            return text_color;
        }

        public String getTitle() {
            return title;
        }

        public void setBanner(List<CLICBCBannerEntity> banner) {
            this.banner = banner;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoupon_msg(String coupon_msg) {
            this.coupon_msg = coupon_msg;
        }

        public void setIcbc_url(String icbc_url) {
            this.icbc_url = icbc_url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setList(List<ICBCYearCardEntity> list) {
            this.list = list;
        }

        public void setTab(List<Tab> tab) {
            this.tab = tab;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Non-static inner class; it needs an enclosing ChimelongVIPCenterEntity instance to be
     * constructed.
     */
    public class Tab extends BaseEntity{

        private String content;
        private String title;
        /**
         * A free String; no values are checked here.
         */
        private String type;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Non-static inner class; each element of the outer banner list holds a reference to its
     * enclosing entity.
     */
    public class Banner extends BaseEntity {
        private String camp_id;
        private String img_url;
        /**
         * An int flag that defaults to 0 when unset. camp_id is kept independently of it.
         */
        private int is_camp;
        private String title;
        private String url;

        public String getCamp_id() {
            return camp_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_camp() {
            return is_camp;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setCamp_id(String camp_id) {
            this.camp_id = camp_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_camp(int is_camp) {
            this.is_camp = is_camp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
