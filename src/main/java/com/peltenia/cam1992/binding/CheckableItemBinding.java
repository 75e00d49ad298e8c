package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.peltenia.cam1992.R;

public class CheckableItemBinding extends com.peltenia.cam1992.binding.ItemBinding {

    private static final ViewDataBinding.d_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots are icon 1, name 2 and checked 3, and slot 0 is the root container. Slot 3 is
        // passed first because checkedIcon is ItemBinding's first parameter.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.checked, 3);
    }
    /**
     * Every bit is set at first, so n() is true until g() runs.
     */
    private long mDirtyFlags = -1L;

    public CheckableItemBinding(e_2 bindingComponent, View root) {
        // 4 is one past the highest slot, 3.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // container holds bindings[0], the root view.
        this.container.setTag(null);
        u(root);
        // Called last so t() runs with every field set.
        v();
    }

    // Reports whether the dirty flag is still set.
    @Override
    public boolean n() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    // Sets the dirty flag and then calls t().
    public void v() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        t();
    }
    // Nothing to bind; only clears the dirty flag.
    @Override
    protected void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
