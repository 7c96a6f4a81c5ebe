package com.zenlator.changlong.activity

import com.zenlator.changlong.entity.StrategyNewEntity
import com.google.gson.reflect.TypeToken

/**
 * 描述：用于解析攻略的token
 */
class StrategyListToken : TypeToken<List<StrategyNewEntity>>()
