package com.peltenia.cam1992.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.peltenia.cam1992.R;

/**
 * Static helpers that act on a given activity: location client, navigation inside the fragment
 * container, and opening this app's system settings page.
 */
public final class NavigationUtils {
    public static final FusedLocationProviderClient locationProviderClient(Activity activity) {
        return LocationServices.getFusedLocationProviderClient(activity);
    }

    public static final void navigateTo(Activity activity, NavDirections directions) {
        // The activity's layout must hold a navigation host with id fragment_container; otherwise
        // finding the controller throws. The host fragment is asked, not its view, so this also
        // works while the layout is still being inflated.
        NavHostFragment.findNavController(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container)).navigate(directions);
    }

    public static final void openAppSettings(Activity activity) {
        // Request code for returning from the app details settings screen.
        activity.startActivityForResult(appSettingsIntent(activity), 16061);
    }

    /** Opens the same page from a fragment, so that the fragment's onActivityResult gets the return. */
    public static final void openAppSettings(Fragment fragment) {
        fragment.startActivityForResult(appSettingsIntent(fragment.requireContext()), 16061);
    }

    private static Intent appSettingsIntent(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI makes the settings screen open this app's own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }
}
