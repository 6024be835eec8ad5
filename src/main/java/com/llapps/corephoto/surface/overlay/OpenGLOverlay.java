/*
 * Renders one full-surface quad through a GLSL program assembled from a base header, a texel read
 * and snippets from up to four operations. The snippets run in the order face, blend, effect,
 * frame, and each may rewrite texel. setOperation only marks the program stale. draw then calls
 * prepare, which relinks, loads the input picture if needed, and loads each operation's asset
 * textures into units 1 and up before binding them and drawing.
 */
package com.llapps.corephoto.surface.overlay;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11Ext;
import android.opengl.GLUtils;
import android.util.Log;

import com.llapps.corephoto.support.CfManager;
import com.llapps.corephoto.surface.operation.IOperation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a picture, or without a path the camera's texture, through a shader made of its operations.
 */
public class OpenGLOverlay {

    private static final String TAG = "OpenGLOverlay";

    /**
     * Passes positions through unchanged and hands each vertex's s,t on as textureCoordinate.
     */
    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "gl_Position = position;\n"
            + "textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    // x, y, s, t of a strip over the surface; t grows downwards, as rows do.
    private static final float[] VERTICES = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    /**
     * A null path selects the camera branch everywhere: the OES extension, the rotated coordinates
     * and the external texture target.
     */
    protected String path;
    protected IOperation face;
    protected IOperation blend;
    protected IOperation effect;
    protected IOperation frame;

    private int inputTexture;
    private int program;
    /**
     * Indexed by texture unit; slot 0 stays empty because unit 0 holds the input.
     */
    private int[] textures = new int[0];
    private boolean changed = true;
    /**
     * Native-order direct buffer, as client-side vertex arrays need; 16 floats at 4 bytes make 64
     * bytes.
     */
    private FloatBuffer vertices = ByteBuffer.allocateDirect(VERTICES.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(VERTICES);

    public OpenGLOverlay() {
    }

    public OpenGLOverlay(String path) {
        this.path = path;
    }

    public void setInputTexture(int inputTexture) {
        this.inputTexture = inputTexture;
    }

    // Any may be null; the next draw rebuilds the shader when one or the GL context changed.
    public void setOperation(IOperation face, IOperation blend, IOperation effect, IOperation frame) {
        // Compared by reference, so passing the same four objects again keeps the linked program.
        if (face != this.face || blend != this.blend || effect != this.effect || frame != this.frame) {
            this.face = face;
            this.blend = blend;
            this.effect = effect;
            this.frame = frame;
            changed = true;
        }
    }

    protected String getShaderHeader() {
        // Camera frames come as an external OES texture, which needs the extension and
        // samplerExternalOES; a picture uses sampler2D.
        return (path == null ? "#extension GL_OES_EGL_image_external : require\n" : "")
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform " + (path == null ? "samplerExternalOES" : "sampler2D") + " inputImageTexture;\n";
    }

    // Where texel is read: the picture as it is, or the front camera's preview turned upright.
    protected String getCoordinates() {
        // Swaps and inverts the axes: at textureCoordinate (0.2, 0.9) the camera is read at (0.1,
        // 0.8).
        return path == null ? "float coordX = 1.0 - textureCoordinate.y;\nfloat coordY = 1.0 - textureCoordinate.x;\n"
                : "float coordX = textureCoordinate.x;\nfloat coordY = textureCoordinate.y;\n";
    }

    public String getFragmentShader() {
        StringBuilder header = new StringBuilder(getShaderHeader());
        StringBuilder main = new StringBuilder("void main() {\n").append(getCoordinates())
                .append("vec3 texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n");
        // Operation headers follow the base header and bodies follow the base read, so each later
        // operation sees the texel left by earlier ones; null parts are skipped.
        for (IOperation op : new IOperation[]{face, blend, effect, frame}) {
            if (op != null && op.getShaderHeader() != null) {
                header.append(op.getShaderHeader());
            }
            if (op != null && op.getShaderContent() != null) {
                main.append(op.getShaderContent()).append('\n');
            }
        }
        return header.append(main).append("gl_FragColor = vec4(texel, 1.0);\n}\n").toString();
    }

    public String[] getTexturePaths() {
        // Eight slots indexed by texture unit. Each operation fills slots from its getStartTextId
        // on, and a later operation overwrites an earlier one's slot.
        String[] paths = new String[8];
        for (IOperation op : new IOperation[]{face, blend, effect, frame}) {
            for (int i = 0; op != null && op.getTexturePaths() != null && i < op.getTexturePaths().length; i++) {
                paths[op.getStartTextId() + i] = op.getTexturePaths()[i];
            }
        }
        return paths;
    }

    public void draw() {
        // program starts at 0, for which glIsProgram is false, so the first draw always prepares.
        if (changed || !glIsProgram(program)) {
            prepare();
        }
        glUseProgram(program);
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(path == null ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GL_TEXTURE_2D, inputTexture);
        glUniform1i(glGetUniformLocation(program, "inputImageTexture"), 0);
        // Units match the getTexturePaths indices; a slot without a path binds texture 0.
        for (int unit = 1; unit < textures.length; unit++) {
            glActiveTexture(GL_TEXTURE0 + unit);
            glBindTexture(GL_TEXTURE_2D, textures[unit]);
        }
        setUniforms(program);
        int position = glGetAttribLocation(program, "position");
        int coordinate = glGetAttribLocation(program, "inputTextureCoordinate");
        vertices.position(0);
        // A stride of 16 bytes is one four-float vertex; offset 0 reads x,y and offset 2 reads
        // s,t.
        glVertexAttribPointer(position, 2, GL_FLOAT, false, 16, vertices);
        vertices.position(2);
        glVertexAttribPointer(coordinate, 2, GL_FLOAT, false, 16, vertices);
        glEnableVertexAttribArray(position);
        glEnableVertexAttribArray(coordinate);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }

    // Sets the uniforms that a subclass's header adds.
    protected void setUniforms(int program) {
    }

    private void prepare() {
        changed = false;
        // GL ignores name 0, so the first prepare deletes nothing.
        glDeleteProgram(program);
        program = glCreateProgram();
        glAttachShader(program, compile(GL_VERTEX_SHADER, VERTEX_SHADER));
        glAttachShader(program, compile(GL_FRAGMENT_SHADER, getFragmentShader()));
        glLinkProgram(program);
        // A still-valid picture texture is reused; once invalid, the file is decoded again.
        if (path != null && !glIsTexture(inputTexture)) {
            inputTexture = loadTexture(BitmapFactory.decodeFile(path));
        }
        // Zero entries are ignored by glDeleteTextures, and every asset is reloaded from the new
        // path list.
        glDeleteTextures(textures.length, textures, 0);
        String[] paths = getTexturePaths();
        textures = new int[paths.length];
        for (int unit = 1; unit < paths.length; unit++) {
            if (paths[unit] != null) {
                // Asset paths resolve through CfManager's context, so init must have run; a
                // missing asset leaves that unit at 0 and is only logged.
                try (InputStream in = CfManager.getInstance().getContext().getAssets().open(paths[unit])) {
                    textures[unit] = loadTexture(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    Log.e(TAG, "No texture " + paths[unit], e);
                }
            }
        }
    }

    private static int compile(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        int[] status = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
        // A failed compile is only logged with the full source; the shader is still attached and
        // linked.
        if (status[0] == 0) {
            Log.e(TAG, "Shader not compiled: " + glGetShaderInfoLog(shader) + "\n" + source);
        }
        return shader;
    }

    private static int loadTexture(Bitmap bitmap) {
        int[] texture = new int[1];
        glGenTextures(1, texture, 0);
        glBindTexture(GL_TEXTURE_2D, texture[0]);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        // The bitmap is recycled after upload, so callers must not reuse it; linear filtering with
        // edge clamping needs no mipmaps.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return texture[0];
    }
}
