/*
 * Robolectric tests that drive MainActivity's camera screen. A button or the volume key sends
 * ACTION_IMAGE_CAPTURE. answerCamera then writes a JPEG to the given URI and returns RESULT_OK,
 * and the tests inspect the processed file in the gallery directory. Native graphics mode makes
 * bitmaps really encode and decode, so pixel values can be checked; the fixed screen qualifier
 * keeps the layout the same on every run. Each test resets state first, so preferences set in one
 * test do not reach the next.
 */
package com.peltenia.cam1992

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.fragments.CameraFragment
import com.peltenia.cam1992.util.galleryDir
import com.peltenia.cam1992.util.originalDir
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraTest {
    /**
     * A getter, so every use fetches the instance created after freshState.
     */
    private val prefs get() = AppPrefs.getInstance()!!
    /**
     * Mid gray has equal channels, so a darkening blend and coloured stamp glyphs both show in the
     * pixels.
     */
    private val gray = Color.rgb(128, 128, 128)

    @Before
    fun setUp() = TestSupport.freshState()

    private fun camera(): MainActivity = TestSupport.startMain().also {
        // Fails early if the app does not open on the camera screen.
        assertTrue(TestSupport.screen(it) is CameraFragment)
    }

    /**
     * Idling after the click lets the posted capture work run before the test looks for the
     * started intent.
     */
    private fun shutter(activity: MainActivity) =
        activity.findViewById<View>(R.id.capture)!!.performClick().also { TestSupport.idle() }

    /** Plays the device's camera app: writes [jpeg] to EXTRA_OUTPUT and answers RESULT_OK. */
    private fun answerCamera(activity: MainActivity, jpeg: ByteArray): File {
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output URI must come from the app's own FileProvider authority.
        assertEquals("com.peltenia.cam1992.provider", uri.authority)
        // Writes through the content resolver to that URI, as the device's camera app would.
        TestSupport.app.contentResolver.openOutputStream(uri)!!.use { it.write(jpeg) }
        // Delivering RESULT_OK starts the app's processing of the written file.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent())
        TestSupport.idle()
        // single() fails if the capture produced no gallery file or more than one.
        return TestSupport.app.galleryDir.listFiles()!!.single()
    }

    private fun grayJpeg(): ByteArray = ByteArrayOutputStream().also {
        // 400 by 300, so the width check later shows the photo kept its size and orientation
        // through processing.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(gray) }
            .compress(Bitmap.CompressFormat.JPEG, 100, it)
    }.toByteArray()

    @Test
    fun volumeKeyTakesPhotoIntoGalleryOnlyWithSettingOn() {
        val activity = camera()
        // First press with the setting off: a toast explains the setting and no capture intent
        // starts.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        TestSupport.idle()
        assertEquals(activity.getString(R.string.press_volume_capture_msg), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        prefs.setPressVolumeCapture(true)
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        TestSupport.idle()
        val photo = answerCamera(activity, grayJpeg())
        assertEquals("jpg", photo.extension)
        // A width of 400 means the processed photo was neither resized nor rotated.
        assertEquals(400, BitmapFactory.decodeFile(photo.path).width)
    }

    @Test
    fun captureAppliesBlendModeAndDateStamp() {
        // Random light effects are off, so only the blend mode and the stamp change pixels.
        prefs.setRandomLightEffects(false)
        prefs.setBlendModeText("MULTIPLY")
        prefs.setDateStamp("95")
        val activity = camera()
        shutter(activity)
        val out = BitmapFactory.decodeFile(answerCamera(activity, grayJpeg()).path)
        val pixels = IntArray(out.width * out.height).also { out.getPixels(it, 0, out.width, 0, 0, out.width, out.height) }
        // MULTIPLY darkens the whole photo; the stamp's glyphs add colours of their own.
        assertTrue(Color.red(pixels[0]) < 120)
        // Gray pixels have red equal to blue, so more than 20 pixels with red above blue by over
        // 40 can only come from the stamp.
        assertTrue(pixels.count { Color.red(it) - Color.blue(it) > 40 } > 20)
    }

    @Test
    fun locationGoesIntoExifAndPrefsThenAutoSaveCopies() {
        // Both location permissions are granted so the app can read the last known fix.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -33.8688; longitude = 151.2093 }
        // A fix with a negative latitude, so a lost sign shows up in the EXIF check.
        shadowOf(TestSupport.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        prefs.setLocationEnabled(true)
        prefs.setAutoSave(true)
        val activity = camera()
        shutter(activity)
        val photo = answerCamera(activity, grayJpeg())
        val latLong = ExifInterface(photo.path).latLong!!
        // The 1e-4 tolerance absorbs rounding, since EXIF stores coordinates as rationals.
        assertEquals(-33.8688, latLong[0], 1e-4)
        assertEquals(151.2093, latLong[1], 1e-4)
        // The same fix is kept in preferences as decimal strings.
        assertEquals("-33.8688" to "151.2093", prefs.latitude to prefs.longitude)
        // Auto save leaves a copy with the same file name in a folder under the public Pictures
        // directory.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cam1992/" + photo.name).exists())
    }

    @Test
    fun preserveOriginalKeepsCameraFileInOriginalDir() {
        prefs.setPreserveOriginal(true)
        val activity = camera()
        shutter(activity)
        val jpeg = grayJpeg()
        val photo = answerCamera(activity, jpeg)
        val original = File(TestSupport.app.originalDir, photo.name)
        // The preserved original is byte for byte what the camera wrote, before any processing.
        assertArrayEquals(jpeg, original.readBytes())
    }

    @Test
    fun buttonsReachGallerySettingsAndBlendMode() {
        val activity = camera()
        // Each button paired with the destination id it must reach.
        for ((button, screen) in listOf(R.id.gallery to R.id.gallery_fragment,
                R.id.settings to R.id.settings_fragment, R.id.blend_mode to R.id.blend_mode_fragment)) {
            activity.findViewById<View>(button)!!.performClick()
            TestSupport.idle()
            assertEquals(screen, TestSupport.nav(activity).currentDestination!!.id)
            // Popping back puts the camera on screen again, so every button is clicked from it.
            TestSupport.nav(activity).popBackStack()
            TestSupport.idle()
        }
    }
}
