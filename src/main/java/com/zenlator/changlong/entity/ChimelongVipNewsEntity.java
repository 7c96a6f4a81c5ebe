/*
 * Holds one member-activity item, made of text fields plus a nested share object, each kept and
 * returned as given by plain accessors.
 */
package com.zenlator.changlong.entity;

/*
 * 精彩会员活动实体类
 * */

public class ChimelongVipNewsEntity extends BaseEntity{
	
	/**
	 * create_date is plain text, and nothing here parses it or checks its format.
	 */
	private String create_date;
	private String id;
	/**
	 * img_url, img_url_new and new_img_url are three independent fields with their own accessors,
	 * so setting one never fills or clears the others.
	 */
	private String img_url;
	private String img_url_new;
	private String introduce;
	private String new_img_url;
	/**
	 * share_data is stored by reference and stays null until setShare_data runs, so readers must
	 * handle a missing share object.
	 */
	private CLShareDataEntity share_data;
	private String title;
	
	public String getCreate_date(){
		return create_date;
	}
	public String getId(){
		return id;
	}
	public String getImg_url(){
		return img_url;
	}
	public String getImg_url_new(){
		return img_url_new;
	}
	public String getIntroduce(){
		return introduce;
	}
	public String getNew_img_url(){
		return new_img_url;
	}
	public CLShareDataEntity getShare_data(){
		return share_data;
	}
	
	public String getTitle(){
		return title;
	}
	
	public void setCreate_date(String create_date) {
		this.create_date=create_date;
	}
	
	public void setId(String id) {
		this.id=id;
	}
	
	public void setImg_url(String img_url) {
		this.img_url=img_url;
	}
	
	public void setImg_url_new(String img_url_new) {
		this.img_url_new=img_url_new;
	}
	public void setIntroduce(String introduce) {
		this.introduce=introduce;
	}
	public void setNew_img_url(String new_img_url) {
		this.new_img_url=new_img_url;
	}
	public void setShare_data(CLShareDataEntity share_data) {
		this.share_data=share_data;
	}
	public void setTitle(String title) {
		this.title=title;
	}
}
