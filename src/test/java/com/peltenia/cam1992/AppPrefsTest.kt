/*
 * Robolectric tests for AppPrefs, each starting from TestSupport.freshState. The first checks
 * every boolean and string setting: its default, then that it reads back exactly what its own
 * setter wrote. The second checks that remoteConfig returns a stored model and otherwise the
 * built-in one.
 */
package com.peltenia.cam1992

import android.preference.PreferenceManager
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.model.RemoteConfigModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    private lateinit var prefs: AppPrefs

    @Before
    fun freshPrefs() {
        TestSupport.freshState()
        prefs = AppPrefs.getInstance()!!
    }

    @Test
    fun defaultsThenEachSettingReadsBackUnderItsOwnKey() {
        // Pairs of getter and setter references bound to prefs, so one loop covers every flag.
        val flags = with(prefs) {
            listOf(::isSoundCamera to ::setSoundCamera, ::isPhotoKeepInApp to ::setPhotoKeepInApp,
                ::isPhotoKeepInAppDeveloping to ::setPhotoKeepInAppDeveloping, ::isRandomLightEffects to ::setRandomLightEffects,
                ::isRandomLightEffectsDeveloping to ::setRandomLightEffectsDeveloping, ::isAutoSave to ::setAutoSave,
                ::isAutoSaveDeveloping to ::setAutoSaveDeveloping, ::isPremium to ::setPremium, ::isPreserveOriginal to ::setPreserveOriginal,
                ::isPressVolumeCapture to ::setPressVolumeCapture, ::isSkipUpgrade to ::setSkipUpgrade, ::isSyncStorage to ::setSyncStorage,
                ::isMaxQuality to ::setMaxQuality, ::isLocation to ::setLocationEnabled)
        }
        val texts = with(prefs) {
            listOf(::getBlendModeText to ::setBlendModeText, ::getBlendModeTextDeveloping to ::setBlendModeTextDeveloping,
                ::getDateFormat to ::setDateFormat, ::getDateStamp to ::setDateStamp, ::getDateStampDeveloping to ::setDateStampDeveloping,
                ::getLatitude to ::setLatitude, ::getLongitude to ::setLongitude, ::getPushToken to ::setPushToken)
        }
        // The first five flags, isSoundCamera through isRandomLightEffectsDeveloping, default to
        // true; the other nine default to false.
        val defaults = List(5) { true } + List(9) { false }
        assertEquals(defaults, flags.map { it.first() })
        assertEquals(listOf("OVERLAY", "OVERLAY", "ddMMyy", "current", "current", "", "", ""), texts.map { it.first() })
        // Default numbers for ratio and flashlight, checked as stored values only.
        assertEquals(listOf(43, 2), listOf(prefs.ratio, prefs.flashlight))

        // Every flag is flipped from its default; if two setters shared a key, the later write
        // would break the first flag's assertion.
        flags.forEach { it.second(!it.first()) }
        // Each text gets its own value "v0" to "v7", so two settings sharing a key would show up
        // as one wrong value.
        texts.forEachIndexed { i, it -> it.second("v$i") }
        assertEquals(defaults.map { !it }, flags.map { it.first() })
        assertEquals(texts.indices.map { "v$it" }, texts.map { it.first() })
    }

    @Test
    fun remoteConfigIsTheCachedOneOrTheBuiltIn() {
        assertEquals(listOf(13, "Camera1990s_"), prefs.remoteConfig.let { listOf(it.versionCode, it.filenamePrefix) })
        prefs.remoteConfig = RemoteConfigModel().apply { versionCode = 20; filenamePrefix = "IMG_"; facebookPage = "fb" }
        assertEquals(listOf(20, "IMG_", "fb"), prefs.remoteConfig.let { listOf(it.versionCode, it.filenamePrefix, it.facebookPage) })
        // Overwriting the stored config behind AppPrefs must bring back the built-in model rather
        // than fail.
        PreferenceManager.getDefaultSharedPreferences(TestSupport.app).edit().putString("remote_config", "").commit()
        assertEquals(13, prefs.remoteConfig.versionCode)
    }
}
