/*
 * Describes one map marker type: its name, icon flag and flag, a linked product id and type, an
 * option flag and image URL, plus nested second-level types and marker positions. The static
 * getTopEntityDatas converts a list of these into TopScrollEntity items by copying each id and
 * name. The instance members are plain accessors.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含游玩路线，场馆功能的信息
 */
public class ChimelongMapMakerTypeEntity extends BaseEntity {

	private String name;
	private String icon_flag;
	private String flag;

	private String product_id;
	private String product_type;
	/**
	 * An int flag, 0 when not set.
	 */
	private int is_option;
	private String img_url;

	/**
	 * id and _ID are two separate long fields with their own accessors. getTopEntityDatas uses id,
	 * never _ID.
	 */
	private long id;

	private long _ID;

	private List<ChimelongMapSecTypeEntity> sec_types;
	private List<ChimelongMapMarkerEntity> positions;

	/**
	 * Builds a new list in input order, one TopScrollEntity per element, with the id as decimal
	 * text and the name as the title. For example, an element with id 42 and name "A" becomes id
	 * "42" and title "A". An empty input gives an empty list. A null list, or a null element,
	 * throws NullPointerException.
	 */
	public static List<TopScrollEntity> getTopEntityDatas(List<ChimelongMapMakerTypeEntity> datas) {

		List<TopScrollEntity> topScrollDatas = new ArrayList<TopScrollEntity>();
		for (ChimelongMapMakerTypeEntity d : datas) {
			TopScrollEntity ts = new TopScrollEntity();

			// String concatenation converts the long id to its decimal text, so an id left at its
			// default becomes "0".
			ts.setId(d.getId() + "");
			ts.setTitle(d.getName());

			topScrollDatas.add(ts);
		}

		return topScrollDatas;
	}

	public String getFlag() {
		return flag;
	}

	public String getIcon_flag() {
		return icon_flag;
	}

	public long getId() {
		return id;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getIs_option() {
		return is_option;
	}

	public String getName() {
		return name;
	}

	public List<ChimelongMapMarkerEntity> getPositions() {
		return positions;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_type() {
		return product_type;
	}

	public List<ChimelongMapSecTypeEntity> getSec_types() {
		return sec_types;
	}

	public long get_ID() {
		return _ID;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIcon_flag(String icon_flag) {
		this.icon_flag = icon_flag;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setIs_option(int is_option) {
		this.is_option = is_option;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPositions(List<ChimelongMapMarkerEntity> positions) {
		this.positions = positions;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setSec_types(List<ChimelongMapSecTypeEntity> sec_types) {
		this.sec_types = sec_types;
	}

	public void set_ID(long _ID) {
		this._ID = _ID;
	}

}
