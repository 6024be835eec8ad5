/*
 * Blend operation contract adding an index setter and asset folder prefixes for blender textures
 * and thumbnails.
 */
package com.renvorix.instaface.surface.operation.blend;

import com.llapps.corephoto.surface.operation.IOperation;

public interface IBlender extends IOperation {

    public static final String TEXTURE_PATH = "textures/blenders/";
    public static final String THUMB_PATH = "thumbs/blenders/";


    public void setIndex(int index);
}
