/*
 * Shows a grid of blend-mode tiles, each with a drawable resource icon and its name, and marks the
 * tile whose name equals checkedName. On each full bind, the adapter passes its fixed item width,
 * the checked name and the listener into BlendModeViewHolder.bind. A tap on a tile's container
 * goes back to OnBlendModeClickListener with the item and its current position. setItems and
 * setCheckedName only store values, so the caller must notify the adapter before the list or the
 * checkmark redraws.
 */
package com.peltenia.cam1992.adapter;

import android.graphics.drawable.Drawable;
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
import com.peltenia.cam1992.binding.ItemBinding;
import com.peltenia.cam1992.model.BlendModeItem;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BlendModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the checked name until setCheckedName is called. Matching uses exact, case-sensitive
     * string equality, so every item with the same name as this one shows as checked.
     */
    private String checkedName = "AUTO";
    private final int itemWidth;
    private final OnBlendModeClickListener listener;
    private List<BlendModeItem> items = new ArrayList();

    public interface OnBlendModeClickListener {
        void onItemClick(View view, BlendModeItem blendModeItem, int position);
    }

    public BlendModeAdapter(int itemWidth, OnBlendModeClickListener onBlendModeClickListener) {
        this.itemWidth = itemWidth;
        this.listener = onBlendModeClickListener;
    }

    public final void setItems(List<BlendModeItem> list) {
        this.items = list;
    }

    public final void setCheckedName(String checkedName) {
        this.checkedName = checkedName;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlendModeViewHolder) holder).bind(this.items.get(position), this.itemWidth, this.checkedName, this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_blend_mode_item, parent, false);
        return new BlendModeViewHolder(itemBinding);
    }

    public static final class BlendModeViewHolder extends RecyclerView.ViewHolder {
        private ItemBinding binding;

        public BlendModeViewHolder(ItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public final void bind(BlendModeItem blendModeItem, int itemWidth, String checkedName, OnBlendModeClickListener onBlendModeClickListener) {
            // The tile is itemWidth square, and the 16px margins add to that. With itemWidth 200,
            // the tile is 200x200 inside a 232px slot.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemWidth);
            layoutParams.setMargins(16, 16, 16, 16);
            FrameLayout frameLayout = this.binding.container;
            frameLayout.setLayoutParams(layoutParams);
            ImageView imageView = this.binding.iconView;
            // Integer.valueOf makes Glide treat getSrc() as an Android resource id, not as a path
            // or URL.
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(Integer.valueOf(blendModeItem.getSrc()));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(this.binding.iconView);
            TextView textView = this.binding.nameText;
            textView.setText(blendModeItem.getName());
            // Both branches run on every bind, so a recycled holder never keeps the checkmark of
            // its previous item.
            if (Intrinsics.areEqual(checkedName, blendModeItem.getName())) {
                ImageView imageView2 = this.binding.checkedIcon;
                ViewExtensionsKt.show(imageView2);
            } else {
                ImageView imageView3 = this.binding.checkedIcon;
                ViewExtensionsKt.hide(imageView3);
            }
            // The whole container is the tap target. The position is read when the tile is tapped,
            // not when it is bound.
            ViewExtensionsKt.click(this.binding.container, it -> {
                onBlendModeClickListener.onItemClick(getBinding().container, blendModeItem, getAdapterPosition());
                return Unit.INSTANCE;
            });
        }

        public final ItemBinding getBinding() {
            return this.binding;
        }
    }
}
