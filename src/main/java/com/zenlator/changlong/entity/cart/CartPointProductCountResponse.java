/*
 * Extends ProductCountResponse with a list of point product entries and converts itself into a
 * ChimelongAddPurchaseWapper. The prices and booking flag come from inherited fields, and each
 * product becomes one purchase entity carrying its error message, type, code and in date.
 */
package com.zenlator.changlong.entity.cart;

import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.ChimelongAddPurchaseWapper;

import java.util.ArrayList;
import java.util.List;

public class CartPointProductCountResponse extends ProductCountResponse {
	/**
	 * Has a getter but no setter in this class.
	 */
	List<CartPointEntity> products;

	/**
	 * Requires products to be set, since the loop reads it directly. Entities keep the list's
	 * order.
	 */
	public ChimelongAddPurchaseWapper toAddPurchaseWapper() {
		ChimelongAddPurchaseWapper response = new ChimelongAddPurchaseWapper();
		response.setActual_price(actualPrice+"");
		response.setDiscount_price(discountPrice+"");
		response.setIs_booking(canBooking);
		
		List<ChimelongAddPurchaseEntity> entities = new ArrayList<ChimelongAddPurchaseEntity>();
		for (CartPointEntity product : products) {
			ChimelongAddPurchaseEntity entity = new ChimelongAddPurchaseEntity();
			entity.setError_msg(product.getErrorMsg());
			entity.setProduct_type(product.getProductType());
			// The product code fills both product_id and product_code.
			entity.setProduct_id(product.getProductCode());
			entity.setProduct_code(product.getProductCode());
			// The apply date is the product's in date.
			entity.setApply_date(product.getInDate());
			
			entities.add(entity);
		}
		
		response.setProducts(entities);
		return response;
	}

	public List<CartPointEntity> getProducts() {
		return products;
	}
	
	
}
