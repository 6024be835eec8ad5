/*
 * Camera preview surface whose only change to its base class is installing a face overlay when the
 * GL surface is created.
 */
package com.renvorix.instaface.surface;

import android.content.Context;
import android.util.Log;

import com.renvorix.instaface.surface.overlay.FaceOverlay;
import com.llapps.corephoto.surface.CameraGLSV;
import com.llapps.corephoto.surface.listener.GLSVListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FaceCameraGLSV extends CameraGLSV {

    protected static final String TAG = "FaceCameraGLSV";

    public FaceCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d(TAG, "onSurfaceCreated Start");
        super.onSurfaceCreated(gl, config);
        // Assigned after the superclass call so a FaceOverlay is what stays in curOverlay even if
        // that call sets one.
        curOverlay = new FaceOverlay();
        Log.d(TAG, "onSurfaceCreated End");
    }
}
