/*
 * Stand-in for play-services-location's LocationServices (its fused provider and settings check need Google Play
 * services, which the JVM has not): hands on to android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    /** Read by some screens and never used: no Play services API client is built here. */
    public static final Api<Api.ApiOptions.NoOptions> API = null;

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
