/*
 * Captures the List<StrategyNewEntity> generic type so Gson can parse the stored material list.
 */
package com.zenlator.changlong.activity

import com.zenlator.changlong.entity.StrategyNewEntity
import com.google.gson.reflect.TypeToken

internal class StrategyListTypeToken : TypeToken<List<StrategyNewEntity>>()
