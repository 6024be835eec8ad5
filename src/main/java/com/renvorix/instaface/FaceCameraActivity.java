/*
 * Camera screen that plugs the face-specific camera helper into the library's base camera
 * activity.
 */
package com.renvorix.instaface;

import com.renvorix.instaface.helper.FaceCameraHelper;
import com.brivovia.photolib.CameraBaseActivity;

public class FaceCameraActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new FaceCameraHelper(this);
    }
}
