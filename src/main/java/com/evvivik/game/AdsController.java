/*
 * Lets the game show or hide a banner ad and show an interstitial, then run a callback.
 */
package com.evvivik.game;

public interface AdsController {
    public void showBannerAd();
    public void hideBannerAd();
    public void showInterstitialAd(Runnable then);
}
