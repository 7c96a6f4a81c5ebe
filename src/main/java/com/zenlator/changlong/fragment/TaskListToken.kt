/*
 * Gson TypeToken for deserializing a list of nullable CLMyselfTaskListViewEntity.
 */
package com.zenlator.changlong.fragment

import com.zenlator.changlong.entity.CLMyselfTaskListViewEntity
import com.google.gson.reflect.TypeToken

class TaskListToken internal constructor() :
    TypeToken<List<@JvmWildcard CLMyselfTaskListViewEntity?>?>()
