/*
 * Callbacks for editing, deleting, selecting, confirming or cancelling a
 * ChimelongSapOrderDetailEntity, each passing the entity acted on.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;

public interface SapOrderDetailListener {
    void onDetailEdit(ChimelongSapOrderDetailEntity data);
    void onDetailDelete(ChimelongSapOrderDetailEntity data);
    void onDetailSelect(ChimelongSapOrderDetailEntity data);
    void onDetailConfirm(ChimelongSapOrderDetailEntity data);
    void onDetailCancel(ChimelongSapOrderDetailEntity data);
}
