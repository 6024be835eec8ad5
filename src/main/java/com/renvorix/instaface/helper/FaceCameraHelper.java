/*
 * Camera-screen helper that keeps one chosen face and one chosen blend operation alongside the
 * inherited effect and frame, and hands all four to its GL surface view. The constructor builds a
 * 29-entry face list and a 9-entry blend list, then restores the last choice of each from saved
 * preference indices. Each of the two buttons first dismisses the open modal, and only when that
 * animation ends points curOps at the matching list and opens a grid. A grid tap records the pick
 * and its position in preferences before the base class handles the tap.
 */
package com.renvorix.instaface.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.renvorix.instaface.R;
import com.renvorix.instaface.support.Constants;
import com.renvorix.instaface.surface.FaceCameraGLSV;
import com.renvorix.instaface.surface.operation.blend.DU;
import com.renvorix.instaface.surface.operation.blend.Eye;
import com.renvorix.instaface.surface.operation.blend.EyeLine;
import com.renvorix.instaface.surface.operation.blend.EyeMouth;
import com.renvorix.instaface.surface.operation.blend.IBlender;
import com.renvorix.instaface.surface.operation.blend.LR;
import com.renvorix.instaface.surface.operation.blend.Merge;
import com.renvorix.instaface.surface.operation.blend.Mouth;
import com.renvorix.instaface.surface.operation.blend.RL;
import com.renvorix.instaface.surface.operation.blend.UD;
import com.renvorix.instaface.surface.operation.face.Face;
import com.llapps.corephoto.support.CfManager;
import com.llapps.corephoto.surface.operation.IOperation;
import com.brivovia.photolib.CameraBaseActivity;
import com.brivovia.photolib.helper.CameraBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class FaceCameraHelper extends CameraBaseHelper {

    /**
     * Tags telling onOperationClick which list the grid is showing; they are compared against
     * curOpType.
     */
    private static final int OP_TYPE_FACE = 101;
    private static final int OP_TYPE_BLEND = 102;

    protected List<IOperation> blenders;
    protected List<IOperation> faces;

    private IOperation curFace;
    private IOperation curBlend;

    public FaceCameraHelper(CameraBaseActivity activity) {
        super(activity);
        blenders = loadBlenders();
        faces = loadFaces();

        // The saved value is a list position written by onOperationClick, so it must lie in 0–28
        // for faces and 0–8 for blenders, or get throws IndexOutOfBoundsException.
        curFace = faces.get(CfManager.getInstance().getPrefValue(Constants.PREF_FACE_ID,
                Constants.DEFAULT_FACE_ID));
        curBlend = blenders.get(CfManager.getInstance().getPrefValue(Constants.PREF_BLEND_ID,
                Constants.DEFAULT_BLEND_ID));
    }


    @Override protected void createSurfaceView() {
        mSurfaceView = new FaceCameraGLSV(activity, this);
    }


    @Override
    public void onBtnClick(int id) {
        // The face button opens the blend grid, while the animal button below opens the face grid.
        if (id == R.id.camera_btn_face) {
            // Waiting for onAnimationEnd means curOps and the grid switch only after the modal is
            // gone; indexOf gives the grid the position of the current choice to mark.
            AnimatorListenerAdapter aniAdapter = new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    curOpIndex = blenders.indexOf(curBlend);
                    curOps = blenders;
                    showOperationGrid(OP_TYPE_BLEND);
                }
            };

            dismissViewModal(aniAdapter);
        } else if (id == R.id.camera_btn_animal) {
            AnimatorListenerAdapter aniAdapter = new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    curOpIndex = faces.indexOf(curFace);
                    curOps = faces;
                    showOperationGrid(OP_TYPE_FACE);
                }
            };

            dismissViewModal(aniAdapter);
        } else {
            super.onBtnClick(id);
        }
    }

    @Override protected void onOperationClick(int position) {

        IOperation op = curOps.get(position);

        // position indexes curOps, which is built in the same fixed order on every start, so the
        // stored number maps back to the same operation next time.
        if (curOpType == OP_TYPE_FACE) {
            curFace = op;
            CfManager.getInstance().setPrefValue(Constants.PREF_FACE_ID, position);
        } else if (curOpType == OP_TYPE_BLEND) {
            curBlend = op;
            CfManager.getInstance().setPrefValue(Constants.PREF_BLEND_ID, position);
        }

        super.onOperationClick(position);
    }

    @Override public void updateOperations() {
        // Pushes all four current choices to the surface view in one call.
        mSurfaceView.setOperation(curFace, curBlend, curEffect, curFrame);
    }

    private List<IOperation> loadFaces() {
        List<IOperation> faces = new ArrayList<IOperation>();

        // Ids run 1 to 29, so list position i holds Face(i + 1).
        for (int i = 1; i <= 29; i++) {
            faces.add(new Face(i));
        }

        return faces;
    }

    private List<IOperation> loadBlenders() {
        List<IOperation> blenders = new ArrayList<IOperation>();

        // This order fixes each blender's index and what a saved blend position restores;
        // reordering changes both.
        blenders.add(new LR());
        blenders.add(new RL());
        blenders.add(new UD());
        blenders.add(new DU());
        blenders.add(new EyeLine());
        blenders.add(new Merge());
        blenders.add(new Eye());
        blenders.add(new EyeMouth());
        blenders.add(new Mouth());

        // Every entry must implement IBlender, or the cast below throws ClassCastException.
        int index = 0;
        // Each blender gets its own list position: LR is 0, Mouth is 8.
        for (IOperation blender : blenders) {
            ((IBlender) blender).setIndex(index++);
        }

        return blenders;
    }
}
