package com.llapps.corephoto.surface.operation;

import android.graphics.Bitmap;

/**
 * A step of the fragment shader, with textures bound from unit getStartTextId() on.
 */
public interface IOperation {

    public String getName();

    public String getThumbPath();

    public Bitmap getThumb();

    public String getShaderHeader();

    public String getShaderContent();

    public String[] getTexturePaths();

    public int getStartTextId();
}
