/*
 * Draws one full-screen quad through a vertex shader shared by every stage and the fragment shader
 * given on construction. The program is built on the first draw in each EGL context and kept
 * together with that context. A subclass hands extra values to its shader through setUniforms,
 * which draw calls after binding the texture and setting the texture matrix, just before drawing.
 */
package glitch.video.photo.maker.gl.render;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One GL stage: draws a texture through its fragment shader over the whole current viewport of
 * the current surface. Runs on the GL thread; the program is built again for each new GL context.
 */
public class FilterNode {

    /**
     * Positions pass through unchanged, and texture coordinates are mapped by uTexMatrix, so the
     * caller picks the camera's transform or the identity.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    /**
     * Copies the input texture unchanged.
     */
    public static final String COPY_SHADER = "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    // A full-screen triangle strip: x, y, s, t for each corner.
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(16 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1});

    private final String fragmentShader;
    /**
     * GL_TEXTURE_2D unless given; the camera stage passes the external-image target so its shader
     * can sample the SurfaceTexture.
     */
    private final int textureTarget;
    private int program;
    /**
     * The context the program was built in; null before the first draw, so that draw always builds
     * the program.
     */
    private EGLContext programContext;

    public FilterNode(String fragmentShader) {
        this(fragmentShader, GLES20.GL_TEXTURE_2D);
    }

    public FilterNode(String fragmentShader, int textureTarget) {
        this.fragmentShader = fragmentShader;
        this.textureTarget = textureTarget;
    }

    public void draw(int texture, float[] texMatrix) {
        EGLContext context = EGL14.eglGetCurrentContext();
        // The program belongs to one context, so a new current context, such as after the view's
        // surface is recreated, gets its own program.
        if (!context.equals(programContext)) {
            program = createProgram();
            programContext = context;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, texture);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Each corner is four floats, a stride of 16 bytes: from float 0 come x and y for
        // aPosition, from float 2 come s and t for aTexCoord. QUAD is static and shared, so its
        // position is set before each pointer call.
        QUAD.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(position);
        QUAD.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(texCoord);
        // texMatrix must hold 16 floats in column-major order, as transpose is false.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        setUniforms(program);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Lets a stage hand its own values to its shader before it draws.
     */
    protected void setUniforms(int program) {
    }

    /**
     * Attaches both compiled shaders and links; the id is returned as given by glCreateProgram.
     */
    private int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
