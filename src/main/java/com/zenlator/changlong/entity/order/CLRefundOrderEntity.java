/*
 * Carries the refund-request data for one order entry: product code, entry number, travellers, how
 * many to cancel and exchange codes, with plain accessors and no checks between the fields.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.BaseEntity;

public class CLRefundOrderEntity extends BaseEntity {
	private String productCode;
	private int entryNumber;
	private int[] travellers;
	private int cancelNumber;
	private String[] exchangeCodes;

	public int getCancelNumber() {
		return cancelNumber;
	}

	public int getEntryNumber() {
		return entryNumber;
	}

	/**
	 * Arrays are returned and stored as the same reference, so a caller changing an element
	 * changes this entity too.
	 */
	public String[] getExchangeCodes() {
		return exchangeCodes;
	}
	public String getProductCode() {
		return productCode;
	}

	public int[] getTravellers() {
		return travellers;

	}

	public void setCancelNumber(int cancelNumber) {
		this.cancelNumber = cancelNumber;

	}

	public void setEntryNumber(int entryNumber) {
		this.entryNumber = entryNumber;
	}

	public void setExchangeCodes(String[] exchangeCodes) {
		this.exchangeCodes = exchangeCodes;
	}


	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setTravellers(int[] travellers) {
		this.travellers = travellers;
	}
}
