package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (the SDK is not served here): the callbacks AndroidLauncher
 * overrides, doing nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
