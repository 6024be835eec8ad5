/*
 * Holds a name, a thumbnail asset path and a GLSL snippet that OpenGLOverlay pastes into its
 * shader's main to rewrite the vec3 named texel; a null snippet adds nothing. This base returns no
 * header, bitmap or textures, and subclasses override those getters to add them.
 */
package com.llapps.corephoto.surface.operation;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

/**
 * A name, a thumbnail and shader content; also the effects and frames offered, the first of each
 * changing nothing.
 */
public class Operation implements IOperation {

    /**
     * Grey copies one weighted sum of the channels into all three; Sepia gives each output channel
     * its own weighted sum of the input rgb. Lists from Arrays.asList are fixed-size.
     */
    public static final List<IOperation> EFFECTS = Arrays.<IOperation>asList(
            new Operation("Normal", "thumbs/effects/0.png", null),
            new Operation("Grey", "thumbs/effects/1.png",
                    "texel = vec3(dot(texel, vec3(0.299, 0.587, 0.114)));\n"),
            new Operation("Sepia", "thumbs/effects/2.png",
                    "texel = vec3(dot(texel, vec3(0.393, 0.769, 0.189)), dot(texel, vec3(0.349, 0.686, 0.168)),"
                            + " dot(texel, vec3(0.272, 0.534, 0.131)));\n"));

    /**
     * White measures the distance to the nearest edge of the surface, not of the sampled point: at
     * textureCoordinate (0.02, 0.5) edge is (0.02, 0.5), 0.02 < 0.04, so texel turns white.
     */
    public static final List<IOperation> FRAMES = Arrays.<IOperation>asList(
            new Operation("None", "thumbs/frames/0.png", null),
            new Operation("White", "thumbs/frames/1.png", "vec2 edge = min(textureCoordinate, 1.0 - textureCoordinate);\n"
                    + "if (min(edge.x, edge.y) < 0.04) texel = vec3(1.0);\n"));

    private String name;
    private String thumbPath;
    private String shaderContent;

    public Operation(String name, String thumbPath, String shaderContent) {
        this.name = name;
        this.thumbPath = thumbPath;
        this.shaderContent = shaderContent;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getThumbPath() {
        return thumbPath;
    }

    @Override public Bitmap getThumb() {
        return null;
    }

    @Override public String getShaderHeader() {
        return null;
    }

    @Override public String getShaderContent() {
        return shaderContent;
    }

    @Override public String[] getTexturePaths() {
        return null;
    }

    @Override public int getStartTextId() {
        return 0;
    }
}
