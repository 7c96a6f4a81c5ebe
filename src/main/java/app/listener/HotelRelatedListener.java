/*
 * Callbacks through which a hotel related-product view reports user actions: clicks by position, a
 * chosen calendar price, the expanded state, and adding, removing, selecting, booking or opening
 * details of a HotelRelatedProduct.
 */
package app.listener;

import android.view.View;

import com.zenlator.changlong.entity.company.hotel.product.HotelProductCalendarPrice;
import com.zenlator.changlong.entity.company.hotel.product.HotelRelatedProduct;

public interface HotelRelatedListener {
    void onRelatedViewClick(int position, View view);
    void onRelatedPriceSelected(HotelProductCalendarPrice priceItem);
    void onRelatedToggled(boolean isExpanded);
    void onRelatedAdd(HotelRelatedProduct relatedProduct);
    void onRelatedRemove(HotelRelatedProduct relatedProduct);
    /**
     * Passes the price type name, unit price and quantity chosen for the booking along with the
     * related product.
     */
    void onRelatedBooked(HotelRelatedProduct relatedProduct, String priceTypeName, double price, int quantity);
    void onRelatedDetail(HotelRelatedProduct entity);
    void onRelatedSelected(HotelRelatedProduct entity);

}
