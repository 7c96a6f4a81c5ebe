/*
 * Holds one page of a goods listing: the page's entries in list, plus last_page and next_start for
 * paging. The entries are instances of the non-static inner class Goods, and every field is plain
 * mutable state behind a getter and setter.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 商品列表
 */
public class ChimelongGoodsWapper extends BaseEntity{

    private List<Goods> list;
    /**
     * The value is an int rather than a boolean and reads 0 until it is set.
     */
    private int last_page; // 是否是最后一页
    private String next_start; //分页下一页起点id

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }

    /**
     * Building a Goods in code needs an enclosing wrapper instance. Its price is text, so callers
     * parse it before any arithmetic.
     */
    public class Goods extends BaseEntity{
        private String goods_id;
        private String goods_name;
        private String img_url;
        private String price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPrice() {
            return price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
