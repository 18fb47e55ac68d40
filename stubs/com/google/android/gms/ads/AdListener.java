package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener of an ad load.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
