/*
 * Holds company, product, start date and benefit id strings, all mutable, and is Serializable so
 * it can be stored in a Bundle.
 */
package com.zenlator.changlong.entity.circus

import java.io.Serializable

data class CLCircusParadiseParam(var companyCode: String,
                                 var productCode: String,
                                 var startDateString: String,
                                 var companyName: String,
                                 var productName: String,
                                 var benefitId: String) : Serializable {
}
