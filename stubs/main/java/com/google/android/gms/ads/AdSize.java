package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's banner sizes: only the one AndroidLauncher asks for.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
