/*
 * Holds the date and number of expiring member points, both as strings.
 */
package com.zenlator.changlong.entity;

public class CustomerExpireMemberPointEntity extends BaseEntity {

	private String lastExprDate;
	/**
	 * Kept as a string, so any arithmetic on the points needs a parse first.
	 */
	private String lastExprPoints;
	public String getLastExprDate() {
		return lastExprDate;
	}
	public String getLastExprPoints() {
		return lastExprPoints;
	}
	public void setLastExprDate(String lastExprDate) {
		this.lastExprDate = lastExprDate;
	}
	public void setLastExprPoints(String lastExprPoints) {
		this.lastExprPoints = lastExprPoints;
	}
}
