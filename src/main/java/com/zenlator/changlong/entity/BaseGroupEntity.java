/*
 * Node of a two-level list: each entity can hold child entities, point back to its parent, and
 * remember whether it is expanded.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 二级列表 Entity
 */
public class BaseGroupEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	private List<BaseGroupEntity> childEntitys;
	private BaseGroupEntity parentEntity;   //父Entity
	private boolean isOpen = false;
	public List<BaseGroupEntity> getChildEntitys() {
		return childEntitys;
	}
	public BaseGroupEntity getParentEntity() {
		return parentEntity;
	}
	public boolean isOpen() {
		return isOpen;
	}
	/**
	 * Does not set parentEntity on the children, so callers must link both directions themselves.
	 */
	public void setChildEntitys(List<BaseGroupEntity> childEntitys) {
		this.childEntitys = childEntitys;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public void setParentEntity(BaseGroupEntity parentEntity) {
		this.parentEntity = parentEntity;
	}

}
