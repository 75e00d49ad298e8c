/*
 * Robolectric tests check the camera permission gate shown before the camera screen. deny()
 * answers the pending request with CAMERA denied and sets whether a rationale would show, which
 * picks the path: no rationale leads to a dialog offering the settings page, and a rationale leads
 * to a toast. Each test then grants CAMERA and checks that either returning from settings or
 * tapping the gate's camera button reaches CameraFragment.
 */
package com.peltenia.cam1992

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.fragments.CameraFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @Before
    fun setUp() = TestSupport.freshState()

    /**
     * Answers the most recent request, so the activity must already have asked for CAMERA, as
     * startMain(grantCamera = false) does.
     */
    private fun deny(activity: MainActivity, askAgain: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // askAgain false makes the denial count as final, so the gate offers settings instead of a
        // toast.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, askAgain)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        TestSupport.idle()
    }

    @Test
    fun gateOffersSettingsWhenDeniedForGoodAndLeadsOnWhenAllowedThere() {
        val activity = TestSupport.startMain(grantCamera = false)

        deny(activity, askAgain = false)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        // The settings intent opens this package's details page by a package: URI, and the gate
        // stays the current destination.
        assertEquals("package:com.peltenia.cam1992", settings.dataString)
        assertEquals(R.id.permissions_fragment, TestSupport.nav(activity).currentDestination!!.id)

        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA)
        // Returning from settings, even with RESULT_CANCELED, rechecks the permission and moves on
        // once it is granted.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        TestSupport.idle()
        assertTrue(TestSupport.screen(activity) is CameraFragment)
    }

    @Test
    fun gateToastsWhenDeniedButAskableAgainAndATapLeadsOnOnceGranted() {
        val activity = TestSupport.startMain(grantCamera = false)
        deny(activity, askAgain = true)
        assertEquals(activity.getString(R.string.permission_request_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.permissions_fragment, TestSupport.nav(activity).currentDestination!!.id)

        // A tap on the gate's camera button asks for the permission again.
        activity.findViewById<View>(R.id.camera)!!.performClick()
        val again = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(again.requestCode, emptyArray(), IntArray(0)) // interrupted
        TestSupport.idle()
        // An interrupted answer keeps the gate in place.
        assertEquals(R.id.permissions_fragment, TestSupport.nav(activity).currentDestination!!.id)

        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA)
        // With CAMERA already granted, the tap moves straight on to the camera.
        activity.findViewById<View>(R.id.camera)!!.performClick()
        TestSupport.idle()
        assertTrue(TestSupport.screen(activity) is CameraFragment)
    }
}
