/*
 * Helpers for the Robolectric tests: a writer of two-colour JPEGs and a click that then runs the
 * main looper.
 */
package com.renvorix.instaface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

class TestSupport {

    // Writes a 200x200 JPEG, its left half one colour and its right half another.
    static File writePhoto(File file, int left, int right) {
        // Lets files go into folders not yet created; the result is ignored.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The whole bitmap takes the right colour, then columns 0 to 99 take the left, so the seam
        // is at x 100.
        bitmap.eraseColor(right);
        Paint paint = new Paint();
        paint.setColor(left);
        new Canvas(bitmap).drawRect(0, 0, 100, 200, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // Rethrown unchecked, so field initializers can call this.
            throw new UncheckedIOException(e);
        }
        return file;
    }

    static void tap(View view) {
        view.performClick();
        // Runs tasks due within the next second, so posted and briefly delayed work lands before
        // assertions.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
