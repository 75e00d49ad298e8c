/*
 * Shows a list of PhotoItem slots, each either a photo file loaded with Glide or an empty slot
 * whose path is the empty string. The adapter holds the list by reference, and setPhotos swaps it
 * without notifying, so callers trigger the refresh. Full binds go through AlbumViewHolder.bind,
 * while partial binds with a String payload redraw only the image and the delete-button state from
 * that path. A tap on a delete button passes the view, the item and its current adapter position
 * to OnAlbumClickListener. findPlaceholderIndex and getNonEmptyPhotos read the same list to find
 * free slots and to collect filled ones.
 */
package com.peltenia.cam1992.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.peltenia.cam1992.R;
import com.peltenia.cam1992.binding.PreviewBinding;
import com.peltenia.cam1992.model.PhotoItem;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnAlbumClickListener listener;
    /**
     * getPhotos returns this same instance, so edits made through it change what the adapter shows
     * once it is notified.
     */
    private List<PhotoItem> photos = new ArrayList();

    public interface OnAlbumClickListener {
        void onItemClick(View view, PhotoItem photoItem, int position);
    }

    public AlbumAdapter(OnAlbumClickListener onAlbumClickListener) {
        this.listener = onAlbumClickListener;
    }

    public final List<PhotoItem> getPhotos() {
        return this.photos;
    }

    public final void setPhotos(List<PhotoItem> list) {
        this.photos = list;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AlbumViewHolder) holder).bind(this.photos.get(position), this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        // With no payload, the base class falls back to the full two-argument bind.
        if (list.isEmpty()) {
            super.onBindViewHolder(holder, position, list);
        } else if (list.get(0) instanceof String) {
            // A String payload is the new image path; an empty path marks a free slot.
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            // Only the first payload entry is read. For example, "/x/a.jpg" loads that file and
            // turns the delete-button flag on, and "" hides the image and turns it off. A payload
            // that is not a String leaves the row unchanged.
            if (!Intrinsics.areEqual(list.get(0), "")) {
                ImageView imageView = albumViewHolder.getBinding().imageView;
                RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(Uri.fromFile(new File(list.get(0).toString())));
                request.transition(DrawableTransitionOptions.withCrossFade());
                request.into(albumViewHolder.getBinding().imageView);
                albumViewHolder.getBinding().imageView.setVisibility(View.VISIBLE);
                ViewExtensionsKt.show(albumViewHolder.getBinding().deleteButton, true);
                // Returning here keeps the empty-slot branch below from undoing the visible state
                // just set.
                return;
            }
            albumViewHolder.getBinding().imageView.setVisibility(View.GONE);
            ViewExtensionsKt.show(albumViewHolder.getBinding().deleteButton, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PreviewBinding previewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_album_item, parent, false);
        return new AlbumViewHolder(previewBinding);
    }

    /** Returns the index of the first item without a path, or -1 if there is none. */
    public final int findPlaceholderIndex() {
        int size = this.photos.size();
        for (int position = 0; position < size; position++) {
            if (Intrinsics.areEqual(this.photos.get(position).getAbsolutePath(), "")) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Builds a fresh list of the filled slots in list order and skips every item whose path is
     * empty. The adapter's own list is not changed.
     */
    public final List<PhotoItem> getNonEmptyPhotos() {
        List<PhotoItem> arrayList = new ArrayList<>();
        for (PhotoItem next : this.photos) {
            if (!Intrinsics.areEqual(next.getAbsolutePath(), "")) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Keeps the binding so that both the full bind and the payload bind can reach the image view
     * and the delete button.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        private PreviewBinding binding;

        public AlbumViewHolder(PreviewBinding previewBinding) {
            super(previewBinding.getRoot());
            this.binding = previewBinding;
        }

        /**
         * Sets the image and the delete-button flag from the item's path the same way as the
         * payload branch, then attaches the delete click.
         */
        public final void bind(PhotoItem photoItem, OnAlbumClickListener onAlbumClickListener) {
            if (!Intrinsics.areEqual(photoItem.getAbsolutePath(), "")) {
                ImageView imageView = this.binding.imageView;
                RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(Uri.fromFile(new File(photoItem.getAbsolutePath())));
                request.transition(DrawableTransitionOptions.withCrossFade());
                request.into(this.binding.imageView);
                this.binding.imageView.setVisibility(View.VISIBLE);
                ViewExtensionsKt.show(this.binding.deleteButton, true);
            } else {
                this.binding.imageView.setVisibility(View.GONE);
                ViewExtensionsKt.show(this.binding.deleteButton, false);
            }
            // The listener is attached again on every bind, so a recycled holder reports the item
            // it was last bound to. getAdapterPosition is read at click time, so it follows moves.
            // It is NO_POSITION (-1) while a layout is pending or the item is being removed.
            ViewExtensionsKt.click(this.binding.deleteButton, it -> {
                onAlbumClickListener.onItemClick(getBinding().deleteButton, photoItem, getAdapterPosition());
                return Unit.INSTANCE;
            });
        }

        public final PreviewBinding getBinding() {
            return this.binding;
        }
    }
}
