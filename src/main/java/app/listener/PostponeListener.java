package app.listener;

import com.zenlator.changlong.entity.ChimelongPostponeEntity;

/**
 * Callbacks for requesting, confirming or cancelling a postponement of one entity.
 */
public interface PostponeListener {
    void onPostponeRequested(ChimelongPostponeEntity entity);
    void onPostponeConfirmed(ChimelongPostponeEntity entity);
    void onPostponeCancelled(ChimelongPostponeEntity entity);
}
