/*
 * Holds the details of one VR item: id, title, introduction, images, a jump link, play time and
 * virtual play strings, related product text fields, and a list of ChimelongVRVideoEntity. Every
 * value is a plain field behind a getter and setter with no checks, so unset fields read as null.
 * The list is kept by reference, so changes made through the list returned by the getter affect
 * this object.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ClimelongVrDateilsEntity extends BaseEntity {

	private String id;
	private String img_url;
	private String introduce;
	private String jump_link;
	private List<ChimelongVRVideoEntity> list;
	/**
	 * play_time and virtual_play are kept as strings; nothing here converts them to numbers or
	 * durations.
	 */
	private String play_time;
	/**
	 * The product_* fields describe a linked product separately from the item's own title and
	 * img_url.
	 */
	private String product_img_url;
	private String product_price_describe;
	private String product_title;
	private String title;
	private String virtual_play;
	public String getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getIntroduce() {
		return introduce;
	}
	public String getJump_link() {
		return jump_link;
	}
	public List<ChimelongVRVideoEntity> getList() {
		return list;
	}
	public String getPlay_time() {
		return play_time;
	}
	public String getProduct_img_url() {
		return product_img_url;
	}
	public String getProduct_price_describe() {
		return product_price_describe;
	}
	public String getProduct_title() {
		return product_title;
	}
	public String getTitle() {
		return title;
	}
	public String getVirtual_play() {
		return virtual_play;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setJump_link(String jump_link) {
		this.jump_link = jump_link;
	}
	public void setList(List<ChimelongVRVideoEntity> list) {
		this.list = list;
	}
	public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}
	public void setProduct_img_url(String product_img_url) {
		this.product_img_url = product_img_url;
	}
	public void setProduct_price_describe(String product_price_describe) {
		this.product_price_describe = product_price_describe;
	}
	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setVirtual_play(String virtual_play) {
		this.virtual_play = virtual_play;
	}

}
