/*
 * Holds a category name with a product id and a product type. All three are Strings that plain
 * accessors store and return unchanged, and each is null until set.
 */
package com.zenlator.changlong.entity;

public class ChimelongVideoCateEntity extends BaseEntity{
	
	
	private String cate_name;
	private String product_id;
	private String product_type;
	
	public String getCate_name(){
		return cate_name;
	}
	public String getProduct_id(){
		return product_id;
	}
	public String getProduct_type(){
		return product_type;
	}
	
	public void setCate_name(String cate_name) {
		this.cate_name=cate_name;
	}
	public void setProduct_id(String product_id) {
		this.product_id=product_id;
	}
	
	public void setProduct_type(String product_type) {
		this.product_type=product_type;
	}
	
}
