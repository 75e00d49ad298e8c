// Stand-in for Play services location: the real client only talks to the Google Play services
// app of a device. This one hands out a client that reads the system LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
