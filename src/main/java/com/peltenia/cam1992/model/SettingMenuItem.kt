/*
 * A named setting whose value and checked flag can change after creation.
 */
package com.peltenia.cam1992.model

import com.peltenia.cam1992.model.base.serial.SerializableBase

data class SettingMenuItem(
    val name: String,
    var value: String,
    var checked: Boolean = false
) : SerializableBase()
