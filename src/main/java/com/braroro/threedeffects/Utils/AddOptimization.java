/*
 * Shows one interstitial ad with a fallback. loadADAudiounce requests a Facebook interstitial and
 * shows it as soon as it loads. If that request errors, loadAdMobAd requests an AdMob interstitial
 * instead and shows it on load. The context is a static field set by the constructor, so an
 * instance must be created before the static load method runs.
 */
package com.braroro.threedeffects.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public class AddOptimization {

    /**
     * Shared by both loaders. It stays null until the constructor runs.
     */
    private static Context mContext;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static com.google.android.gms.ads.InterstitialAd interstitial;

    public AddOptimization(Context context) {
        mContext = context;
    }

    // Facebook interstitial first, AdMob's on its error; shows whichever loads
    public static void loadADAudiounce() {
        try {
            interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FB", "Add Error");
                    // AdMob is tried only on error; a successful Facebook load never triggers it.
                    loadAdMobAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadAdMobAd() {
        try {
            interstitial = new com.google.android.gms.ads.InterstitialAd(mContext);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("AM", "Add Error");
                }

                @Override
                public void onAdLoaded() {
                    // Shown as soon as it loads, with isLoaded checked first.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            });
            // The request registers CommonUtilities.TestDeviceID as a test device.
            interstitial.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
