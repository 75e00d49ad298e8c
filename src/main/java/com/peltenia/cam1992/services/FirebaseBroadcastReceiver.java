/*
 * Logs each received broadcast at debug level under this object's tag: a divider line, an
 * upper-cased header, then one "key: value" line per extra. It changes no state and starts
 * nothing.
 */
package com.peltenia.cam1992.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peltenia.cam1992.util.PhotoUtils;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import java.util.Locale;

public final class FirebaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(ViewExtensionsKt.getTag(this), "------------------------------------");
        Log.d(ViewExtensionsKt.getTag(this), "on Receive".toUpperCase(Locale.getDefault()));
        // Skips the loop when the intent carries no extras bundle, because getExtras returns null
        // in that case.
        if (PhotoUtils.isNotNull(intent.getExtras())) {
            for (String key : intent.getExtras().keySet()) {
                Log.d(ViewExtensionsKt.getTag(this), key + ": " + intent.getExtras().get(key));
            }
        }
    }
}
