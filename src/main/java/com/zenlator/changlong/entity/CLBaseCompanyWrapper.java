/*
 * Carries the data for one company's page: identity and contact fields, map coordinates, open
 * state, image lists, tag lists, link lists, and nested wrappers for questions, equipment, travel,
 * notices and recommendations. Every getter returns its field as stored and every setter stores
 * its argument without a check. Unset fields read null, or 0 for cate_type, and a caller that
 * changes a returned list changes this object too. Nothing here derives one field from another.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.company.base.ResidentsMember;
import com.zenlator.changlong.entity.company.base.image.HotelImageData;
import com.zenlator.changlong.entity.company.base.image.HotelImageEventDataList;

import java.util.List;

public class CLBaseCompanyWrapper  extends BaseEntity{
	
	/**
	 * Banner items are HotelImageEventDataList, introduction and img_intro below use
	 * HotelImageData, and img_wonderful and imgs are bare strings.
	 */
	private List<HotelImageEventDataList> banner;
	
	/**
	 * cate_type is the only int field. It reads 0 when unset, so 0 cannot be told apart from a
	 * missing value.
	 */
	private int cate_type;  //公司類型
	
	private String address;   //公司地址
	
	private String tel;        //電話
	
	/**
	 * company_id and company_code are separate strings, and nothing here keeps them in step.
	 */
	private String company_id;  //公司id
	private String company_name; //公司名稱
	
	private String scenic_type;
	private String company_type;
	
	private String restaurant_name;
	private String restaurant_code;
	
	/**
	 * There are four tag sources: promotionTags and featured_tag as string lists, tags as
	 * CLTagWarpper items, and pointMemberTag as a single string.
	 */
	private List<String> promotionTags;
	private List<CLDateSelectEntity> date_list;
	
	/**
	 * wonderful holds CLWonderfulEntity items, while img_wonderful holds plain image strings; the
	 * two are not linked.
	 */
	private List<CLWonderfulEntity> wonderful;
	
	/**
	 * init_date is a single CLInitDateEntity that sits next to the date_list of CLDateSelectEntity
	 * options.
	 */
	private CLInitDateEntity init_date;
	
	/**
	 * top_urls and jump_enters hold the same CLLinkRouteEntity type but are kept as two separate
	 * lists.
	 */
	private List<CLLinkRouteEntity> top_urls;
	
	
	/**
	 * Field names mix snake_case and camelCase, and each accessor name follows its own field's
	 * spelling.
	 */
	private String pointMemberTag;
	
	private String stats_page_name;
	private String page_name;
	private String business_hours;
	private String region_name;
	
	private List<HotelImageData> introduction;

	private List<HotelImageData> img_intro;
	
	private List<String> img_wonderful;
	
	private List<ResidentsMember> residents_member;
	
	private CLAroundRecommendWrapper around_recommends;
	/**
	 * Longitude and latitude are kept as strings, so a caller must parse them and deal with null
	 * or malformed text itself.
	 */
	private String longitude;
	private String latitude;
	
	/**
	 * part_state, park_close_reason, openType and parkType are free strings, and nothing here
	 * restricts them to fixed values.
	 */
	private String part_state;
	private String park_close_reason;
	
	private String stats_info;
	
	private String openType;
	private String parkType;

	/**
	 * introductionText is protected, unlike the other fields, so subclasses can reach it directly.
	 * It is a separate field from the introduction list.
	 */
	protected String introductionText;
	private List<String> imgs;

	private CLShareDataEntity share_data;
	
	/**
	 * Each of these wrapper fields holds one object, not a list; a page without that section
	 * leaves it null.
	 */
	private CLQuestionWrapper questions;
	private CLEquipmentWarpper equipments;
	private String area;
	private String company_code;
	private CLTravelWrapper travels;
	private CLNoticeWrapper notices;
	private String facilities_icon;
	private CLProductRecommendWrapper product_recommends;

	private List<CLTagWarpper> tags;

	private List<CLLinkRouteEntity> jump_enters;
	
	private List<CLTicketCateEntity> ticket_cates;

	private List<String> featured_tag;

	private List<CLSiteRotateNewsEntity> siteRotateNewsList;
	
	
	public String getParkType() {
		return parkType;
	}

	public void setParkType(String parkType) {
		this.parkType = parkType;
	}

    public List<String> getFeatured_tag() {
        return featured_tag;
    }

    public void setFeatured_tag(List<String> featured_tag) {
        this.featured_tag = featured_tag;
    }

    public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public CLAroundRecommendWrapper getAround_recommends() {
		return around_recommends;
	}

	public List<HotelImageEventDataList> getBanner() {
		return banner;
	}

	public String getBusiness_hours() {
		return business_hours;
	}

	public int getCate_type() {
		return cate_type;
	}

	public String getCompany_code() {
		return company_code;
	}


	public String getCompany_id() {
		return company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getCompany_type() {
		return company_type;
	}
	
	public List<CLDateSelectEntity> getDate_list() {
		return date_list;
	}

	public CLEquipmentWarpper getEquipments() {
		return equipments;
	}

	public String getFacilities_icon() {
		return facilities_icon;
	}

	public List<String> getImg_wonderful() {
		return img_wonderful;
	}

	public List<HotelImageData> getImg_intro() {
		return img_intro;
	}

	/**
	 * Returns the introductionText string, not the introduction list of HotelImageData.
	 */
	public String getIntroductionText() {
		return introductionText;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public CLInitDateEntity getInit_date() {
		return init_date;
	}

	public List<HotelImageData> getIntroduction() {
		return introduction;
	}

	public List<CLLinkRouteEntity> getJump_enters() {
		return jump_enters;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public CLNoticeWrapper getNotices() {
		return notices;
	}

	public String getOpenType() {
		return openType;
	}

	public String getPage_name() {
		return page_name;
	}

	public String getPark_close_reason() {
		return park_close_reason;
	}

	public String getPart_state() {
		return part_state;
	}


	public String getPointMemberTag() {
		return pointMemberTag;
	}

	public CLProductRecommendWrapper getProduct_recommends() {
		return product_recommends;
	}

	public List<String> getPromotionTags() {
		return promotionTags;
	}

	public CLQuestionWrapper getQuestions() {
		return questions;
	}

	public String getRegion_name() {
		return region_name;
	}

	public List<ResidentsMember> getResidents_member() {
		return residents_member;
	}

	public String getRestaurant_code() {
		return restaurant_code;
	}

	public String getRestaurant_name() {
		return restaurant_name;
	}

	public String getScenic_type() {
		return scenic_type;
	}

	public CLShareDataEntity getShare_data() {
		return share_data;
	}

	public List<CLSiteRotateNewsEntity> getSiteRotateNewsList() {
		return siteRotateNewsList;
	}
	
	public String getStats_info() {
		return stats_info;
	}

	public String getStats_page_name() {
		return stats_page_name;
	}

	public List<CLTagWarpper> getTags() {
		return tags;
	}

	public String getTel() {
		return tel;
	}

	public List<CLTicketCateEntity> getTicket_cates() {
		return ticket_cates;
	}

	public List<CLLinkRouteEntity> getTop_urls() {
		return top_urls;
	}

	public CLTravelWrapper getTravels() {
		return travels;
	}

	public List<CLWonderfulEntity> getWonderful() {
		return wonderful;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}
	
	public void setAround_recommends(CLAroundRecommendWrapper around_recommends) {
		this.around_recommends = around_recommends;
	}

	/**
	 * Stores the banner list reference itself, so a later setBanner replaces it rather than adding
	 * to it.
	 */
	public void setBanner(List<HotelImageEventDataList> banner) {
		this.banner = banner;
	}

	public void setBusiness_hours(String business_hours) {
		this.business_hours = business_hours;
	}

	/**
	 * Any int is accepted; there is no range check on cate_type.
	 */
	public void setCate_type(int cate_type) {
		this.cate_type = cate_type;
	}

	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setCompany_type(String company_type) {
		this.company_type = company_type;
	}

	public void setDate_list(List<CLDateSelectEntity> date_list) {
		this.date_list = date_list;
	}

	public void setEquipments(CLEquipmentWarpper equipments) {
		this.equipments = equipments;
	}

	public void setFacilities_icon(String facilities_icon) {
		this.facilities_icon = facilities_icon;
	}
	
	public void setImg_wonderful(List<String> img_wonderful) {
		this.img_wonderful = img_wonderful;
	}

	public void setImg_intro(List<HotelImageData> img_intro) {
		this.img_intro = img_intro;
	}

	/**
	 * The parameter is named introduction, but the value goes into introductionText;
	 * setIntroduction is the setter for the HotelImageData list.
	 */
	public void setIntroductionText(String introduction) {
		this.introductionText = introduction;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	/**
	 * Replaces the whole init_date object and leaves date_list as it is.
	 */
	public void setInit_date(CLInitDateEntity init_date) {
		this.init_date = init_date;
	}

	public void setIntroduction(List<HotelImageData> introduction) {
		this.introduction = introduction;
	}


	public void setJump_enters(List<CLLinkRouteEntity> jump_enters) {
		this.jump_enters = jump_enters;
	}

	/**
	 * Stores the text unchanged, with no range or number format check.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setNotices(CLNoticeWrapper notices) {
		this.notices = notices;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}

	/**
	 * Setting a close reason does not change part_state, so callers must update both when the
	 * state changes.
	 */
	public void setPark_close_reason(String park_close_reason) {
		this.park_close_reason = park_close_reason;
	}

	public void setPart_state(String part_state) {
		this.part_state = part_state;
	}

	public void setPointMemberTag(String pointMemberTag) {
		this.pointMemberTag = pointMemberTag;
	}

	public void setProduct_recommends(CLProductRecommendWrapper product_recommends) {
		this.product_recommends = product_recommends;
	}

	public void setPromotionTags(List<String> promotionTags) {
		this.promotionTags = promotionTags;
	}

	public void setQuestions(CLQuestionWrapper questions) {
		this.questions = questions;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through
	 * getResidents_member.
	 */
	public void setResidents_member(List<ResidentsMember> residents_member) {
		this.residents_member = residents_member;
	}

	public void setRestaurant_code(String restaurant_code) {
		this.restaurant_code = restaurant_code;
	}

	public void setRestaurant_name(String restaurant_name) {
		this.restaurant_name = restaurant_name;
	}

	public void setScenic_type(String scenic_type) {
		this.scenic_type = scenic_type;
	}

	/**
	 * share_data is replaced as a whole; fields of the previous object are not merged.
	 */
	public void setShare_data(CLShareDataEntity share_data) {
		this.share_data = share_data;
	}

	public void setSiteRotateNewsList(List<CLSiteRotateNewsEntity> siteRotateNewsList) {
		this.siteRotateNewsList = siteRotateNewsList;
	}

	public void setStats_info(String stats_info) {
		this.stats_info = stats_info;
	}

	public void setStats_page_name(String stats_page_name) {
		this.stats_page_name = stats_page_name;
	}

	/**
	 * Accepts a null or empty list alike, and getTags then returns exactly what was passed.
	 */
	public void setTags(List<CLTagWarpper> tags) {
		this.tags = tags;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTicket_cates(List<CLTicketCateEntity> ticket_cates) {
		this.ticket_cates = ticket_cates;
	}

	public void setTop_urls(List<CLLinkRouteEntity> top_urls) {
		this.top_urls = top_urls;
	}

	public void setTravels(CLTravelWrapper travels) {
		this.travels = travels;
	}

	/**
	 * As with the other setters, passing null clears the field rather than being ignored.
	 */
	public void setWonderful(List<CLWonderfulEntity> wonderful) {
		this.wonderful = wonderful;
	}

	
}
