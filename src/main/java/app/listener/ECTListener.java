/*
 * Callback that receives the selected ChimelongECTEntity and its position.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongECTEntity;

public interface ECTListener {
    void onECTSelected(ChimelongECTEntity entity, int position);
}
