/*
 * Gson model for the app's remote config, which AppPrefs stores as JSON and RemoteConfigLoader
 * parses from Firebase. Each SerializedName ties a field to its JSON key, so renaming a Java field
 * keeps the format, but editing an annotation changes it. Gson builds the object through the
 * implicit no-arg constructor, so the field initializers apply to keys missing from the JSON.
 * String fields without an initializer stay null in that case. It extends SerializableBase, so
 * instances are java.io.Serializable.
 */
package com.peltenia.cam1992.model;

import com.google.gson.annotations.SerializedName;

import com.peltenia.cam1992.model.base.serial.SerializableBase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigModel extends SerializableBase {
    /**
     * With no initializer, both tracking flags are false when their keys are missing.
     */
    @SerializedName("tracking_info")
    private boolean trackingInfo;
    @SerializedName("tracking_location")
    private boolean trackingLocation;
    /**
     * Set to 1 when "version_code" is missing.
     */
    @SerializedName("version_code")
    private int versionCode = 1;
    /**
     * This field and the three page fields below have no initializer, so their getters return null
     * when the key is missing.
     */
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("facebook_page")
    private String facebookPage;
    @SerializedName("instagram_page")
    private String instagramPage;
    @SerializedName("twitter_page")
    private String twitterPage;
    /**
     * Set to "" when missing; the setter rejects null.
     */
    @SerializedName("upgrade_message")
    private String upgradeMessage = "";
    @SerializedName("status_upgrade")
    private String statusUpgrade;
    /**
     * A float, so a JSON value such as 0.033 is kept at float precision.
     */
    @SerializedName("datestamp_percent")
    private float datestampPercent = 0.033f;
    /**
     * These alpha fields and maxPhotoDevelop keep any int from the JSON as given; no range check
     * is made here.
     */
    @SerializedName("datestamp_alpha")
    private int datestampAlpha = 150;
    @SerializedName("overlay_alpha")
    private int overlayAlpha = 164;
    @SerializedName("blend_mode_alpha")
    private int blendModeAlpha = 132;
    @SerializedName("raw_alpha")
    private int rawAlpha = 255;
    @SerializedName("max_photo_develop")
    private int maxPhotoDevelop = 36;
    /**
     * The prefix and the date-pattern format default to the same values as the built-in JSON in
     * AppPrefs, and their setters reject null.
     */
    @SerializedName("filename_prefix")
    private String filenamePrefix = "Camera1990s_";
    @SerializedName("filename_format")
    private String filenameFormat = "yyyyMMdd_HHmmss_SSS";
    /**
     * The three pack flags are true when their keys are missing.
     */
    @SerializedName("pack1")
    private boolean pack1 = true;
    @SerializedName("pack2")
    private boolean pack2 = true;
    @SerializedName("pack3")
    private boolean pack3 = true;

    public final boolean getTrackingInfo() {
        return this.trackingInfo;
    }

    public final void setTrackingInfo(boolean trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public final boolean getTrackingLocation() {
        return this.trackingLocation;
    }

    public final void setTrackingLocation(boolean trackingLocation) {
        this.trackingLocation = trackingLocation;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getFacebookPage() {
        return this.facebookPage;
    }

    public final void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    public final String getInstagramPage() {
        return this.instagramPage;
    }

    public final void setInstagramPage(String instagramPage) {
        this.instagramPage = instagramPage;
    }

    public final String getTwitterPage() {
        return this.twitterPage;
    }

    public final void setTwitterPage(String twitterPage) {
        this.twitterPage = twitterPage;
    }

    @NotNull
    public final String getUpgradeMessage() {
        return this.upgradeMessage;
    }

    /**
     * The null check throws at once, so this field cannot be set to null through the setter.
     */
    public final void setUpgradeMessage(@NotNull String upgradeMessage) {
        Intrinsics.checkNotNullParameter(upgradeMessage, "<set-?>");
        this.upgradeMessage = upgradeMessage;
    }

    public final String getStatusUpgrade() {
        return this.statusUpgrade;
    }

    public final void setStatusUpgrade(String statusUpgrade) {
        this.statusUpgrade = statusUpgrade;
    }

    public final float getDatestampPercent() {
        return this.datestampPercent;
    }

    public final void setDatestampPercent(float datestampPercent) {
        this.datestampPercent = datestampPercent;
    }

    public final int getDatestampAlpha() {
        return this.datestampAlpha;
    }

    public final void setDatestampAlpha(int datestampAlpha) {
        this.datestampAlpha = datestampAlpha;
    }

    public final int getOverlayAlpha() {
        return this.overlayAlpha;
    }

    public final void setOverlayAlpha(int overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
    }

    public final int getBlendModeAlpha() {
        return this.blendModeAlpha;
    }

    public final void setBlendModeAlpha(int blendModeAlpha) {
        this.blendModeAlpha = blendModeAlpha;
    }

    public final int getRawAlpha() {
        return this.rawAlpha;
    }

    public final void setRawAlpha(int rawAlpha) {
        this.rawAlpha = rawAlpha;
    }

    public final int getMaxPhotoDevelop() {
        return this.maxPhotoDevelop;
    }

    public final void setMaxPhotoDevelop(int maxPhotoDevelop) {
        this.maxPhotoDevelop = maxPhotoDevelop;
    }

    @NotNull
    public final String getFilenamePrefix() {
        return this.filenamePrefix;
    }

    public final void setFilenamePrefix(@NotNull String filenamePrefix) {
        Intrinsics.checkNotNullParameter(filenamePrefix, "<set-?>");
        this.filenamePrefix = filenamePrefix;
    }

    @NotNull
    public final String getFilenameFormat() {
        return this.filenameFormat;
    }

    public final void setFilenameFormat(@NotNull String filenameFormat) {
        Intrinsics.checkNotNullParameter(filenameFormat, "<set-?>");
        this.filenameFormat = filenameFormat;
    }

    public final boolean getPack1() {
        return this.pack1;
    }

    public final void setPack1(boolean pack1) {
        this.pack1 = pack1;
    }

    public final boolean getPack2() {
        return this.pack2;
    }

    public final void setPack2(boolean pack2) {
        this.pack2 = pack2;
    }

    public final boolean getPack3() {
        return this.pack3;
    }

    public final void setPack3(boolean pack3) {
        this.pack3 = pack3;
    }
}
