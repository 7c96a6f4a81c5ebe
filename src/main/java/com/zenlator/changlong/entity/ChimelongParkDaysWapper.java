/*
 * Holds the whole page model in one object, whose outer class owns lists of three nested static
 * types and a CLShareDataEntity. Every member is a plain field with a getter and setter that store
 * references without copying or checking. The nested Banner, ParkEntity and ParkPriceEntity
 * classes do not extend BaseEntity, unlike the outer class. Fields and accessors keep underscored
 * names such as park_list and price_list.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * The multi-day park ticket page: banner, parks to pick, ticket prices and the day limits.
 */
public class ChimelongParkDaysWapper extends BaseEntity {
    private String title;
    private List<Banner> banner;
    private List<ParkEntity> park_list;
    private List<ParkPriceEntity> price_list;
    private String price_prompt;
    private String date_prompt;
    /**
     * default_days, start_days and limit_days are primitive ints, so a value that was never set
     * reads as 0 rather than null. Callers cannot tell an absent value from an explicit zero.
     */
    private int default_days;
    private int start_days;
    private int limit_days;
    private CLShareDataEntity share_data;

    /**
     * One banner: an img_url and a redirect_url, both strings stored and returned exactly as
     * given.
     */
    public static class Banner {
        private String img_url;
        private String redirect_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }
    }

    public static class ParkEntity {
        private String id;
        private String name;
        private String img_url;
        /**
         * An int rather than a boolean, so callers compare it with numbers themselves. It is
         * separate from select, which holds the pick state.
         */
        private int is_open;
        /**
         * A primitive boolean, false by default, so a freshly built park starts unselected until
         * setSelect(true) is called.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One price row. price and original_price are strings, so comparing them needs parsing first,
     * while number is an int that starts at 0.
     */
    public static class ParkPriceEntity {
        private String price_type;
        private String name;
        private String explain;
        private String price;
        private String original_price;
        private int number;

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<ParkEntity> getPark_list() {
        return park_list;
    }

    public void setPark_list(List<ParkEntity> park_list) {
        this.park_list = park_list;
    }

    public List<ParkPriceEntity> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<ParkPriceEntity> price_list) {
        this.price_list = price_list;
    }

    public String getPrice_prompt() {
        return price_prompt;
    }

    public void setPrice_prompt(String price_prompt) {
        this.price_prompt = price_prompt;
    }

    public String getDate_prompt() {
        return date_prompt;
    }

    public void setDate_prompt(String date_prompt) {
        this.date_prompt = date_prompt;
    }

    public int getDefault_days() {
        return default_days;
    }

    public void setDefault_days(int default_days) {
        this.default_days = default_days;
    }

    public int getStart_days() {
        return start_days;
    }

    public void setStart_days(int start_days) {
        this.start_days = start_days;
    }

    public int getLimit_days() {
        return limit_days;
    }

    public void setLimit_days(int limit_days) {
        this.limit_days = limit_days;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }
}
