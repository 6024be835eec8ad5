/*
 * Drives the camera screen that main starts for a result. A face picked in its grid is remembered
 * when the screen is built again. The shutter returns the taken JPEG as a file, which main passes
 * to the alignment screen. The face button opens the blend grid on the stored choice. The Camera
 * shadow hands the test's bytes straight to the JPEG callback.
 */
package com.renvorix.instaface;

import static com.renvorix.instaface.TestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.brivovia.photolib.PhotoAlignmentBaseActivity;
import com.renvorix.instaface.support.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.JpegCamera.class)
public class CameraTest {

    // The device stand-in: the camera answers the shutter with the test's JPEG.
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {

        /**
         * Static so that a test can set it before tapping the shutter, whichever shadow instance
         * answers.
         */
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // The call is synchronous, so the activity's handling finishes inside the shutter tap.
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh main screen.
     */
    private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Each call builds a new camera activity from the intent main started, so anything it shows as
     * selected comes from stored state.
     */
    private ViewGroup openGrid(int button) {
        main.findViewById(R.id.btn_camera).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        FaceCameraActivity camera = Robolectric.buildActivity(FaceCameraActivity.class, intent).setup().get();
        tap(camera.findViewById(button));
        return camera.findViewById(R.id.camera_grid);
    }

    @Test
    public void pickedFaceIsKeptAndThePhotoGoesToAlignment() throws Exception {
        ViewGroup grid = openGrid(R.id.camera_btn_animal);
        assertEquals(29, grid.getChildCount());
        tap(grid.getChildAt(4));
        // Picking the fifth animal hides the grid.
        assertFalse(grid.isShown());

        grid = openGrid(R.id.camera_btn_animal);
        assertTrue(grid.getChildAt(4).isSelected());

        Activity camera = (Activity) grid.getContext();
        JpegCamera.jpeg = Files.readAllBytes(TestSupport.writePhoto(new File(camera.getCacheDir(), "shot.jpg"), Color.RED, Color.BLUE).toPath());
        tap(camera.findViewById(R.id.camera_btn_shutter));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent answer = shadowOf(camera).getResultIntent();
        // The answered file holds exactly the camera's bytes.
        File[] files = (File[]) answer.getSerializableExtra("INTENT_FILES");
        assertEquals(1, files.length);
        assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(files[0].toPath()));

        // Handing the answer back to main starts the alignment screen with the same files.
        shadowOf(main).receiveResult(new Intent(main, FaceCameraActivity.class), Activity.RESULT_OK, answer);
        Intent align = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoAlignmentBaseActivity.class.getName(), align.getComponent().getClassName());
        assertArrayEquals(files, (File[]) align.getSerializableExtra("INTENT_FILES"));
    }

    @Test
    public void faceButtonOpensTheBlendGridOnTheStoredBlend() {
        // commit writes synchronously, so the stored blend is there before the camera screen reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt(Constants.PREF_BLEND_ID, 6).commit();
        ViewGroup grid = openGrid(R.id.camera_btn_face);
        assertEquals(9, grid.getChildCount());
        assertTrue(grid.getChildAt(6).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());
    }
}
