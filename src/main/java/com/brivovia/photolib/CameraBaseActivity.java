/*
 * Sets up the camera screen: it initializes the shared CfManager, inflates the layout, has the
 * subclass build its helper, sends the five buttons' clicks to that helper by view id, and
 * forwards resume and pause to the helper's surface view.
 */
package com.brivovia.photolib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brivovia.photolib.helper.CameraBaseHelper;
import com.llapps.corephoto.support.CfManager;

public abstract class CameraBaseActivity extends Activity implements View.OnClickListener {

    protected CameraBaseHelper helper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CfManager.getInstance().init(getApplicationContext());
        setContentView(R.layout.camera);
        // Runs after setContentView so the subclass can find inflated views; it must assign
        // helper, which onClick, onResume and onPause all dereference.
        createHelper();
        for (int id : new int[]{R.id.camera_btn_face, R.id.camera_btn_animal, R.id.camera_btn_effect,
                R.id.camera_btn_frame, R.id.camera_btn_shutter}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    protected abstract void createHelper();

    @Override public void onClick(View v) {
        helper.onBtnClick(v.getId());
    }

    @Override protected void onResume() {
        super.onResume();
        helper.mSurfaceView.onResume();
    }

    @Override protected void onPause() {
        // The surface pauses before super.onPause, mirroring onResume, where it resumes after
        // super.
        helper.mSurfaceView.onPause();
        super.onPause();
    }
}
