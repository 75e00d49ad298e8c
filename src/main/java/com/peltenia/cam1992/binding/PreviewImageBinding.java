/*
 * Binds a layout with a FrameLayout root and two views with ids, image_view and delete, and hands
 * them to PreviewBinding. Construction maps the tree, clears the root's tag, registers the binding
 * on the root and marks it dirty. Binding later only resets the flag, since no variable or field
 * is observed.
 */
package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.R;

public class PreviewImageBinding extends com.peltenia.cam1992.binding.PreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.delete, 2);
    }
    /**
     * All bits are set at start, so a binding is pending from construction until executeBindings()
     * writes 0.
     */
    private long mDirtyFlags = -1L;

    public PreviewImageBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root plus the two ids above. delete lands at 2 and becomes
        // deleteButton; image_view lands at 1 and becomes imageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PreviewImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Called last so the fields are set before requestRebind() runs.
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
    /**
     * Every variable id is rejected with false, as this binding keeps no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
