package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' unified native ad: its assets. The stand-in loader never makes one.
 */
public abstract class UnifiedNativeAd extends NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
