/*
 * Robolectric tests that start AndroidLauncher as a real activity and check its view tree, banner
 * visibility, toast text and interstitial hand-off. Calls that change views or show ads are posted
 * to the main thread, so each test idles the main Looper before asserting. The interstitial tests
 * read the application's runnables list, where the launcher puts the callback the game passes in.
 */
package com.evvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evvivik.game.stubs.ShadowAndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * instrumentedPackages makes the libGDX Android backend shadowable, so the ShadowAndroidGraphics
 * stub can take effect there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class AndroidLauncherTest {

    private AndroidLauncher start() {
        // setup() drives the activity through create, start and resume, so the game and banner
        // views exist before any assertion.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void startsTheGameWithTheBannerUnderIt() {
        AndroidLauncher launcher = start();
        assertEquals("com.evvivik.game", launcher.getPackageName());
        assertTrue(launcher.getApplicationListener() instanceof HungryChameleon);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The launcher's root is a RelativeLayout with the game view first and the AdView banner
        // second, pinned to the bottom.
        RelativeLayout root = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, root.getChildCount());
        View banner = root.getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void theBannerHidesAndShows() {
        AndroidLauncher launcher = start();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        launcher.hideBannerAd();
        // hideBannerAd and showBannerAd post their change to the main thread; idling runs it
        // before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        launcher.showBannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void toastShowsTheLaunchersText() {
        AndroidLauncher launcher = start();
        // The text shown is the launcher's own message listing the three level figures, not the
        // argument passed in.
        launcher.toast("ignored");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You need to get 2000 points at Easy, 2500 points at Moderate, and 3000 points at Hard to proceed to the next level",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialHandsTheRunnableBackAndLoadsTheNextAd() {
        AndroidLauncher launcher = start();
        Runnable then = new Runnable() {
            @Override
            public void run() {
            }
        };
        launcher.showInterstitialAd(then);
        shadowOf(Looper.getMainLooper()).idle();
        // contains(then, true) compares by identity, so this checks for the very Runnable that was
        // passed in.
        assertEquals(1, launcher.getRunnables().size);
        assertTrue(launcher.getRunnables().contains(then, true));
        // Only an ad loaded again after the first closed can show and close a second time.
        launcher.showInterstitialAd(then);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, launcher.getRunnables().size);
    }

    @Test
    public void withNoInterstitialLoadedTheGameGoesOnAndTheNextAdIsRequested() throws Exception {
        AndroidLauncher launcher = start();
        // An interstitial whose first load has not finished.
        InterstitialAd pending = new InterstitialAd(launcher);
        // Reflection puts a fresh ad whose load never finished into the private field, to cover
        // the path where nothing can be shown.
        Field field = AndroidLauncher.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(launcher, pending);
        Runnable then = new Runnable() {
            @Override
            public void run() {
            }
        };
        launcher.showInterstitialAd(then);
        shadowOf(Looper.getMainLooper()).idle();
        // The game still gets its callback, and the replaced ad reports loaded afterwards, which
        // shows that a new load was requested.
        assertTrue(launcher.getRunnables().contains(then, true));
        assertTrue(pending.isLoaded());
    }
}
