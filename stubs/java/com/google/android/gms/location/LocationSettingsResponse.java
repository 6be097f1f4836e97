/*
 * Stand-in for play-services-location's LocationSettingsResponse (its fused provider and settings check need Google Play
 * services, which the JVM has not): the answer of a satisfied settings check.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
