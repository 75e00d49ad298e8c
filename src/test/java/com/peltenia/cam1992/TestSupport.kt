/*
 * Launches MainActivity under Robolectric and reads its navigation state. startMain fixes
 * ANDROID_ID, optionally grants CAMERA, runs the activity to resumed and drains the main looper so
 * navigation has settled. nav, navigate and screen then reach the NavHost in
 * R.id.fragment_container. freshState resets process-wide statics for tests that build the
 * activity themselves.
 */
package com.peltenia.cam1992

import android.Manifest
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.config.AppPrefs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the app's tests: start it as a user would and look at what it shows. */
object TestSupport {
    /**
     * This is a getter, so each use gives the running test's application rather than one held over
     * from an earlier test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Statics outlive a test in a reused sandbox: AppPrefs would keep reading an earlier test's
     * preferences and FileProvider an earlier test's folders.
     */
    fun freshState() {
        // The instance is cleared before app.onCreate() runs a second time, so the app's startup
        // meets no earlier instance.
        AppPrefs.setInstance(null)
        app.onCreate()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Runs only the tasks that are already due; delayed ones need idleFor.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts MainActivity; with the camera permission granted the gate leads on to the camera. */
    fun startMain(grantCamera: Boolean = true): MainActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device")
        if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Throws IllegalStateException when no NavController is set on that view.
     */
    fun nav(activity: MainActivity): NavController =
        Navigation.findNavController(activity, R.id.fragment_container)

    fun navigate(activity: MainActivity, destinationId: Int) {
        nav(activity).navigate(destinationId)
        idle()
    }

    /** The fragment that the nav host shows now. */
    fun screen(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment!!
}
