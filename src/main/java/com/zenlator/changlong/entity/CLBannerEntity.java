/*
 * Holds one banner's image address, title, target url and an is_link int. Nothing here ties
 * is_link to url.
 */
package com.zenlator.changlong.entity;

/**
 * 广告展示实体类
 *
 */
public class CLBannerEntity extends BaseEntity {
	private String img_url;
	/**
	 * is_link is an int, so it reads 0 when never set.
	 */
	private int is_link;
	private String title;
	private String url;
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
