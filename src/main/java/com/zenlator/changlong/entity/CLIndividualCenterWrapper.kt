/*
 * Carries one content string, with data-class equality and copy.
 */
package com.zenlator.changlong.entity

data class CLIndividualCenterWrapper(val content:String)
