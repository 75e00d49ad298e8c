/*
 * Robolectric tests of MainActivity at launch and across a configuration change. Without the
 * camera permission, the app must land on the permissions screen, ask for CAMERA and draw its
 * window, which is saved as a PNG. After recreate, the same ItemsViewModel, its live scope and a
 * timer stored in AppPrefs must remain.
 */
package com.peltenia.cam1992

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.develop.ItemsViewModel
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE mode makes root.draw paint real pixels. 360x640 dp at xhdpi (2x) gives a 720x1280 px
 * screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun startShowsPermissionsGateAskingForCamera() {
        val activity = TestSupport.startMain(grantCamera = false)
        assertTrue(activity.application is MainApp)

        val destination = TestSupport.nav(activity).currentDestination!!
        println("Screen shown: ${activity.resources.getResourceEntryName(destination.id)}")
        assertEquals(R.id.permissions_fragment, destination.id)
        // This is null if no requestPermissions call was made, and then the next line throws.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))

        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder under the working directory must already exist, or opening the stream
        // fails.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun rotationKeepsTheViewModelAndTimer() {
        TestSupport.freshState()
        Settings.Secure.putString(TestSupport.app.contentResolver, Settings.Secure.ANDROID_ID, "device")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val model = ViewModelProvider(controller.get()).get(ItemsViewModel::class.java)
        AppPrefs.getInstance()!!.setTimer(42)
        // Robolectric's recreate acts as a configuration change that keeps the activity's
        // ViewModelStore, so the model fetched before it must come back.
        controller.recreate()
        assertSame(model, ViewModelProvider(controller.get()).get(ItemsViewModel::class.java))
        assertTrue(model.scope.isActive)
        assertEquals(42L, AppPrefs.getInstance()!!.getTimer())
    }
}
