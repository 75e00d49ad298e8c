/*
 * Holds one final ImageView that CameraBinding2 maps from id camera and passes in; the class
 * stores it and adds no binding logic.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
