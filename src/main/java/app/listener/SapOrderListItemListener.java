package app.listener;

import com.zenlator.changlong.entity.ChimelongSapOrderListItemEntity;

/**
 * Callbacks for actions on one SAP order list item: edit, delete, select and detail.
 */
public interface SapOrderListItemListener {
    void onItemEdit(ChimelongSapOrderListItemEntity item);
    void onItemDelete(ChimelongSapOrderListItemEntity item);
    void onItemSelect(ChimelongSapOrderListItemEntity entity);
    void onItemDetail(ChimelongSapOrderListItemEntity entity);
}
