/*
 * Holds one map filter rule: an option_flag, an options String and an int option_type, as a plain
 * bean.
 */
package com.zenlator.changlong.entity;

/**
 * 地图的 筛选区域规则
 */
public class ChimelongMapLocalOptionsResEntity extends BaseEntity {
	private String option_flag;
	/**
	 * options is a single String; any structure inside it is left to its readers to interpret.
	 */
	private String options;
	private int option_type;

	public String getOption_flag() {
		return option_flag;
	}

	public int getOption_type() {
		return option_type;
	}

	public String getOptions() {
		return options;
	}

	public void setOption_flag(String option_flag) {
		this.option_flag = option_flag;
	}

	public void setOption_type(int option_type) {
		this.option_type = option_type;
	}

	public void setOptions(String options) {
		this.options = options;
	}

}
