/*
 * Builds the camera's GL surface into camera_container and answers the camera buttons. Effect and
 * frame open a grid of choices from Operation's lists, and the shutter takes a picture. A grid
 * choice is stored through OperationHelper and passed to the surface with the other current
 * choice, and then the grid closes. The same pair is also passed once the surface reports it is
 * created. A taken JPEG is saved in the app's own Pictures folder and returned to the caller
 * before the activity finishes.
 */
package com.brivovia.photolib.helper;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import com.brivovia.photolib.CameraBaseActivity;
import com.brivovia.photolib.R;
import com.llapps.corephoto.surface.CameraGLSV;
import com.llapps.corephoto.surface.listener.GLSVListener;
import com.llapps.corephoto.surface.operation.Operation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the camera: the preview, the grid of choices and the shutter.
 */
public class CameraBaseHelper extends OperationHelper implements GLSVListener {

    private static final String TAG = "CameraBaseHelper";

    public CameraGLSV mSurfaceView;

    private ViewGroup grid;

    public CameraBaseHelper(CameraBaseActivity activity) {
        super(activity);
        grid = activity.findViewById(R.id.camera_grid);
        // createSurfaceView can be overridden, but a replacement must set mSurfaceView before the
        // next line adds it.
        createSurfaceView();
        ((ViewGroup) activity.findViewById(R.id.camera_container)).addView(mSurfaceView);
    }

    protected void createSurfaceView() {
        mSurfaceView = new CameraGLSV(activity, this);
    }

    public void onBtnClick(int id) {
        if (id == R.id.camera_btn_effect) {
            openOperations(OP_TYPE_EFFECT, Operation.EFFECTS, curEffect);
        } else if (id == R.id.camera_btn_frame) {
            openOperations(OP_TYPE_FRAME, Operation.FRAMES, curFrame);
        } else if (id == R.id.camera_btn_shutter) {
            // Any other id, including the face and animal buttons, is ignored here.
            mSurfaceView.takePicture((data, camera) -> returnPicture(data));
        }
    }

    private void returnPicture(byte[] jpeg) {
        // Named by the current time in milliseconds, so each shot gets its own file.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            Log.e(TAG, "Not written: " + file, e);
            return;
        }
        // Uses the same INTENT_FILES form as the picker, here a one-element File array.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTENT_FILES", new File[]{file}));
        activity.finish();
    }

    @Override protected void showOperations(int type) {
        showOperationGrid(type);
    }

    protected void showOperationGrid(int type) {
        curOpType = type;
        fillOperations(grid);
        showViewModal(activity.findViewById(R.id.camera_grid_scroll));
    }

    @Override protected void onOperationClick(int position) {
        super.onOperationClick(position);
        updateOperations();
        // The listener is empty, so the grid just fades out and nothing runs after it.
        dismissViewModal(new AnimatorListenerAdapter() {
        });
    }

    protected void updateOperations() {
        mSurfaceView.setOperation(null, null, curEffect, curFrame);
    }

    @Override public void onSurfaceCreated() {
        updateOperations();
    }
}
