/*
 * Loads one native ad per instance and shows it in a container of the given activity, with the
 * cover image sized to the screen. The constructor starts the load, and the instance is its own
 * listener. onAdLoaded inflates the layout once and fills it, and later loads reuse that view. A
 * click starts a fresh load that replaces the stored ad.
 */
package com.brivovia.photolib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.brivovia.photolib.R;

public class FbNativeAdsUtil implements AdListener {

    private Activity activity;
    private NativeAd nativeAd;
    private int containerViewId;
    private View adView;
    private static final String TAG = "FbNativeAdsUtil";

    public static FbNativeAdsUtil addFbNativeAd(Activity activity, int containerViewId) {
        return new FbNativeAdsUtil(activity, containerViewId);
    }

    public FbNativeAdsUtil(Activity activity, int containerViewId) {
        this.activity = activity;
        this.containerViewId = containerViewId;
        createNative();
    }

    private void createNative() {
        Log.d(TAG, " createNative()");
        String adsId = activity.getString(R.string.native_fb_id);
        // With an empty id no ad is created and no callback will fire, so nothing is shown.
        if (adsId != null && !"".equals(adsId)) {
            nativeAd = new NativeAd(activity, adsId);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(TAG, "onError()");
        if (adError != null) {
            Log.d(TAG, " " + adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "onAdLoaded()");
        // Race condition, load() called again before last ad was displayed
        if (nativeAd == null || nativeAd != ad) {
            Log.d(TAG, "onAdLoaded()  Race condition, load() called again before last ad was displayed");
            return;
        }

        if (adView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup container = activity.findViewById(containerViewId);
            // With a non-null container, inflate attaches ad_unit to it and returns the container
            // itself, so adView is the container. Inflating only once keeps repeat loads from
            // stacking layouts.
            adView = inflater.inflate(R.layout.ad_unit, container);
        }

        inflateAd(nativeAd, adView, activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, " onAdClicked()");
        createNative();
    }


    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
        Log.d(TAG, " inflateAd()");
        // Create native UI using the ad metadata.


        ImageView nativeAdImage = adView.findViewById(R.id.nativeAdImage);

        // Downloading and setting the ad cover image, scaled to the screen width.
        NativeAd.Image coverAd = nativeAd.getAdCoverImage();
        int coverWidth = coverAd.getWidth();
        int coverHeight = coverAd.getHeight();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int toWidth = outMetrics.widthPixels;
        int toHeight = outMetrics.heightPixels;
        // Scales the cover to the full screen width while keeping its aspect ratio, then caps it
        // at a third of the screen height. On a 1080x1920 screen, a 1200x628 cover gives 565,
        // which is under the 640 cap, while a square cover would give 1080 and be cut to 640.
        int realHeight = (int) (((double) toWidth) / coverWidth * coverHeight);
        realHeight = Math.min(realHeight, toHeight / 3);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(toWidth, realHeight);
        nativeAdImage.setLayoutParams(params);
        NativeAd.downloadAndDisplayImage(coverAd, nativeAdImage);

        // Register the cover image as the clickable area of the ad.
        nativeAd.registerViewForInteraction(nativeAdImage);
    }

}
