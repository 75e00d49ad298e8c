/*
 * Dialog button listener that only dismisses the dialog. Being stateless, its one shared INSTANCE
 * serves as the cancel button of PermissionsFragment's denial dialog.
 */
package com.peltenia.cam1992.fragments;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
