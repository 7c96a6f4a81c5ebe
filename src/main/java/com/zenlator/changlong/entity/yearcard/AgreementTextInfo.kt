/*
 * Immutable record of one configuration entry: code, name, subtitle, description and value.
 */
package com.zenlator.changlong.entity.yearcard

data class AgreementTextInfo(
    val configCode: String,
    val configDescription: String,
    val configName: String,
    val configSubtitle: String,
    val configValue: String
)
