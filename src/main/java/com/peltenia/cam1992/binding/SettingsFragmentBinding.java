/*
 * Turns an inflated settings view tree into a SettingsBinding2 by walking it once with
 * mapBindings, then casting each array slot to its view type and passing it by position. The
 * static table fixes which id lands in which slot. The constructor's argument list then picks
 * slots in the parent's parameter order, not in slot order.
 */
package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.R;

/**
 * Binds the settings layout: a root LinearLayout plus 43 views with ids, all handed to
 * SettingsBinding2. The local field count is 0 and executeBindings() updates no views, so
 * binding only clears the dirty flag.
 */
public class SettingsFragmentBinding extends com.peltenia.cam1992.binding.SettingsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 43. Adding an id means giving it the next unused slot and raising
        // the size passed to mapBindings, here 44.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.share_app, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.layout_tap_permissions, 6);
        sViewsWithIds.put(R.id.img_tap_permissions, 7);
        sViewsWithIds.put(R.id.layout_date_stamp, 8);
        sViewsWithIds.put(R.id.layout_date_stamp_right, 9);
        sViewsWithIds.put(R.id.date_stamp, 10);
        sViewsWithIds.put(R.id.layout_date_format, 11);
        sViewsWithIds.put(R.id.layout_date_format_right, 12);
        sViewsWithIds.put(R.id.date_format, 13);
        sViewsWithIds.put(R.id.layout_sound_camera, 14);
        sViewsWithIds.put(R.id.label_sound_camera, 15);
        // switch_sound_camera2 takes slot 16 and switch_sound_camera takes 17, and the constructor
        // casts them to SwitchCompat and SwitchButton respectively. Swapping these slots would
        // throw ClassCastException.
        sViewsWithIds.put(R.id.switch_sound_camera2, 16);
        sViewsWithIds.put(R.id.switch_sound_camera, 17);
        sViewsWithIds.put(R.id.layout_volume_camera, 18);
        sViewsWithIds.put(R.id.label_press_volume_capture, 19);
        sViewsWithIds.put(R.id.switch_press_volume_capture, 20);
        sViewsWithIds.put(R.id.layout_location, 21);
        sViewsWithIds.put(R.id.label_location, 22);
        sViewsWithIds.put(R.id.switch_location, 23);
        sViewsWithIds.put(R.id.upgrade, 24);
        sViewsWithIds.put(R.id.layout_extra_options, 25);
        sViewsWithIds.put(R.id.layout_auto_save, 26);
        sViewsWithIds.put(R.id.text_auto_save_into_photos, 27);
        sViewsWithIds.put(R.id.switch_auto_save, 28);
        sViewsWithIds.put(R.id.layout_also_keep_in_the_app, 29);
        sViewsWithIds.put(R.id.text_also_keep_in_the_app, 30);
        sViewsWithIds.put(R.id.switch_also_keep_in_the_app, 31);
        sViewsWithIds.put(R.id.layout_preserve_original_photos, 32);
        sViewsWithIds.put(R.id.text_preserve_original_photos, 33);
        sViewsWithIds.put(R.id.switch_preserve_original, 34);
        sViewsWithIds.put(R.id.layout_write_a_review, 35);
        sViewsWithIds.put(R.id.img_write_a_review, 36);
        sViewsWithIds.put(R.id.layout_version, 37);
        sViewsWithIds.put(R.id.version2, 38);
        sViewsWithIds.put(R.id.layout_social, 39);
        sViewsWithIds.put(R.id.facebook, 40);
        sViewsWithIds.put(R.id.instagram, 41);
        sViewsWithIds.put(R.id.twitter, 42);
        sViewsWithIds.put(R.id.version, 43);
    }
    /**
     * Every bit is set at first, so hasPendingBindings() is true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 44 is the array size: 43 ids from sViewsWithIds plus the root at index 0. The casts
        // below read indices up to 43, so the size must stay at least 44.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each element is cast to the type the parent expects, so a view
     * whose class differs from its cast fails here with ClassCastException.
     */
    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows SettingsBinding2's parameters, not slot numbers. For example, the
        // third argument is slot 13, date_format, which becomes dateFormatText, and the twentieth
        // is slot 0, the root, which becomes rootLayout.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[31]
            , (com.suke.widget.SwitchButton) bindings[28]
            , (com.suke.widget.SwitchButton) bindings[23]
            , (com.suke.widget.SwitchButton) bindings[34]
            , (com.suke.widget.SwitchButton) bindings[20]
            , (com.suke.widget.SwitchButton) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            );
        // rootLayout is slot 0, the root view itself, so this clears the root's plain view tag
        // once mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Called last so all 44 fields are set before requestRebind() runs.
        invalidateAll();
    }

    // Reports whether the dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() take, so a change
        // made on another thread is seen here.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    // Sets the dirty flag and then calls requestRebind().
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock; executeBindings() takes the same lock to clear the flag.
        requestRebind();
    }
    // Nothing to bind; only clears the dirty flag.
    @Override
    protected void executeBindings() {
        // No expressions read the 44 views, so clearing the flag is the whole bind, and
        // hasPendingBindings() turns false after this.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every variable id is refused with false, since there is no variable to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    /**
     * The local field count is 0, so nothing is observed; returning false tells ViewDataBinding
     * that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
