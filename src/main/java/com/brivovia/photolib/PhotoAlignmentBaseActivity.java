/*
 * Decodes the first file of INTENT_FILES and shows it in a square FrameView above an OK button,
 * where the user pans and pinches it under three fixed guide circles. FrameView's matrix holds the
 * whole placement: onSizeChanged fits the photo, and the touch handlers post translations and
 * scales onto it. save draws the photo through that same matrix, writes the result as JPEG to the
 * INTENT_FILE extra, then starts INTENT_DEST_ACTIVITY with that file. It finishes afterwards
 * unless INTENT_FINISH_ITSELF is false.
 */
package com.brivovia.photolib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lines a photo up in a square frame (one finger moves it, two scale it); OK saves what it shows.
 */
public class PhotoAlignmentBaseActivity extends Activity {

    private static final String TAG = "PhotoAlignment";

    private Bitmap photo;
    private FrameView frame;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = BitmapFactory.decodeFile(((File[]) getIntent().getSerializableExtra("INTENT_FILES"))[0].getPath());
        // decodeFile returns null when the file cannot be decoded. Finishing here keeps FrameView
        // from ever drawing a null photo.
        if (photo == null) {
            Toast.makeText(this, R.string.cannot_read, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        frame = new FrameView(this);
        // Width match_parent and height 0 with weight 1 give the frame all the space the button
        // leaves. onMeasure then cuts that space to a square.
        layout.addView(frame, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> save());
        layout.addView(ok);
        setContentView(layout);
    }

    private void save() {
        File file = (File) getIntent().getSerializableExtra("INTENT_FILE");
        // The output takes the frame's pixel size, not the photo's, so a 1080-wide frame saves a
        // 1080x1080 JPEG. The guide circles are drawn only in onDraw, so they stay out of the
        // file.
        Bitmap aligned = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(aligned).drawBitmap(photo, frame.matrix, frame.paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            aligned.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e(TAG, "Not written: " + file, e);
            return;
        }
        // Reached only after a successful write. A failed write stays on this screen.
        startActivity(new Intent(this, (Class<?>) getIntent().getSerializableExtra("INTENT_DEST_ACTIVITY")).putExtra("INTENT_FILE", file));
        if (getIntent().getBooleanExtra("INTENT_FINISH_ITSELF", true)) {
            finish();
        }
    }

    private class FrameView extends View {

        private final Matrix matrix = new Matrix();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint guide = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scaleDetector;
        private float lastX;
        private float lastY;
        private int lastCount;

        FrameView(Context context) {
            super(context);
            guide.setStyle(Paint.Style.STROKE);
            guide.setStrokeWidth(3);
            guide.setColor(Color.YELLOW);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override public boolean onScale(ScaleGestureDetector detector) {
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    invalidate();
                    return true;
                }
            });
        }

        @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the smaller offered side, so 1080x1600 gives a 1080 square.
            int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(size, size);
        }

        @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Resets any pan and zoom. CENTER fits the whole photo inside the square and centres
            // it, so a 4000x3000 photo in 1080 px becomes 1080x810 with 135 px bands above and
            // below.
            matrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }

        // A move counts after a one-finger event only, so lifting one of two fingers makes no jump.
        @Override public boolean onTouchEvent(MotionEvent event) {
            // The detector gets every event, so it tracks a pinch even on events where this method
            // also pans.
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && lastCount == 1) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                invalidate();
            }
            // getX and getY read the first pointer. Storing them on every event makes the next
            // move measure from the last point seen.
            lastX = event.getX();
            lastY = event.getY();
            lastCount = event.getPointerCount();
            return true;
        }

        // The guide marks the eyes' and mouth's centres that the blend shaders use.
        @Override protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            canvas.drawBitmap(photo, matrix, paint);
            canvas.drawCircle(0.277f * w, 0.288f * h, 0.08f * w, guide);
            canvas.drawCircle(0.726f * w, 0.288f * h, 0.08f * w, guide);
            canvas.drawCircle(0.5f * w, 0.7f * h, 0.12f * w, guide);
        }
    }
}
