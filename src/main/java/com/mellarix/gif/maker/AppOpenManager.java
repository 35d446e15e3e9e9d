/*
 * Keeps at most one app-open ad cached and shows it when the process comes to the foreground, and
 * also drives the rating dialog's open and close bookkeeping. The constructor subscribes to two
 * sources. Per-activity callbacks keep currentActivity up to date. Process lifecycle events set
 * appInForeground and trigger showing. fetchAd loads an ad unless a fresh one is cached or the app
 * is purchased. The first ad loaded is shown at once if the app is in front, or on the next
 * started activity if none is known yet. Dismissing a shown ad clears the cache and starts the
 * next fetch.
 */
package com.mellarix.gif.maker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mellarix.gif.maker.new_contents.general.AutoRatingDialog;
import com.mellarix.gif.maker.new_contents.general.RatingDialog;
import com.mellarix.gif.maker.new_contents.general.SharedPrefsUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Prefetches App Open Ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    private final String AD_UNIT_ID;
    /**
     * The cached ad. Null means nothing has loaded yet, or the last ad was dismissed or failed to
     * show.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final ThisApplication myApplication;
    /**
     * Wall-clock milliseconds when appOpenAd arrived, used by the four-hour freshness check.
     */
    private long loadTime = 0;
    /**
     * Counts successful loads. Only a load that finds it at 0 may show the ad straight away.
     */
    private int adCounter = 0;

    /**
     * Static, so every instance shares it. It is set when an ad goes full screen and cleared on
     * dismissal.
     */
    private static boolean isShowingAd = false;

    private boolean appInForeground = false;
    private Activity currentActivity;
    /**
     * Set when the first ad loads in the foreground before any activity is known.
     * onActivityStarted consumes it.
     */
    private boolean adShowingPending = false;

    private AutoRatingDialog autoRatingDialog;

    public AppOpenManager(ThisApplication myApplication) {
        AD_UNIT_ID = myApplication.getString(R.string.admob_app_open_id);

        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Rating dialog whose onShow opens a RatingDialog on the current activity, and does
        // nothing when there is none.
        autoRatingDialog = new AutoRatingDialog(myApplication.getApplicationContext()) {
            @Override
            public void onShow() {
                if(currentActivity != null)
                    new RatingDialog(currentActivity).show();
            }
        };
    }

    /** Load an ad. */
    public void fetchAd() {
        // A cached ad under four hours old is kept, so no second request is made.
        if (isAdAvailable()) {
            return;
        }

        // do not load new ad if in premium
        if(SharedPrefsUtil.isAppPurchased(myApplication)){
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();

                        // Only the first loaded ad is shown straight away. Later loads, such as
                        // the one after a dismissal, just refill the cache for the next
                        // foreground.
                        if(adCounter == 0){
                            if(appInForeground){
                                if(currentActivity == null){
                                    // No activity to show on yet, so onActivityStarted calls
                                    // showAdIfAvailable once one starts.
                                    adShowingPending = true;
                                } else {
                                    adShowingPending = false;

                                    showAdIfAvailable();
                                }
                            }
                        }

                        adCounter++;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        // Requests a portrait app-open ad. The result arrives through loadCallback.
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            // The callback is attached before show so that dismissal and a failed show both reset
            // the cache.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before fetchAd matters. With appOpenAd still set,
                            // isAdAvailable would be true and fetchAd would return without
                            // loading.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Cleared so that the next foreground fetches a new ad.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Nothing fresh to show, or an ad is already on screen, so try a load. fetchAd returns
            // early while a fresh ad is still cached.
            fetchAd();
        }
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Utility method that checks if ad exists and can be shown. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: for 4 hours the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 5 hours
        // ago gives 18,000,000, which is not less, so it counts as stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        // Available only while an ad is cached and was loaded under four hours ago.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Each started activity becomes the target for ads and the rating dialog.
        currentActivity = activity;

        if(adShowingPending){
            showAdIfAvailable();
        }
        // Cleared after every start, so a pending show is attempted at most once.
        adShowingPending = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the target, even if another activity is current. The next
        // start or resume sets it again.
        currentActivity = null;
    }

    /**
     * Process-wide foreground event. It fires when the app as a whole comes to the front, not for
     * each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        appInForeground = true;
        // Shows a cached ad, or starts a load whose first result may be shown later by onAdLoaded.
        showAdIfAvailable();

        autoRatingDialog.saveAppOpeningValues();

        autoRatingDialog.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // With this cleared, an ad that finishes loading in the background is cached but not
        // shown.
        appInForeground = false;
        autoRatingDialog.saveAppClosingValues();
    }
}
