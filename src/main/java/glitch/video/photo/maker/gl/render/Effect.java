package glitch.video.photo.maker.gl.render;

import android.opengl.GLES20;

/**
 * A filter the user picks. It keeps the key it was made with (pack prefix and number, such as
 * "P2_07") and hands the last touch position and parameters to its shader as uTouch and uParams.
 */
public class Effect extends FilterNode {
    private final String key;
    /**
     * volatile because these may be written on any thread and are read on the GL thread in
     * setUniforms.
     */
    private volatile float touchX, touchY, paramA, paramB;

    /**
     * An empty shader draws the frame unchanged.
     */
    public Effect(String key, String fragmentShader) {
        super(fragmentShader.isEmpty() ? COPY_SHADER : fragmentShader);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The name is the key itself.
     */
    public String getName() {
        return key;
    }

    public void onTouch(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public void setParams(float a, float b) {
        paramA = a;
        paramB = b;
    }

    @Override
    protected void setUniforms(int program) {
        // A shader without uTouch or uParams gets location -1, and GL ignores a value set at -1.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uTouch"), touchX, touchY);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uParams"), paramA, paramB);
    }
}
