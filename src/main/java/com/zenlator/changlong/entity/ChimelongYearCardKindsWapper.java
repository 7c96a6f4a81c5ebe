/*
 * Bundles the option lists and date settings used for year-card kind choices. It holds three lists
 * (city, type, yearcard) of the inner YearCardKindsEntity and one KindDate, which in turn holds
 * two YearCardKindDate blocks of day counts. All three inner classes are non-static, so code can
 * only create one through an instance of the outer class, for example wrapper.new KindDate().
 * Values pass through plain setters and getters with no validation, and lists are kept by
 * reference.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongYearCardKindsWapper extends BaseEntity {
	/**
	 * city, type and yearcard all share the same element type, so one row shape serves all three
	 * option lists.
	 */
	private List<YearCardKindsEntity> city;
	private KindDate date;
	private List<YearCardKindsEntity> type;
	private List<YearCardKindsEntity> yearcard;
	public List<YearCardKindsEntity> getCity() {
		return city;
	}
	public KindDate getDate() {
		return date;
	}
	public List<YearCardKindsEntity> getType() {
		return type;
	}
	public List<YearCardKindsEntity> getYearcard() {
		return yearcard;
	}
	public void setCity(List<YearCardKindsEntity> city) {
		this.city = city;
	}
	public void setDate(KindDate date) {
		this.date = date;
	}
	public void setType(List<YearCardKindsEntity> type) {
		this.type = type;
	}
	public void setYearcard(List<YearCardKindsEntity> yearcard) {
		this.yearcard = yearcard;
	}
	/**
	 * Six int day settings with no checks; each reads 0 until set, and nothing here enforces any
	 * order between them.
	 */
	public class YearCardKindDate{
		private int default_days;
		private int limit_days;
		private int max_days;
		private int show_out_day;
		private int span_days;
		private int start_days;
		public int getDefault_days() {
			return default_days;
		}
		public int getLimit_days() {
			return limit_days;
		}
		public int getMax_days() {
			return max_days;
		}
		public int getShow_out_day() {
			return show_out_day;
		}
		public int getSpan_days() {
			return span_days;
		}
		public int getStart_days() {
			return start_days;
		}
		public void setDefault_days(int default_days) {
			this.default_days = default_days;
		}
		public void setLimit_days(int limit_days) {
			this.limit_days = limit_days;
		}
		public void setMax_days(int max_days) {
			this.max_days = max_days;
		}
		public void setShow_out_day(int show_out_day) {
			this.show_out_day = show_out_day;
		}
		public void setSpan_days(int span_days) {
			this.span_days = span_days;
		}
		public void setStart_days(int start_days) {
			this.start_days = start_days;
		}
	}
	
	/**
	 * Pairs two YearCardKindDate blocks, one under hotel_date and one under scenic_date, so each
	 * can carry its own day settings.
	 */
	public class KindDate{
		private YearCardKindDate hotel_date;
		private YearCardKindDate scenic_date;
		public YearCardKindDate getHotel_date() {
			return hotel_date;
		}
		public YearCardKindDate getScenic_date() {
			return scenic_date;
		}
		public void setHotel_date(YearCardKindDate hotel_date) {
			this.hotel_date = hotel_date;
		}
		public void setScenic_date(YearCardKindDate scenic_date) {
			this.scenic_date = scenic_date;
		}
	}
	
	/**
	 * Differs from the top-level ChimelongYearCardKindsEntity by adding an int product_type and a
	 * display flag, and by having no database id.
	 */
	public class YearCardKindsEntity {

		private String city_id;
		private String id;
		private int is_select;
		private String key;
		private int product_type;
		private String show_title;
		private String title;
		/**
		 * The only field in these classes with an initial value: it starts true, so an entry
		 * counts as shown until setShow(false) is called.
		 */
		private boolean isShow = true;
		public String getCity_id() {
			return city_id;
		}
		public String getId() {
			return id;
		}
		public int getIs_select() {
			return is_select;
		}
		public String getKey() {
			return key;
		}
		public int getProduct_type() {
			return product_type;
		}
		public String getShow_title() {
			return show_title;
		}
		public String getTitle() {
			return title;
		}
		/**
		 * The accessors are named isShow/setShow after the field isShow, not after a
		 * getIsShow/setIsShow form.
		 */
		public boolean isShow() {
			return isShow;
		}
		public void setCity_id(String city_id) {
			this.city_id = city_id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setIs_select(int is_select) {
			this.is_select = is_select;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public void setProduct_type(int product_type) {
			this.product_type = product_type;
		}
		public void setShow(boolean isShow) {
			this.isShow = isShow;
		}
		public void setShow_title(String show_title) {
			this.show_title = show_title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
	}
}
