/*
 * Groups a city, face image URL, ID number and type, and a name as mutable fields.
 */
package com.zenlator.changlong.entity.yearcard

data class FaceRecognizeParam(
    var city: String,
    var faceImageUrl: String,
    var idCard: String,
    var idType: String,
    var name: String
)
