/*
 * Describes a listing with a company code and name, an image, a region, a subtitle, price text
 * with a prefix and suffix, featured and sale tag lists, and an int type. The string getters pass
 * each stored value through StringUtils.nullToEmpty. The list getters and getType return their
 * fields as stored.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.utils.StringUtils;

import java.util.List;

public class CLHotelScenicEntity extends BaseEntity {

	private String company_code;
	private String company_name;
	private List<String> featured_tag;
	private String id;
	private String img_url;
	/**
	 * Price is kept as text alongside a separate prefix and suffix; nothing here parses it as a
	 * number, so any formatting is whatever the source sent.
	 */
	private String price;
	private String price_prefix;
	private String price_suffix;
	private String region;
	private List<String> sale_tag;
	private String subtitle;
	private int type;

	public String getCompany_code() {
		return StringUtils.nullToEmpty(company_code);
	}

	public String getCompany_name() {
		return StringUtils.nullToEmpty(company_name);
	}

	/**
	 * Returned without the nullToEmpty treatment the string getters get, so this and getSale_tag
	 * yield null when no list was set and must be checked before iterating.
	 */
	public List<String> getFeatured_tag() {
		return featured_tag;
	}

	public String getId() {
		return StringUtils.nullToEmpty(id);
	}

	public String getImg_url() {
		return StringUtils.nullToEmpty(img_url);
	}

	public String getPrice() {
		return StringUtils.nullToEmpty(price);
	}

	public String getPrice_prefix() {
		return StringUtils.nullToEmpty(price_prefix);
	}

	public String getPrice_suffix() {
		return StringUtils.nullToEmpty(price_suffix);
	}

	public String getRegion() {
		return StringUtils.nullToEmpty(region);
	}

	public List<String> getSale_tag() {
		return sale_tag;
	}

	public String getSubtitle() {
		return StringUtils.nullToEmpty(subtitle);
	}

	public int getType() {
		return type;
	}

	/**
	 * Setters store values unchanged, so a null passed in stays null in the field, and only the
	 * getters apply nullToEmpty.
	 */
	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setFeatured_tag(List<String> featured_tag) {
		this.featured_tag = featured_tag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice_prefix(String price_prefix) {
		this.price_prefix = price_prefix;
	}

	public void setPrice_suffix(String price_suffix) {
		this.price_suffix = price_suffix;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSale_tag(List<String> sale_tag) {
		this.sale_tag = sale_tag;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setType(int type) {
		this.type = type;
	}

}
