package com.evvivik.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evvivik.game.AdsController;
import com.evvivik.game.HungryChameleon;
import com.evvivik.game.ToastInterface;

/**
 * Stand-in for the phone: runs the game in a 480x750 desktop window. Its ads show nothing and an
 * interstitial's runnable runs at once; a toast is printed.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(HungryChameleon.class.getSimpleName());
        config.setWindowedMode(480, 750);
        config.setResizable(false);
        AdsController ads = new AdsController() {
            @Override
            public void showBannerAd() {
            }

            @Override
            public void hideBannerAd() {
            }

            @Override
            public void showInterstitialAd(Runnable then) {
                then.run();
            }
        };
        ToastInterface toast = new ToastInterface() {
            @Override
            public void toast(String message) {
                System.out.println("Toast: " + message);
            }
        };
        new Lwjgl3Application(new HungryChameleon(ads, toast), config);
    }
}
