package app.listener;

import com.zenlator.changlong.entity.NewOrderListItemEntity;

/**
 * Callbacks for cancelling, paying or deleting one new order list item.
 */
public interface NewOrderListItemListener {
    void onCancelClick(NewOrderListItemEntity entity);
    void onPayClick(NewOrderListItemEntity entity);
    void onDeleteClick(NewOrderListItemEntity entity);
}
