/*
 * Binds the camera screen's layout by mapping the inflated tree into a five-slot array. It exposes
 * the settings, gallery, capture and blend mode views as public fields, which CameraFragment wires
 * to click handlers. Unlike the other bindings here, it extends ViewDataBinding directly and
 * assigns those fields itself. No variables are bound, so a rebind pass only clears the dirty
 * flag.
 */
package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.R;

public class CameraBindingImpl extends ViewDataBinding {

    public final ImageView blendMode;
    public final ImageButton capture;
    public final ImageView gallery;
    public final ImageView settings;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers here decide the casts below. Settings is slot 1, so bindings[1] becomes
        // an ImageView, and blend_mode at 4 is the last slot of the size-5 array.
        sViewsWithIds.put(R.id.settings, 1);
        sViewsWithIds.put(R.id.gallery, 2);
        sViewsWithIds.put(R.id.capture, 3);
        sViewsWithIds.put(R.id.blend_mode, 4);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public CameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.blendMode = (android.widget.ImageView) bindings[4];
        this.capture = (android.widget.ImageButton) bindings[3];
        this.gallery = (android.widget.ImageView) bindings[2];
        this.settings = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag that mapBindings used to locate the root, after mapping is done.
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs the pass that
            // invalidateAll scheduled.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
