/*
 * Maps the photo picker's view tree into a ten-slot array and passes nine views to
 * PhotoPickerBinding, keeping the root FrameLayout to itself. The slot table and the argument list
 * use different orders, so each cast must pair a slot with the parameter for the same view. With
 * no bound data, rebinding only resets the dirty flag.
 */
package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltenia.cam1992.R;

public class PhotoPickerBindingImpl extends com.peltenia.cam1992.binding.PhotoPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from back_button at 1 to counter_developing at 9, plus the root at 0, which is
        // why mapBindings gets a size of 10.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.select_folders_layout, 2);
        sViewsWithIds.put(R.id.folder_name, 3);
        sViewsWithIds.put(R.id.counter, 4);
        sViewsWithIds.put(R.id.done, 5);
        sViewsWithIds.put(R.id.rv_album, 6);
        sViewsWithIds.put(R.id.rv_photo, 7);
        sViewsWithIds.put(R.id.layout_developing, 8);
        sViewsWithIds.put(R.id.counter_developing, 9);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public PhotoPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhotoPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, counterDeveloping is the third parameter but slot 9, and layoutDeveloping
        // is the sixth but slot 8. Swapping those two slot numbers would fail the TextView and
        // FrameLayout casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run and executeBindings has not yet cleared
            // it.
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
