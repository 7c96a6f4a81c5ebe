/*
 * Holds one shopping-cart line that can combine a hotel room booking with a park admission ticket.
 * It is a plain bean with getters and setters. The booking state it shares with other cart types
 * (id, user, dates, quantity, prices, status, selection flag) lives in BaseHotelShoppingCart. The
 * overriding accessors here read and write those inherited fields directly, while the fields
 * declared here add hotel, room, bed, rate, ticket and goods identifiers. The admission object is
 * kept out of the xUtils database mapping, and toString reports only hotel-side fields.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Transient;

/**
 * No setter validates or normalizes its input. Null, empty or unrelated combinations of hotel and
 * ticket values are kept exactly as given, so callers decide which group of fields is meaningful
 * for a given line.
 */
public class ChimelongHotelScenicShoppingCart extends BaseHotelShoppingCart {
	private String ticket_code;// 票种code
	private String ticket_cate_code;// 门票类别代码
	private String scenic_code;
	private String ticket_name;
	private String park_name;
	@Transient
	private ChimelongGoodsOrderResponseEntity.Admission admission;
	private String type_code;// 房型代码
	private String type_name;// 房型名称

	private String bed_code;// 床型代码
	private String bed_name;// 床型名称

	private String rate_code;
	private String rate_name;
	private String attr_id;// 属性id
	private String attr_name;// 属性名称
	/**
	 * pirce_code and pirce_name are fields separate from price_name below. Each has its own getter
	 * and setter, and no setter copies its value into another field.
	 */
	private String pirce_code;
	private String pirce_name;
	private String price_name;// 价格名称
	private String promo_name;// 优惠名称
	/**
	 * The price list is held as one String rather than a collection; any structure inside it is
	 * left to the code that reads it.
	 */
	private String price_list;// 价格列表

	private String cate_code;
	private String cate_name;

	private String hotel_id;
	private String hotel_name;
	private String hotel_code;
	private String address;
	/**
	 * This field is independent of type_code: setting either one leaves the other unchanged.
	 */
	private String room_type_code;// 房型代码

	private String is_breakfast;// 是否含早
	/**
	 * Stored as an int, not a boolean, so callers assign meaning to each value. It stays 0 if
	 * never set.
	 */
	private int is_distribution;// 是否需要配送
	private String hotel_single_id;// 酒店单品id

	private String room_type_id;// 房型id
	private String scenic_single_id;// 门票单品id
	private String goods_name;// 商品名称
	private String goods_id;// 商品id
	private String scenic_id;// 门票id

	public String getAddress() {
		return address;
	}

	public ChimelongGoodsOrderResponseEntity.Admission getAdmission() {
		return admission;
	}


	public String getAttr_id() {
		return attr_id;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public String getBed_code() {
		return bed_code;
	}

	public String getBed_name() {
		return bed_name;
	}

	public String getCate_code() {
		return cate_code;
	}

	public String getCate_name() {
		return cate_name;
	}

	/**
	 * From here on, the overriding accessors use fields inherited from BaseHotelShoppingCart. A
	 * value set through this class is therefore the same value the base class sees.
	 */
	@Override
	public long getCreateDate() {
		return createDate;
	}

	@Override
	public double getDiscount_price() {
		return discount_price;
	}



	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getHotel_code() {
		return hotel_code;
	}

	public String getHotel_id() {
		return hotel_id;
	}

	public String getHotel_name() {
		return hotel_name;
	}

	public String getHotel_single_id() {
		return hotel_single_id;
	}

	@Override
	public long getId() {
		return id;
	}

	/**
	 * Check-in and check-out are plain long values. The setters accept any pair, including an
	 * out_date earlier than in_date.
	 */
	@Override
	public long getIn_date() {
		return in_date;
	}

	public String getIs_breakfast() {
		return is_breakfast;
	}

	public int getIs_distribution() {
		return is_distribution;
	}

	@Override
	public int getNumber() {
		return number;
	}

	@Override
	public String getOrg_id() {
		return org_id;
	}

	@Override
	public long getOut_date() {
		return out_date;
	}

	public String getPark_name() {
		return park_name;
	}

	public String getPirce_code() {
		return pirce_code;
	}

	public String getPirce_name() {
		return pirce_name;
	}

	@Override
	public double getPrice() {
		return price;
	}

	public String getPrice_list() {
		return price_list;
	}

	public String getPrice_name() {
		return price_name;
	}

	public String getPromo_name() {
		return promo_name;
	}

	public String getRate_code() {
		return rate_code;
	}

	public String getRate_name() {
		return rate_name;
	}

	public String getRoom_type_code() {
		return room_type_code;
	}

	public String getRoom_type_id() {
		return room_type_id;
	}

	public String getScenic_code() {
		return scenic_code;
	}

	public String getScenic_id() {
		return scenic_id;
	}
	public String getScenic_single_id() {
		return scenic_single_id;
	}

	@Override
	public String getStatus() {
		return status;
	}

	/**
	 * sub_total is stored, not derived. Changing price, discount_price or number does not
	 * recompute it, so callers must set it again to keep it consistent.
	 */
	@Override
	public double getSub_total() {
		return sub_total;
	}

	public String getTicket_cate_code() {
		return ticket_cate_code;
	}

	public String getTicket_code() {
		return ticket_code;
	}

	public String getTicket_name() {
		return ticket_name;
	}

	@Override
	public String getType() {
		return type;
	}

	public String getType_code() {
		return type_code;
	}

	public String getType_name() {
		return type_name;
	}


	@Override
	public long getUser_id() {
		return user_id;
	}

	/**
	 * The selection flag is inherited state and is changed only through setSelect.
	 */
	@Override
	public boolean isSelect() {
		return isSelect;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Keeps the caller's object reference. Because the field is transient, the value lasts only
	 * for this in-memory instance.
	 */
	public void setAdmission(ChimelongGoodsOrderResponseEntity.Admission admission) {
		this.admission = admission;
	}


	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public void setBed_code(String bed_code) {
		this.bed_code = bed_code;
	}

	public void setBed_name(String bed_name) {
		this.bed_name = bed_name;
	}

	public void setCate_code(String cate_code) {
		this.cate_code = cate_code;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	@Override
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	@Override
	public void setDiscount_price(double discount_price) {
		this.discount_price = discount_price;
	}


	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setHotel_code(String hotel_code) {
		this.hotel_code = hotel_code;
	}

	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}

	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}

	public void setHotel_single_id(String hotel_single_id) {
		this.hotel_single_id = hotel_single_id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public void setIn_date(long in_date) {
		this.in_date = in_date;
	}

	public void setIs_breakfast(String is_breakfast) {
		this.is_breakfast = is_breakfast;
	}

	public void setIs_distribution(int is_distribution) {
		this.is_distribution = is_distribution;
	}

	@Override
	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	@Override
	public void setOut_date(long out_date) {
		this.out_date = out_date;
	}

	public void setPark_name(String park_name) {
		this.park_name = park_name;
	}

	public void setPirce_code(String pirce_code) {
		this.pirce_code = pirce_code;
	}

	public void setPirce_name(String pirce_name) {
		this.pirce_name = pirce_name;
	}

	@Override
	public void setPrice(double price) {
		this.price = price;
	}

	public void setPrice_list(String price_list) {
		this.price_list = price_list;
	}

	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}

	public void setPromo_name(String promo_name) {
		this.promo_name = promo_name;
	}

	public void setRate_code(String rate_code) {
		this.rate_code = rate_code;
	}

	public void setRate_name(String rate_name) {
		this.rate_name = rate_name;
	}

	public void setRoom_type_code(String room_type_code) {
		this.room_type_code = room_type_code;
	}

	public void setRoom_type_id(String room_type_id) {
		this.room_type_id = room_type_id;
	}

	public void setScenic_code(String scenic_code) {
		this.scenic_code = scenic_code;
	}

	public void setScenic_id(String scenic_id) {
		this.scenic_id = scenic_id;
	}

	public void setScenic_single_id(String scenic_single_id) {
		this.scenic_single_id = scenic_single_id;
	}

	@Override
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public void setSub_total(double sub_total) {
		this.sub_total = sub_total;
	}

	public void setTicket_cate_code(String ticket_cate_code) {
		this.ticket_cate_code = ticket_cate_code;
	}

	public void setTicket_code(String ticket_code) {
		this.ticket_code = ticket_code;
	}

	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	@Override
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}


	/**
	 * Includes only the hotel, address, room type, bed and rate fields. Ticket, goods, price and
	 * inherited booking fields do not appear. A null field prints as "null" through string
	 * concatenation.
	 */
	@Override
	public String toString() {
		return "ChimelongHotelShoppingCart [hotel_name=" + hotel_name + ", hotel_code=" + hotel_code + ", address="
				+ address + ", room_type_code=" + room_type_code + ", type_code=" + type_code + ", type_name="
				+ type_name + ", bed_code=" + bed_code + ", bed_name=" + bed_name + ", rate_code=" + rate_code
				+ ", rate_name=" + rate_name + "]";
	}

}
