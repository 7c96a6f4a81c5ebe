/*
 * Describes one year-card kind (city id, id, key, titles and an int select flag) and marks an
 * extra long field as the xUtils database id. It has plain getters and setters with no checks.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Id;

public class ChimelongYearCardKindsEntity extends BaseEntity {

	@Id
	private long _ID;
	private String city_id;
	private String id;
	private int is_select;
	private String key;
	private String show_title;
	private String title;
	public String getCity_id() {
		return city_id;
	}
	public String getId() {
		return id;
	}
	public int getIs_select() {
		return is_select;
	}
	public String getKey() {
		return key;
	}
	public String getShow_title() {
		return show_title;
	}
	public String getTitle() {
		return title;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_select(int is_select) {
		this.is_select = is_select;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setShow_title(String show_title) {
		this.show_title = show_title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
