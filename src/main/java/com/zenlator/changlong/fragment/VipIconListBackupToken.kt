/*
 * Gson TypeToken for a list of nullable ChimelongVIPCenterEntity.Icon, wildcard-typed for Java.
 */
package com.zenlator.changlong.fragment

import com.zenlator.changlong.entity.ChimelongVIPCenterEntity
import com.google.gson.reflect.TypeToken

class VipIconListBackupToken internal constructor() :
    TypeToken<List<@JvmWildcard ChimelongVIPCenterEntity.Icon?>?>()
