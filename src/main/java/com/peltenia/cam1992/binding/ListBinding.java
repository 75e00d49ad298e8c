/*
 * Stores five final views: a close image, two ConstraintLayouts, a RecyclerView and a title text.
 * A concrete binding maps them from its layout and passes them to the constructor in this order.
 * The class itself binds nothing.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final ConstraintLayout layoutTop;
    /**
     * In ListWithHeaderBinding this is bindings[0], the root view of the layout, not a child found
     * by id.
     */
    public final ConstraintLayout layoutContent;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , ConstraintLayout layoutTop
        , ConstraintLayout layoutContent
        , RecyclerView recyclerView
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.layoutTop = layoutTop;
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
