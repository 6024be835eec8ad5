/*
 * Adds a second sampler and a float to the base header, and sets both after draw uses the program.
 */
package com.renvorix.instaface.surface.overlay;

import android.opengl.GLES20;

import com.llapps.corephoto.surface.overlay.OpenGLOverlay;

/**
 * Adds what the blend shaders read: the face's texture and splitV.
 */
public class FaceOverlay extends OpenGLOverlay {

    /**
     * Sent on every draw, so a value from setSplitV shows at the next frame without a rebuild.
     */
    private float splitV = 0.5f;

    // The camera's form, over its preview.
    public FaceOverlay() {
    }

    public FaceOverlay(String path) {
        super(path);
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    @Override protected String getShaderHeader() {
        return super.getShaderHeader() + "uniform sampler2D inputImageTextureSplit;\nuniform float splitV;\n";
    }

    @Override protected void setUniforms(int program) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "splitV"), splitV);
        // Without a face, the sampler uniform keeps GL's default of 0, the input image's unit.
        if (face != null) {
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTextureSplit"), face.getStartTextId());
        }
    }
}
