/*
 * Groups the pieces of a discovery page: a banner background image and its text colour, banner,
 * navigation and recommendation lists, a news block, a top configuration, a contribution entry and
 * a travels wrapper. Accessors only store and return references, with no checks.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLHomeFindWrapper extends BaseEntity {

	private String banner_bg;

	private String banner_bg_text_color;

	private List<CLFindBannerEntity> banner;

	private List<CLFindNavEntity> find_nav;

	private CLHomeNavNewsEntity nav_news;

	private List<CLFindRecommendEntity> recommend;

	/**
	 * Uses TopConfigEntity, a different type from the CLTopConfigEntity held by CLHomeIndexWapper,
	 * so the two top configurations are not interchangeable.
	 */
	private TopConfigEntity top_config;

	private Contribute contribute;

	private CLTravelsWrapper travels_list;

	public List<CLFindBannerEntity> getBanner() {
		return banner;
	}

	public String getBanner_bg() {
		return banner_bg;
	}

	public String getBanner_bg_text_color() {
		return banner_bg_text_color;
	}

	public Contribute getContribute() {
		return contribute;
	}

	public List<CLFindNavEntity> getFind_nav() {
		return find_nav;
	}

	public CLHomeNavNewsEntity getNav_news() {
		return nav_news;
	}

	public List<CLFindRecommendEntity> getRecommend() {
		return recommend;
	}

	public TopConfigEntity getTop_config() {
		return top_config;
	}

	public CLTravelsWrapper getTravels_list() {
		return travels_list;
	}

	public void setBanner(List<CLFindBannerEntity> banner) {
		this.banner = banner;
	}

	public void setBanner_bg(String banner_bg) {
		this.banner_bg = banner_bg;
	}

	public void setBanner_bg_text_color(String banner_bg_text_color) {
		this.banner_bg_text_color = banner_bg_text_color;
	}

	public void setContribute(Contribute contribute) {
		this.contribute = contribute;
	}

	public void setFind_nav(List<CLFindNavEntity> find_nav) {
		this.find_nav = find_nav;
	}

	public void setNav_news(CLHomeNavNewsEntity nav_news) {
		this.nav_news = nav_news;
	}

	public void setRecommend(List<CLFindRecommendEntity> recommend) {
		this.recommend = recommend;
	}

	public void setTop_config(TopConfigEntity top_config) {
		this.top_config = top_config;
	}

	public void setTravels_list(CLTravelsWrapper clTravelsWrapper) {
		this.travels_list = clTravelsWrapper;
	}

	/**
	 * Inner, not static: each Contribute keeps a hidden reference to a CLHomeFindWrapper and can
	 * only be created through one, as in wrapper.new Contribute(), never on its own.
	 */
	public class Contribute {

		private String email;
		private String text;

		public String getEmail() {
			return email;
		}

		public String getText() {
			return text;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setText(String text) {
			this.text = text;
		}

	}
}
