/*
 * Builds the editor around a GL surface placed in editor_container and loaded with the INTENT_FILE
 * photo. The menu bar is made from the subclass's loadMenus. Each menu's command picks the action:
 * effect and frame open the shared operation list, adjust shows the SeekBar set to the surface's
 * split value, and text asks for a caption. Every action first closes whatever is open. A list
 * choice, a SeekBar move and the random button all end by asking the surface to render again.
 */
package com.brivovia.photolib.helper;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivovia.photolib.PhotoEditorBaseActivity;
import com.brivovia.photolib.R;
import com.llapps.corephoto.surface.EditorBaseGLSV;
import com.llapps.corephoto.surface.listener.GLSVListener;
import com.llapps.corephoto.surface.operation.IOperation;
import com.llapps.corephoto.surface.operation.Operation;
import com.llapps.corephoto.surface.operation.menu.IMenu;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * Runs the editor: the surface on the picture, the menus, the list of operations and the SeekBar.
 */
public abstract class PhotoEditorBaseHelper extends OperationHelper implements GLSVListener {

    /**
     * These menu commands come after OP_TYPE_EFFECT and OP_TYPE_FRAME, which serve as commands 1
     * and 2.
     */
    protected static final int MENU_ADJUST = 4;
    protected static final int MENU_TEXT = 5;

    public EditorBaseGLSV surfaceView;
    protected List<IOperation> menus;

    private FrameLayout container;
    private HorizontalScrollView listScroll;
    private ViewGroup list;
    private SeekBar seekBar;
    private Random random = new Random();

    public PhotoEditorBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
        container = activity.findViewById(R.id.editor_container);
        listScroll = activity.findViewById(R.id.editor_list_scroll);
        list = activity.findViewById(R.id.editor_list);
        seekBar = activity.findViewById(R.id.editor_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to 0..1, so with a max of 100, progress 25 gives 0.25. fromUser is
                // not checked, so the setProgress call under MENU_ADJUST also lands here.
                PhotoEditorBaseHelper.this.onProgressChanged(progress / (float) seekBar.getMax());
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        activity.findViewById(R.id.editor_random).setOnClickListener(v -> randomOperations());
        // Runs after container is found, because createSurfaceView adds the surface to it.
        createSurfaceView(new EditorBaseGLSV(activity, this));

        menus = loadMenus();
        ViewGroup menuBar = activity.findViewById(R.id.editor_menus);
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            // Menu items go through addItem too, so each entry in menus shows its thumbnail and
            // name.
            addItem(menuBar, menus.get(i)).setOnClickListener(v -> onMenuClick(position));
        }
    }

    protected abstract List<IOperation> loadMenus();

    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        this.surfaceView = surfaceView;
        container.addView(surfaceView);
        // The overlays load later, in a job queued on the GL thread, so curOverlay stays null
        // until that job runs.
        surfaceView.addOverlays((File) activity.getIntent().getSerializableExtra("INTENT_FILE"));
    }

    protected void onMenuClick(int position) {
        // Every menu entry must be an IMenu, and a command with no case does nothing.
        switch (((IMenu) menus.get(position)).getCmd()) {
            case OP_TYPE_EFFECT:
                openOperations(OP_TYPE_EFFECT, Operation.EFFECTS, curEffect);
                break;

            case OP_TYPE_FRAME:
                openOperations(OP_TYPE_FRAME, Operation.FRAMES, curFrame);
                break;

            case MENU_ADJUST:
                afterDismiss(() -> {
                    // Rounds split times max, so a split of 0.37 with a max of 100 sets progress
                    // 37.
                    seekBar.setProgress(Math.round(surfaceView.getSplitV() * seekBar.getMax()));
                    showViewModal(seekBar);
                });
                break;

            case MENU_TEXT:
                afterDismiss(this::askText);
                break;
        }
    }

    // Shows a line of text over the picture; an empty line adds nothing.
    private void askText() {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.add_text).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A line of only spaces counts as empty too.
                    if (input.getText().toString().trim().length() > 0) {
                        TextView text = new TextView(activity);
                        text.setText(input.getText());
                        text.setTextSize(32);
                        text.setTextColor(Color.WHITE);
                        // Added as an ordinary wrap_content view over the centre of the surface,
                        // so it is not part of the GL image.
                        container.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                    }
                })
                .show();
    }

    @Override protected void showOperations(int type) {
        showOperationList(type);
        updateSelectedOp(true);
    }

    protected void showOperationList(int type) {
        curOpType = type;
        fillOperations(list);
        showViewModal(listScroll);
    }

    protected void updateSelectedOp(boolean scroll) {
        markOperation(list);
        // curOpIndex is -1 when the current choice is not in the list, and then no scroll happens.
        if (scroll && curOpIndex >= 0) {
            // Posted so the scroll runs after the new items are laid out and have their left
            // positions.
            listScroll.post(() -> listScroll.smoothScrollTo(list.getChildAt(curOpIndex).getLeft(), 0));
        }
    }

    @Override protected void onOperationClick(int position) {
        super.onOperationClick(position);
        // Set here because OperationHelper.onOperationClick leaves the index unchanged.
        curOpIndex = position;
        updateSelectedOp(false);
        updateOperations();
        surfaceView.requestRender();
    }

    protected void onProgressChanged(float v) {
        surfaceView.setSplitV(v);
        surfaceView.requestRender();
    }

    public void randomOperations() {
        curEffect = getRandomOperation(Operation.EFFECTS);
        curFrame = getRandomOperation(Operation.FRAMES);
        updateOperations();
        surfaceView.requestRender();
    }

    protected IOperation getRandomOperation(List<IOperation> ops) {
        // Picks evenly across the list, and an empty list makes nextInt throw.
        return ops.get(random.nextInt(ops.size()));
    }

    protected void updateOperations() {
        surfaceView.setOperation(null, null, curEffect, curFrame);
    }

    /**
     * Left empty, unlike the camera helper, which pushes its choices at this point.
     */
    @Override public void onSurfaceCreated() {
    }
}
