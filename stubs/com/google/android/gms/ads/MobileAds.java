// Stand-in for the Google Mobile Ads SDK entry point: there is no ad network, so initialising
// completes at once and reports a status to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning; the library calls back later.
        if (listener != null) listener.onInitializationComplete(new InitializationStatus());
    }
}
