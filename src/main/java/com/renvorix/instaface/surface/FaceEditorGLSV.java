/*
 * Draws a face overlay on a GL surface, using a split value held here as its adjustable parameter.
 * addOverlays queues FaceOverlay creation from image files and selects the list's first overlay.
 * drawFrame clears the surface, passes splitV to that overlay and draws it, so a setSplitV change
 * appears on the next frame.
 */
package com.renvorix.instaface.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.renvorix.instaface.surface.overlay.FaceOverlay;
import com.llapps.corephoto.surface.EditorBaseGLSV;
import com.llapps.corephoto.surface.listener.GLSVListener;
import com.llapps.corephoto.surface.overlay.OpenGLOverlay;

import java.io.File;

public class FaceEditorGLSV extends EditorBaseGLSV {

    /**
     * Starts at 0.5 and is stored unclamped; drawFrame reads it once per frame.
     */
    private float splitV = 0.5f;

    public FaceEditorGLSV(Context context) {
        this(context, null);
    }

    public FaceEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    @Override
    public float getSplitV() {
        return splitV;
    }


    @Override
    public void addOverlays(final File... files) {
        // The work is deferred through queueEvent, so overlays and curOverlay change only when the
        // queued Runnable runs, not when this method returns.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (File file : files) {
                        OpenGLOverlay overlay = new FaceOverlay(file.getAbsolutePath());
                        overlays.add(overlay);
                    }
                    // curOverlay becomes index 0 of the whole list, which is an earlier overlay if
                    // the list already held entries.
                    curOverlay = overlays.get(0);
                }
            }
        });
    }


    @Override
    public void drawFrame() {
        GLES20.glClearColor(0.8f, 0.8f, 0.8f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        ((FaceOverlay) curOverlay).setSplitV(splitV);
        // curOverlay must already hold a FaceOverlay, because it is cast and drawn without a
        // check.
        curOverlay.draw();
    }
}
