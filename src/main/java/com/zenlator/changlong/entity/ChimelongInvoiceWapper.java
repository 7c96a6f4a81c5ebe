/*
 * Carries one page of orders that can be invoiced, plus paging fields, a jump image and URL, and
 * max_order_limit. Each ChimelongInvoiceOrder mixes order data (prices as strings, audit status,
 * rejection reason, channel, child entries) with two view-state flags, isSelect and isOpenDetail,
 * which its setters change in place. ChimelongInvoiceOrderInfo pairs a product name with a
 * quantity. Both nested types are non-static inner classes, so each instance needs an enclosing
 * ChimelongInvoiceWapper.
 */
package com.zenlator.changlong.entity;

import com.zenlator.changlong.entity.order.CLInvoiceChildOrderEntity;

import java.util.List;

/**
 * 长隆 开发票的订单
 */
public class ChimelongInvoiceWapper extends BaseEntity {

	private int current_page;
	private String jump_img;
	private String jump_url;
	private List<ChimelongInvoiceOrder> list;
	/**
	 * 能一起开发票的订单数上限
	 */
	private int max_order_limit;
	/**
	 * next_page is a String, unlike the int current_page and total_page. Nothing here keeps the
	 * three consistent.
	 */
	private String next_page;
	private int total_page;

	public int getCurrent_page() {
		return current_page;
	}

	public String getJump_img() {
		return jump_img;
	}

	public String getJump_url() {
		return jump_url;
	}

	public List<ChimelongInvoiceOrder> getList() {
		return list;
	}

	public int getMax_order_limit() {
		return max_order_limit;
	}

	public String getNext_page() {
		return next_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public void setJump_img(String jump_img) {
		this.jump_img = jump_img;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public void setList(List<ChimelongInvoiceOrder> list) {
		this.list = list;
	}

	public void setMax_order_limit(int max_order_limit) {
		this.max_order_limit = max_order_limit;
	}

	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public class ChimelongInvoiceOrder {
		private String order_time;
		/**
		 * All prices are kept as the Strings given. Any arithmetic on them, such as adding up
		 * invoice_price across several orders, requires parsing each one first.
		 */
		private String actual_price;
		private String discount_price;
		private String invoice_price;
		private String auditStatus;
		private String rejectedReason;
		/**
		 * is_local is an int flag stored next to local_order_id and order_id. This class never
		 * chooses between the two ids; callers read the flag and pick one.
		 */
		private int is_local;
		private String local_order_id;
		private String order_id;
		private String order_channel;
		private String productName;
		/**
		 * Both flags hold view state on the data object. They default to false and change only
		 * through setSelect and setOpenDetail.
		 */
		private boolean isSelect;
		private boolean isOpenDetail;
		
		/**
		 * Child entries of this order. The reference is stored and returned as given, so a null
		 * value stays null.
		 */
		private List<CLInvoiceChildOrderEntity> orderEntries;
		public String getActual_price() {
			return actual_price;
		}

		public String getAuditStatus() {
			return auditStatus;
		}

		public String getDiscount_price() {
			return discount_price;
		}

		public String getInvoice_price() {
			return invoice_price;
		}

		public int getIs_local() {
			return is_local;
		}

		public String getLocal_order_id() {
			return local_order_id;
		}

		public List<CLInvoiceChildOrderEntity> getOrderEntries() {
			return orderEntries;
		}

		public String getOrder_channel() {
			return order_channel;
		}

		public String getOrder_id() {
			return order_id;
		}

		public String getOrder_time() {
			return order_time;
		}

		public String getProductName() {
			return productName;
		}

		public String getRejectedReason() {
			return rejectedReason;
		}

		/**
		 * The boolean accessors follow the isX/setX pattern: isOpenDetail pairs with
		 * setOpenDetail, and isSelect pairs with setSelect.
		 */
		public boolean isOpenDetail() {
			return isOpenDetail;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setActual_price(String actual_price) {
			this.actual_price = actual_price;
		}

		public void setAuditStatus(String auditStatus) {
			this.auditStatus = auditStatus;
		}

		public void setDiscount_price(String discount_price) {
			this.discount_price = discount_price;
		}

		public void setInvoice_price(String invoice_price) {
			this.invoice_price = invoice_price;
		}

		public void setIs_local(int is_local) {
			this.is_local = is_local;
		}

		public void setLocal_order_id(String local_order_id) {
			this.local_order_id = local_order_id;
		}

		public void setOpenDetail(boolean isOpenDetail) {
			this.isOpenDetail = isOpenDetail;
		}

		public void setOrderEntries(List<CLInvoiceChildOrderEntity> orderEntries) {
			this.orderEntries = orderEntries;
		}

		public void setOrder_channel(String order_channel) {
			this.order_channel = order_channel;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public void setOrder_time(String order_time) {
			this.order_time = order_time;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setRejectedReason(String rejectedReason) {
			this.rejectedReason = rejectedReason;
		}

		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

	}

	/**
	 * Pairs a product name with a quantity. Both are Strings, and the quantity is never parsed
	 * here.
	 */
	public class ChimelongInvoiceOrderInfo {
		private String quuantity;
		private String product_name;

		public String getProduct_name() {
			return product_name;
		}

		public String getQuuantity() {
			return quuantity;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		public void setQuuantity(String quuantity) {
			this.quuantity = quuantity;
		}
	}
}
