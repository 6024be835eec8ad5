package com.brivovia.photolib.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brivovia.photolib.R;

public class AdsUtil {
    /**
     * Returns null when the activity has no view with id containerViewId. Otherwise the banner is
     * attached to the layout before its load request is sent.
     */
    public static AdView addAdmobBanner(Activity activity, int containerViewId) {
        AdView adView = null;
        ViewGroup layout = activity.findViewById(containerViewId);
        if (layout != null) {
            adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.banner_admob_id));
            adView.setAdSize(AdSize.SMART_BANNER);
            layout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        return adView;
    }
}
