/*
 * Stand-in for play-services-location's LocationSettingsStatusCodes (its fused provider and settings check need Google Play
 * services, which the JVM has not): the status codes the screens compare.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
