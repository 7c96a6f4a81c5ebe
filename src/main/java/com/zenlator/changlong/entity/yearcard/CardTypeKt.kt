/*
 * Reads a card-type list stored as JSON in the app preferences and turns each entry's code and
 * name into a CardType. It also offers a helper that shows a chooser dialog over a given list.
 * getCarTypes returns an empty list when the stored string is blank or parsing throws, so callers
 * never get null.
 */
@file:JvmName("CardTypeKt")

package com.zenlator.changlong.entity.yearcard

import android.content.Context
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.dialog.CardTypeChooseDialog
import com.zenlator.changlong.entity.enums.CLEnumEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.StringUtils
import com.google.gson.reflect.TypeToken

fun getCarTypes(): List<CardType> {

    val collJson = ChimelongApp.preferences.getString(
        "chime_long_type_card_list",
        ""
    )
    if (StringUtils.isNotBlank(collJson)) {

        try {
            // Parsing and the cast to a list both sit inside the try, so any exception here is
            // caught and the caller gets the empty list below.
            val list = JsonUtils.fromJson<List<CLEnumEntity>>(
                collJson,
                object : TypeToken<List<CLEnumEntity?>?>() {}.type
            ) as List<CLEnumEntity>

            val dataList = ArrayList<CardType>()
            for (item in list) {
                dataList.add(
                    CardType(
                        item.code,
                        item.name
                    )
                )
            }
            return dataList

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return arrayListOf()
}

/**
 * Shows the dialog with a fixed title; the chosen CardType is handed to onCardTypeChoose.
 */
fun showChooseCardTypeDialog(
    context: Context,
    text: String,
    cardTypes: List<CardType>,
    onCardTypeChoose: Function1<CardType, Unit>
) {

    CardTypeChooseDialog(
        context,
        text = text,
        title = "请选择证件类型",
        cardTypes = cardTypes,
        onCardTypeChoose = onCardTypeChoose
    ).show()
}
