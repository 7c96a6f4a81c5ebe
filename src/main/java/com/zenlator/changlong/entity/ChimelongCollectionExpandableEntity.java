/*
 * Groups map markers by flag name into one entity per distinct name, each holding that name and
 * its markers. getExpandable does all the work: it buckets the input in a HashMap, then emits one
 * entity per key.
 */
package com.zenlator.changlong.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChimelongCollectionExpandableEntity {
    private String flagName;
    private List<ChimelongMapMarkerEntity> positions;

    public static List<ChimelongCollectionExpandableEntity> getExpandable(List<ChimelongMapMarkerEntity> positions) {
        List<ChimelongCollectionExpandableEntity> data = new ArrayList<>();
        // A null input yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (positions == null) {
            return data;
        }
        Map<String, List<ChimelongMapMarkerEntity>> expandable = new HashMap<>();
        for (int i = 0; i < positions.size(); i++) {
            ChimelongMapMarkerEntity position = positions.get(i);
            String flagName = position.getFlag_name();
            // Markers keep their input order inside each group, and a null flag name is a valid
            // HashMap key that forms its own group. For example, flags A, B, A give A=[first,
            // third] and B=[second].
            List<ChimelongMapMarkerEntity> lineDynamic = expandable.get(flagName);
            if (lineDynamic == null) {
                List<ChimelongMapMarkerEntity> temp = new ArrayList<>();
                temp.add(position);
                expandable.put(flagName, temp);
            } else {
                lineDynamic.add(position);
            }
        }
        // HashMap iteration order is unspecified, so the group order in the result need not match
        // the order in which flag names first appeared.
        Set<String> key = expandable.keySet();
        for (String name : key) {
            ChimelongCollectionExpandableEntity entity = new ChimelongCollectionExpandableEntity();
            entity.setFlagName(name);
            entity.setPositions(expandable.get(name));
            data.add(entity);
        }
        return data;
    }

    public String getFlagName() {
        return flagName;
    }

    public List<ChimelongMapMarkerEntity> getPositions() {
        return positions;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setPositions(List<ChimelongMapMarkerEntity> positions) {
        this.positions = positions;
    }
}
