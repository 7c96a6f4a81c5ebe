/*
 * Callback that receives a NewOrderEventEntity when an order event occurs.
 */
package app.listener;

import com.zenlator.changlong.entity.NewOrderEventEntity;

public interface NewOrderEventListener {
    void onNewOrderEvent(NewOrderEventEntity newOrderEntity);
}
