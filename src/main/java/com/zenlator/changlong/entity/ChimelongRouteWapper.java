/*
 * Wraps a route response: the list of route points, a walk data object, and the selected title,
 * content and show value. All of these are plain fields behind getters and setters.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongRouteWapper extends BaseEntity {
	private String selected_content;
	private String selected_title;
	private int selected_show;

	public void setSelected_content(String selected_content) {
		this.selected_content = selected_content;
	}

	public void setSelected_title(String selected_title) {
		this.selected_title = selected_title;
	}

	public void setSelected_show(int selected_show) {
		this.selected_show = selected_show;
	}

	public String getSelected_content() {
		return selected_content;
	}

	public String getSelected_title() {
		return selected_title;
	}

	public int getSelected_show() {
		return selected_show;
	}

	public void setWalk_data(ChilmelongWalkDataEntity walk_data) {
		this.walk_data = walk_data;
	}

	public ChilmelongWalkDataEntity getWalk_data() {
		return walk_data;
	}

	/**
	 * list and walk_data are declared below the accessors that use them, which Java allows for
	 * fields.
	 */
	private List<ChimelongRouteEntity> list;
	private ChilmelongWalkDataEntity walk_data;
	public List<ChimelongRouteEntity> getList() {
		return list;
	}

	public void setList(List<ChimelongRouteEntity> list) {
		this.list = list;
	}
}
