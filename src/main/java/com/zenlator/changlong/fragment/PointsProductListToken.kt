/*
 * Gson TypeToken for deserializing a list of nullable CLPointsProductEntityNew.
 */
package com.zenlator.changlong.fragment

import com.zenlator.changlong.entity.CLPointsProductEntityNew
import com.google.gson.reflect.TypeToken

class PointsProductListToken internal constructor() :
    TypeToken<List<@JvmWildcard CLPointsProductEntityNew?>?>()
