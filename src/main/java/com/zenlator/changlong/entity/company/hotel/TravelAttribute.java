/*
 * Declares five package-private fields with no accessors, so only same-package code or reflection
 * reaches them.
 */
package com.zenlator.changlong.entity.company.hotel;

import com.zenlator.changlong.entity.company.hotel.room.BedType;

import java.util.List;

public class TravelAttribute {
    String categoryName;
    String travelType;
    String travelTypeName;
    int rankNo;
    List<BedType> bedType;
}
