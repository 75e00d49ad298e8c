/*
 * Gate screen in front of the camera: it checks the camera permission, requests it if missing, and
 * forwards to the camera once it is granted. Control enters at onCreate, which either forwards at
 * once or requests with code 10. The answer comes back through onRequestPermissionsResult. Tapping
 * the image checks again and re-requests, and onActivityResult with code 16061 checks the grant
 * again. A denial that can no longer be requested opens a dialog whose buttons use
 * SettingsClickListener and DismissClickListener. Companion holds static all-or-nothing checks
 * over the three static permission arrays.
 */
package com.peltenia.cam1992.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;

import com.peltenia.cam1992.binding.SingleImageBinding;
import com.peltenia.cam1992.util.AppUtils;
import com.peltenia.cam1992.util.NavigationUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Unit;

public final class PermissionsFragment extends Fragment {
    private SingleImageBinding binding;
    private HashMap viewBindings;
    /**
     * Single instance of the nested Companion. Its has* checks are static, so they can also be
     * called through the class.
     */
    public static final Companion Companion = new Companion();
    /**
     * Only cameraPermissions is requested or checked in this file; the other two groups are
     * reachable only through the getters and has* checks.
     */
    private static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] cameraPermissions = {"android.permission.CAMERA"};
    private static final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static final class Companion {
        private Companion() {
        }

        /**
         * These instance getters delegate to the outer static arrays, which the static has*
         * methods also read through the outer static getters.
         */
        public final String[] getCameraPermissions() {
            return PermissionsFragment.cameraPermissions;
        }

        public final String[] getLocationPermissions() {
            return PermissionsFragment.locationPermissions;
        }

        public final String[] getStoragePermissions() {
            return PermissionsFragment.storagePermissions;
        }

        // True only when every permission of the group is granted
        public static boolean hasCameraPermissions(Context context) {
            for (String permission : PermissionsFragment.getCameraPermissions()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Applies the same all-or-nothing test to both location permissions. An empty array would
         * make the loop skip and return true.
         */
        public static boolean hasLocationPermissions(Context context) {
            for (String permission : PermissionsFragment.getLocationPermissions()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Storage variant: both write and read storage must be granted.
         */
        public static boolean hasStoragePermissions(Context context) {
            for (String permission : PermissionsFragment.getStoragePermissions()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Each getter hands out the same array instance that the checks read.
     */
    public static final String[] getCameraPermissions() {
        return cameraPermissions;
    }

    public static final String[] getLocationPermissions() {
        return locationPermissions;
    }

    public static final String[] getStoragePermissions() {
        return storagePermissions;
    }

    public void clearViewBindings() {
        HashMap hashMap = this.viewBindings;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10 is the request code used both in onCreate and in the tap handler. An interrupted
        // request delivers no results: the user can ask again by tapping the image.
        if (requestCode == 10 && grantResults.length > 0) {
            // Checking only the first result works because the camera group has a single entry.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted: go straight to the camera, as onCreate does when the permission is
                // already held.
                FragmentActivity requireActivity = requireActivity();
                NavDirections directions = PermissionsFragmentDirections.actionPermissionsToCamera();
                NavigationUtils.navigateTo(requireActivity, directions);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.CAMERA")) {
                // Permission permanently denied: offer to open the app settings
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                // Passing this fragment lets the Settings button start the settings page from it.
                builder.setPositiveButton(com.peltenia.cam1992.R.string.settings, new SettingsClickListener(builder, this));
                builder.setNegativeButton(com.peltenia.cam1992.R.string.cancel, DismissClickListener.INSTANCE);
                AlertDialog dialog = builder.create();
                // Not cancelable, so back or an outside tap cannot close it; only Settings or
                // Cancel can.
                dialog.setCancelable(false);
                dialog.setTitle(com.peltenia.cam1992.R.string.permission_denied);
                dialog.setMessage(getString(com.peltenia.cam1992.R.string.permission_camera_denied));
                dialog.show();
            } else {
                // If a rationale can still be shown, the user denied without blocking further
                // requests, so a short toast is enough and tapping the image can ask again.
                AppUtils.showToast(requireContext(), com.peltenia.cam1992.R.string.permission_request_denied, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SingleImageBinding singleImageBinding = this.binding;
        // Checks again before asking, because the permission may have been granted in the
        // meantime, for instance from the settings page. Otherwise it requests again with the same
        // code 10 that onRequestPermissionsResult expects.
        ViewExtensionsKt.click(singleImageBinding.imageView, it -> {
            Context requireContext = requireContext();
            if (Companion.hasCameraPermissions(requireContext)) {
                FragmentActivity requireActivity = requireActivity();
                NavDirections directions = PermissionsFragmentDirections.actionPermissionsToCamera();
                NavigationUtils.navigateTo(requireActivity, directions);
            } else {
                requestPermissions(Companion.getCameraPermissions(), 10);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16061 is handled. resultCode and data are ignored and the current
        // grant is checked instead; if it is still missing, the screen stays and the tap handler
        // can retry.
        if (requestCode == 16061) {
            Context requireContext = requireContext();
            if (Companion.hasCameraPermissions(requireContext)) {
                FragmentActivity requireActivity = requireActivity();
                NavDirections directions = PermissionsFragmentDirections.actionPermissionsToCamera();
                NavigationUtils.navigateTo(requireActivity, directions);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Before Android 6.0 (M), permissions are granted at install, so no runtime check is made
        // and navigation is immediate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context requireContext = requireContext();
            if (!Companion.hasCameraPermissions(requireContext)) {
                // The return keeps the navigation below from running while the request is pending;
                // the answer arrives in onRequestPermissionsResult.
                requestPermissions(cameraPermissions, 10);
                return;
            }
        }
        // Reached when the permission is already held or the platform predates runtime
        // permissions. Navigation then happens from onCreate, before this fragment's view is
        // created.
        FragmentActivity requireActivity = requireActivity();
        NavDirections directions = PermissionsFragmentDirections.actionPermissionsToCamera();
        NavigationUtils.navigateTo(requireActivity, directions);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates fragment_permissions; its image view is the retry target wired up in
        // onViewCreated.
        this.binding = DataBindingUtil.inflate(layoutInflater, com.peltenia.cam1992.R.layout.fragment_permissions, viewGroup, false);
        SingleImageBinding singleImageBinding = this.binding;
        return singleImageBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewBindings();
    }
}
