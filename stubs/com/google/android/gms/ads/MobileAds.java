package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads, an ad service that isn't rebuilt here: there is nothing to start.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
