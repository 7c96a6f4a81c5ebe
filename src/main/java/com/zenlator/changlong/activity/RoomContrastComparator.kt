/*
 * Orders room categories by descending rankNo: o1 rank 5 and o2 rank 2 give -3, so o1 comes first.
 */
package com.zenlator.changlong.activity

import com.zenlator.changlong.entity.company.hotel.room.RoomCategory

object RoomContrastComparator : (RoomCategory, RoomCategory) -> Int {
    override operator fun invoke(
        o1: RoomCategory,
        o2: RoomCategory
    ): Int {
        return o2.rankNo - o1.rankNo
    }
}
