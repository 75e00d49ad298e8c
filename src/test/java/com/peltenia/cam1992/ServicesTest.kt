/*
 * Robolectric tests cover the startup services around MainActivity: the remote config fetch and
 * the upgrade dialog it drives, the tracking upload, push messages and tokens, and the broadcast
 * receiver's logging. Two system properties point the config source at a temp file and the
 * tracking output at a temp folder. clear() removes them after each test, so a test that sets
 * neither starts with a failing fetch. AppPrefs keeps the fetched config, the skip flag and the
 * push token across repeated starts of MainActivity within one test.
 */
package com.peltenia.cam1992

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.RemoteConfigLoader
import com.peltenia.cam1992.model.RemoteConfigModel
import com.peltenia.cam1992.services.FirebaseBroadcastReceiver
import com.peltenia.cam1992.services.MyFirebaseMessagingService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * Gives each test its own config files and output folder, deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /** AppPrefs is static: bind it to this test's application, not to an earlier test's. */
    @Before
    fun freshPrefs() = TestSupport.freshState()

    @After
    fun clear() {
        System.clearProperty("cam1992.remoteconfig.file")
        System.clearProperty("cam1992.database.dir")
    }

    /** Points the remote config stand-in at a file whose android_config asks for [status] at version 20. */
    private fun remoteConfig(status: String) {
        // The inner config is a JSON string stored as the value of android_config, so its quotes
        // carry backslashes inside the raw string.
        val config = """{\"version_code\":20,\"version_name\":\"2.0\",\"status_upgrade\":\"$status\"}"""
        val file = tmp.newFile()
        file.writeText("""{"android_config": "$config"}""")
        System.setProperty("cam1992.remoteconfig.file", file.path)
    }

    @Test
    fun forceUpgradeConfigShowsNonCancelableDialogOpeningStore() {
        remoteConfig("force_upgrade")
        val activity = TestSupport.startMain()

        // The fetched config is stored in AppPrefs before the dialog shows.
        assertEquals(20, AppPrefs.getInstance()!!.getRemoteConfig().versionCode)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so back or an outside tap cannot dismiss a forced upgrade.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Version 2.0 is required", dialog.findViewById<TextView>(R.id.title)!!.text)
        // Close opens the store app at this package's listing instead of dismissing.
        dialog.findViewById<TextView>(R.id.close)!!.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertTrue(store.dataString!!.endsWith("id=com.peltenia.cam1992"))
    }

    @Test
    fun skipOnRecommendDialogHidesItOnNextResume() {
        remoteConfig("recommend_upgrade")
        TestSupport.startMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // The negative button skips the upgrade, and the skip is stored.
        dialog.findViewById<TextView>(R.id.negative)!!.performClick()
        assertTrue(AppPrefs.getInstance()!!.isSkipUpgrade())
        TestSupport.startMain()
        // With skip stored, the next start does not show the recommend dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun failedFetchOrOfflineStartHandsOnCachedConfig() {
        val prefs = AppPrefs.getInstance()!!
        // The cached config asks for a forced upgrade at version 20.
        prefs.setRemoteConfig(prefs.getRemoteConfig().apply { versionCode = 20; statusUpgrade = "force_upgrade" })
        TestSupport.startMain() // no config file: the fetch fails
        // The failed fetch falls back to the cached config, so the force dialog still shows.
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        remoteConfig("no_upgrade_required")
        val cm = TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setDefaultNetworkActive(false)
        // With no active network, this start shows no further dialog.
        val activity = TestSupport.startMain()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        var handed: RemoteConfigModel? = null
        // Offline, fetch hands the listener the cached config through onLoaded, and the new file's
        // status is not applied to prefs.
        RemoteConfigLoader.fetch(activity, object : RemoteConfigLoader.Listener {
            override fun onLoaded(config: RemoteConfigModel) { handed = config }
            override fun onFailed() {}
        })
        assertEquals("force_upgrade", handed!!.statusUpgrade)
        assertEquals("force_upgrade", prefs.getRemoteConfig().statusUpgrade)
    }

    @Test
    fun trackingUploadWritesUserUnderItsUuid() {
        val dir = tmp.newFolder()
        System.setProperty("cam1992.database.dir", dir.path)
        val prefs = AppPrefs.getInstance()!!
        // With tracking off, nothing is written to the output folder, while startup still logs its
        // onInitializationComplete line.
        prefs.setRemoteConfig(prefs.getRemoteConfig().apply { trackingInfo = false })
        TestSupport.startMain()
        assertEquals(0, dir.list()!!.size)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("onInitializationComplete") })

        prefs.setRemoteConfig(prefs.getRemoteConfig().apply { trackingInfo = true })
        prefs.setPushToken("token-1")
        TestSupport.startMain()
        // The expected file name is the name-based UUID of the bytes of "device".
        val uuid = UUID.nameUUIDFromBytes("device".toByteArray()).toString()
        val json = File(dir, "users/$uuid.json").readText()
        // The upload records the version as name and code, "1.0 (14)", along with the stored push
        // token.
        assertTrue(json, json.contains("\"app_version\":\"1.0 (14)\"") && json.contains("\"push_token\":\"token-1\""))
    }

    @Test
    fun pushMessagePostsNotificationOpeningMain() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // A data-only message posts nothing, so single() proves that only the titled message
        // produced a notification.
        service.onMessageReceived(RemoteMessage(null, null, mapOf("k" to "v"))) // data only: nothing to show
        service.onMessageReceived(RemoteMessage("Hello", "New film", mapOf("k" to "v")))

        val nm = TestSupport.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(nm).allNotifications.single()
        assertEquals("Hello", notification.extras.getString("android.title"))
        // The content intent opens MainActivity and carries the message body as the "message"
        // extra.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("New film", intent.getStringExtra("message"))
        assertTrue(shadowOf(notification.contentIntent).isImmutable) // required when targeting API 31+
        assertNotNull(nm.getNotificationChannel(notification.channelId)) // else API 26+ drops it
    }

    @Test
    fun newTokenIsStored() {
        // A new token goes straight into AppPrefs.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        assertEquals("token-2", AppPrefs.getInstance()!!.getPushToken())
    }

    @Test
    fun broadcastReceiverLogsEveryExtra() {
        // Every extra is logged as "key: value", whatever its type.
        FirebaseBroadcastReceiver().onReceive(TestSupport.app, Intent().putExtra("from", "fcm").putExtra("n", 2))
        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.contains("from: fcm") && logs.contains("n: 2"))
    }
}
