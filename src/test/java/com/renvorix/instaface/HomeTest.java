/*
 * Tests the home screen and the picker and alignment screens it opens. It covers the picker
 * request and its newest-first order, the minimum and maximum, the native ad view, which activity
 * the interstitial holds, the alignment drag and saved crop, and an unreadable photo. Each test
 * writes two red and blue pictures with set modification times into the public Pictures folder.
 */
package com.renvorix.instaface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivovia.photolib.MultiPhotoPickerActivity;
import com.brivovia.photolib.PhotoAlignmentBaseActivity;
import com.brivovia.photolib.utils.FbInterstitialAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Times are in milliseconds; the picker lists newest first, so newer sits at position 0 and
     * older at 1.
     */
    private File older = writePicture("older.jpg", 1000000000000L);
    private File newer = writePicture("newer.jpg", 2000000000000L);
    private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static File writePicture(String name, long modified) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = TestSupport.writePhoto(new File(pictures, name), Color.RED, Color.BLUE);
        file.setLastModified(modified);
        return file;
    }

    // Taps the grid's positions, then OK; returns the files answered, if any.
    private static File[] pick(Intent intent, int... positions) {
        MultiPhotoPickerActivity picker = Robolectric.buildActivity(MultiPhotoPickerActivity.class, intent).setup().get();
        for (int position : positions) {
            ((GridView) picker.findViewById(R.id.picker_grid)).performItemClick(null, position, position);
        }
        picker.findViewById(R.id.picker_ok).performClick();
        return picker.isFinishing() ? (File[]) shadowOf(picker).getResultIntent().getSerializableExtra("INTENT_FILES") : null;
    }

    @Test
    public void pickedPhotoOpensTheAlignmentScreen() {
        main.findViewById(R.id.btn_free_collage).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        assertEquals("ACTION_MULTIPLE_PICK_WITH_OK_BTN", picker.intent.getAction());
        assertEquals(1, picker.intent.getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 0));
        assertEquals(10, picker.intent.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        // Newest first: the older picture is second in the grid, and picked first.
        File[] picked = pick(picker.intent, 1, 0);
        // Files come back in tap order, older then newer.
        assertArrayEquals(new File[]{older, newer}, picked);

        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILES", picked));
        Intent align = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoAlignmentBaseActivity.class.getName(), align.getComponent().getClassName());
        // Main forwards only the first picked file, with temp.jpg in the external cache as the
        // output and the editor as the next screen.
        assertArrayEquals(new File[]{older}, (File[]) align.getSerializableExtra("INTENT_FILES"));
        assertEquals(new File(main.getExternalCacheDir(), "temp.jpg"), align.getSerializableExtra("INTENT_FILE"));
        assertEquals(FaceEditorActivity.class, align.getSerializableExtra("INTENT_DEST_ACTIVITY"));
    }

    @Test
    public void pickerKeepsBetweenItsMinimumAndMaximum() {
        Intent oneOnly = new Intent().putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1).putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 1);
        // With no tap, OK is refused and a toast is shown.
        assertNull(pick(oneOnly));
        assertEquals("Pick at least 1 photos", ShadowToast.getTextOfLatestToast());
        // The second tap is past the maximum; the third unpicks, so the fourth picks.
        assertArrayEquals(new File[]{older}, pick(oneOnly, 0, 1, 0, 1));
        // The refused second tap set this toast; the final accepted OK shows none.
        assertEquals("Pick at most 1 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdLandsInItsContainer() {
        // Running the main looper delivers the posted ad load before the cover is checked; the
        // cover spans the screen width.
        ShadowLooper.idleMainLooper();
        ImageView cover = main.findViewById(R.id.fb_native_ad).findViewById(R.id.nativeAdImage);
        assertTrue(cover.getDrawable() instanceof ColorDrawable);
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, cover.getLayoutParams().width);
    }

    @Test
    public void interstitialLoadsOnTheLatestHomeScreen() throws Exception {
        // A second home screen is built; the ad singleton's private activity field, read by
        // reflection, must hold that newest one.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Field activity = FbInterstitialAds.class.getDeclaredField("activity");
        activity.setAccessible(true);
        assertSame(again, activity.get(FbInterstitialAds.getInstance()));
    }

    /**
     * Starts alignment through main with the photo and a null second argument, then builds the
     * screen from the intent main started.
     */
    private PhotoAlignmentBaseActivity align(File photo) {
        main.goEditorActivity(photo, null);
        return Robolectric.buildActivity(PhotoAlignmentBaseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Sums the three channel differences and allows under 90 for JPEG error: red against (230, 20,
     * 10) gives 25 + 20 + 10 = 55, which passes.
     */
    private static void assertColour(int colour, int pixel) {
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 90);
    }

    @Test
    public void dragMovesThePhotoInTheSavedFrame() throws Exception {
        PhotoAlignmentBaseActivity align = align(TestSupport.writePhoto(new File(main.getCacheDir(), "halves.jpg"), Color.RED, Color.BLUE));
        ViewGroup layout = (ViewGroup) ((ViewGroup) align.findViewById(android.R.id.content)).getChildAt(0);
        View frame = layout.getChildAt(0);
        // Down at x 50, moves to 70 and 90, up at 90, all at y 100: a drag of 40 pixels to the
        // right.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 70}, {MotionEvent.ACTION_MOVE, 90}, {MotionEvent.ACTION_UP, 90}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 100, 0));
        }
        // The layout's second child saves.
        layout.getChildAt(1).performClick();

        File aligned = new File(main.getExternalCacheDir(), "temp.jpg");
        Bitmap saved = BitmapFactory.decodeFile(aligned.getPath());
        // The move leaves columns 0 to 39 uncovered, so 30 is black and 50 is red; size / 2 + 30
        // and size / 2 + 50 lie 10 pixels on either side of the seam.
        int size = frame.getWidth();
        assertEquals(size, saved.getWidth());
        // The photo fills the frame, moved 40 pixels right: its halves now meet at size / 2 + 40.
        assertColour(Color.BLACK, saved.getPixel(30, 100));
        assertColour(Color.RED, saved.getPixel(50, 100));
        assertColour(Color.RED, saved.getPixel(size / 2 + 30, 100));
        assertColour(Color.BLUE, saved.getPixel(size / 2 + 50, 100));

        // Saving starts the editor on the saved file and leaves the alignment screen open.
        Intent editor = shadowOf(align).getNextStartedActivity();
        assertEquals(FaceEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(aligned, editor.getSerializableExtra("INTENT_FILE"));
        assertFalse(align.isFinishing());
    }

    @Test
    public void unreadablePhotoClosesTheScreen() throws Exception {
        // Given bytes that are not an image, the alignment screen finishes at once with a toast.
        File junk = Files.write(new File(main.getCacheDir(), "junk.jpg").toPath(), "not a photo".getBytes()).toFile();
        assertTrue(align(junk).isFinishing());
        assertEquals("This photo can't be read", ShadowToast.getTextOfLatestToast());
    }
}
