/*
 * Holds one goods-detail record as plain mutable state, with a getter and setter per field and no
 * logic in any of them. Three inner classes model the nested parts: size groups, which hold
 * attribute entries in the further nested SizeAttrs, inventory rows, and other-goods entries. The
 * detail object reaches those nested objects only through its list fields. Every inner class is
 * non-static, so creating one in code needs an existing enclosing instance, as in detail.new
 * GoodsInventory(). Prices are kept as text and dates as int, and nothing here converts or checks
 * either.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 商品详情
 */
public class ChimelongGoodsEntity extends BaseEntity {

    /**
     * Reference-typed fields stay null until their setter runs, so any getter here can return null
     * on a freshly built object.
     */
    private String id;
    /**
     * The price is held as text, not a number, so callers must parse it before doing arithmetic; a
     * non-numeric or empty string is stored exactly as given.
     */
    private String price;
    private String org_id;
    /**
     * The int fields start at 0 before any setter runs, so a 0 read back cannot be told apart from
     * a value that was never set.
     */
    private int freight_id;
    private int freight_money;
    private int is_distribution;
    private String distribution_add;
    private String settle_state;
    private int pay_type;
    private String goods_name;
    private int send_type;
    /**
     * max_price and min_price are independent strings, and nothing in this class keeps min_price
     * at or below max_price or keeps price between them.
     */
    private String max_price;
    private String min_price;
    private int pay_num;
    private int total_num;
    private String introduce;
    /**
     * A boolean field defaults to false, so an object that is never given this value reads as
     * false.
     */
    private boolean default_show;
    private int is_size;
    private int status;
    /**
     * pic_ids is a single string while imgs is a list, and this class derives neither from the
     * other.
     */
    private String pic_ids;
    /**
     * The date fields are plain ints, so each holds at most 2147483647, and nothing here converts
     * them to a date type.
     */
    private int create_date;
    private int update_date;
    private int top_date;
    private int start_date;
    private int end_date;
    private CLShareDataEntity share_data;
    /**
     * Each list field keeps whatever list its setter received, including null, and the class never
     * copies or creates one.
     */
    private List<String> imgs;
    private List<GoodsInventory> size_inventory;
    private List<GoodsSizeInfo> size_info;
    private List<OtherGoods> other_goods;
    /**
     * num is separate from pay_num and total_num, and no code here relates the three values.
     */
    private int num;
    private String default_price;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getOrg_id() {
        return org_id;
    }

    public int getFreight_id() {
        return freight_id;
    }

    public int getFreight_money() {
        return freight_money;
    }

    public int getIs_distribution() {
        return is_distribution;
    }

    public String getDistribution_add() {
        return distribution_add;
    }

    public String getSettle_state() {
        return settle_state;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getSend_type() {
        return send_type;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public int getPay_num() {
        return pay_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getIntroduce() {
        return introduce;
    }

    public boolean isDefault_show() {
        return default_show;
    }

    public int getIs_size() {
        return is_size;
    }

    public int getStatus() {
        return status;
    }

    public String getPic_ids() {
        return pic_ids;
    }

    public int getCreate_date() {
        return create_date;
    }

    public int getUpdate_date() {
        return update_date;
    }

    public int getTop_date() {
        return top_date;
    }

    public int getStart_date() {
        return start_date;
    }

    public int getEnd_date() {
        return end_date;
    }

    public CLShareDataEntity getShare_data() {
        return share_data;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * entity.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public List<GoodsInventory> getSize_inventory() {
        return size_inventory;
    }

    public List<GoodsSizeInfo> getSize_info() {
        return size_info;
    }

    /**
     * Each setter stores its argument unchanged, with no null, range or format checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setFreight_id(int freight_id) {
        this.freight_id = freight_id;
    }

    public void setFreight_money(int freight_money) {
        this.freight_money = freight_money;
    }

    public void setIs_distribution(int is_distribution) {
        this.is_distribution = is_distribution;
    }

    public void setDistribution_add(String distribution_add) {
        this.distribution_add = distribution_add;
    }

    public void setSettle_state(String settle_state) {
        this.settle_state = settle_state;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setPay_num(int pay_num) {
        this.pay_num = pay_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setDefault_show(boolean default_show) {
        this.default_show = default_show;
    }

    public void setIs_size(int is_size) {
        this.is_size = is_size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPic_ids(String pic_ids) {
        this.pic_ids = pic_ids;
    }

    public void setCreate_date(int create_date) {
        this.create_date = create_date;
    }

    public void setUpdate_date(int update_date) {
        this.update_date = update_date;
    }

    public void setTop_date(int top_date) {
        this.top_date = top_date;
    }

    public void setStart_date(int start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(int end_date) {
        this.end_date = end_date;
    }

    public void setShare_data(CLShareDataEntity share_data) {
        this.share_data = share_data;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setSize_inventory(List<GoodsInventory> size_inventory) {
        this.size_inventory = size_inventory;
    }

    public void setSize_info(List<GoodsSizeInfo> size_info) {
        this.size_info = size_info;
    }

    public List<OtherGoods> getOther_goods() {
        return other_goods;
    }

    public void setOther_goods(List<OtherGoods> other_goods) {
        this.other_goods = other_goods;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDefault_price() {
        return default_price;
    }

    public void setDefault_price(String default_price) {
        this.default_price = default_price;
    }

    /**
     * One size group belonging to a goods detail. Its goods_id is its own field and is never tied
     * to the enclosing entity's id, so the two can disagree.
     */
    public class GoodsSizeInfo extends BaseEntity {
        private String id;
        private String size_name;
        private String org_id;
        private String goods_id;

        /**
         * Null until setAttrs runs; the getter hands back the same list that was stored.
         */
        private List<SizeAttrs> attrs;

        public String getId() {
            return id;
        }

        public String getSize_name() {
            return size_name;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public List<SizeAttrs> getAttrs() {
            return attrs;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSize_name(String size_name) {
            this.size_name = size_name;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setAttrs(List<SizeAttrs> attrs) {
            this.attrs = attrs;
        }

        /**
         * A single attribute entry inside a size group. Because it is non-static inside another
         * non-static class, building one needs a GoodsSizeInfo instance, which itself needs a
         * ChimelongGoodsEntity.
         */
        public class SizeAttrs extends BaseEntity {
            private String id;
            private String value;
            /**
             * symbol starts at 0 and active starts at false until their setters run.
             */
            private int symbol;
            private boolean active;

            public String getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            public int getSymbol() {
                return symbol;
            }

            public boolean isActive() {
                return active;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setSymbol(int symbol) {
                this.symbol = symbol;
            }

            public void setActive(boolean active) {
                this.active = active;
            }
        }
    }

    /**
     * An entry of the other_goods list. It carries a single img_url string, whereas the detail
     * record keeps a list of imgs.
     */
    public class OtherGoods extends BaseEntity {

        private String id;
        private String goods_name;
        private String price;
        private String org_id;
        private String img_url;
        private int is_size;
        private String pic_ids;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIs_size() {
            return is_size;
        }

        public String getPic_ids() {
            return pic_ids;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_size(int is_size) {
            this.is_size = is_size;
        }

        public void setPic_ids(String pic_ids) {
            this.pic_ids = pic_ids;
        }
    }

    /**
     * An inventory row with its own price and counters. Its price is separate from the detail
     * record's price fields, and nothing here chooses between them.
     */
    public class GoodsInventory extends BaseEntity {
        private String id;
        /**
         * Kept as one unparsed string; this class does not split it or match it against any
         * SizeAttrs symbol.
         */
        private String attr_symbol_path;
        /**
         * stock and pay_num start at 0, and neither setter rejects negative values.
         */
        private int stock;
        private String price;
        private int pay_num;

        public String getId() {
            return id;
        }

        public String getAttr_symbol_path() {
            return attr_symbol_path;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public int getPay_num() {
            return pay_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttr_symbol_path(String attr_symbol_path) {
            this.attr_symbol_path = attr_symbol_path;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPay_num(int pay_num) {
            this.pay_num = pay_num;
        }
    }
}
