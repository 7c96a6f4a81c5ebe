/*
 * Pairs two reassignable strings, checkId and checkStr, with data-class equality and copy.
 */
package com.zenlator.changlong.entity.yearcard

data class ImageCodeInfo(var checkId:String,var checkStr:String)
