/*
 * Groups a hot-data section: a background image URL, an icon URL, a title and a list of
 * CLHomeHotListEntity items. It does not extend BaseEntity, and getList returns the stored list
 * itself, which is null until setList runs.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLHomeHotDataWrapper {

	private String background_img_url;
	private String icon_url;
	private String title;
	private List<CLHomeHotListEntity> list;

	public String getBackground_img_url() {
		return background_img_url;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public List<CLHomeHotListEntity> getList() {
		return list;
	}

	public String getTitle() {
		return title;
	}

	public void setBackground_img_url(String background_img_url) {
		this.background_img_url = background_img_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setList(List<CLHomeHotListEntity> list) {
		this.list = list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
