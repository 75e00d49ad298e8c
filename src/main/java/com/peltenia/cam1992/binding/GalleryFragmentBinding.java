package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.R;

/**
 * Binds a layout whose root is a FrameLayout, kept in mboundView0, and whose 19 other views go to
 * PhotoResultBinding's constructor by position. The local field count is 0 and executeBindings()
 * updates no views.
 */
public class GalleryFragmentBinding extends com.peltenia.cam1992.binding.PhotoResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot in the bindings array. The private constructor reads those exact slot
     * numbers, so a change here must be made there too. Slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.unselect_all, 4);
        sViewsWithIds.put(R.id.select_all, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.select, 8);
        sViewsWithIds.put(R.id.cancel, 9);
        sViewsWithIds.put(R.id.layout_content, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.text_empty, 12);
        sViewsWithIds.put(R.id.layout_bottom, 13);
        sViewsWithIds.put(R.id.share, 14);
        sViewsWithIds.put(R.id.save, 15);
        sViewsWithIds.put(R.id.develop, 16);
        sViewsWithIds.put(R.id.delete, 17);
        sViewsWithIds.put(R.id.layout_developing, 18);
        sViewsWithIds.put(R.id.counter, 19);
    }
    /**
     * -1L sets every bit, so hasPendingBindings() is true from construction until
     * executeBindings() runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public GalleryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is one past the highest slot, 19, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private GalleryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, not by name. If a view in a slot has another type,
        // its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll() runs last so every view field is set before requestRebind() is called.
        setRootTag(root);
        invalidateAll();
    }

    // Reports whether the dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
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
        // requestRebind() is called after the lock is released.
        requestRebind();
    }
    // Nothing to bind; only clears the dirty flag.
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
