/*
 * Holds one VR video record as twelve String fields, each read and written through plain
 * accessors, plus a static helper that returns a fresh empty list of such records.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.List;

public class ChimelongVRVideoEntity extends BaseEntity{
	
	/**
	 * Returns a new, empty, mutable ArrayList on every call and adds no element to it, so its size
	 * is 0 and callers fill it themselves.
	 */
	public static List<ChimelongVRVideoEntity> init(){
		List<ChimelongVRVideoEntity> list = new ArrayList<ChimelongVRVideoEntity>();
		new ChimelongVRVideoEntity();
		return list;
		
	}
	

	 /**
	  * Every field is a String, including numeric-looking ones such as play_amount and play_time,
	  * so nothing here parses values and any arithmetic needs a conversion first.
	  */
	 private String id;
	 private String img_url;
	 private String introduce;
	 private String jump_link;
	 private String play_amount;//播放总量
	 private String play_time;
	 private String product_img_id;
	 private String product_price_describe;
	 private String title;
	 private String url;
	 private String product_title;
	 private String virtual_play;


	/**
	 * Getters return the stored reference unchanged, with no defaulting, so a field that was never
	 * set reads as null.
	 */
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

	public String getPlay_amount() {
		return play_amount;
	}

	public String getPlay_time() {
		return play_time;
	}

	public String getProduct_img_id() {
		return product_img_id;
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

	 public String getUrl() {
		return url;
	}

	 public String getVirtual_play() {
		return virtual_play;
	}


	/**
	 * Setters store the argument as given without checks, so null, empty or malformed text is kept
	 * and overwrites any earlier value.
	 */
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

	public void setPlay_amount(String play_amount) {
		this.play_amount = play_amount;
	}

	  public void setPlay_time(String play_time) {
		this.play_time = play_time;
	}

	 public void setProduct_img_id(String product_img_id) {
		this.product_img_id = product_img_id;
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

	 public void setUrl(String url) {
		this.url = url;
	}

	  public void setVirtual_play(String virtual_play) {
		this.virtual_play = virtual_play;
	}



	 
}
