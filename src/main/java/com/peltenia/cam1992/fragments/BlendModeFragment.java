/*
 * Lets the user pick a blend mode from a three-column grid, then returns to the camera screen.
 * Android 10 (Q) and later get AppUtils.getBlendModeItems; older versions get
 * getPorterDuffModeItems. The chosen item's name is written to AppPrefs as the blend mode text.
 * The stored name is passed to the adapter so that the current choice is marked. An item tap, the
 * close button and the system back button all leave through navigateToCamera. onCreateView must
 * run before onViewCreated, because the latter reads the binding it creates.
 */
package com.peltenia.cam1992.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.cam1992.adapter.BlendModeAdapter;
import com.peltenia.cam1992.binding.AlbumListBinding;
import com.peltenia.cam1992.config.AppPrefs;
import com.peltenia.cam1992.model.BlendModeItem;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.NavigationUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Unit;

public final class BlendModeFragment extends Fragment {
    private AlbumListBinding binding;
    private BlendModeAdapter adapter;
    private HashMap viewBindings;

    /**
     * Shared exit for item taps, close and back. It passes no arguments, so a choice is carried
     * only by AppPrefs.
     */
    private final void navigateToCamera() {
        FragmentActivity requireActivity = requireActivity();
        NavDirections directions = BlendModeDirections.blendModeToCameraAction();
        NavigationUtils.navigateTo(requireActivity, directions);
    }

    /**
     * Called from onDestroyView; a null map means there is nothing to clear.
     */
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
        AlbumListBinding albumListBinding = this.binding;
        // Close returns to the camera without touching AppPrefs, so the previously stored blend
        // mode is kept.
        ViewExtensionsKt.click(albumListBinding.closeButton, it -> {
            navigateToCamera();
            return Unit.INSTANCE;
        });
        Context requireContext = requireContext();
        // Three items per row, each a third of the screen width
        int itemSize = AppUtils.screenSize(requireContext).x / 3;
        BlendModeAdapter.OnBlendModeClickListener listener = new BlendModeAdapter.OnBlendModeClickListener() {
            @Override
            public void onItemClick(View view, BlendModeItem item, int position) {
                // The name is stored before navigating, so it is already saved when the camera
                // destination opens.
                AppPrefs instance = AppPrefs.getInstance();
                instance.setBlendModeText(item.getName());
                navigateToCamera();
            }
        };
        // On a 1080-pixel-wide screen the size is 360. Integer division drops the remainder, so a
        // 1081-pixel screen also gives 360.
        this.adapter = new BlendModeAdapter(itemSize, listener);
        BlendModeAdapter blendModeAdapter = this.adapter;
        AppPrefs instance = AppPrefs.getInstance();
        // The stored name is handed over before the items are set and the list is refreshed.
        blendModeAdapter.setCheckedName(instance.getBlendModeText());
        AlbumListBinding albumListBinding2 = this.binding;
        // The grid's size does not depend on its content, which lets RecyclerView skip
        // re-measuring itself when the items change.
        albumListBinding2.recyclerView.setHasFixedSize(true);
        AlbumListBinding albumListBinding3 = this.binding;
        RecyclerView recyclerView = albumListBinding3.recyclerView;
        // A span count of 3 matches the divisor used for itemSize, so three items fill one row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        AlbumListBinding albumListBinding4 = this.binding;
        RecyclerView recyclerView2 = albumListBinding4.recyclerView;
        recyclerView2.setAdapter(this.adapter);
        BlendModeAdapter blendModeAdapter2 = this.adapter;
        // Q is API 29; below it the PorterDuff-based list is used instead.
        blendModeAdapter2.setItems(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AppUtils.getBlendModeItems() : AppUtils.getPorterDuffModeItems());
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        // Rebinds every row so the grid shows the list just set, with the checked name applied.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back is redirected to the camera instead of the default back behaviour. Registering with
        // this fragment as lifecycle owner keeps the callback active only while the fragment is
        // started and removes it when the fragment is destroyed.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        navigateToCamera();
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates fragment_blend_mode into AlbumListBinding. attachToParent is false because the
        // fragment manager adds the returned root itself.
        this.binding = DataBindingUtil.inflate(layoutInflater, com.peltenia.cam1992.R.layout.fragment_blend_mode, viewGroup, false);
        AlbumListBinding albumListBinding = this.binding;
        return albumListBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewBindings();
    }
}
