/*
 * Describes one session: its time, code and name, promotion text, dates, selection and quantity
 * counters, a stock flag, current and original price, and a product code. It is a plain bean with
 * no logic.
 */
package com.zenlator.changlong.entity;

public class ChimelongMXChangCiEntity extends BaseEntity {

	private String maxi_time;
	private String maxi_code;
	private String maxi_name;
	private String promotionText;

	/**
	 * All three dates are Strings. Nothing here parses them or checks that start_date comes before
	 * end_date.
	 */
	private String date;
	private String start_date;
	private String end_date;
	/**
	 * select and is_select are separate int fields with their own accessors. Neither setter
	 * updates the other, and both default to 0, as does qty.
	 */
	private int select;
	private int qty;
	private int is_select;
	/**
	 * price, base_price and product_code have package access, so code in the same package can
	 * bypass the accessors. The prices are floats, so a value such as 0.1 is stored approximately
	 * and sums of them can show small rounding differences.
	 */
	float price;// 场次价格
	float base_price;// 场次原价
	String product_code;//场次的productCode

	public float getBase_price() {
		return base_price;
	}

	public String getDate() {
		return date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public int getIs_select() {
		return is_select;
	}

	public String getMaxi_code() {
		return maxi_code;
	}

	public String getMaxi_name() {
		return maxi_name;
	}

	public String getMaxi_time() {
		return maxi_time;
	}

	public float getPrice() {
		return price;
	}

	public String getProduct_code() {
		return product_code;
	}


	public String getPromotionText() {
		return promotionText;
	}

	public int getQty() {
		return qty;
	}

	public int getSelect() {
		return select;
	}

	public String getStart_date() {
		return start_date;
	}

	/**
	 * Defaults to false until setHasStock(true) is called.
	 */
	private boolean hasStock;
	public void setBase_price(float base_price) {
		this.base_price = base_price;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public boolean isHasStock() {
		return hasStock;
	}

	public void setHasStock(boolean hasStock) {
		this.hasStock = hasStock;
	}

	public void setIs_select(int is_select) {
		this.is_select = is_select;
	}

	public void setMaxi_code(String maxi_code) {
		this.maxi_code = maxi_code;
	}

	public void setMaxi_name(String maxi_name) {
		this.maxi_name = maxi_name;
	}

	public void setMaxi_time(String maxi_time) {
		this.maxi_time = maxi_time;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setPromotionText(String PromotionText) {
		this.promotionText = PromotionText;
	}



	public void setQty(int qty) {
		this.qty = qty;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

}
