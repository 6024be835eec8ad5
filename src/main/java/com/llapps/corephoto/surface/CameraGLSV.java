/*
 * Opens a camera in onResume and releases it in onPause. The camera feeds a SurfaceTexture made on
 * the GL thread in onSurfaceCreated. startPreview runs only once both the camera and the texture
 * exist, so it is tried right after opening and again, posted, after the texture is made. Each new
 * camera frame asks for a render. onDrawFrame then latches the frame and draws it through
 * curOverlay with the last face, blend, effect and frame given to setOperation.
 */
package com.llapps.corephoto.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.llapps.corephoto.surface.listener.GLSVListener;
import com.llapps.corephoto.surface.operation.IOperation;
import com.llapps.corephoto.surface.overlay.OpenGLOverlay;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLES 2 surface that draws the camera's preview (the front one where there is one) through curOverlay.
 */
public class CameraGLSV extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    protected static final String TAG = "CameraGLSV";

    public OpenGLOverlay curOverlay;

    protected GLSVListener listener;

    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int texture;
    private IOperation face;
    private IOperation blend;
    private IOperation effect;
    private IOperation frame;

    public CameraGLSV(Context context, GLSVListener listener) {
        super(context);
        this.listener = listener;
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override public void onResume() {
        super.onResume();
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Counts down and keeps the last front match, so the lowest-numbered front camera wins;
        // with none, id stays 0.
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
            }
        }
        camera = Camera.open(id);
        startPreview();
    }

    @Override public void onPause() {
        camera.release();
        camera = null;
        super.onPause();
        // Cleared so that after a resume, startPreview waits for onSurfaceCreated to make a new
        // texture.
        surfaceTexture = null;
    }

    private void startPreview() {
        if (camera != null && surfaceTexture != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "No preview", e);
            }
        }
    }

    public void takePicture(Camera.PictureCallback jpegCallback) {
        // Only the JPEG callback is given, and the shutter and raw callbacks are null.
        camera.takePicture(null, null, jpegCallback);
    }

    public void setOperation(IOperation face, IOperation blend, IOperation effect, IOperation frame) {
        this.face = face;
        this.blend = blend;
        this.effect = effect;
        this.frame = frame;
        requestRender();
    }

    @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(this);
        curOverlay = new OpenGLOverlay();
        // Posted because this runs on the GL thread while camera is set on the UI thread.
        post(this::startPreview);
        listener.onSurfaceCreated();
    }

    @Override public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override public void onDrawFrame(GL10 gl) {
        // updateTexImage needs the GL context current, which it is here on the GL thread.
        surfaceTexture.updateTexImage();
        curOverlay.setOperation(face, blend, effect, frame);
        curOverlay.setInputTexture(texture);
        curOverlay.draw();
    }

    @Override public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }
}
