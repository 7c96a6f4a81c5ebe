package app.listener;

import com.zenlator.changlong.entity.NewOrderListItemEntity;

/**
 * Callbacks for selecting, deleting or opening one new order list item.
 */
public interface NewOrderListItemListener {
    void onItemSelected(NewOrderListItemEntity entity);
    void onItemDelete(NewOrderListItemEntity entity);
    void onItemDetail(NewOrderListItemEntity entity);
}
