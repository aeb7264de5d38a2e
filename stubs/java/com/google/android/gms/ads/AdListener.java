package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener (ad services are not rebuilt here): the callbacks that
 * the app overrides, each doing nothing by default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
