/*
 * Describes one image as a plain bean: an image id, a tag_id, a thumbnail URL, an original-size
 * URL and an info text.
 */
package com.zenlator.changlong.entity;

public class ChimelongImageEntity extends BaseEntity {
	private String tag_id;
	/**
	 * The thumbnail and original URLs are independent strings. Nothing here derives one from the
	 * other or checks that either is set.
	 */
	private String img_thumb_url;
	private String img_origin_url;
	private String info;
	private String img_id;

	public String getImg_id() {
		return img_id;
	}

	public String getImg_origin_url() {
		return img_origin_url;
	}

	public String getImg_thumb_url() {
		return img_thumb_url;
	}

	public String getInfo() {
		return info;
	}

	public String getTag_id() {
		return tag_id;
	}

	public void setImg_id(String img_id) {
		this.img_id = img_id;
	}

	public void setImg_origin_url(String img_origin_url) {
		this.img_origin_url = img_origin_url;
	}

	public void setImg_thumb_url(String img_thumb_url) {
		this.img_thumb_url = img_thumb_url;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

}
