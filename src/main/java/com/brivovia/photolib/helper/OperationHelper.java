/*
 * Holds the choice state and the single open view that the camera and editor helpers share.
 * openOperations closes whatever is open, then sets curOps and curOpIndex and calls the subclass's
 * showOperations. That call sets curOpType and builds the items through fillOperations. Clicking
 * an item calls onOperationClick, which stores it as curEffect or curFrame according to curOpType.
 * Both start at the first entry of their lists, so those lists must not be empty when a helper is
 * built.
 */
package com.brivovia.photolib.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovia.photolib.R;
import com.llapps.corephoto.surface.operation.IOperation;
import com.llapps.corephoto.surface.operation.Operation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * What the editor's and the camera's helpers share: the choices, and the view open over the screen.
 */
public abstract class OperationHelper {

    // Types of the effect and frame choices, the same as the editor's menu commands.
    public static final int OP_TYPE_EFFECT = 1;
    public static final int OP_TYPE_FRAME = 2;

    private static final String TAG = "OperationHelper";

    protected Activity activity;
    protected List<IOperation> curOps;
    protected int curOpIndex;
    protected int curOpType;
    protected IOperation curEffect = Operation.EFFECTS.get(0);
    protected IOperation curFrame = Operation.FRAMES.get(0);

    /**
     * At most one view is open at a time, and this is null when none is.
     */
    private View modal;

    protected OperationHelper(Activity activity) {
        this.activity = activity;
    }

    protected abstract void showOperations(int type);

    protected void openOperations(int type, List<IOperation> ops, IOperation cur) {
        afterDismiss(() -> {
            curOps = ops;
            // This is -1 when cur is not in ops, which leaves every item unmarked.
            curOpIndex = ops.indexOf(cur);
            showOperations(type);
        });
    }

    protected void afterDismiss(Runnable then) {
        // then runs only after the fade ends, so the old view is hidden before the next one is
        // filled and shown.
        dismissViewModal(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                then.run();
            }
        });
    }

    protected void onOperationClick(int position) {
        if (curOpType == OP_TYPE_EFFECT) {
            curEffect = curOps.get(position);
        } else if (curOpType == OP_TYPE_FRAME) {
            curFrame = curOps.get(position);
        }
    }

    protected void fillOperations(ViewGroup group) {
        // Cleared first, so reopening a list never doubles its items.
        group.removeAllViews();
        for (int i = 0; i < curOps.size(); i++) {
            final int position = i;
            // The copy gives each listener its own fixed index, since i keeps changing.
            addItem(group, curOps.get(i)).setOnClickListener(v -> onOperationClick(position));
        }
        markOperation(group);
    }

    protected View addItem(ViewGroup group, IOperation op) {
        View item = activity.getLayoutInflater().inflate(R.layout.item_operation, group, false);
        // A missing or unreadable thumbnail is only logged, and the item still shows its name.
        try (InputStream in = activity.getAssets().open(op.getThumbPath())) {
            ((ImageView) item.findViewById(R.id.item_thumb)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.w(TAG, "No thumbnail " + op.getThumbPath());
        }
        ((TextView) item.findViewById(R.id.item_name)).setText(op.getName());
        group.addView(item);
        return item;
    }

    protected void markOperation(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Child i stands for curOps entry i because fillOperations adds the items in list
            // order.
            group.getChildAt(i).setSelected(i == curOpIndex);
        }
    }

    protected void showViewModal(View view) {
        modal = view;
        view.setVisibility(View.VISIBLE);
    }

    // Fades out what is open, then calls the listener; at once when nothing is open.
    public void dismissViewModal(final AnimatorListenerAdapter listener) {
        // modal is cleared before the fade, so a second call during the fade runs its listener at
        // once instead of animating again.
        final View view = modal;
        modal = null;
        if (view == null) {
            // In this case the listener receives a null Animator.
            listener.onAnimationEnd(null);
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 so the next showViewModal shows the view fully.
                view.setAlpha(1f);
                listener.onAnimationEnd(animation);
            }
        });
        animator.start();
    }
}
