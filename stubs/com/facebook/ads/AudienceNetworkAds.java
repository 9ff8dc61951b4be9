package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad service, which no registry serves. Initialising only
 * records that it was done.
 */
public class AudienceNetworkAds {

    private static boolean initialized = false;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
