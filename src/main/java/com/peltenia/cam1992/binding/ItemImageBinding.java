/*
 * Holds an image item's ImageView and its FrameLayout container, both assigned once through the
 * constructor from the subclass's mapped views.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final FrameLayout layoutMain;

    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , FrameLayout layoutMain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.layoutMain = layoutMain;
    }

}
