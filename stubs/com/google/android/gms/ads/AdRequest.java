// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): com.google.android.gms.ads.AdRequest.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Ignored here; the SDK serves test ads to the named device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
