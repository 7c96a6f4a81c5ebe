/*
 * Wraps a single list of ChimelongMapMarkerEntity items behind a getter and setter that pass the
 * list through unchanged, null included.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLPositionSearchWrapper extends BaseEntity {

    private List<ChimelongMapMarkerEntity> positions;

    public List<ChimelongMapMarkerEntity> getPositions() {
        return positions;
    }

    public void setPositions(List<ChimelongMapMarkerEntity> positions) {
        this.positions = positions;
    }
}
