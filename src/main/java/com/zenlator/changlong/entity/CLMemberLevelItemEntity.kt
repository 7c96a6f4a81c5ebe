/*
 * Base for member-level list rows, whose constants are the view-type values that rows return from
 * getItemType.
 */
package com.zenlator.changlong.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class CLMemberLevelItemEntity: MultiItemEntity {

	// 条目类型
	companion object {
		const val title = 0

		const val listView = 1
	}
}
