/*
 * Small photo helpers: null checks, writing a Location's coordinates into a file's EXIF GPS tags
 * through GpsConverter, and formatting epoch milliseconds with a date pattern.
 */
@file:JvmName("PhotoUtils")

package com.peltenia.cam1992.util

import android.location.Location
import android.util.Log

import androidx.exifinterface.media.ExifInterface
import com.peltenia.cam1992.util.GpsConverter.INSTANCE as GpsConverter

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.peltenia.cam1992.util.tag as className

fun isNotNull(value: Any?): Boolean {
    return !isNull(value)
}

fun isNull(value: Any?): Boolean {
    return (value == null)
}

/**
 * Writes only the latitude, longitude and their hemisphere refs; other EXIF tags are left as they
 * are. A saveAttributes failure is printed and swallowed, so the caller cannot tell whether the
 * file changed.
 */
fun File.saveLocation(loc: Location) {
    Log.d(className, "saveLocationAttributes: ${loc.latitude}, ${loc.longitude}, path: $path")
    val exif = ExifInterface(path).apply {
        setAttribute(ExifInterface.TAG_GPS_LATITUDE, GpsConverter.toRationalString(loc.latitude))
        setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, GpsConverter.latitudeRef(loc.latitude))

        setAttribute(ExifInterface.TAG_GPS_LONGITUDE, GpsConverter.toRationalString(loc.longitude))
        setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, GpsConverter.longitudeRef(loc.longitude))
    }

    try {
        exif.saveAttributes()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun formatDate(format: String, time: Long): String {
    // A time of 0 means no date and gives ""; any formatting error also gives "". The result is
    // lowercased, so with an English locale the pattern "dd MMM" yields "05 jan", not "05 Jan".
    if (time == 0L) return ""
    return try {
        val date = Date(time)
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        sdf.format(date).lowercase(Locale.getDefault())
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
