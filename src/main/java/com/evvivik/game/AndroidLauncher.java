/*
 * Starts the game on Android inside a layout that puts a bottom-aligned AdMob banner over the
 * full-screen game view, and serves the game's ad and toast requests. onCreate builds the game
 * view, calls setupAds to create the banner and preload an interstitial, then adds both views and
 * picks the toast text by locale. The ad and toast methods switch to the Android UI thread before
 * touching views. An interstitial callback is handed back to the game's render thread through
 * Gdx.app.postRunnable once the ad closes or when no ad is ready.
 */
package com.evvivik.game;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class AndroidLauncher extends AndroidApplication implements AdsController, ToastInterface {
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    private static final String BANNER_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    private static final String TAG = AndroidLauncher.class.getSimpleName();
    Locale locale = new Locale(Locale.getDefault().toString());
    private String toast;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // The same object is passed in as both the ad interface and the toast interface.
        View gameView = initializeForView(new HungryChameleon(this, this), config);
        // Must run before the banner is added to the layout below, since bannerAd is created here.
        setupAds();

        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The banner spans the width, takes only its own height, and sits at the bottom edge over
        // the game view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bannerAd, params);
        bannerAd.loadAd(new AdRequest.Builder().build());
        setContentView(layout);

        // Building a Locale from the whole default tag as its language lower-cases it, so a
        // Turkish default of tr_TR becomes tr_tr here.
        if (locale.toString().equals("tr_tr")) {
            toast = "Bir sonraki seviyeye gecebilmek icin Kolay'da 2000, Orta'da 2500 ve Zor'da 3000 puana ulasman gerekli.";
        } else {
            toast = "You need to get 2000 points at Easy, 2500 points at Moderate, and 3000 points at Hard to proceed to the next level";
        }
    }

    public void setupAds(){
        bannerAd = new AdView(this);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "Ad loaded..");
            }
        });

        bannerAd.setVisibility(AdView.VISIBLE);
        bannerAd.setBackgroundColor(Color.BLACK);
        bannerAd.setAdUnitId(BANNER_UNIT_ID);
        bannerAd.setAdSize(AdSize.SMART_BANNER);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);

        // Preloading lets the first showInterstitialAd call find an ad already loaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showBannerAd() {
        // Views may only be changed on the Android UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showInterstitialAd(final Runnable then) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(then != null){
                    // Once the ad closes, the callback goes back to the game's render thread and a
                    // fresh ad is requested for next time.
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Gdx.app.postRunnable(then);
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                } else {
                    // No ad to show: the game goes on at once, and another ad is requested.
                    if(then != null){
                        Gdx.app.postRunnable(then);
                    }
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    @Override
    public void toast(String message) {
        // A toast must be made on the UI thread, so it is posted through the application's
        // handler.
        handler.post(new Runnable(){
            @Override
            public void run() {
                Toast.makeText(getContext(), toast, Toast.LENGTH_LONG).show();
            }
        });
    }
}
