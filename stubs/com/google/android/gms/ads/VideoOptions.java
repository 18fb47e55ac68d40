package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' video options: no ad plays here, so they carry nothing.
 */
public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
