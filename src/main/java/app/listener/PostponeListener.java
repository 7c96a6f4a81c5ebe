package app.listener;

import com.zenlator.changlong.entity.ChimelongPostponeEntity;

/**
 * Callbacks for choosing the session, selecting the entry or choosing the date of one postponement entity.
 */
public interface PostponeListener {
    void onMaxiClick(ChimelongPostponeEntity entity);
    void onSelectClick(ChimelongPostponeEntity entity);
    void onDateClick(ChimelongPostponeEntity entity);
}
