/*
 * Shows a single-choice list for one setting, selected by the "type" argument: "date_format" lists
 * date format options, and any other type lists date stamp options. The "value" argument marks
 * matching items as checked. Tapping an item stores its value in AppPrefs, as the date format or
 * the date stamp according to type, then navigates to settings. Close and back navigate to
 * settings without storing anything. The type field is filled in onViewCreated and read later by
 * the click listener.
 */
package com.peltenia.cam1992.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.cam1992.adapter.SettingsMenuAdapter;
import com.peltenia.cam1992.binding.ListBinding;
import com.peltenia.cam1992.config.AppPrefs;
import com.peltenia.cam1992.model.SettingMenuItem;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.NavigationUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

public final class MenuOptionsFragment extends Fragment {
    private ListBinding binding;
    private HashMap viewBindings;
    private SettingsMenuAdapter adapter;
    /**
     * Starts as the empty string, which the click listener treats like any non-date_format type.
     * onViewCreated overwrites it from the arguments before the listener can fire.
     */
    private String type = "";

    /**
     * Used alike by item taps, the close button and back. It passes no arguments, so a choice is
     * carried only by AppPrefs.
     */
    private final void navigateToSettings() {
        FragmentActivity requireActivity = requireActivity();
        MenuOptionsFragmentDirections.ActionMenuOptionsToSettings actionMenuOptionsToSettings = MenuOptionsFragmentDirections.actionMenuOptionsToSettings();
        NavigationUtils.navigateTo(requireActivity, actionMenuOptionsToSettings);
    }

    public void clearViewBindings() {
        HashMap hashMap = this.viewBindings;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    @SuppressLint({"MissingPermission", "ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ListBinding listBinding = this.binding;
        TextView textView = listBinding.titleText;
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments. Missing keys default to empty strings.
        textView.setText(requireArguments().getString("title", ""));
        String value = requireArguments().getString("value", "");
        this.type = requireArguments().getString("type", "");
        Log.d(ViewExtensionsKt.getTag(this), "value: " + value);
        Log.d(ViewExtensionsKt.getTag(this), "type: " + this.type);
        // Only the exact type date_format selects date format options; every other type, including
        // the empty default, selects the date stamp list.
        ArrayList<SettingMenuItem> options = "date_format".equals(this.type) ? AppUtils.dateFormatOptions() : AppUtils.dateStampList(requireContext());
        // Mark the currently stored value as checked
        for (SettingMenuItem settingMenuItem : options) {
            // Objects.equals tolerates null values. If no item matches, as with an empty value
            // argument, nothing is checked; if several items match, all of them are checked.
            if (Objects.equals(settingMenuItem.getValue(), value)) {
                settingMenuItem.setChecked(true);
            }
        }
        this.adapter = new SettingsMenuAdapter(new SettingsMenuAdapter.OnSettingsMenuClickListener() {
            @Override
            public void onItemClick(View view, SettingMenuItem settingMenuItem) {
                // Reads the field rather than a captured local, so the branch follows the type set
                // when the view was created.
                if ("date_format".equals(type)) {
                    AppPrefs instance = AppPrefs.getInstance();
                    instance.setDateFormat(settingMenuItem.getValue());
                } else {
                    AppPrefs instance2 = AppPrefs.getInstance();
                    instance2.setDateStamp(settingMenuItem.getValue());
                }
                // The value is saved first, so it is already stored when settings opens.
                navigateToSettings();
            }
        });
        SettingsMenuAdapter settingsMenuAdapter = this.adapter;
        // Items are set before the adapter is attached to the RecyclerView.
        settingsMenuAdapter.setItems(options);
        ListBinding listBinding2 = this.binding;
        RecyclerView recyclerView = listBinding2.recyclerView;
        // A vertical, single-column list.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ListBinding listBinding3 = this.binding;
        RecyclerView recyclerView2 = listBinding3.recyclerView;
        recyclerView2.setAdapter(this.adapter);
        ListBinding listBinding4 = this.binding;
        ImageView imageView = listBinding4.closeButton;
        // Close leaves AppPrefs unchanged.
        ViewExtensionsKt.click(imageView, it -> {
            navigateToSettings();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // As on the blend mode screen, back is redirected, here to settings. The callback stays
        // active only while this fragment's lifecycle keeps it registered.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        navigateToSettings();
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates fragment_menu_options. attachToParent is false because the fragment manager
        // attaches the returned root.
        this.binding = DataBindingUtil.inflate(layoutInflater, com.peltenia.cam1992.R.layout.fragment_menu_options, viewGroup, false);
        ListBinding listBinding = this.binding;
        return listBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewBindings();
    }
}
