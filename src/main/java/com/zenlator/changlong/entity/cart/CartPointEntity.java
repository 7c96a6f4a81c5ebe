/*
 * Adds a PointInfo to the inherited CartProductParam fields, and serves as one product entry in
 * CartPointProductCountResponse.
 */
package com.zenlator.changlong.entity.cart;

public class CartPointEntity extends CartProductParam {
	
	PointInfo pointInfo;
	
	public PointInfo getPointInfo() {
		return pointInfo;
	}
	public void setPointInfo(PointInfo pointInfo) {
		this.pointInfo = pointInfo;
	}
}
