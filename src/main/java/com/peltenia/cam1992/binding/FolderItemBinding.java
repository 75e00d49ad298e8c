/*
 * Holds the folder row's checked button, name text and layoutMain container. FolderItemBindingImpl
 * passes the root view itself as layoutMain, so that field is the row's outermost view.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FolderItemBinding extends ViewDataBinding {

    public final ImageButton checked;
    public final ConstraintLayout layoutMain;
    public final TextView name;

    protected FolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton checked
        , ConstraintLayout layoutMain
        , TextView name
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checked = checked;
        this.layoutMain = layoutMain;
        this.name = name;
    }

}
