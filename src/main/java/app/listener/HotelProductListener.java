/*
 * Callbacks through which a hotel product view reports user actions: clicks by position, a chosen
 * calendar price, a refresh request, and changes to a ChimelongAddPurchaseEntity.
 */
package app.listener;

import android.view.View;

import com.zenlator.changlong.entity.ChimelongAddPurchaseEntity;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;

public interface HotelProductListener {
    void onProductViewClick(int position, View view);
    void onCalendarPriceSelected(HotelProductCalendarPrice priceItem);
    /**
     * Passes the price type name, adult price and quantity chosen for the purchase item along with
     * the item.
     */
    void onPurchaseConfirmed(ChimelongAddPurchaseEntity purchaseItem, String priceTypeName, double priceAdult, int quantity);
    void onPurchaseCancelled(ChimelongAddPurchaseEntity purchaseItem);
    void onPurchaseEdit(ChimelongAddPurchaseEntity purchaseItem);
    void onProductRefresh();
    void onPurchaseDetail(ChimelongAddPurchaseEntity purchaseItem);

}
