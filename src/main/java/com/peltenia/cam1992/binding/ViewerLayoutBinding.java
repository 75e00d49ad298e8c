/*
 * Holds the full-screen viewer's views: a ViewPager, a date text, and close, save, share and
 * delete image buttons. All six are final and assigned once by the subclass constructor, so they
 * stay tied to one inflated layout for the binding's lifetime.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewerLayoutBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final TextView date;
    public final ImageView deleteButton;
    public final ImageView saveButton;
    public final ImageView shareButton;
    public final ViewPager viewpager;

    protected ViewerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , TextView date
        , ImageView deleteButton
        , ImageView saveButton
        , ImageView shareButton
        , ViewPager viewpager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.date = date;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.viewpager = viewpager;
    }

}
