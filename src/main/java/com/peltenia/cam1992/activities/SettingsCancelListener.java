/*
 * Shared, stateless dialog button listener that only dismisses its dialog; PhotoPagerActivity uses
 * it as Cancel on the storage-denied dialog.
 */
package com.peltenia.cam1992.activities;

import android.content.DialogInterface;

final class SettingsCancelListener implements DialogInterface.OnClickListener {
    public static final SettingsCancelListener INSTANCE = new SettingsCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
