package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.peltenia.cam1992.R;

public class PhotoViewerBinding extends com.peltenia.cam1992.binding.PhotoBinding {

    private static final ViewDataBinding.d_2 sIncludes = null;
    /**
     * R.id.image_view is slot 1 and is cast to PhotoView. That view in the layout must be a
     * PhotoView, or the cast throws.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 1);
    }
    private long mDirtyFlags = -1L;

    public PhotoViewerBinding(e_2 bindingComponent, View root) {
        // 2 covers the root (slot 0) and slot 1.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhotoViewerBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // container holds bindings[0], the root view.
        this.container.setTag(null);
        u(root);
        // Called last so both fields are set before t() runs.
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
