/*
 * Holds a list of circus show times and turns it into ChimelongMXChangCiEntity rows, flagging the
 * row whose code matches a chosen show-time code. The getter removes hidden shows from the stored
 * list in place, the first time it finds the list non-empty. The converter reads only through that
 * getter, so it works on the filtered list.
 */
package com.zenlator.changlong.entity.circus;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.ChimelongMXChangCiEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CLCircusShowWrapper extends BaseEntity {

    private List<CircusShowTimeEntity> circusShows;
    /**
     * Becomes true once filtering has run. setCircusShows does not reset it, so a list set after
     * that point is returned as given.
     */
    private boolean isFilterShowTime;

    public List<CircusShowTimeEntity> getCircusShows() {
        if (isFilterShowTime == false) {
            if (circusShows != null && circusShows.size() > 0) {
                //需要过滤隐藏该场次
                isFilterShowTime = true;
                Iterator<CircusShowTimeEntity> it = circusShows.iterator();
                while (it.hasNext()) {
                    CircusShowTimeEntity next = it.next();
                    if (next.isDisplay() == false) {
                        // Removing through the iterator edits the caller's list in place without a
                        // ConcurrentModificationException.
                        it.remove();
                    }
                }
            }
        }
        return circusShows;
    }

    public void setCircusShows(List<CircusShowTimeEntity> circusShows) {
        this.circusShows = circusShows;
    }

    public List<ChimelongMXChangCiEntity> toChimelongMXChangCiEntityList(String selectTimeCode) {
        List<ChimelongMXChangCiEntity> entities = new ArrayList<>();
        if (getCircusShows() != null && getCircusShows().size() > 0 ) {
            for (CircusShowTimeEntity showTimeEntity:getCircusShows()) {
                ChimelongMXChangCiEntity changCiEntity = new ChimelongMXChangCiEntity();
                changCiEntity.setDate(showTimeEntity.getDate());
                changCiEntity.setStart_date(showTimeEntity.getStartTime());
                changCiEntity.setEnd_date(showTimeEntity.getEndTime());
                changCiEntity.setMaxi_code(showTimeEntity.getShowTimeCode());
                // A row gets select 1 when its show-time code equals selectTimeCode, and 0
                // otherwise. equals is called on the entity's code, so a null selectTimeCode gives
                // 0 for every row.
                if (showTimeEntity.getShowTimeCode().equals(selectTimeCode)) {
                    changCiEntity.setSelect(1);
                } else {
                    changCiEntity.setSelect(0);
                }
                entities.add(changCiEntity);
            }
        }

        return entities;
    }
}
