/*
 * Describes one year-card product and implements PayEntityInterface, storing prices, points,
 * dates, flags, slider limits and tag lists. Most interface getters return a field directly, but a
 * few do more. Price and point are returned as text. The error message and the
 * ChimelongMXChangCiEntity getter are fixed at null, and the type name is a fixed label.
 * Restaurant code, config code and minimum price percent are computed by PayEntityHelper from this
 * object on every call. A single booking field backs two getter and setter pairs.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.point.PayEntityInterface;
import com.zenlator.changlong.entity.promotion.PromotionTag;
import payhelper.PayEntityHelper;

import java.util.List;

/*
 * 年卡
 * */
public class ChimelongYearCardEntity extends BaseEntity implements PayEntityInterface
{

	/**
	 * base_point and base_price are separate from point and price, and getProduct_point and
	 * getProduct_price read only point and price, never the base values.
	 */
	private int base_point;
	/**
	 * Prices are floats, so stored values carry float rounding; for example, 0.1f is held as the
	 * nearest float, not exactly one tenth.
	 */
	private float base_price;
	private String benefit_id;
	/**
	 * booking backs both getBooking/setBooking and the interface pair getIs_booking/setIs_booking.
	 * A write through either setter is seen by both getters, and the last write wins.
	 */
	private int booking;
	private String company_code;
	private String company_name;
	private String finance_rate;
	private String img_url;
	private String in_date;
	/**
	 * List and object fields are held by reference and stay null until set. Getters return the
	 * same instance, so edits by a caller reach this object.
	 */
	private List<ChimelongYearCardInfoEntity> info_data;
	/**
	 * Flag-like ints such as is_bind_card, is_cart, is_cheap, is_member, is_point and is_share are
	 * 0 if never set, and no code here limits them to 0 or 1.
	 */
	private int is_bind_card;
	private int is_cart;
	private int is_cheap;
	private int is_member;
	private int is_point;
	private int is_share;
	private String jump_title;
	private String jump_url;
	private int limit_nums;
	private int member_enter;
	private String mkt_tips;
	private String out_date;
	private int pay_type;
	private int point;
	private String point_prefix;
	private String point_suffix;
	private float price;
	private String price_prefix;
	private String price_suffix;
	private String product_code;
	private String product_name;
	private String product_type;
	private List<ChimelongSAPPromotionTagEntity> promotion_tags;
	private int qty;
	private CLShareDataEntity share_data;
	private String single_id;
	/**
	 * Slider values are all kept as text, and nothing here parses them or checks that a minimum is
	 * below its maximum.
	 */
	private String slider_cheap_points;
	private String slider_point_max;
	private String slider_point_min;
	private String slider_point_rate;
	private String slider_points_scale;
	private String slider_price_max;
	private String slider_price_min;
	private String stats_info;
	private String stats_page_name;
	private List<CLLinkRouteEntity> top_urls;
	private String ticket_valid_days;
	/**
	 * payPoint is separate from point: setPayPoint never changes point, and getProduct_point keeps
	 * reporting point.
	 */
	private int payPoint;
	/**
	 * number has no private modifier, so code in the same package can read or write it directly,
	 * not only through getNumber and setNumber.
	 */
	int number;
	private List<PromotionTag> show_tag;
	
	public int getBase_point()
	{
		return base_point;
	}

	public float getBase_price()
	{
		return base_price;
	}

	@Override
	public String getBenefit_id()
	{
		return benefit_id;
	}

	public int getBooking()
	{
		return booking;
	}

	@Override
	public String getCompany_code()
	{
		return company_code;
	}

	public String getCompany_name()
	{
		return company_name;
	}

	/**
	 * Always returns null whatever the object's state, so this type never reports an error message
	 * through the interface.
	 */
	@Override
	public String getError_msg()
	{
		return null;
	}

	@Override
	public String getFinance_rate()
	{
		return finance_rate;
	}

	public String getImg_url()
	{
		return img_url;
	}

	@Override
	public String getIn_date()
	{
		return in_date;
	}

	public List<ChimelongYearCardInfoEntity> getInfo_data()
	{
		return info_data;
	}

	public int getIs_bind_card()
	{
		return is_bind_card;
	}

	@Override
	public int getIs_booking()
	{
		return booking;
	}

	@Override
	public int getIs_cart()
	{
		return is_cart;
	}

	public int getIs_cheap()
	{
		return is_cheap;
	}

	public int getIs_member()
	{
		return is_member;
	}

	@Override
	public int getIs_point()
	{
		return is_point;
	}

	public int getIs_share()
	{
		return is_share;
	}

	public String getJump_title()
	{
		return jump_title;
	}

	public String getJump_url()
	{
		return jump_url;
	}

	@Override
	public int getLimit_nums()
	{
		return limit_nums;
	}

	public int getMember_enter()
	{
		return member_enter;
	}

	public String getMkt_tips()
	{
		return mkt_tips;
	}
	
	@Override
	public int getNumber()
	{
		return number;
	}

	@Override
	public String getOut_date()
	{
		return out_date;
	}

	@Override
	public int getPayPoint()
	{
		return payPoint;
	}

	@Override
	public int getPay_type()
	{
		return pay_type;
	}

	public int getPoint()
	{
		return point;
	}

	public String getPoint_prefix()
	{
		return point_prefix;
	}

	public String getPoint_suffix()
	{
		return point_suffix;
	}

	public float getPrice()
	{
		return price;
	}

	public String getPrice_prefix()
	{
		return price_prefix;
	}

	public String getPrice_suffix()
	{
		return price_suffix;
	}

	@Override
	public String getProduct_code()
	{
		return product_code;
	}

	@Override
	public String getProduct_name()
	{
		return product_name;
	}

	/**
	 * Converts point to text by string concatenation: a point of 300 gives "300", and an unset
	 * point gives "0". Because it calls getPoint, an override of getPoint would change this result
	 * too.
	 */
	@Override
	public String getProduct_point()
	{
		return getPoint() + "";
	}

	/**
	 * Converts price to text via Float.toString: 1999f gives "1999.0" and 1999.5f gives "1999.5".
	 * From 10,000,000 upward it switches to exponent form, such as "1.0E7", and an unset price
	 * gives "0.0".
	 */
	@Override
	public String getProduct_price()
	{
		return getPrice() + "";
	}

	@Override
	public String getProduct_type()
	{
		return product_type;
	}

	public List<ChimelongSAPPromotionTagEntity> getPromotion_tags()
	{
		return promotion_tags;
	}

	public int getQty()
	{
		return qty;
	}

	public CLShareDataEntity getShare_data()
	{
		return share_data;
	}

	@Override
	public List<PromotionTag> getShow_tag()
	{
		return show_tag;
	}

	public String getSingle_id()
	{
		return single_id;
	}

	@Override
	public String getSlider_cheap_points()
	{
		return slider_cheap_points;
	}

	@Override
	public String getSlider_point_max()
	{
		return slider_point_max;
	}

	@Override
	public String getSlider_point_min()
	{
		return slider_point_min;
	}

	@Override
	public String getSlider_point_rate()
	{
		return slider_point_rate;
	}

	@Override
	public String getSlider_points_scale()
	{
		return slider_points_scale;
	}

	@Override
	public String getSlider_price_max()
	{
		return slider_price_max;
	}

	@Override
	public String getSlider_price_min()
	{
		return slider_price_min;
	}

	public String getStats_info()
	{
		return stats_info;
	}

	public String getStats_page_name()
	{
		return stats_page_name;
	}

	public List<CLLinkRouteEntity> getTop_urls()
	{
		return top_urls;
	}

	@Override
	public String getTicket_valid_days()
	{
		return ticket_valid_days;
	}
	
	public void setBase_point(int base_point)
	{
		this.base_point = base_point;
	}

	public void setBase_price(float base_price)
	{
		this.base_price = base_price;
	}

	public void setBenefit_id(String benefit_id)
	{
		this.benefit_id = benefit_id;
	}

	public void setBooking(int booking)
	{
		this.booking = booking;
	}

	public void setCompany_code(String company_code)
	{
		this.company_code = company_code;
	}

	public void setCompany_name(String company_name)
	{
		this.company_name = company_name;
	}

	public void setFinance_rate(String finance_rate)
	{
		this.finance_rate = finance_rate;
	}

	public void setImg_url(String img_url)
	{
		this.img_url = img_url;
	}

	public void setIn_date(String in_date)
	{
		this.in_date = in_date;
	}

	public void setInfo_data(List<ChimelongYearCardInfoEntity> info_data)
	{
		this.info_data = info_data;
	}

	public void setIs_bind_card(int is_bind_card)
	{
		this.is_bind_card = is_bind_card;
	}

	@Override
	public void setIs_booking(int booking)
	{
		this.booking = booking;
	}

	public void setIs_cart(int is_cart)
	{
		this.is_cart = is_cart;
	}

	public void setIs_cheap(int is_cheap)
	{
		this.is_cheap = is_cheap;
	}

	public void setIs_member(int is_member)
	{
		this.is_member = is_member;
	}

	public void setIs_point(int is_point)
	{
		this.is_point = is_point;
	}

	public void setIs_share(int is_share)
	{
		this.is_share = is_share;
	}

	public void setJump_title(String jump_title)
	{
		this.jump_title = jump_title;
	}

	public void setJump_url(String jump_url)
	{
		this.jump_url = jump_url;
	}

	public void setLimit_nums(int limit_nums)
	{
		this.limit_nums = limit_nums;
	}

	public void setMember_enter(int member_enter)
	{
		this.member_enter = member_enter;
	}

	public void setMkt_tips(String mkt_tips)
	{
		this.mkt_tips = mkt_tips;
	}

	@Override
	public void setNumber(int number)
	{
		this.number = number;
	}

	public void setOut_date(String out_date)
	{
		this.out_date = out_date;
	}

	@Override
	public void setPayPoint(int payPoint)
	{
		this.payPoint = payPoint;
	}

	public void setPay_type(int pay_type)
	{
		this.pay_type = pay_type;
	}

	public void setPoint(int point)
	{
		this.point = point;
	}

	public void setPoint_prefix(String point_prefix)
	{
		this.point_prefix = point_prefix;
	}

	public void setPoint_suffix(String point_suffix)
	{
		this.point_suffix = point_suffix;
	}

	public void setPrice(float price)
	{
		this.price = price;
	}

	public void setPrice_prefix(String price_prefix)
	{
		this.price_prefix = price_prefix;
	}

	public void setPrice_suffix(String price_suffix)
	{
		this.price_suffix = price_suffix;
	}

	public void setProduct_code(String product_code)
	{
		this.product_code = product_code;
	}

	public void setProduct_name(String product_name)
	{
		this.product_name = product_name;
	}

	public void setProduct_type(String product_type)
	{
		this.product_type = product_type;
	}

	public void setPromotion_tags(List<ChimelongSAPPromotionTagEntity> promotion_tags)
	{
		this.promotion_tags = promotion_tags;
	}

	public void setQty(int qty)
	{
		this.qty = qty;
	}

	public void setShare_data(CLShareDataEntity share_data)
	{
		this.share_data = share_data;
	}

	public void setShow_tag(List<PromotionTag> show_tag)
	{
		this.show_tag = show_tag;
	}

	public void setSingle_id(String single_id)
	{
		this.single_id = single_id;
	}

	@Override
	public void setSlider_cheap_points(String slider_cheap_points)
	{
		this.slider_cheap_points = slider_cheap_points;
	}

	@Override
	public void setSlider_point_max(String slider_point_max)
	{
		this.slider_point_max = slider_point_max;
	}

	@Override
	public void setSlider_point_min(String slider_point_min)
	{
		this.slider_point_min = slider_point_min;
	}

	@Override
	public void setSlider_point_rate(String slider_point_rate)
	{
		this.slider_point_rate = slider_point_rate;
	}

	@Override
	public void setSlider_points_scale(String slider_points_scale)
	{
		this.slider_points_scale = slider_points_scale;
	}

	@Override
	public void setSlider_price_max(String slider_price_max)
	{
		this.slider_price_max = slider_price_max;
	}

	@Override
	public void setSlider_price_min(String slider_price_min)
	{
		this.slider_price_min = slider_price_min;
	}

	public void setStats_info(String stats_info)
	{
		this.stats_info = stats_info;
	}

	public void setStats_page_name(String stats_page_name)
	{
		this.stats_page_name = stats_page_name;
	}

	public void setTop_urls(List<CLLinkRouteEntity> top_urls)
	{
		this.top_urls = top_urls;
	}

	public void setTicket_valid_days(String ticket_valid_days)
	{
		this.ticket_valid_days = ticket_valid_days;
	}
	
	
	/**
	 * Returns the same fixed label for every instance, independent of any field.
	 */
	@Override
	public String getType_name()
	{
		return "年卡";
	}
	
	/**
	 * Delegates to PayEntityHelper, passing this object. Nothing is cached, so each call asks the
	 * helper again with the object's current state.
	 */
	@Override
	public String getRestaurant_code()
	{
		return PayEntityHelper.getRestaurantCode(this);
	}
	
	/**
	 * Like the restaurant code, this value is computed by PayEntityHelper from this instance on
	 * every call rather than stored in a field.
	 */
	@Override
	public String getConfigCode()
	{
		return PayEntityHelper.getConfigCode(this);
	}
	
	/**
	 * Computed on each call by PayEntityHelper from this instance, so there is no stored copy to
	 * keep in sync when slider values change.
	 */
	@Override
	public float getSlider_price_min_percent()
	{
		return PayEntityHelper.getSliderPriceMinPercent(this);
	}
	
	/**
	 * Always returns null, so this type never supplies a ChimelongMXChangCiEntity.
	 */
	@Override
	public ChimelongMXChangCiEntity getSelected_maxi()
	{
		return null;
	}
}
