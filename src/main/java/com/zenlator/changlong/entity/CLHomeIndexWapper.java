/*
 * Aggregates the data behind a home index screen: navigation background, top and bottom
 * configuration, main and secondary navigation lists, hot data, trip data, banners, a
 * recommendation block, keywords, custom modules, a list of link strings and a float ball. Every
 * field has a plain getter and setter with no copying or defaulting. Any block absent from the
 * source therefore reads back as null and must be checked before use.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLHomeIndexWapper extends BaseEntity {

	private String nav_bg_new;

	/**
	 * CLTopConfigEntity here, whereas CLHomeFindWrapper uses TopConfigEntity; the two are distinct
	 * types.
	 */
	private CLTopConfigEntity top_config;

	private List<CLHomeNavMainEntity> nav_main;

	private List<CLHomeNavSecEntity> nav_sec;

	private CLHomeHotDataWrapper hot_data;

	private CLTripDataEntity trip_data;

	private List<IndexBannarEntity> bannar_list;

	private CLRecommendEntity recommend_list;

	/**
	 * A single string, not a list, so any splitting into separate keywords happens outside this
	 * class.
	 */
	private String keywords;

	private List<ChimelongCustomModuleEntity> module_list;

	/**
	 * Plain strings with no structure; the list is stored and returned as given, so a caller that
	 * adds to the returned list changes what this object holds.
	 */
	private List<String> is_login_links;

	private CLFloatBallEntity floatball;

	private CLBottomConfigEntity bottom_config;

	public List<IndexBannarEntity> getBannar_list() {
		return bannar_list;
	}

	public CLBottomConfigEntity getBottom_config() {
		return bottom_config;
	}

	public CLFloatBallEntity getFloatball() {
		return floatball;
	}

	public CLHomeHotDataWrapper getHot_data() {
		return hot_data;
	}

	public List<String> getIs_login_links() {
		return is_login_links;
	}

	public String getKeywords() {
		return keywords;
	}

	public List<ChimelongCustomModuleEntity> getModule_list() {
		return module_list;
	}

	public String getNav_bg_new() {
		return nav_bg_new;
	}

	public List<CLHomeNavMainEntity> getNav_main() {
		return nav_main;
	}

	public List<CLHomeNavSecEntity> getNav_sec() {
		return nav_sec;
	}

	public CLRecommendEntity getRecommend_list() {
		return recommend_list;
	}

	public CLTopConfigEntity getTop_config() {
		return top_config;
	}

	public CLTripDataEntity getTrip_data() {
		return trip_data;
	}

	public void setBannar_list(List<IndexBannarEntity> bannar_list) {
		this.bannar_list = bannar_list;
	}

	public void setBottom_config(CLBottomConfigEntity bottom_config) {
		this.bottom_config = bottom_config;
	}

	public void setFloatball(CLFloatBallEntity floatball) {
		this.floatball = floatball;
	}

	public void setHot_data(CLHomeHotDataWrapper hot_data) {
		this.hot_data = hot_data;
	}

	public void setIs_login_links(List<String> is_login_links) {
		this.is_login_links = is_login_links;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setModule_list(List<ChimelongCustomModuleEntity> module_list) {
		this.module_list = module_list;
	}

	public void setNav_bg_new(String nav_bg_new) {
		this.nav_bg_new = nav_bg_new;
	}

	public void setNav_main(List<CLHomeNavMainEntity> nav_main) {
		this.nav_main = nav_main;
	}

	public void setNav_sec(List<CLHomeNavSecEntity> nav_sec) {
		this.nav_sec = nav_sec;
	}

	public void setRecommend_list(CLRecommendEntity recommend_list) {
		this.recommend_list = recommend_list;
	}

	public void setTop_config(CLTopConfigEntity top_config) {
		this.top_config = top_config;
	}

	public void setTrip_data(CLTripDataEntity trip_data) {
		this.trip_data = trip_data;
	}
}
