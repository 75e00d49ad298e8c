package com.peltenia.cam1992.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.peltenia.cam1992.R;

public class ListWithHeaderBinding extends com.peltenia.cam1992.binding.ListBinding {

    private static final ViewDataBinding.d_2 sIncludes = null;
    /**
     * Slots 1 to 4 are read by index in the private constructor, and slot 0 is the root. Slot 2
     * (R.id.close) becomes closeButton and slot 3 (R.id.title) becomes titleText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    /**
     * Every bit is set at first, so n() is true until g() clears it.
     */
    private long mDirtyFlags = -1L;

    public ListWithHeaderBinding(e_2 bindingComponent, View root) {
        // 5 is one past the highest slot, 4.
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListWithHeaderBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // layoutTop receives bindings[0], the root view, so this clears the root's tag.
        this.layoutTop.setTag(null);
        u(root);
        // Called last so all fields are set before t() runs.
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
