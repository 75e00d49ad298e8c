/*
 * Photo record with id, absolute path, bucket name and a mutable selected flag that starts false.
 */
package com.peltenia.cam1992.model

import com.peltenia.cam1992.model.base.serial.SerializableBase

data class PhotoItem(
    val id: Long,
    val absolutePath: String,
    val bucketName: String,
    var selected: Boolean = false
) : SerializableBase()
