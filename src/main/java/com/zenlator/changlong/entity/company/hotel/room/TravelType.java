/*
 * Groups a list of BedType options under a travel type code and display name, with a rank number;
 * every member is a plain accessor.
 */
package com.zenlator.changlong.entity.company.hotel.room;

import java.util.List;

public class TravelType {

    List<BedType> bedType;
    /**
     * Stored as given; an unset rankNo is 0, the int default, and nothing here sorts by it.
     */
    int rankNo;
    String travelType;
    String travelTypeName;

    public List<BedType> getBedType() {
        return bedType;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getTravelType() {
        return travelType;
    }

    public String getTravelTypeName() {
        return travelTypeName;
    }

    public void setBedType(List<BedType> bedType) {
        this.bedType = bedType;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public void setTravelTypeName(String travelTypeName) {
        this.travelTypeName = travelTypeName;
    }
}
