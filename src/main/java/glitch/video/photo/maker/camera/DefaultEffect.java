package glitch.video.photo.maker.camera;

import android.content.Context;

import glitch.video.photo.maker.gl.render.Effect;

/**
 * The effect the camera screen starts with: it draws the frame unchanged.
 */
public class DefaultEffect extends Effect {

    public DefaultEffect(Context context) {
        // The key is "default", which both getKey and getName return.
        super("default", COPY_SHADER);
    }
}
