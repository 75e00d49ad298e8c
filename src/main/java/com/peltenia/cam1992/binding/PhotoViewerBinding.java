/*
 * Binds a layout made of a FrameLayout root and one PhotoView with id image_view, passing both to
 * PhotoBinding. Construction maps the tree once, tags the root and marks the binding dirty. Later
 * binding only clears the flag, because there are no variables or observed fields.
 */
package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.R;

public class PhotoViewerBinding extends com.peltenia.cam1992.binding.PhotoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 1);
    }
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings() is true from construction.
     * invalidateAll() then sets it to 1 and executeBindings() to 0.
     */
    private long mDirtyFlags = -1L;

    public PhotoViewerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root and index 1 is the image_view entry from sViewsWithIds,
        // which line up with the two casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Called last so both fields are set before requestRebind() runs.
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
