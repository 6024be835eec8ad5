/*
 * Keeps the editor's overlays and draws curOverlay each time a render is requested. Changes to the
 * overlay list and to operations are queued onto the GL thread with queueEvent, so they run in
 * order before later frames. splitV is only stored here for callers to read back.
 */
package com.llapps.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.llapps.corephoto.surface.listener.GLSVListener;
import com.llapps.corephoto.surface.operation.IOperation;
import com.llapps.corephoto.surface.overlay.OpenGLOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLES 2 surface that renders when asked, drawing curOverlay; overlays change on the GL thread.
 */
public class EditorBaseGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {

    public List<OpenGLOverlay> overlays = new ArrayList<OpenGLOverlay>();
    public OpenGLOverlay curOverlay;

    protected GLSVListener listener;

    private float splitV;

    public EditorBaseGLSV(Context context, GLSVListener listener) {
        super(context);
        this.listener = listener;
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    public float getSplitV() {
        return splitV;
    }

    /**
     * At least one file is needed, since overlays.get(0) takes the first overlay as curOverlay.
     */
    public void addOverlays(File... files) {
        queueEvent(() -> {
            for (File file : files) {
                overlays.add(new OpenGLOverlay(file.getAbsolutePath()));
            }
            curOverlay = overlays.get(0);
        });
    }

    public void drawFrame() {
        curOverlay.draw();
    }

    public void setOperation(IOperation face, IOperation blend, IOperation effect, IOperation frame) {
        // Queued, so the new operation reaches curOverlay on the GL thread before the frame that
        // requestRender asks for.
        queueEvent(() -> curOverlay.setOperation(face, blend, effect, frame));
        requestRender();
    }

    @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (listener != null) {
            // listener may be null here, whereas CameraGLSV calls it unchecked.
            listener.onSurfaceCreated();
        }
    }

    @Override public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override public void onDrawFrame(GL10 gl) {
        drawFrame();
    }
}
