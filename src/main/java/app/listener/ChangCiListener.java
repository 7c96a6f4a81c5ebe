/*
 * Callback that receives the ChimelongMXChangCiEntity a user selected.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;

public interface ChangCiListener {
    void onChangCiSelected(ChimelongMXChangCiEntity changCiEntity);
}
