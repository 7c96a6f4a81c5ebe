package com.zenlator.changlong.activity

import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.google.gson.reflect.TypeToken

/**
 * 描述：用于解析文案的token
 */
class CopywritingListToken :
    TypeToken<List<CopywritingEntity>>()
