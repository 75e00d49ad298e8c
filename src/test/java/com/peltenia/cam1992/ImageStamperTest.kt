/*
 * Robolectric tests with native graphics check ImageStamper. They render date stamps and read back
 * pixel colours to learn which digit glyph fills each square slot, check where drawDatestamp
 * pastes a stamp onto a photo, and map picker names to blend and Porter-Duff modes. They also
 * cover file naming, copying, moving and listing. Native graphics mode gives bitmaps real pixels
 * that getPixel can compare. freshState runs before each test so AppPrefs changes, such as the
 * remote config set in one test, do not reach the next.
 */
package com.peltenia.cam1992

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Xfermode
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.DigitResources
import com.peltenia.cam1992.config.ImageStamper
import com.peltenia.cam1992.model.RemoteConfigModel
import com.peltenia.cam1992.util.blendModeItems
import com.peltenia.cam1992.util.galleryDir
import com.peltenia.cam1992.util.originalDir
import com.peltenia.cam1992.util.porterDuffModeItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageStamperTest {
    private val app get() = TestSupport.app
    /**
     * A single shared instance is used by every test.
     */
    private val stamper = ImageStamper.INSTANCE

    @Before
    fun freshPrefs() = TestSupport.freshState()

    /**
     * Each glyph is identified by the colour of its pixel at (8, 8), so the slot checks rely on
     * the glyph images differing there. The !! fails on a key that has no glyph.
     */
    private fun glyphs(vararg keys: String) =
        keys.map { BitmapFactory.decodeResource(app.resources, DigitResources.DIGITS[it]!!).getPixel(8, 8) }

    /** Colour of each square glyph slot, left to right, or top to bottom on a turned stamp. */
    private fun slots(stamp: Bitmap): List<Int> {
        // Slots are squares whose side is the stamp's shorter edge. A 90x10 stamp gives nine slots
        // of side 10, sampled at x = 5, 15, …, 85 and y = 5.
        val size = minOf(stamp.width, stamp.height)
        return (0 until maxOf(stamp.width, stamp.height) / size).map {
            if (stamp.width > stamp.height) stamp.getPixel(it * size + size / 2, size / 2) else stamp.getPixel(size / 2, it * size + size / 2)
        }
    }

    private fun solid(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun dateStampGlyphOrderForEachFormatAndNinetiesKey() {
        // A fixed noon on 15 March 2024, so month 03 and day 15 are known.
        val march15 = GregorianCalendar(2024, Calendar.MARCH, 15, 12, 0).timeInMillis
        fun stamp(key: String, format: String, photo: Bitmap = solid(1000, 600, Color.BLACK)) =
            slots(stamper.createDateStamp(app, photo, key, format, march15))
        // yyMMdd gives the apostrophe and two year digits, then month and day, with a space glyph
        // between groups. ddMMyy puts the apostrophed year last, with no space before it.
        assertEquals(glyphs("apostrof", "2", "4", "space", "0", "3", "space", "1", "5"), stamp("current", "yyMMdd"))
        assertEquals(glyphs("1", "5", "space", "0", "3", "apostrof", "2", "4"), stamp("current", "ddMMyy"))
        // For keys "90" to "99", the two year digits come from the key, while month and day still
        // come from the given time.
        for (digit in 0..9) {
            assertEquals(glyphs("apostrof", "9", "$digit", "space", "0", "3", "space", "1", "5"), stamp("9$digit", "yyMMdd"))
            assertEquals(glyphs("0", "3", "space", "1", "5", "apostrof", "9", "$digit"), stamp("9$digit", "MMddyy"))
        }
        // A portrait photo gets the same stamp turned to run downwards.
        assertEquals(glyphs("1", "5", "space", "0", "3", "apostrof", "9", "5"), stamp("95", "ddMMyy", solid(600, 1000, Color.BLACK)))
    }

    @Test
    fun stampSitsBottomRightOnLandscapeAndBottomLeftOnPortrait() {
        // The rect starts inverted (left and top past right and bottom), so the first union sets
        // it. It then grows to cover every pixel that is not black.
        fun painted(photo: Bitmap): Rect {
            val area = Rect(photo.width, photo.height, 0, 0)
            for (x in 0 until photo.width) for (y in 0 until photo.height) {
                if (photo.getPixel(x, y) != Color.BLACK) area.union(x, y, x + 1, y + 1)
            }
            return area
        }
        // For a 400x300 photo, the 90x10 stamp covers x 280..370 and y 280..290, which is 30 px
        // from the right edge and 10 px from the bottom. For a 300x400 photo, the 10x90 stamp sits
        // 20 px from the left and 45 px above the bottom.
        assertEquals(Rect(280, 280, 370, 290), painted(stamper.drawDatestamp(solid(400, 300, Color.BLACK), solid(90, 10, Color.WHITE))))
        assertEquals(Rect(20, 265, 30, 355), painted(stamper.drawDatestamp(solid(300, 400, Color.BLACK), solid(10, 90, Color.WHITE))))
    }

    @Test
    fun blendModeNamesOfThePickerAndAuto() {
        // Reads the private porterDuffMode field by reflection so that two Xfermodes can be
        // compared by their mode value.
        fun mode(x: Xfermode) = Xfermode::class.java.getDeclaredField("porterDuffMode").apply { isAccessible = true }.getInt(x)
        // Entries with a negative value, and OFF, are left out; every other picker name must map
        // to the enum constant at its value.
        val named = blendModeItems.filter { it.value >= 0 && it.name != "OFF" }
        named.forEach { assertEquals(it.name, BlendMode.values()[it.value], stamper.getBlendMode(it.name)) }
        porterDuffModeItems.filter { it.value >= 0 && it.name != "OFF" }.forEach {
            assertEquals(it.name, mode(PorterDuffXfermode(PorterDuff.Mode.values()[it.value])), mode(stamper.getXfermode(it.name)))
        }
        // AUTO varies between calls: 100 calls must give more than one mode, and only modes that
        // the picker names.
        val autoModes = (1..100).map { stamper.getBlendMode("AUTO") }.toSet()
        assertTrue(autoModes.size > 1 && named.map { BlendMode.values()[it.value] }.containsAll(autoModes))
        val autoXfermodes = (1..100).map { mode(stamper.getXfermode("AUTO")) }.toSet()
        assertTrue(autoXfermodes.size > 1 && mode(PorterDuffXfermode(PorterDuff.Mode.CLEAR)) !in autoXfermodes) // clear blanks the photo
        assertNull(stamper.getXfermode("PLUS")) // a newer mode on an older device: drawn with none
    }

    @Test
    fun outputFileNamedFromConfigPrefixAndFormat() {
        // The output name is the configured prefix followed by the current time in the configured
        // format.
        AppPrefs.getInstance()!!.remoteConfig = RemoteConfigModel().apply { filenamePrefix = "IMG_"; filenameFormat = "yyyy" }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals(File(app.cacheDir, "IMG_$year.jpg"), stamper.createOutputFile(app.cacheDir, "jpg"))
    }

    @Test
    fun copyKeepsSourceAndMoveRemovesSourceAndOriginalOnlyAfterCopy() {
        val source = File(app.cacheDir, "a.jpg").apply { writeText("photo") }
        // The copy creates the missing copies/new parent folders and leaves the source in place.
        stamper.copyFile(source, File(app.cacheDir, "copies/new/a.jpg"))
        assertEquals("photo", File(app.cacheDir, "copies/new/a.jpg").readText())
        assertTrue(source.exists())

        // Moving a source that does not exist leaves the same-named file in originalDir untouched.
        val keptOriginal = File(app.originalDir, "gone.jpg").apply { writeText("raw") }
        stamper.moveFile(app, File(app.cacheDir, "gone.jpg"), File(app.cacheDir, "moved/gone.jpg"))
        assertTrue(keptOriginal.exists())

        val original = File(app.originalDir, "a.jpg").apply { writeText("raw") }
        // A successful move removes both the source and the same-named file in originalDir.
        stamper.moveFile(app, source, File(app.cacheDir, "moved/a.jpg"))
        assertEquals("photo", File(app.cacheDir, "moved/a.jpg").readText())
        assertFalse(source.exists() || original.exists())
    }

    @Test
    fun listImagesKeepsJpgJpegPngNewestFirst() {
        // Modification times are one minute apart in list order. newest.txt would be newest but is
        // filtered out by its extension.
        listOf("old.jpg", "mid.jpeg", "new.png", "newest.txt").forEachIndexed { i, name ->
            File(app.galleryDir, name).apply { writeText(name); setLastModified(1_000_000_000_000L + i * 60_000L) }
        }
        // listImages is a suspend function, so it is run in runBlocking.
        val names = runBlocking { stamper.listImages(app) }.map { File(it.absolutePath).name }
        assertEquals(listOf("new.png", "mid.jpeg", "old.jpg"), names)
    }
}
