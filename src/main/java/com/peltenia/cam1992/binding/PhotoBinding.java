/*
 * Keeps a PhotoView and the FrameLayout around it for subclasses such as PhotoViewerBinding, which
 * maps both from the inflated tree and passes them in. No binding logic lives here, and both
 * references are final.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {

    public final PhotoView photoView;
    public final FrameLayout container;

    protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoView photoView
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.container = container;
    }

}
