/*
 * Holds three final views: a delete button, an image and their FrameLayout container.
 * PreviewImageBinding maps them from its layout and passes them in that order. The class adds no
 * binding behavior.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PreviewBinding extends ViewDataBinding {

    public final ImageView deleteButton;
    public final ImageView imageView;
    public final FrameLayout container;

    protected PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deleteButton
        , ImageView imageView
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.imageView = imageView;
        this.container = container;
    }

}
