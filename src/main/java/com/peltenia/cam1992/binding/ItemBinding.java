/*
 * Holds four final view references: a checked icon, an icon, a container FrameLayout and a name
 * text. CheckableItemBinding maps these from its layout and passes them in by position. The class
 * adds no binding logic, and the references cannot change after construction.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    public final ImageView checkedIcon;
    public final ImageView iconView;
    public final FrameLayout container;
    public final TextView nameText;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkedIcon
        , ImageView iconView
        , FrameLayout container
        , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedIcon = checkedIcon;
        this.iconView = iconView;
        this.container = container;
        this.nameText = nameText;
    }

}
