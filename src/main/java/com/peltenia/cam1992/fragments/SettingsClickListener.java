package com.peltenia.cam1992.fragments;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.peltenia.cam1992.util.NavigationUtils;

/**
 * Settings button of the denied-permission dialog. The page is started from the fragment, so that
 * its onActivityResult gets the return; this throws if the fragment is detached by then.
 */
final class SettingsClickListener implements DialogInterface.OnClickListener {
    final PermissionsFragment fragment;
    final AlertDialog.Builder builder;

    SettingsClickListener(AlertDialog.Builder builder, PermissionsFragment fragment) {
        super();
        this.builder = builder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        NavigationUtils.openAppSettings(this.fragment);
    }
}
