package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdRequest (ad services are not rebuilt here): a request carries
 * nothing, it is only built and handed to loadAd.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
