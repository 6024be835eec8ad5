/*
 * Photo editor screen that reuses the library's base editor and swaps in the face-specific editor
 * helper.
 */
package com.renvorix.instaface;

import android.os.Bundle;

import com.renvorix.instaface.helper.FaceEditorHelper;
import com.brivovia.photolib.PhotoEditorBaseActivity;

public class FaceEditorActivity extends PhotoEditorBaseActivity {

    /**
     * Only delegates to the base class.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void createHelper() {
        helper = new FaceEditorHelper(this);
    }
}
