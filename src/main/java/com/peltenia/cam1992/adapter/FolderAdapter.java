/*
 * Shows photo files as a grid of square thumbnails, each loaded from its absolute path with Glide
 * and a cross-fade. The adapter stores a fixed cell width and the listener, and passes both to
 * FolderViewHolder.bind with each PhotoItem. Tapping a thumbnail reports the image view, the item
 * and its current adapter position to OnFolderClickListener. setPhotos replaces the list without
 * notifying.
 */
package com.peltenia.cam1992.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.peltenia.cam1992.R;
import com.peltenia.cam1992.binding.ItemImageBinding;
import com.peltenia.cam1992.model.PhotoItem;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int itemWidth;
    private final OnFolderClickListener listener;
    private List<PhotoItem> photos = new ArrayList();

    public interface OnFolderClickListener {
        void onItemClick(View view, PhotoItem photoItem, int position);
    }

    public FolderAdapter(int itemWidth, OnFolderClickListener onFolderClickListener) {
        this.itemWidth = itemWidth;
        this.listener = onFolderClickListener;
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
        ((FolderViewHolder) holder).bind(this.photos.get(position), this.itemWidth, this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBinding itemImageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_folder_item, parent, false);
        return new FolderViewHolder(itemImageBinding);
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        private ItemImageBinding binding;

        public FolderViewHolder(ItemImageBinding itemImageBinding) {
            super(itemImageBinding.getRoot());
            this.binding = itemImageBinding;
        }

        public final void bind(PhotoItem photoItem, int itemWidth, OnFolderClickListener onFolderClickListener) {
            // Square cell, shrunk by the 16px margins on both sides.
            int size = itemWidth - 32;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.setMargins(16, 16, 16, 16);
            FrameLayout frameLayout = this.binding.layoutMain;
            frameLayout.setLayoutParams(layoutParams);
            ImageView imageView = this.binding.imageView;
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(Uri.fromFile(new File(photoItem.getAbsolutePath())));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(this.binding.imageView);
            // Only the image view takes taps, not the margin area. The listener is replaced on
            // each bind, so a recycled holder reports its current item.
            ViewExtensionsKt.click(this.binding.imageView, it -> {
                onFolderClickListener.onItemClick(getBinding().imageView, photoItem, getAdapterPosition());
                return Unit.INSTANCE;
            });
        }

        public final ItemImageBinding getBinding() {
            return this.binding;
        }
    }
}
