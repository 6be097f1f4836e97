/*
 * Stand-in for play-services-location's LocationCallback (its fused provider and settings check need Google Play
 * services, which the JVM has not): what a screen receives location updates with.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
