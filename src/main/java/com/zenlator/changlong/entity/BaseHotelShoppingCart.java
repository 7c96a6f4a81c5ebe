/*
 * Shopping-cart line stored through xUtils. It keeps persisted fields for owner, stay dates,
 * prices, quantity and status, plus transient fields for selection and activity data that never
 * reach the table. Instances order themselves by the sort string through compareTo, so a list of
 * them can be passed to Collections.sort. No method computes sub_total or checks number against
 * limit_nums; every value comes in through a setter.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.List;

/**
 * 购物车基类
 * 
 */
public class BaseHotelShoppingCart extends BaseEntity implements Comparable<Object>{
    @Id
	protected long id;
   
    protected String org_id;  //公司id
    
    protected long user_id; //用戶id
    
    protected long out_date; //離店日期
    protected long in_date;  //入住日期 
    
    protected String status;   //商品状态
    
    @Column(column = "create_date")
    protected long createDate; //创建日期
    
    protected String img_url;  //商品图片
    
    protected double sub_total;  //商品總價
    
    protected double price;  //單價

    protected int limit_nums;  //剩余數量
    
    protected double discount_price; //讓利
    
    protected int number;    //選購數量
    
    protected String type;  //类型
    
    private String discount_name;  //名稱
    
    @Transient
    protected boolean isSelect=false; //是否被選中
    
    @Transient
    protected List<ChimelongECTEntity> act_set;
    
    @Transient
    private String act_id;
    
    
    /**
     * sort is private and has no default, so compareTo needs it set on both carts.
     */
    private String sort;  //排序变量
    
    /**
     * Casts the argument to BaseHotelShoppingCart and compares the sort strings by character, so
     * an argument of another type throws ClassCastException and a null sort on either side throws
     * NullPointerException. The order is by character, not number: "10" sorts before "9" because
     * '1' comes before '9'.
     */
    @Override
    public int compareTo(Object another) {
    	
    	String anotherSort=((BaseHotelShoppingCart)another).getSort();
    	return sort.compareTo(anotherSort);
    }

	public String getAct_id() {
		return act_id;
	}

	public List<ChimelongECTEntity> getAct_set() {
		return act_set;
	}

	public long getCreateDate() {
		return createDate;
	}

	public String getDiscount_name() {
		return discount_name;
	}

	public double getDiscount_price() {
		return discount_price;
	}

	public long getId() {
		return id;
	}

	public String getImg_url() {
		return img_url;
	}

	public long getIn_date() {
		return in_date;
	}

	public int getLimit_nums() {
		return limit_nums;
	}

	public int getNumber() {
		return number;
	}

	public String getOrg_id() {
		return org_id;
	}

	public long getOut_date() {
		return out_date;
	}

	public double getPrice() {
		return price;
	}

	public String getSort() {
		return sort;
	}

	public String getStatus() {
		return status;
	}

	public double getSub_total() {
		return sub_total;
	}

	public String getType() {
		return type;
	}

	public long getUser_id() {
		return user_id;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public void setAct_set(List<ChimelongECTEntity> act_set) {
		this.act_set = act_set;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setDiscount_name(String discount_name) {
		this.discount_name = discount_name;
	}

	public void setDiscount_price(double discount_price) {
		this.discount_price = discount_price;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setIn_date(long in_date) {
		this.in_date = in_date;
	}

	public void setLimit_nums(int limit_nums) {
		this.limit_nums = limit_nums;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public void setOut_date(long out_date) {
		this.out_date = out_date;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSub_total(double sub_total) {
		this.sub_total = sub_total;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	
    
}
