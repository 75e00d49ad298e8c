/*
 * Holds 44 final view references for a settings screen. SettingsFragmentBinding maps them from its
 * layout and passes them to the constructor in the exact parameter order used here. Nothing here
 * reads or writes view state; the class only stores the views so code using the binding can reach
 * each one by field.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.suke.widget.SwitchButton;

public abstract class SettingsBinding2 extends ViewDataBinding {

    /**
     * AdView from the Google Mobile Ads library; this class only stores it and loads nothing.
     */
    public final AdView adView;
    public final ImageView closeButton;
    /**
     * Mapped from id date_format, while dateStampText is mapped from date_stamp; the subclass
     * casts both TextViews from slots 13 and 10.
     */
    public final TextView dateFormatText;
    public final TextView dateStampText;
    public final ImageButton facebookButton;
    /**
     * This field and writeReviewImage are ImageButtons, mapped from ids img_tap_permissions and
     * img_write_a_review.
     */
    public final ImageButton tapPermissionsImage;
    public final ImageButton writeReviewImage;
    public final ImageButton instagramButton;
    public final TextView labelLocation;
    public final TextView labelPressVolumeCapture;
    public final TextView labelSoundCamera;
    public final ConstraintLayout layoutAlsoKeep;
    public final ConstraintLayout layoutAutoSave;
    public final ConstraintLayout layoutDateFormat;
    public final LinearLayout layoutDateFormatRight;
    public final ConstraintLayout layoutDateStamp;
    public final LinearLayout layoutDateStampRight;
    public final LinearLayout layoutExtraOptions;
    public final ConstraintLayout layoutLocation;
    /**
     * The root view itself. SettingsFragmentBinding passes bindings[0] here and clears its tag, so
     * this is the layout's outermost LinearLayout rather than a child found by id.
     */
    public final LinearLayout rootLayout;
    public final ConstraintLayout layoutPreserveOriginal;
    public final ConstraintLayout layoutSocial;
    public final ConstraintLayout layoutSoundCamera;
    public final ConstraintLayout layoutTapPermissions;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutVersion;
    public final ConstraintLayout layoutVolumeCamera;
    public final ConstraintLayout layoutWriteAReview;
    public final ImageView shareAppImage;
    /**
     * Six SwitchButton toggles from the com.suke.widget library follow. The sound setting also has
     * a second control, soundCameraSwitchCompat, of a different class.
     */
    public final SwitchButton alsoKeepSwitch;
    public final SwitchButton autoSaveSwitch;
    public final SwitchButton locationSwitch;
    public final SwitchButton preserveOriginalSwitch;
    public final SwitchButton pressVolumeSwitch;
    public final SwitchButton soundCameraSwitch;
    /**
     * Mapped from id switch_sound_camera2 and typed as an androidx SwitchCompat, whereas
     * soundCameraSwitch comes from switch_sound_camera and is a SwitchButton.
     */
    public final SwitchCompat soundCameraSwitchCompat;
    public final TextView alsoKeepText;
    public final TextView autoSaveText;
    public final TextView preserveOriginalText;
    public final TextView titleText;
    public final ImageButton twitterButton;
    /**
     * A plain Button from id upgrade; UpgradeBinding has a field of the same name for a different
     * layout.
     */
    public final Button upgradeButton;
    /**
     * versionText maps to id version, and version2Text maps to version2.
     */
    public final TextView versionText;
    public final TextView version2Text;

    /**
     * Takes the views by position in the same order as the fields. Two adjacent parameters of one
     * type, such as the many ConstraintLayouts, would still compile if swapped but would bind the
     * wrong views, so any change here must match the argument list in SettingsFragmentBinding.
     */
    protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AdView adView
        , ImageView closeButton
        , TextView dateFormatText
        , TextView dateStampText
        , ImageButton facebookButton
        , ImageButton tapPermissionsImage
        , ImageButton writeReviewImage
        , ImageButton instagramButton
        , TextView labelLocation
        , TextView labelPressVolumeCapture
        , TextView labelSoundCamera
        , ConstraintLayout layoutAlsoKeep
        , ConstraintLayout layoutAutoSave
        , ConstraintLayout layoutDateFormat
        , LinearLayout layoutDateFormatRight
        , ConstraintLayout layoutDateStamp
        , LinearLayout layoutDateStampRight
        , LinearLayout layoutExtraOptions
        , ConstraintLayout layoutLocation
        , LinearLayout rootLayout
        , ConstraintLayout layoutPreserveOriginal
        , ConstraintLayout layoutSocial
        , ConstraintLayout layoutSoundCamera
        , ConstraintLayout layoutTapPermissions
        , ConstraintLayout layoutTop
        , ConstraintLayout layoutVersion
        , ConstraintLayout layoutVolumeCamera
        , ConstraintLayout layoutWriteAReview
        , ImageView shareAppImage
        , SwitchButton alsoKeepSwitch
        , SwitchButton autoSaveSwitch
        , SwitchButton locationSwitch
        , SwitchButton preserveOriginalSwitch
        , SwitchButton pressVolumeSwitch
        , SwitchButton soundCameraSwitch
        , SwitchCompat soundCameraSwitchCompat
        , TextView alsoKeepText
        , TextView autoSaveText
        , TextView preserveOriginalText
        , TextView titleText
        , ImageButton twitterButton
        , Button upgradeButton
        , TextView versionText
        , TextView version2Text
        ) {
        // Lets ViewDataBinding record the component, the root and the local field count, which
        // SettingsFragmentBinding passes as 0, before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one parameter to the field of the same name; the fields are
        // final, so they are set only here.
        this.adView = adView;
        this.closeButton = closeButton;
        this.dateFormatText = dateFormatText;
        this.dateStampText = dateStampText;
        this.facebookButton = facebookButton;
        this.tapPermissionsImage = tapPermissionsImage;
        this.writeReviewImage = writeReviewImage;
        this.instagramButton = instagramButton;
        this.labelLocation = labelLocation;
        this.labelPressVolumeCapture = labelPressVolumeCapture;
        this.labelSoundCamera = labelSoundCamera;
        this.layoutAlsoKeep = layoutAlsoKeep;
        this.layoutAutoSave = layoutAutoSave;
        this.layoutDateFormat = layoutDateFormat;
        this.layoutDateFormatRight = layoutDateFormatRight;
        this.layoutDateStamp = layoutDateStamp;
        this.layoutDateStampRight = layoutDateStampRight;
        this.layoutExtraOptions = layoutExtraOptions;
        this.layoutLocation = layoutLocation;
        this.rootLayout = rootLayout;
        this.layoutPreserveOriginal = layoutPreserveOriginal;
        this.layoutSocial = layoutSocial;
        this.layoutSoundCamera = layoutSoundCamera;
        this.layoutTapPermissions = layoutTapPermissions;
        this.layoutTop = layoutTop;
        this.layoutVersion = layoutVersion;
        this.layoutVolumeCamera = layoutVolumeCamera;
        this.layoutWriteAReview = layoutWriteAReview;
        this.shareAppImage = shareAppImage;
        this.alsoKeepSwitch = alsoKeepSwitch;
        this.autoSaveSwitch = autoSaveSwitch;
        this.locationSwitch = locationSwitch;
        this.preserveOriginalSwitch = preserveOriginalSwitch;
        this.pressVolumeSwitch = pressVolumeSwitch;
        this.soundCameraSwitch = soundCameraSwitch;
        this.soundCameraSwitchCompat = soundCameraSwitchCompat;
        this.alsoKeepText = alsoKeepText;
        this.autoSaveText = autoSaveText;
        this.preserveOriginalText = preserveOriginalText;
        this.titleText = titleText;
        this.twitterButton = twitterButton;
        this.upgradeButton = upgradeButton;
        this.versionText = versionText;
        this.version2Text = version2Text;
    }

}
