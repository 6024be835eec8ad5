/*
 * Gives the editor screen the same start as the camera: CfManager is initialized, the layout
 * inflated and the helper built by the subclass. An interstitial ad is shown only when its
 * singleton exists, and the helper's surfaceView follows resume and pause.
 */
package com.brivovia.photolib;

import android.app.Activity;
import android.os.Bundle;

import com.brivovia.photolib.helper.PhotoEditorBaseHelper;
import com.brivovia.photolib.utils.FbInterstitialAds;
import com.llapps.corephoto.support.CfManager;

public abstract class PhotoEditorBaseActivity extends Activity {

    protected PhotoEditorBaseHelper helper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CfManager.getInstance().init(this);
        setContentView(R.layout.photo_editor);
        // The subclass must assign helper here, since onResume and onPause use helper.surfaceView.
        createHelper();
        if (FbInterstitialAds.getInstance() != null) {
            FbInterstitialAds.getInstance().showInterstitialAd();
        }
    }

    protected abstract void createHelper();

    @Override protected void onResume() {
        super.onResume();
        helper.surfaceView.onResume();
    }

    @Override protected void onPause() {
        helper.surfaceView.onPause();
        super.onPause();
    }
}
