/*
 * Callbacks reporting that a CLShoppingCartAddPurchaseTicketEntity ticket was added, removed or
 * updated, each passing the affected ticket.
 */
package app.listener;

import com.zenlator.changlong.entity.CLShoppingCartAddPurchaseTicketEntity;

public interface PurchaseTicketListener {
    void onTicketAdded(CLShoppingCartAddPurchaseTicketEntity ticket);
    void onTicketRemoved(CLShoppingCartAddPurchaseTicketEntity ticket);
    void onTicketUpdated(CLShoppingCartAddPurchaseTicketEntity ticket);
}
