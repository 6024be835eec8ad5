/*
 * Holds one process-wide interstitial helper that is also the listener for the ads it loads. init
 * must run before getInstance returns anything but null, and each init call repoints the helper at
 * the caller's activity, which later loads use for context and the ad unit id. loadInterstitialAd
 * replaces any earlier ad and starts an asynchronous load. showInterstitialAd only displays the ad
 * once the SDK reports it loaded, so calling it too early does nothing. The listener callbacks
 * only log.
 */
package com.brivovia.photolib.utils;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brivovia.photolib.R;

public class FbInterstitialAds implements InterstitialAdListener {
    private static final String TAG = "FbInterstitialAds";
    private static FbInterstitialAds instance;
    private Activity activity;
    private InterstitialAd interstitialAd;

    private FbInterstitialAds(Activity activity) {
        this.activity = activity;
    }

    /**
     * Later calls return the existing instance, now on the activity they pass.
     */
    public static FbInterstitialAds init(Activity activity) {
        if (instance == null) {
            synchronized (FbInterstitialAds.class) {
                if (instance == null) {
                    instance = new FbInterstitialAds(activity);
                }
            }
        }
        // Runs on every call, including the first, so the helper always follows the most recent
        // activity passed to init.
        instance.activity = activity;
        return instance;
    }

    public static FbInterstitialAds getInstance() {
        // Null until init has been called.
        return instance;
    }

    /**
     * Each call destroys the previous ad first.
     */
    public void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd");
        // Releases the previous ad before the field is overwritten, so its resources are freed
        // rather than dropped.
        destroyInterstitialAd();
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.in_fb_id));
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd");
        // Show the ad if it's ready
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public void destroyInterstitialAd() {
        Log.d(TAG, "destroyInterstitialAd");
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d(TAG, "onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(TAG, "onInterstitialDismissed");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(TAG, "onError");
        if (adError != null) {
            Log.d(TAG, " msg:" + adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "onAdLoaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "onAdClicked");
    }
}
