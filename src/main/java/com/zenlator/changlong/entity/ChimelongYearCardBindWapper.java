/*
 * Groups binding data: two text fields plus a nested CardInfo record and a nested UserInfo record,
 * each held by reference through plain accessors. Both nested types are non-static inner classes,
 * so creating one needs an existing outer instance.
 */
package com.zenlator.changlong.entity;

public class ChimelongYearCardBindWapper  extends BaseEntity{
	private String bind_rich_text;
	private CardInfo card_info;
	private String name_text;
	private UserInfo user_info;
	
	public String getBind_rich_text(){
		return bind_rich_text;
	}
	public CardInfo getCard_info(){
		return card_info;
	}
	public String getName_text(){
		return name_text;
	}
	public UserInfo getUser_info(){
		return user_info;
	}
	
	public void setBind_rich_text(String bind_rich_text) {
		this.bind_rich_text=bind_rich_text;
	}
	
	public void setCard_info(CardInfo card_info) {
		this.card_info=card_info;
	}
	
	public void setName_text(String name_text) {
		this.name_text=name_text;
	}
	
	public void setUser_info(UserInfo user_info) {
		this.user_info=user_info;
	}
	
	
	/**
	 * CardInfo is a non-static inner class, so it is created as outer.new CardInfo() and each
	 * instance keeps a hidden reference to the ChimelongYearCardBindWapper that created it.
	 */
	public class CardInfo extends BaseEntity{
		private String barcode;
		private String card_no;
		private String card_type;
		private String qrcode;
		/**
		 * Every card field, validity_date included, is a String, and no date parsing or code check
		 * happens here.
		 */
		private String validity_date;
		
		public String getBarcode(){
			return barcode;
		}
		public String getCard_no(){
			return card_no;
		}
		public String getCard_type(){
			return card_type;
		}
		public String getQrcode(){
			return qrcode;
		}
		public String getValidity_date(){
			return validity_date;
		}
		
		public void setBarcode(String barcode) {
			this.barcode=barcode;
		}
		
		public void setCard_no(String card_no) {
			this.card_no=card_no;
		}
		
		public void setCard_type(String card_type) {
			this.card_type=card_type;
		}
		public void setQrcode(String qrcode) {
			this.qrcode=qrcode;
		}
		
		public void setValidity_date(String validity_date) {
			this.validity_date=validity_date;
		}
	}
	
	/**
	 * UserInfo is also a non-static inner class tied to an outer instance. Its fields, such as
	 * idcard, mobile and birthday, are plain Strings stored without format checks.
	 */
	public class UserInfo extends BaseEntity{
		private String birthday;
		private String idcard;
		private String idremark;
		private String idtype;
		private String mobile;
		private String name;
		private String touristtype;
		public String getBirthday(){
			return birthday;
		}
		public String getIdcard(){
			return idcard;
		}
		public String getIdremark(){
			return idremark;
		}
		public String getIdtype(){
			return idtype;
		}
		public String getMobile(){
			return mobile;
		}
		public String getName(){
			return name;
		}
		public String getTouristtype(){
			return touristtype;
		}
		
		/**
		 * Each setter overwrites its field with the argument as given, null included.
		 */
		public void setBirthday(String birthday) {
			this.birthday=birthday;
		}
		
		public void setIdcard(String idcard) {
			this.idcard=idcard;
		}
		
		public void setIdremark(String idremark) {
			this.idremark=idremark;
		}
		
		public void setIdtype(String idtype) {
			this.idtype=idtype;
		}
		
		public void setMobile(String mobile) {
			this.mobile=mobile;
		}
		
		public void setName(String name) {
			this.name=name;
		}
		public void setTouristtype(String touristtype) {
			this.touristtype=touristtype;
		}
		
	}
}
