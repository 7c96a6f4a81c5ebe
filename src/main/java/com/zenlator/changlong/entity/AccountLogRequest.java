/*
 * Holds a mobile number, a page number and size, and a list of sort rules.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class AccountLogRequest extends BaseEntity {
	
	public String mobile;
	public int pageNumber;
	public int pageSize;
	public List<SortRequestData> sortRequestData;
	
	
	public static class SortRequestData {
		public SortRequestData() { }
		
		/**
		 * Each new rule defaults to login_time, DESC.
		 */
		public String fieldName = "login_time";
		public String operation = "DESC";
	}

}
