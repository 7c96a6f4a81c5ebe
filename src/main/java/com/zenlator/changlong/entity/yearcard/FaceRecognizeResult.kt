/*
 * Only faceImageUrl is nullable and reassignable; faceImage and featureInfo are fixed once built.
 */
package com.zenlator.changlong.entity.yearcard

data class FaceRecognizeResult(
    var faceImageUrl: String?,
    val faceImage: String,
    val featureInfo: String
)
