/*
 * Holds the photo picker layout's views. These are the back button, the folder selector with its
 * current folder name, separate recycler views for albums and photos, a selection counter with its
 * done button, and a developing panel with its own counter. All fields are final and set once, in
 * the constructor's parameter order. Two views of the same type, such as the two counters or the
 * two recycler views, would still compile if swapped by a caller but would bind the wrong widget.
 */
package com.peltenia.cam1992.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoPickerBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final TextView counter;
    public final TextView counterDeveloping;
    public final Button done;
    public final TextView folderName;
    public final FrameLayout layoutDeveloping;
    public final RecyclerView rvAlbum;
    public final RecyclerView rvPhoto;
    public final LinearLayout selectFoldersLayout;

    protected PhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TextView counter
        , TextView counterDeveloping
        , Button done
        , TextView folderName
        , FrameLayout layoutDeveloping
        , RecyclerView rvAlbum
        , RecyclerView rvPhoto
        , LinearLayout selectFoldersLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.counter = counter;
        this.counterDeveloping = counterDeveloping;
        this.done = done;
        this.folderName = folderName;
        this.layoutDeveloping = layoutDeveloping;
        this.rvAlbum = rvAlbum;
        this.rvPhoto = rvPhoto;
        this.selectFoldersLayout = selectFoldersLayout;
    }

}
