/*
 * Holds the photo result screen's nineteen views as final fields, set once through the
 * constructor. They include containers for the top, content, bottom and main areas, and a photo
 * recycler view with an empty-state text. There is also a counter, and image buttons for back,
 * settings, delete, develop, save and share. Text actions cover select, select all, unselect all
 * and cancel, alongside a developing panel and an AdView banner. Each argument goes into the field
 * of the same name with no checks, so callers must keep this parameter order, since swapped views
 * of the same type would compile but bind the wrong widget.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public abstract class PhotoResultBinding extends ViewDataBinding {

    public final AdView adView;
    public final ImageView back;
    public final TextView cancel;
    public final TextView counter;
    public final ImageView delete;
    public final ImageView develop;
    public final FrameLayout layoutBottom;
    public final FrameLayout layoutContent;
    public final LinearLayout layoutDeveloping;
    public final ConstraintLayout layoutMain;
    public final FrameLayout layoutTop;
    public final RecyclerView recyclerView;
    public final ImageView save;
    public final TextView select;
    public final TextView selectAll;
    public final ImageView settings;
    public final ImageView share;
    public final TextView textEmpty;
    public final TextView unselectAll;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-listener array
     * from it.
     */
    protected PhotoResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdView adView
        , ImageView back
        , TextView cancel
        , TextView counter
        , ImageView delete
        , ImageView develop
        , FrameLayout layoutBottom
        , FrameLayout layoutContent
        , LinearLayout layoutDeveloping
        , ConstraintLayout layoutMain
        , FrameLayout layoutTop
        , RecyclerView recyclerView
        , ImageView save
        , TextView select
        , TextView selectAll
        , ImageView settings
        , ImageView share
        , TextView textEmpty
        , TextView unselectAll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.back = back;
        this.cancel = cancel;
        this.counter = counter;
        this.delete = delete;
        this.develop = develop;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutDeveloping = layoutDeveloping;
        this.layoutMain = layoutMain;
        this.layoutTop = layoutTop;
        this.recyclerView = recyclerView;
        this.save = save;
        this.select = select;
        this.selectAll = selectAll;
        this.settings = settings;
        this.share = share;
        this.textEmpty = textEmpty;
        this.unselectAll = unselectAll;
    }

}
