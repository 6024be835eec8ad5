/*
 * Opens the editor on a 200x200 red and blue picture and drives its menu strip, item list and
 * controls. It then checks what reaches the GL surface's overlay: the shader text and its order,
 * the face texture path, the split value, the text label and the random faces.
 */
package com.renvorix.instaface;

import static com.renvorix.instaface.TestSupport.tap;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.llapps.corephoto.surface.operation.Operation;
import com.renvorix.instaface.surface.FaceEditorGLSV;
import com.renvorix.instaface.surface.operation.blend.LR;
import com.renvorix.instaface.surface.operation.blend.UD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private FaceEditorActivity activity;
    private ViewGroup container;
    private FaceEditorGLSV surface;
    private ViewGroup menus;
    private ViewGroup list;

    @Before
    public void openEditor() {
        File picture = TestSupport.writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.jpg"), Color.RED, Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceEditorActivity.class).putExtra("INTENT_FILE", picture);
        activity = Robolectric.buildActivity(FaceEditorActivity.class, intent).setup().get();
        container = activity.findViewById(R.id.editor_container);
        // The surface is the container's first child; the text label read later is its second.
        surface = (FaceEditorGLSV) container.getChildAt(0);
        menus = activity.findViewById(R.id.editor_menus);
        list = activity.findViewById(R.id.editor_list);
    }

    // The overlay's shader once the GL thread has run what was queued before.
    private String shader() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        surface.queueEvent(done::countDown);
        // The 10 second bound makes a stalled GL thread fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return surface.curOverlay.getFragmentShader();
    }

    @Test
    public void faceBlendAndAdjustReachTheOverlay() throws Exception {
        String names = "";
        for (int i = 0; i < menus.getChildCount(); i++) {
            names += ((TextView) menus.getChildAt(i).findViewById(R.id.item_name)).getText() + " ";
        }
        // Menu positions used below: 0 Faces, 1 Blend, 2 Adjust, 3 Effect, 4 Text, 5 Frame.
        assertEquals("Faces Blend Adjust Effect Text Frame ", names);

        tap(menus.getChildAt(0));
        assertEquals(29, list.getChildCount());
        assertTrue(list.getChildAt(0).isSelected());
        // The third face, list index 2, is the one whose texture is textures/faces/3.png, checked
        // below.
        tap(list.getChildAt(2));
        tap(menus.getChildAt(1));
        // Blend list index 2 is UD, whose snippet must reach the shader.
        tap(list.getChildAt(2));
        assertTrue(shader().contains(new UD().getShaderContent()));
        assertEquals("textures/faces/3.png", surface.curOverlay.getTexturePaths()[1]);

        tap(menus.getChildAt(2));
        SeekBar seekBar = activity.findViewById(R.id.editor_seekbar);
        assertTrue(seekBar.isShown());
        // Adjust starts at 50; setting 30 gives a split of 0.3, the progress over 100.
        assertEquals(50, seekBar.getProgress());
        seekBar.setProgress(30);
        assertEquals(0.3f, surface.getSplitV(), 0.001f);
    }

    @Test
    public void effectFrameTextAndRandom() throws Exception {
        // Effect 1 and frame 1 are picked. No blend is tapped here, yet LR's snippet is expected
        // first of the three.
        tap(menus.getChildAt(3));
        tap(list.getChildAt(1));
        tap(menus.getChildAt(5));
        tap(list.getChildAt(1));
        String shader = shader();
        int blend = shader.indexOf(new LR().getShaderContent());
        int effect = shader.indexOf(Operation.EFFECTS.get(1).getShaderContent());
        int frame = shader.indexOf(Operation.FRAMES.get(1).getShaderContent());
        // blend > 0 also proves the snippet is present, since indexOf gives -1 when it is absent
        // and the header comes before it.
        assertTrue(blend > 0 && effect > blend && frame > effect && shader.indexOf("gl_FragColor") > frame);

        // A blank line is entered first; after both, only Hello is on the label.
        for (String line : new String[]{" ", "Hello"}) {
            tap(menus.getChildAt(4));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(line);
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        assertEquals("Hello", ((TextView) container.getChildAt(1)).getText().toString());

        Set<String> faces = new HashSet<String>();
        // Twenty random taps, each waiting for the GL thread, must reach at least two faces, all
        // numbered 1 to 29: textures/faces/30.png would fail the pattern.
        for (int i = 0; i < 20; i++) {
            tap(activity.findViewById(R.id.editor_random));
            shader();
            faces.add(surface.curOverlay.getTexturePaths()[1]);
        }
        assertTrue(faces.size() > 1);
        for (String face : faces) {
            assertTrue(face, face.matches("textures/faces/([1-9]|[12][0-9])\\.png"));
        }
    }
}
