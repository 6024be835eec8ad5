/*
 * Runs the home screen. onCreate wires the camera button to the subclass's goCamera, adds a banner
 * ad into ads_layout and starts loading the interstitial ad, which onDestroy frees again. A result
 * with request code 101 and RESULT_OK is passed to the subclass's goEditorActivity, with
 * PhotoEditorBaseActivity as the destination.
 */
package com.brivovia.photolib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivovia.photolib.utils.AdsUtil;
import com.brivovia.photolib.utils.FbInterstitialAds;

import java.io.File;

/**
 * The home screen: FreeCollageTab, a camera button and the banner.
 */
public abstract class HomeBaseActivity extends FragmentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        findViewById(R.id.btn_camera).setOnClickListener(v -> goCamera());
        AdsUtil.addAdmobBanner(this, R.id.ads_layout);
        FbInterstitialAds.init(this).loadInterstitialAd();
    }

    @Override protected void onDestroy() {
        FbInterstitialAds.getInstance().destroyInterstitialAd();
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read the way MultiPhotoPickerActivity and CameraBaseHelper write theirs,
        // as a File array under INTENT_FILES, and only the first file is used.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            File[] files = (File[]) data.getSerializableExtra("INTENT_FILES");
            goEditorActivity(files[0], PhotoEditorBaseActivity.class);
        }
    }

    protected abstract void goEditorActivity(File file, Class<?> destActivity);

    protected abstract void goCamera();
}
