/*
 * Holds typed references to the album list layout's close button and recycler view. A subclass
 * constructor fills them once, and callers then reach the views through these final fields.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AlbumListBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    protected AlbumListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

}
