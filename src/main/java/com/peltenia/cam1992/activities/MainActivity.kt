/*
 * Hosts the main screen and ties app-wide services to its lifecycle. On create it starts the ads
 * SDK and, when a network is available and the stored remote config enables tracking, writes a
 * device record to Firebase Realtime Database. Each resume with a network fetches remote config
 * and compares its version code against 14, picking a recommend or force upgrade dialog by the
 * config's status string. Volume keys become local broadcasts, and back presses go to the top
 * fragment first. A final destroy disposes the view model and sets the AppPrefs timer to zero.
 */
package com.peltenia.cam1992.activities

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.firebase.database.FirebaseDatabase
import com.peltenia.cam1992.R
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.Checkable
import com.peltenia.cam1992.config.ConfirmDialogs
import com.peltenia.cam1992.config.RemoteConfigLoader
import com.peltenia.cam1992.develop.ItemsViewModel
import com.peltenia.cam1992.model.RemoteConfigModel
import com.peltenia.cam1992.model.UserItem
import com.peltenia.cam1992.util.tag as className
import com.peltenia.cam1992.util.isNetworkAvailable
import com.peltenia.cam1992.util.rate
import com.peltenia.cam1992.util.showToast
import com.peltenia.cam1992.util.versionCode
import com.peltenia.cam1992.util.versionName
import java.nio.charset.Charset
import java.util.UUID

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate and disposed in onDestroy, so it must not be read before onCreate runs.
     */
    private lateinit var viewModel: ItemsViewModel

    override fun onBackPressed() {
        // When the top fragment takes the press, the default back behaviour is skipped entirely.
        if (!isBackHandledByFragment()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        viewModel = ViewModelProvider(this).get(ItemsViewModel::class.java)

        // AdInitListener is a nested, not inner, class, so the callback holds no reference to this
        // activity.
        MobileAds.initialize(this, MainActivity.AdInitListener())
        if (isNetworkAvailable()) {
            // Uses the config AppPrefs already holds, not the one fetched in onResume; both !!
            // assertions throw if AppPrefs or its stored config is null.
            val config = AppPrefs.getInstance()!!.getRemoteConfig()
            if ((config!!.trackingInfo)) {
                uploadUserInfo()
            }
        }
    }

    /* Called before the activity is destroyed */
    override fun onDestroy() { // Free any internal resources, unless a recreated activity takes them on.
        // During rotation isChangingConfigurations is true, so the view model and timer carry over
        // to the new instance.
        if (!isChangingConfigurations) {
            viewModel.dispose()
            AppPrefs.getInstance()!!.setTimer(0)
        }
        super.onDestroy()
    }

    /**
     * Forwards hardware volume key events as a local broadcast.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Both keys return true whether or not the preference is on, so these presses are
            // consumed here instead of changing the volume; with the preference off the user only
            // sees a toast.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val appPrefs = AppPrefs.getInstance()!!
                if (appPrefs.isPressVolumeCapture()) {
                    // Receivers must register with LocalBroadcastManager for this action in the
                    // same process; the extra holds KEYCODE_VOLUME_UP or KEYCODE_VOLUME_DOWN.
                    val intent = Intent("key_event_action")
                    intent.putExtra("key_event_extra", keyCode);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    showToast(R.string.press_volume_capture_msg)
                }
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (isNetworkAvailable()) {
            // Runs on every resume, so an outdated build meets the upgrade check again each time
            // the app returns to the foreground; a failed fetch is ignored.
            RemoteConfigLoader.fetch(this, object : RemoteConfigLoader.Listener {
                override fun onLoaded(config: RemoteConfigModel) {
                    checkVersion(config)
                }

                override fun onFailed() {
                }
            })
        }
    }

    private fun checkVersion(config: RemoteConfigModel?) {
        // 14 is the version code of this build
        if (14 >= config!!.versionCode) {
            Log.d(className, "This version is latest version :))");
        } else {
            Log.d(className, "This version is old version :((");
            when (config.statusUpgrade) {
                "no_upgrade_required" -> {
                    onNoUpgradeRequired()
                }
                "recommend_upgrade" -> {
                    // Show dialog to update if user not skipped
                    val appPrefs = AppPrefs.getInstance()!!
                    // After skip sets the flag, recommend checks show nothing while isSkipUpgrade
                    // returns true; force_upgrade still shows its dialog.
                    if (!appPrefs.isSkipUpgrade()) {
                        showRecommendUpgradeDialog(config)
                    }
                }
                "force_upgrade" -> {
                    // Force user to update new version
                    showForceUpgradeDialog(config)
                }
            }
        }
    }

    // Lets the top fragment consume the back press
    private fun isBackHandledByFragment(): Boolean {
        val fragments = supportFragmentManager.fragments
        // Only the last fragment in the manager's list is asked; an empty list gives null and so
        // false, leaving back to the activity.
        val fragment = fragments.lastOrNull()
        return fragment is Checkable && fragment.isSupported()
    }

    private fun showForceUpgradeDialog(config: RemoteConfigModel) {
        val alertDialog = ConfirmDialogs.getInstance()!!.createNotifyDialog(this,
                getString(R.string.force_upgrade_title, config.versionName),
                config.upgradeMessage,
                getString(R.string.update),
                object : ConfirmDialogs.PositiveListener {
                    override fun onConfirm(dialog: DialogInterface?) {
                        rate()
                    }
                })
        // The fetch callback can arrive after the user has left, so no dialog is shown on an
        // activity that is already finishing.
        if (!isFinishing) {
            // Not cancelable, so back or an outside tap cannot dismiss it; its only button calls
            // rate().
            alertDialog!!.setCancelable(false)
            alertDialog.show()
        }
    }

    private fun showRecommendUpgradeDialog(config: RemoteConfigModel) {
        val alertDialog = ConfirmDialogs.getInstance()!!.createQuestionDialog(this,
                getString(R.string.recommend_upgrade_title, config.versionName),
                config.upgradeMessage,
                getString(R.string.update),
                object : ConfirmDialogs.PositiveListener {
                    override fun onConfirm(dialog: DialogInterface?) {
                        rate()
                    }
                },
                getString(R.string.skip),
                object : ConfirmDialogs.NegativeListener {
                    // Skip records the choice in AppPrefs so later resumes do not repeat this
                    // dialog.
                    override fun onCancel(dialog: DialogInterface?) {
                        // Set skip status
                        AppPrefs.getInstance()!!.setSkipUpgrade(true)
                        onNoUpgradeRequired()
                    }
                })
        if (!isFinishing) {
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    @SuppressLint("HardwareIds")
    fun uploadUserInfo() {
        val androidId = Settings.Secure.getString(contentResolver,
                Settings.Secure.ANDROID_ID)
        // nameUUIDFromBytes builds a type 3 UUID from an MD5 hash of the bytes, so one ANDROID_ID
        // always maps to the same key.
        val uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8"))).toString()
        // Example: versionName 1.4 with a null versionCode gives "1.4 (Unknown)".
        val appVersion = "${versionName ?: "Unknown"} (${versionCode?.toString() ?: "Unknown"})"
        val deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL}, ${Build.ID}, ${Build.VERSION.SDK_INT}"
        val user = UserItem(appVersion, deviceInfo)
        Log.d(className, "user: ${user}")

        val database = FirebaseDatabase.getInstance()
        val usersRef = database.getReference("users")
        // setValue replaces whatever is stored at users/<uuid>, so repeated uploads from one
        // device keep a single record; the write's outcome is not observed.
        usersRef.child(uuid).setValue(user)
    }

    fun onNoUpgradeRequired() {

    }

    class AdInitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(statusObject: InitializationStatus?) {
            Log.d(className, "onInitializationComplete: $statusObject")
        }
    }
}
