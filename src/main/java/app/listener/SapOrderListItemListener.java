package app.listener;

import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;

/**
 * Callbacks for actions on one SAP order list item: cancel, delete, pay and detail.
 */
public interface SapOrderListItemListener {
    void onCancelClick(ChimelongSapOrderListItemEntity item);
    void onDeleteClick(ChimelongSapOrderListItemEntity item);
    void onPayClick(ChimelongSapOrderListItemEntity entity);
    void onDetailClick(ChimelongSapOrderListItemEntity entity);
}
