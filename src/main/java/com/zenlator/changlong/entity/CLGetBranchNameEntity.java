/*
 * Carries a branch code, name and type as strings with plain accessors; unlike most neighbouring
 * entities it does not extend BaseEntity.
 */
package com.zenlator.changlong.entity;

public class CLGetBranchNameEntity {

	private String branchCode;
	private String branchName;
	private String branchType;

	public String getBranchCode() {
		return branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBranchType() {
		return branchType;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setBranchType(String branchType) {
		this.branchType = branchType;
	}

	/**
	 * Each field is wrapped in quotes, so an unset one prints as branchCode='null' rather than
	 * being left out.
	 */
	@Override
	public String toString() {
		return "CLGetBranchNameEntity{" +
				"branchCode='" + branchCode + '\'' +
				", branchName='" + branchName + '\'' +
				", branchType='" + branchType + '\'' +
				'}';
	}
}
