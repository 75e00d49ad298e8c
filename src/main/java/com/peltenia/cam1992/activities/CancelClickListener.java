/*
 * Shared, stateless dialog button listener that only dismisses its dialog; PhotoPagerActivity uses
 * it as the Cancel button of its delete confirmation.
 */
package com.peltenia.cam1992.activities;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
