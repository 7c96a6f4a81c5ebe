/*
 * Gson TypeToken for a list of ChimelongVIPCenterEntity.Icon with non-null element type.
 */
package com.zenlator.changlong.fragment

import com.zenlator.changlong.entity.ChimelongVIPCenterEntity
import com.google.gson.reflect.TypeToken

class VipIconListToken internal constructor() :
    TypeToken<List<@JvmWildcard ChimelongVIPCenterEntity.Icon>?>()
