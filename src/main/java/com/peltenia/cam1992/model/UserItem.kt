/*
 * Snapshot of user and device state: callers pass only the app version and device info.
 */
package com.peltenia.cam1992.model

import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.util.formatDate

/**
 * Every other default reads AppPrefs.getInstance()!! at construction, so this throws if that
 * returns null; last_visited formats the current time to milliseconds with a zone offset.
 */
data class UserItem(
    val app_version: String,
    val device_info: String,
    val latitude: String = AppPrefs.getInstance()!!.getLatitude(),
    val longitude: String = AppPrefs.getInstance()!!.getLongitude(),
    val datestamp: String = AppPrefs.getInstance()!!.getDateStamp(),
    val date_format: String = AppPrefs.getInstance()!!.getDateFormat(),
    val blend_mode: String = AppPrefs.getInstance()!!.getBlendModeText(),
    val premium: Boolean = AppPrefs.getInstance()!!.isPremium(),
    val push_token: String = AppPrefs.getInstance()!!.getPushToken(),
    val last_visited: String = formatDate("yyyy/MM/dd HH:mm:ss.SSSZ", System.currentTimeMillis())
)
