/*
 * Robolectric tests with native graphics check small photo helpers: aspect-ratio classification,
 * GPS EXIF tagging, date formatting and reading EXIF rotation. jpeg() writes a real 8x6 JPEG
 * through ImageStamper.saveJpegTo, so ExifInterface has a file it can read and rewrite. The same
 * name is overwritten on each loop pass.
 */
package com.peltenia.cam1992

import android.graphics.Bitmap
import android.location.Location
import androidx.exifinterface.media.ExifInterface
import com.peltenia.cam1992.config.AspectRatioHelper
import com.peltenia.cam1992.config.ImageStamper
import com.peltenia.cam1992.util.GpsConverter
import com.peltenia.cam1992.util.formatDate
import com.peltenia.cam1992.util.getExifRotation
import com.peltenia.cam1992.util.saveLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoRulesTest {
    private fun jpeg(name: String) = File(TestSupport.app.cacheDir, name).also {
        ImageStamper.INSTANCE.saveJpegTo(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), it)
    }

    @Test
    fun aspectRatioClassifiesTheNearerOfFourThreeAndSixteenNine() {
        val sizes = listOf(1920 to 1080, 1080 to 1920, 4000 to 3000, 1000 to 1000, 1500 to 1000, 1700 to 1000)
        // Orientation does not matter, since 1920x1080 and 1080x1920 both give 1. The 1.5 ratio is
        // 0.17 from 4:3 (1.33) and 0.28 from 16:9 (1.78), so it gives 0. 1.7 gives 1, and a square
        // counts as 4:3.
        assertEquals(listOf(1, 1, 0, 0, 0, 1), sizes.map { AspectRatioHelper.instance.classify(it.first, it.second) })
    }

    @Test
    fun saveLocationWritesGpsTagsWithHemispheres() {
        // The sign is dropped: 2 degrees, then 0.53125 × 60 = 31.875 gives 31 minutes, and 0.875 ×
        // 60 = 52.5 seconds is written as 52500/1000.
        assertEquals("2/1,31/1,52500/1000", GpsConverter.INSTANCE.toRationalString(-2.53125))
        // One point in each pair of hemispheres, to check both the N/S and the E/W reference tags.
        for ((lat, lon) in listOf(-33.8688 to 151.2093, 48.8584 to -2.2945)) {
            val photo = jpeg("gps.jpg")
            photo.saveLocation(Location("test").apply { latitude = lat; longitude = lon })
            val exif = ExifInterface(photo.path)
            assertEquals(lat, exif.latLong!![0], 1e-6)
            assertEquals(lon, exif.latLong!![1], 1e-6)
            assertEquals(listOf(if (lat < 0) "S" else "N", if (lon < 0) "W" else "E"),
                listOf(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF), exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)))
        }
    }

    @Test
    fun formatDateLowercasesAndGivesEmptyForUnsetTimeOrBadPattern() {
        val time = GregorianCalendar(2024, Calendar.MARCH, 15, 9, 5).timeInMillis
        // The month abbreviation comes out lowercased. A zero time and an unknown pattern letter
        // both give an empty string.
        assertEquals(listOf("150324", "15 mar 09:05", "", ""),
            listOf(formatDate("ddMMyy", time), formatDate("dd MMM HH:mm", time), formatDate("ddMMyy", 0L), formatDate("qq", time)))
    }

    @Test
    fun exifRotationInDegrees() {
        val rotations = mapOf(ExifInterface.ORIENTATION_ROTATE_90 to 90f, ExifInterface.ORIENTATION_ROTATE_180 to 180f,
            ExifInterface.ORIENTATION_ROTATE_270 to 270f, ExifInterface.ORIENTATION_NORMAL to 0f)
        rotations.forEach { (orientation, degrees) ->
            val photo = jpeg("rotated.jpg")
            ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
            assertEquals(degrees, getExifRotation(photo.path))
        }
        // A missing file reads as no rotation.
        assertEquals(0f, getExifRotation(File(TestSupport.app.cacheDir, "missing.jpg").path))
    }
}
