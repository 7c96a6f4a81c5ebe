/*
 * Common base that gives every entity Serializable and a click string.
 */
package com.zenlator.changlong.entity;

import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 基础Entity实体
 */
public class BaseEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	@Transient
	private String click;

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}
}
