/*
 * Shows a settings menu as a list of named rows. A checked row is drawn in the accent colour with
 * its check-button flag on, and other rows in white. SettingsMenuViewHolder.bind reads each
 * SettingMenuItem's name and checked state. A tap anywhere on a row reports the row layout and the
 * item to OnSettingsMenuClickListener, with no position. setItems only swaps the list, so a change
 * in checked state shows only after the caller notifies the adapter.
 */
package com.peltenia.cam1992.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.cam1992.R;
import com.peltenia.cam1992.binding.FolderItemBinding;
import com.peltenia.cam1992.model.SettingMenuItem;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class SettingsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnSettingsMenuClickListener listener;
    private List<SettingMenuItem> items = new ArrayList();

    public interface OnSettingsMenuClickListener {
        void onItemClick(View view, SettingMenuItem settingMenuItem);
    }

    public SettingsMenuAdapter(OnSettingsMenuClickListener onSettingsMenuClickListener) {
        this.listener = onSettingsMenuClickListener;
    }

    public final void setItems(List<SettingMenuItem> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SettingsMenuViewHolder) holder).bind(this.items.get(position), this.listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FolderItemBinding folderItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_settings_menu_item, parent, false);
        return new SettingsMenuViewHolder(folderItemBinding);
    }

    public static final class SettingsMenuViewHolder extends RecyclerView.ViewHolder {
        private FolderItemBinding binding;

        public SettingsMenuViewHolder(FolderItemBinding folderItemBinding) {
            super(folderItemBinding.getRoot());
            this.binding = folderItemBinding;
        }

        public final void bind(SettingMenuItem settingMenuItem, OnSettingsMenuClickListener onSettingsMenuClickListener) {
            ConstraintLayout constraintLayout = this.binding.layoutMain;
            // The row's own context is used to look up the colour resources below.
            Context context = constraintLayout.getContext();
            TextView textView = this.binding.name;
            textView.setText(settingMenuItem.getName());
            TextView textView2 = this.binding.name;
            // The colour and the check flag are both set on every bind, so a recycled row never
            // keeps the previous item's state.
            textView2.setTextColor(AppUtils.getColorCompat(context, settingMenuItem.getChecked() ? R.color.colorAccent : R.color.white));
            ImageButton imageButton = this.binding.checked;
            ViewExtensionsKt.show(imageButton, settingMenuItem.getChecked());
            // The item is captured at bind time, and the listener is replaced on each bind, so a
            // tap always reports the row's current item.
            ViewExtensionsKt.click(this.binding.layoutMain, it -> {
                onSettingsMenuClickListener.onItemClick(getBinding().layoutMain, settingMenuItem);
                return Unit.INSTANCE;
            });
        }

        public final FolderItemBinding getBinding() {
            return this.binding;
        }
    }
}
