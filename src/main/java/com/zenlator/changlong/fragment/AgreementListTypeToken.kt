/*
 * Gson TypeToken subclass that keeps the List<AgreementTextInfo> generic type at runtime for JSON
 * parsing.
 */
package com.zenlator.changlong.fragment

import com.zenlator.changlong.entity.yearcard.AgreementTextInfo
import com.google.gson.reflect.TypeToken

internal class AgreementListTypeToken :
    TypeToken<List<AgreementTextInfo>>()
