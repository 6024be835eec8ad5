/*
 * Home screen that sends a picked photo through the library's alignment screen on its way to the
 * face editor, and opens the face camera for a result.
 */
package com.renvorix.instaface;

import android.content.Intent;

import com.brivovia.photolib.HomeBaseActivity;
import com.brivovia.photolib.PhotoAlignmentBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

    /**
     * The destActivity argument is not used: the alignment screen is always given
     * FaceEditorActivity as its destination. It is also given temp.jpg in the external cache
     * directory as its target file.
     */
    @Override protected void goEditorActivity(File file, Class<?> destActivity) {
        Intent intent = new Intent(this, PhotoAlignmentBaseActivity.class);
        File cacheDir = this.getExternalCacheDir();
        File targetFile = new File(cacheDir, "temp.jpg");

        intent.putExtra("INTENT_FILES", new File[]{file});

        intent.putExtra("INTENT_FILE", targetFile);
        intent.putExtra("INTENT_DEST_ACTIVITY", FaceEditorActivity.class);
        intent.putExtra("INTENT_FINISH_ITSELF", false);
        startActivity(intent);
    }

    @Override protected void goCamera() {
        Intent intent = new Intent(MainActivity.this, FaceCameraActivity.class);
        // Request code 101 tags the camera's result when it comes back.
        startActivityForResult(intent, 101);
    }
}
