/*
 * Maps each member card level to a fixed integer in `type`.
 */
package com.zenlator.changlong.entity.my

enum class CLMemberLevelType(val type: Int) {
    CLASSIC_CARD(0),
    SILVER_CARD(1),
    GOLD_CARD(2),
    PLATINUM_CARD(3),
    DIAMOND_CARD(4)
}
