/*
 * Holds the checked-photo item's views: a check mark, a date text, the image, and an inner
 * FrameLayout container. Every field is final and is assigned once by the subclass constructor.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckedPhotoBinding extends ViewDataBinding {

    public final ImageView checked;
    public final TextView date;
    public final ImageView imageView;
    public final FrameLayout layoutMain;

    protected ItemCheckedPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checked
        , TextView date
        , ImageView imageView
        , FrameLayout layoutMain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checked = checked;
        this.date = date;
        this.imageView = imageView;
        this.layoutMain = layoutMain;
    }

}
