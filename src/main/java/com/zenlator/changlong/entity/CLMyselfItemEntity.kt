package com.zenlator.changlong.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Base item of the "myself" page list; the constants are the item view types.
 */
sealed class CLMyselfItemEntity:MultiItemEntity{
    /**
     * These values are returned as itemType, so each must be unique; adapters pick a layout by
     * them, and renumbering breaks existing registrations.
     */
    companion object{
        const val notLogin = 0
        const val member = 1
        const val function = 2
        const val banner = 3
        const val points = 4
        const val usePoints = 5
        const val listView = 6
        const val emptyListView = 7
        const val earnPoints = 8
        const val taskListView = 9
    }
}
