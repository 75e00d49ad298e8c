/*
 * Robolectric tests cover the settings screen and the pickers and purchase flow reached from the
 * camera. openSettings taps the camera's settings button and reads the screen's data binding, and
 * clickRow lays out a list screen and taps a row by its label. Checks read AppPrefs, which the
 * screens write on each change, and the navigation controller's current destination. freshState
 * runs first, so preferences start from a new user's defaults.
 */
package com.peltenia.cam1992

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.binding.ListBinding
import com.peltenia.cam1992.binding.SettingsBinding2
import com.peltenia.cam1992.config.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so it returns the AppPrefs instance bound to the current test's application.
     */
    private val prefs get() = AppPrefs.getInstance()!!

    @Before
    fun freshPrefs() = TestSupport.freshState()

    /** Opens settings from the camera's settings button and returns its views. */
    private fun openSettings(activity: MainActivity): SettingsBinding2 {
        activity.findViewById<View>(R.id.settings)!!.performClick()
        TestSupport.idle()
        return binding(activity)
    }

    /**
     * Reads the binding from the current screen's root view; the !! fails if that view has no
     * binding.
     */
    private fun binding(activity: MainActivity): SettingsBinding2 =
        androidx.databinding.DataBindingUtil.getBinding(TestSupport.screen(activity).requireView())!!

    private fun current(activity: MainActivity) = TestSupport.nav(activity).currentDestination!!.id

    /** Clicks the list row named [name]. */
    private fun clickRow(activity: MainActivity, name: String) {
        val list = TestSupport.screen(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Measured unbounded and laid out 20000 px tall, so every row is attached as a child,
        // because getChildAt only sees attached rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        (0 until list.childCount).map { list.getChildAt(it)!! }
            .first { it.findViewById<TextView>(R.id.name)!!.text == name }.performClick()
        TestSupport.idle()
    }

    @Test
    fun switchStoresPreferenceAndShowsItAgain() {
        val activity = TestSupport.startMain()
        var settings = openSettings(activity)
        // Camera sound is on by default, and one tap both clears the switch and stores false.
        assertTrue(settings.soundCameraSwitch.isChecked)
        settings.soundCameraSwitch.performClick()
        assertFalse(prefs.isSoundCamera)
        // auto-save is off for a new user: "also keep" is disabled until it is turned on
        assertFalse(settings.alsoKeepSwitch.isEnabled)
        // Turning on auto-save stores it and enables "also keep" at once.
        settings.autoSaveSwitch.performClick()
        assertTrue(prefs.isAutoSave && settings.alsoKeepSwitch.isEnabled)

        settings.closeButton.performClick()
        TestSupport.idle()
        // Close leads to the gallery. Navigating back to settings builds a new screen whose
        // switches are read from prefs.
        assertEquals(R.id.gallery_fragment, current(activity))
        TestSupport.navigate(activity, R.id.settings_fragment)
        settings = binding(activity)
        assertFalse(settings.soundCameraSwitch.isChecked)
        assertTrue(settings.autoSaveSwitch.isChecked)
    }

    @Test
    fun locationDeniedForGoodShowsDialogAndLeavesLocationOff() {
        val activity = TestSupport.startMain()
        val settings = openSettings(activity)
        // With both location permissions denied, the switch has to ask for them.
        shadowOf(TestSupport.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        settings.locationSwitch.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Location is not stored as on while the request is pending.
        assertFalse(prefs.isLocation)

        // No rationale makes the denial final, so a dialog titled permission_denied appears.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        TestSupport.idle()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.permission_denied), shadowOf(dialog).title)
        assertTrue(dialog.isShowing)
        // The negative button dismisses the dialog and leaves both the preference and the switch
        // off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestSupport.idle()
        assertFalse(prefs.isLocation || settings.locationSwitch.isChecked)

        settings.locationSwitch.performClick()
        val again = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(again.requestCode, emptyArray(), IntArray(0)) // interrupted
        TestSupport.idle()
        // An interrupted request leaves location off.
        assertFalse(prefs.isLocation)
    }

    @Test
    fun dateFormatMenuStoresPickAndSettingsShowsIt() {
        val activity = TestSupport.startMain()
        openSettings(activity).layoutDateFormat.performClick()
        TestSupport.idle()
        assertEquals(R.id.menu_options_fragment, current(activity))
        val menu = androidx.databinding.DataBindingUtil.getBinding<ListBinding>(TestSupport.screen(activity).requireView())!!
        // The date format menu uses the shared list binding, with its top layout.
        assertEquals(R.id.layout_top, menu.layoutTop.id)

        // Picking a row stores its pattern, returns to settings and shows the row's label there.
        clickRow(activity, "YY / MM / DD")
        assertEquals("yyMMdd", prefs.dateFormat)
        assertEquals(R.id.settings_fragment, current(activity))
        assertEquals("YY / MM / DD", binding(activity).dateFormatText.text.toString())
    }

    @Test
    fun blendModePickIsStoredAndCameraShows() {
        val activity = TestSupport.startMain()
        // The blend mode picker opens from the camera screen.
        activity.findViewById<View>(R.id.blend_mode)!!.performClick()
        TestSupport.idle()
        assertEquals(R.id.blend_mode_fragment, current(activity))

        // Picking SCREEN stores the name and returns to the camera rather than settings.
        clickRow(activity, "SCREEN")
        assertEquals("SCREEN", prefs.blendModeText)
        assertEquals(R.id.camera_fragment, current(activity))
    }

    @Test
    fun premiumHidesUpgradeButtonAndAd() {
        // Premium is set before the screen opens, so it builds the premium layout from the start.
        prefs.setPremium(true)
        val settings = openSettings(TestSupport.startMain())
        assertEquals(View.GONE, settings.upgradeButton.visibility)
        assertEquals(View.GONE, settings.adView.visibility)
        // No ad request is started for a premium user.
        assertFalse(settings.adView.isLoading)
        assertEquals(View.VISIBLE, settings.layoutExtraOptions.visibility)
    }

    @Test
    fun upgradeLeavesUserUnpaid() {
        val activity = TestSupport.startMain()
        val settings = openSettings(activity)
        // For a free user, the ad starts loading as soon as settings opens.
        assertTrue(settings.adView.isLoading)
        settings.upgradeButton.performClick()
        TestSupport.idle()
        assertEquals(R.id.premium_pack_fragment, current(activity))

        val upgrade = TestSupport.screen(activity).requireView().findViewById<View>(R.id.upgrade)!!
        upgrade.performClick()
        upgrade.performClick() // a second tap before the flow answers
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the purchase flow runs
        TestSupport.idle()
        // Once idle, the flow ends without a purchase: no dialog stays open, the user is not
        // premium, and the pack screen remains.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing } || prefs.isPremium)
        assertEquals(R.id.premium_pack_fragment, current(activity))

        val cm = TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty network capabilities count as no internet, so the tap only shows a toast.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        upgrade.performClick()
        assertEquals(activity.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun testPurchaseSetsPremium() {
        val activity = TestSupport.startMain()
        openSettings(activity).upgradeButton.performClick()
        TestSupport.idle()

        // Completes a purchase of the premium pack product.
        BillingClient.completePurchaseForTest("cam1992_premium_pack")
        TestSupport.idle()
        assertTrue(prefs.isPremium)
        // The purchase sets premium, returns to settings and shows the congratulations dialog.
        assertEquals(R.id.settings_fragment, current(activity))
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.congratulations), shadowOf(dialog).title)
    }
}
