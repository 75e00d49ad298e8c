/*
 * Keeps the app's settings in the application's default SharedPreferences, with typed getters and
 * setters that each use one fixed key and their own default for when the key is absent. Setters go
 * through private put helpers that call apply(), and getters go through matching get helpers or
 * the public getString. One shared instance sits in a static field; Companion.get() creates it on
 * first use from MainApp.getInstance(), and setInstance can replace it. The remote config is kept
 * as one Gson JSON string under "remote_config". It is parsed again on every read, with built-in
 * JSON used when nothing usable is stored.
 */
package com.peltenia.cam1992.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.peltenia.cam1992.MainApp;
import com.peltenia.cam1992.model.RemoteConfigModel;
import com.peltenia.cam1992.util.PhotoUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppPrefs {
    /**
     * One Gson shared by getRemoteConfig and setRemoteConfig, so the same rules convert
     * RemoteConfigModel to JSON and back.
     */
    @NotNull
    private final Gson gson = new Gson();

    /**
     * Assigned once in the constructor; every getter and setter in this class reads or writes
     * these preferences.
     */
    @NotNull
    private final SharedPreferences prefs;

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value, but no failed disk write is reported to the
     * caller.
     */
    private final void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Shared instance behind Companion.get(); stays null until get() first builds one or
     * setInstance assigns one.
     */
    @Nullable
    private static AppPrefs instance;

    /**
     * Holds get(), the entry point that lazily creates the shared AppPrefs.
     */
    @NotNull
    public static final Companion Companion = new Companion();


    private final void putInt(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    private final void putLong(String key, long value) {
        this.prefs.edit().putLong(key, value).apply();
    }

    /**
     * Returns the field as it is without creating anything, so it can be null before
     * Companion.get() has run.
     */
    @Nullable
    public static final AppPrefs getInstance() {
        return instance;
    }


    /**
     * Replaces the instance that later Companion.get() calls check and return; it is not
     * synchronized with get().
     */
    public static final void setInstance(@Nullable AppPrefs appPrefs) {
        instance = appPrefs;
    }

    /**
     * Defaults to false for an absent key; only isLocation uses this form.
     */
    private final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    private final boolean getBooleanOr(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    private final void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    private final int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    private final long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    /**
     * Returns 43 until setRatio stores another value.
     */
    public final int getRatio() {
        return this.getInt("ratio", 43);
    }

    @NotNull
    public final RemoteConfigModel getRemoteConfig() {
        // The built-in JSON is the default value, so a device that never saved a config still
        // parses a full model here.
        String str = this.getString("remote_config", "{\"app_message\":\"Hello!!! ^^\",\"upgrade_message\":\"Hello\",\"status_upgrade\":\"recommend_upgrade\",\"version_name\":\"1.0.5\",\"version_code\":13,\"tracking_info\":true,\"tracking_location\":true,\"facebook_page\":\"https://social.example/facebook\",\"instagram_page\":\"https://social.example/instagram\",\"twitter_page\":\"https://social.example/twitter\",\"datestamp_percent\":0.033,\"datestamp_alpha\":150,\"overlay_alpha\":164,\"blend_mode_alpha\":132,\"raw_alpha\":255,\"max_photo_develop\":36,\"filename_prefix\":\"Camera1990s_\",\"filename_format\":\"yyyyMMdd_HHmmss_SSS\",\"pack1\":true,\"pack2\":true,\"pack3\":true}");
        RemoteConfigModel config;
        // A stored empty string is read from the same built-in JSON instead. Stored text that is
        // not valid JSON is not caught here, and Gson throws on it.
        if (!TextUtils.isEmpty(str))
            config = this.gson.fromJson(str, RemoteConfigModel.class);
        else {
            config = this.gson.fromJson("{\"app_message\":\"Hello!!! ^^\",\"upgrade_message\":\"Hello\",\"status_upgrade\":\"recommend_upgrade\",\"version_name\":\"1.0.5\",\"version_code\":13,\"tracking_info\":true,\"tracking_location\":true,\"facebook_page\":\"https://social.example/facebook\",\"instagram_page\":\"https://social.example/instagram\",\"twitter_page\":\"https://social.example/twitter\",\"datestamp_percent\":0.033,\"datestamp_alpha\":150,\"overlay_alpha\":164,\"blend_mode_alpha\":132,\"raw_alpha\":255,\"max_photo_develop\":36,\"filename_prefix\":\"Camera1990s_\",\"filename_format\":\"yyyyMMdd_HHmmss_SSS\",\"pack1\":true,\"pack2\":true,\"pack3\":true}", RemoteConfigModel.class);
        }

        return config;
    }

    public final boolean isSkipUpgrade() {
        return this.getBooleanOr("skip_upgrade", false);
    }

    public final boolean isSoundCamera() {
        return this.getBooleanOr("sound_camera", true);
    }

    /**
     * Public so callers can read any string key. The null checks throw at once if key or
     * defaultValue is null. The stored value falls back to defaultValue when the key is absent.
     */
    @NotNull
    public final String getString(@NotNull String key, @NotNull String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        String value = this.prefs.getString(key, defaultValue);
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Returns 0 until setTimer stores a value.
     */
    public final long getTimer() {
        return this.getLong("timer", 0L);
    }

    public final boolean isSyncStorage() {
        return this.getBooleanOr("is_sync_storage", false);
    }

    /**
     * Stores both coordinates as decimal strings through two separate writes; for example, 48.5
     * and -3.25 become "48.5" and "-3.25". getLatitude and getLongitude return "" until this or
     * the single setters have run.
     */
    public final void setLocation(double lat, double lon) {
        this.setLatitude(String.valueOf(lat));
        this.setLongitude(String.valueOf(lon));
    }

    public final void setAutoSave(boolean value) {
        this.putBoolean("auto_save", value);
    }

    public final void setAutoSaveDeveloping(boolean value) {
        this.putBoolean("auto_save_developing", value);
    }

    public final void setBlendModeText(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("blend_mode_text", s);
    }

    public final void setBlendModeTextDeveloping(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("blend_mode_text_developing", s);
    }

    public final void setDateFormat(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("date_format", s);
    }

    public final void setDateStamp(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("date_stamp", s);
    }

    public final void setDateStampDeveloping(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("date_stamp_developing", s);
    }

    /**
     * getFlashlight returns 2 until a value is stored here.
     */
    public final void setFlashlight(int value) {
        this.putInt("flashlight", value);
    }

    public final void setLatitude(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("latitude", s);
    }

    public final void setLongitude(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("longitude", s);
    }

    /**
     * Sets the key that isLocation reads.
     */
    public final void setLocationEnabled(boolean value) {
        this.putBoolean("location", value);
    }

    public final void setMaxQuality(boolean value) {
        this.putBoolean("max_quality", value);
    }

    public final void setPhotoKeepInApp(boolean value) {
        this.putBoolean("photo_keep_in_app", value);
    }

    public final void setPhotoKeepInAppDeveloping(boolean value) {
        this.putBoolean("photo_keep_in_app_developing", value);
    }

    public final void setPremium(boolean value) {
        this.putBoolean("premium", value);
    }

    public final void setPreserveOriginal(boolean value) {
        this.putBoolean("preserve_original", value);
    }

    public final void setPressVolumeCapture(boolean value) {
        this.putBoolean("press_volume_capture", value);
    }

    public final boolean isAutoSave() {
        return this.getBooleanOr("auto_save", false);
    }

    public final void setPushToken(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.putString("push_token", s);
    }

    public final boolean isAutoSaveDeveloping() {
        return this.getBooleanOr("auto_save_developing", false);
    }

    public final void setRandomLightEffects(boolean value) {
        this.putBoolean("random_light_effects", value);
    }

    /**
     * Returns "OVERLAY" until setBlendModeText runs. The developing variant has its own key and is
     * changed independently.
     */
    @NotNull
    public final String getBlendModeText() {
        return this.getString("blend_mode_text", "OVERLAY");
    }

    public final void setRandomLightEffectsDeveloping(boolean value) {
        this.putBoolean("random_light_effects_developing", value);
    }

    @NotNull
    public final String getBlendModeTextDeveloping() {
        return this.getString("blend_mode_text_developing", "OVERLAY");
    }

    public final void setRatio(int value) {
        this.putInt("ratio", value);
    }

    /**
     * Serialises with the shared Gson into the key that getRemoteConfig reads, so the next read
     * returns this model's values.
     */
    public final void setRemoteConfig(RemoteConfigModel remoteConfigModel) {
        String remoteConfig = this.gson.toJson(remoteConfigModel);
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "mGson.toJson(remoteConfigModel)");
        this.putString("remote_config", remoteConfig);
    }

    public final void setSkipUpgrade(boolean value) {
        this.putBoolean("skip_upgrade", value);
    }

    /**
     * Returns the pattern "ddMMyy" until setDateFormat stores another.
     */
    @NotNull
    public final String getDateFormat() {
        return this.getString("date_format", "ddMMyy");
    }

    public final void setSoundCamera(boolean value) {
        this.putBoolean("sound_camera", value);
    }

    /**
     * Returns "current" until setDateStamp runs; the developing variant below has its own key.
     */
    @NotNull
    public final String getDateStamp() {
        return this.getString("date_stamp", "current");
    }

    @NotNull
    public final String getDateStampDeveloping() {
        return this.getString("date_stamp_developing", "current");
    }

    public final void setSyncStorage(boolean value) {
        this.putBoolean("is_sync_storage", value);
    }

    public final int getFlashlight() {
        return this.getInt("flashlight", 2);
    }

    public final void setTimer(long value) {
        this.putLong("timer", value);
    }

    @NotNull
    public final String getLatitude() {
        return this.getString("latitude", "");
    }

    @NotNull
    public final String getLongitude() {
        return this.getString("longitude", "");
    }

    /**
     * Uses the false-default helper, so location reads as off until setLocationEnabled(true) is
     * called.
     */
    public final boolean isLocation() {
        return this.getBoolean("location");
    }

    public final boolean isMaxQuality() {
        return this.getBooleanOr("max_quality", false);
    }

    /**
     * Defaults to true, unlike most flags here, which default to false.
     */
    public final boolean isPhotoKeepInApp() {
        return this.getBooleanOr("photo_keep_in_app", true);
    }

    public final boolean isPhotoKeepInAppDeveloping() {
        return this.getBooleanOr("photo_keep_in_app_developing", true);
    }

    public final boolean isPremium() {
        return this.getBooleanOr("premium", false);
    }

    public final boolean isPreserveOriginal() {
        return this.getBooleanOr("preserve_original", false);
    }

    public final boolean isPressVolumeCapture() {
        return this.getBooleanOr("press_volume_capture", false);
    }

    /**
     * Returns "" when no token has been stored.
     */
    @NotNull
    public final String getPushToken() {
        return this.getString("push_token", "");
    }

    /**
     * Defaults to true; the developing variant below keeps a separate key with the same default.
     */
    public final boolean isRandomLightEffects() {
        return this.getBooleanOr("random_light_effects", true);
    }

    public final boolean isRandomLightEffectsDeveloping() {
        return this.getBooleanOr("random_light_effects_developing", true);
    }

    /**
     * Needs MainApp.getInstance() to return the application already; otherwise checkNotNull
     * throws NullPointerException and no instance is created.
     */
    private AppPrefs() {
        super();
        MainApp app = MainApp.getInstance();
        Intrinsics.checkNotNull(app);
        // Keeps the application's default preferences, so other code that uses PreferenceManager's
        // default file sees the same keys.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "PreferenceManager.getDef\u2026ferences(MainApp.get()!!)");
        this.prefs = sharedPreferences;
    }

    public static final class Companion {

        /**
         * Synchronized on the Companion object, so two threads calling get() at once do not both
         * build an AppPrefs. Creation uses PhotoUtils.isNull on the current instance.
         */
        public final synchronized AppPrefs get() {
            if (PhotoUtils.isNull(AppPrefs.instance)) {
                AppPrefs.instance = new AppPrefs();
            }

            return AppPrefs.instance;
        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
