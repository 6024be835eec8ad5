/*
 * Photo-editor helper that adds face and blend choices to the inherited effect and frame, starting
 * each session at the first entry of both lists rather than at a saved one. Two extra menu entries
 * lead, after the modal's dismissal animation, to a list of the matching operations with the
 * current one marked; other menus go to the base class. Selections, random picks and surface
 * creation lead to updateOperations, which sends face, blend, effect and frame to the surface
 * view. A progress control sets the surface's split value and asks for a redraw.
 */
package com.renvorix.instaface.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.renvorix.instaface.surface.FaceEditorGLSV;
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
import com.llapps.corephoto.surface.EditorBaseGLSV;
import com.llapps.corephoto.surface.operation.IOperation;
import com.llapps.corephoto.surface.operation.menu.IMenu;
import com.llapps.corephoto.surface.operation.menu.Menu;
import com.brivovia.photolib.PhotoEditorBaseActivity;
import com.brivovia.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class FaceEditorHelper extends PhotoEditorBaseHelper {
    /**
     * Menu command codes given to the menus in loadMenus, and reused as list types that
     * onOperationClick compares with curOpType.
     */
    private static final int OP_TYPE_FACE = 1001;
    private static final int OP_TYPE_BLEND = 1002;

    private List<IOperation> faces;
    private List<IOperation> blenders;

    private IOperation curFace;
    private IOperation curBlend;

    public FaceEditorHelper(PhotoEditorBaseActivity activity) {
        super(activity);
        faces = loadFaces();
        blenders = loadBlenders();

        // No preference is read, so each editor session opens on Face(1) and LR.
        curFace = faces.get(0);
        curBlend = blenders.get(0);
    }

    @Override protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_FACE:
                // The list switch waits for onAnimationEnd so it happens after the modal is gone;
                // curOpIndex from indexOf lets updateSelectedOp(true) mark the current face.
                AnimatorListenerAdapter faceAdapter = new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        curOps = faces;
                        curOpIndex = faces.indexOf(curFace);
                        showOperationList(OP_TYPE_FACE);
                        updateSelectedOp(true);
                    }
                };

                dismissViewModal(faceAdapter);
                break;

            case OP_TYPE_BLEND:
                AnimatorListenerAdapter blendAdapter = new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        curOps = blenders;
                        curOpIndex = blenders.indexOf(curBlend);
                        showOperationList(OP_TYPE_BLEND);
                        updateSelectedOp(true);
                    }
                };

                dismissViewModal(blendAdapter);
                break;

            // Adjust, Effect, Text and Frame commands are handled by the base class.
            default:
                super.onMenuClick(position);
        }
    }

    @Override protected void onOperationClick(int position) {
        IOperation op = curOps.get(position);
        // Other list types leave face and blend unchanged and only get the base handling below.
        switch (curOpType) {
            case OP_TYPE_FACE:
                curFace = op;
                break;

            case OP_TYPE_BLEND:
                curBlend = op;
                break;
        }
        super.onOperationClick(position);
    }

    @Override protected void onProgressChanged(float v) {
        // The value v is passed straight through, and a render is requested so the new split is
        // drawn.
        surfaceView.setSplitV(v);
        surfaceView.requestRender();
    }

    @Override public void randomOperations() {
        // Face and blend are picked here from their own lists; the inherited choices are left to
        // the base class.
        curFace = getRandomOperation(faces);
        curBlend = getRandomOperation(blenders);
        super.randomOperations();
    }

    @Override protected void updateOperations() {
        surfaceView.setOperation(curFace, curBlend, curEffect, curFrame);
    }

    @Override public void onSurfaceCreated() {
        // Runs after super so the newly created surface receives the current operations, including
        // the first-entry defaults set in the constructor.
        super.onSurfaceCreated();
        updateOperations();
    }

    @Override protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        // The passed-in view is ignored; the base class is always given a new FaceEditorGLSV bound
        // to this helper.
        super.createSurfaceView(new FaceEditorGLSV(activity, this));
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

        blenders.add(new LR());
        blenders.add(new RL());
        blenders.add(new UD());
        blenders.add(new DU());
        blenders.add(new EyeLine());
        blenders.add(new Merge());
        blenders.add(new Eye());
        blenders.add(new EyeMouth());
        blenders.add(new Mouth());

        // Each blender gets its own list position: LR is 0, Mouth is 8.
        int index = 0;
        // Every entry must implement IBlender, or this cast throws ClassCastException.
        for (IOperation blender : blenders) {
            ((IBlender) blender).setIndex(index++);
        }

        return blenders;
    }

    @Override protected List<IOperation> loadMenus() {
        List<IOperation> menus = new ArrayList<IOperation>();

        // List order is the order the menus are shown in; the third argument is the command that
        // onMenuClick switches on.
        menus.add(new Menu("Faces", "thumbs/menus/faces.jpg", OP_TYPE_FACE));
        menus.add(new Menu("Blend", "thumbs/menus/blend.png", OP_TYPE_BLEND));
        menus.add(new Menu("Adjust", "thumbs/menus/menu_adjust.png", MENU_ADJUST));
        menus.add(new Menu("Effect", "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
        menus.add(new Menu("Text", "thumbs/menus/menu_text.png", MENU_TEXT));
        menus.add(new Menu("Frame", "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));

        return menus;
    }
}
