/*
 * Collects the data of a year-card home page through plain accessors. It holds lists of ads,
 * icons, news and year cards, along with a bind text, a bound flag, a total and a link.
 */
package com.zenlator.changlong.entity;

import java.util.List;

//年卡首页详情
public class ChimelongYearCardHomeEntity extends BaseEntity {

	private List<ChimelongYearCardHomeADEntity> ad_list;
	private String bind_rich_text;
	private List<ChimelongYearCardHomeIconEntity> icon_list;
	/**
	 * is_bind_yearlycard is an int that is 0 if never set, and nothing here limits it to 0 or 1.
	 */
	private int is_bind_yearlycard;
	private List<ChimelongNewsEntity> news_list;
	private List<ChimelongYearCardHomeInfoEntity> yearlycard_list;
	/**
	 * yearlycard_total is text rather than a number, so counting or summing needs parsing first;
	 * it is stored as given.
	 */
	private String yearlycard_total;
	private String yearlycard_url;
 
	
	/**
	 * List getters return the stored list itself, which is null until set, so edits by a caller
	 * change this object's contents.
	 */
	public List<ChimelongYearCardHomeADEntity> getAd_list() {
		return ad_list;
	}

	public String getBind_rich_text() {
		return bind_rich_text;
	}

	public List<ChimelongYearCardHomeIconEntity> getIcon_list() {
		return icon_list;
	}

	public int getIs_bind_yearlycard() {
		return is_bind_yearlycard;
	}

	public List<ChimelongNewsEntity> getNews_list() {
		return news_list;
	}

	public List<ChimelongYearCardHomeInfoEntity> getYearlycard_list() {
		return yearlycard_list;
	}

	public String getYearlycard_total() {
		return yearlycard_total;
	}

	public String getYearlycard_url() {
		return yearlycard_url;
	}

	public void setAd_list(List<ChimelongYearCardHomeADEntity> ad_list) {
		this.ad_list = ad_list;
	}

	public void setBind_rich_text(String bind_rich_text) {
		this.bind_rich_text = bind_rich_text;
	}

	public void setIcon_list(List<ChimelongYearCardHomeIconEntity> icon_list) {
		this.icon_list = icon_list;
	}

	public void setIs_bind_yearlycard(int is_bind_yearlycard) {
		this.is_bind_yearlycard = is_bind_yearlycard;
	}

	public void setNews_list(List<ChimelongNewsEntity> news_list) {
		this.news_list = news_list;
	}

	public void setYearlycard_list(List<ChimelongYearCardHomeInfoEntity> yearlycard_list) {
		this.yearlycard_list = yearlycard_list;
	}

	public void setYearlycard_total(String yearlycard_total) {
		this.yearlycard_total = yearlycard_total;
	}

	public void setYearlycard_url(String yearlycard_url) {
		this.yearlycard_url = yearlycard_url;
	}

	
}
