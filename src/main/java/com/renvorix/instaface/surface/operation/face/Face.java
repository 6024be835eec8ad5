/*
 * Derives all three strings from the id: id 3 gives name F-3, thumbnail thumbs/faces/3.png and
 * texture textures/faces/3.png, with no shader snippet.
 */
package com.renvorix.instaface.surface.operation.face;

import com.llapps.corephoto.surface.operation.Operation;

/**
 * A face, its texture bound to unit 1 as FaceOverlay's inputImageTextureSplit.
 */
public class Face extends Operation {

    private int id;

    public Face(int id) {
        super("F-" + id, "thumbs/faces/" + id + ".png", null);
        this.id = id;
    }

    @Override public String[] getTexturePaths() {
        return new String[]{"textures/faces/" + id + ".png"};
    }

    @Override public int getStartTextId() {
        return 1;
    }
}
