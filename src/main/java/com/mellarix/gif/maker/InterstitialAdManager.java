/*
 * Holds one shared interstitial ad and reloads it after each dismissal. Every getInstance call
 * records the caller's context in a static field, and the first call creates the instance, which
 * starts the first load with that context. showAd displays the held ad on the most recently given
 * context. loadAdIfNotLoaded requests a new ad when none is held, for example after a failed load
 * or show.
 */
package com.mellarix.gif.maker;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {


    private static InterstitialAdManager interstitialAdManager;
    private InterstitialAd interstitialAd;
    /**
     * Replaced on every getInstance call. It is used both to load ads and as the activity to show
     * on, so it must be an Activity when showAd runs.
     */
    private static Context currentActivity;
    private boolean isInterstitialAdLoaded = false;

    private InterstitialAdManager() {
        loadInterstitialAd();
    }

    public static InterstitialAdManager getInstance(Context currentActivity) {
        InterstitialAdManager.currentActivity = currentActivity;

        if(interstitialAdManager == null){
            interstitialAdManager = new InterstitialAdManager();
        }

        return interstitialAdManager;
    }

    private void loadInterstitialAd() {
        isInterstitialAdLoaded = false;

        // Skips the request while an ad is still held, so repeated calls do not replace it.
        if(interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();

            // Loads with whatever context getInstance last received.
            InterstitialAd.load(currentActivity, currentActivity.getString(R.string.admob_interstitial_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            isInterstitialAdLoaded = true;

                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Dropped before reloading so that the held-ad check
                                            // in loadInterstitialAd lets a new request through.
                                            interstitialAd = null;

                                            loadInterstitialAd();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Not reloaded here. A later loadAdIfNotLoaded call
                                            // starts the next request.
                                            interstitialAd = null;
                                            isInterstitialAdLoaded = false;
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                        }

                                        @Override
                                        public void onAdImpression() {
                                        }

                                        @Override
                                        public void onAdClicked() {
                                        }
                                    });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                            isInterstitialAdLoaded = false;
                        }
                    });
        }
    }

    public boolean isAdLoaded(){
        // Decides by whether an ad object is held, not by isInterstitialAdLoaded.
        return interstitialAd != null;
    }

    public void loadAdIfNotLoaded(){
        if(!isAdLoaded()){
            loadInterstitialAd();
        }
    }

    public void showAd(){
        if(isAdLoaded()){
            // The cast throws ClassCastException if getInstance was last given a context that is
            // not an Activity.
            interstitialAd.show((Activity)currentActivity);
        }
    }
}
