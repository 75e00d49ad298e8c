/*
 * Shows photo files as selectable grid cells, each with a thumbnail, a checkmark flag and a date
 * taken from the file's last-modified time. Selection state lives on each PhotoItem, so
 * selectAllItems, deselectAllItems, hasSelection and getSelectedItems read or write the items
 * themselves and never notify the adapter. Callers refresh the view after changing selection.
 * Clicks and long clicks on a thumbnail go to OnPhotoClickListener with the item and its current
 * position. removeItem drops one item by path and animates its removal.
 */
package com.peltenia.cam1992.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.peltenia.cam1992.R;
import com.peltenia.cam1992.binding.ItemCheckedPhotoBinding;
import com.peltenia.cam1992.model.PhotoItem;
import com.peltenia.cam1992.util.PhotoUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PhotoItem> items = new ArrayList();
    private final OnPhotoClickListener listener;
    private final int itemWidth;
    /**
     * This flag is kept for the caller. selectAllItems and deselectAllItems do not set it, so it
     * can disagree with the items' own selected states.
     */
    private boolean selectAll;

    public interface OnPhotoClickListener {
        void onItemClick(View view, PhotoItem photoItem, int position);

        void onItemLongClick(View view, PhotoItem photoItem, int position);
    }

    public PhotoAdapter(int itemWidth, OnPhotoClickListener onPhotoClickListener) {
        this.itemWidth = itemWidth;
        this.listener = onPhotoClickListener;
    }

    public final boolean isSelectAll() {
        return this.selectAll;
    }

    public final void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    /**
     * Returns the live list, so changes made through it affect the adapter directly.
     */
    public final List<PhotoItem> getItems() {
        return this.items;
    }

    public final void setItems(List<PhotoItem> list) {
        this.items = list;
    }

    /**
     * Stops at the first selected item and returns false for an empty list.
     */
    public final boolean hasSelection() {
        for (PhotoItem selected : this.items) {
            if (selected.getSelected()) {
                return true;
            }
        }
        return false;
    }

    public final void selectAllItems() {
        for (PhotoItem selected : this.items) {
            selected.setSelected(true);
        }
    }

    public final void deselectAllItems() {
        for (PhotoItem selected : this.items) {
            selected.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PhotoViewHolder) holder).bind(this.items.get(position), this.itemWidth, this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCheckedPhotoBinding itemCheckedPhotoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_photo_item, parent, false);
        return new PhotoViewHolder(itemCheckedPhotoBinding);
    }

    /** Removes the first item with the given path and notifies the adapter. */
    public final void removeItem(String path) {
        int size = this.items.size();
        int position = 0;
        if (size >= 0) {
            while (true) {
                // Reaching size means no item has the path, so the list is left as is. An empty
                // list returns on the first check.
                if (position == size) {
                    return;
                } else if (Intrinsics.areEqual(this.items.get(position).getAbsolutePath(), path)) {
                    break;
                } else {
                    position++;
                }
            }
            // The item is removed before notifyItemRemoved, so getItemCount already matches the
            // notification. Only the first match is removed, so a duplicate path needs another
            // call.
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Copies the selected item references into a new list, in list order. Later changes to the
     * adapter list do not affect it, but the items inside are the same objects.
     */
    public final List<PhotoItem> getSelectedItems() {
        Collection<PhotoItem> arrayList = new ArrayList<>();
        for (PhotoItem next : this.items) {
            if (next.getSelected()) {
                arrayList.add(next);
            }
        }
        return CollectionsKt.toList(arrayList);
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ItemCheckedPhotoBinding binding;

        public PhotoViewHolder(ItemCheckedPhotoBinding itemCheckedPhotoBinding) {
            super(itemCheckedPhotoBinding.getRoot());
            this.binding = itemCheckedPhotoBinding;
        }

        public final void bind(PhotoItem photoItem, int itemWidth, OnPhotoClickListener onPhotoClickListener) {
            // Width is itemWidth minus both 16px margins. Height is itemWidth plus a third of it,
            // using integer division. With itemWidth 300, the cell is 268x400.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth - 32, (itemWidth + (itemWidth / 3)));
            layoutParams.setMargins(16, 16, 16, 16);
            FrameLayout frameLayout = this.binding.layoutMain;
            frameLayout.setLayoutParams(layoutParams);
            ImageView imageView = this.binding.checked;
            ViewExtensionsKt.show(imageView, photoItem.getSelected());
            TextView textView = this.binding.date;
            // File.lastModified returns 0 when the file is missing or unreadable, and that 0 is
            // what gets formatted.
            textView.setText(PhotoUtils.formatDate("dd/MM/yy", new File(photoItem.getAbsolutePath()).lastModified()));
            ImageView imageView2 = this.binding.imageView;
            RequestBuilder<Drawable> request = Glide.with(imageView2.getContext()).load(Uri.fromFile(new File(photoItem.getAbsolutePath())));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(this.binding.imageView);
            ViewExtensionsKt.click(this.binding.imageView, it -> {
                onPhotoClickListener.onItemClick(getBinding().imageView, photoItem, getAdapterPosition());
                return Unit.INSTANCE;
            });
            // Returning true consumes the long press, so the click listener above does not also
            // fire for it.
            this.binding.imageView.setOnLongClickListener(view -> {
                onPhotoClickListener.onItemLongClick(getBinding().imageView, photoItem, getAdapterPosition());
                return true;
            });
        }

        public final ItemCheckedPhotoBinding getBinding() {
            return this.binding;
        }
    }
}
