/*
 * Gson type token for parsing article content into text entity lists.
 */
package com.zenlator.changlong.activity

import com.zenlator.changlong.entity.CLTravelsNewDetailTextEntity
import com.google.gson.reflect.TypeToken

class TextEntityListTypeToken : TypeToken<List<CLTravelsNewDetailTextEntity>>()
