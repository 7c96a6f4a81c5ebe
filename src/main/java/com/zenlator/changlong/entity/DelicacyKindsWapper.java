/*
 * Holds two lists of DelicacySelectEntity, company_list and company_type, through plain getters
 * and setters.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class DelicacyKindsWapper extends BaseEntity{
	/**
	 * Both lists share one element type and are stored by reference as given; either may be null
	 * until set.
	 */
	private List<DelicacySelectEntity>  company_list;
	private List<DelicacySelectEntity> company_type;
	public List<DelicacySelectEntity> getCompany_list() {
		return company_list;
	}
	public List<DelicacySelectEntity> getCompany_type() {
		return company_type;
	}
	public void setCompany_list(List<DelicacySelectEntity> company_list) {
		this.company_list = company_list;
	}
	public void setCompany_type(List<DelicacySelectEntity> company_type) {
		this.company_type = company_type;
	}
	
}
