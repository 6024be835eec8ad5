/*
 * Default blender base that derives a name and a thumbnail path from the index given to setIndex,
 * and returns null or zero from the shader, texture and thumbnail getters that subclasses may
 * override.
 */
package com.renvorix.instaface.surface.operation.blend;

import android.graphics.Bitmap;

public abstract class AbstractBlender implements IBlender {

    private int index;

    @Override
    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    public String getName() {
        return "B-" + index;
    }


    @Override
    public String getThumbPath() {
        // Example: index 3 gives "thumbs/blenders/3.png".
        return THUMB_PATH + index + ".png";
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }


    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }
}
