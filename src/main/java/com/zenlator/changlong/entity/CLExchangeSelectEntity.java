/*
 * Data for a redemption selection page: a banner list, company options, a rule text, nav entries
 * and an initial date range. Two static nested classes model the banner and nav items. All their
 * fields are strings except BannerEntity's int is_link.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLExchangeSelectEntity extends BaseEntity {
    /**
     * This is the nested BannerEntity declared below, not a top-level class.
     */
    private List<BannerEntity> banner;
    private CLCompanyOptionEntity company_option;

    private String exchange_rule;
    private List<NavEntity> nav;

    /**
     * Reuses CLDateEntity, so its date_list holds CLDateSelectEntity cells.
     */
    private CLDateEntity init_date;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public CLCompanyOptionEntity getCompany_option() {
        return company_option;
    }

    public String getExchange_rule() {
        return exchange_rule;
    }

    public CLDateEntity getInit_date() {
        return init_date;
    }

    public List<NavEntity> getNav() {
        return nav;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public void setCompany_option(CLCompanyOptionEntity company_option) {
        this.company_option = company_option;
    }

    public void setExchange_rule(String exchange_rule) {
        this.exchange_rule = exchange_rule;
    }

    public void setInit_date(CLDateEntity init_date) {
        this.init_date = init_date;
    }

    public void setNav(List<NavEntity> nav) {
        this.nav = nav;
    }

    /**
     * Banner item with image, title, url and click strings, plus an int link flag. Being static,
     * it can be created with no enclosing CLExchangeSelectEntity instance.
     */
    public static class BannerEntity {
        private String click;
        private String img_url;
        /**
         * The link flag is an int, not a boolean, and reads 0 until set.
         */
        private int is_link;
        private String title;
        private String url;

        public String getClick() {
            return click;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_link() {
            return is_link;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_link(int is_link) {
            this.is_link = is_link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Nav item with image, title, type and click strings. Unlike BannerEntity it has no url and no
     * link flag.
     */
    public static class NavEntity {
        private String click;
        private String img_url;
        private String title;
        private String type;

        public String getClick() {
            return click;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
