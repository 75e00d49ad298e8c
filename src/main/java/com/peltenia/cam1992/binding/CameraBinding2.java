package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.peltenia.cam1992.R;

public class CameraBinding2 extends com.peltenia.cam1992.binding.SingleImageBinding {

    private static final ViewDataBinding.d_2 sIncludes = null;
    /**
     * R.id.camera is slot 1 and becomes imageView. Slot 0 is the LinearLayout root, kept only in
     * mboundView0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera, 1);
    }
    /**
     * Every bit is set at first, so n() is true until g() runs.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public CameraBinding2(e_2 bindingComponent, View root) {
        // 2 covers the root (slot 0) and slot 1.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CameraBinding2(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        u(root);
        // Runs after mboundView0 is assigned, so t() sees every field set.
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
