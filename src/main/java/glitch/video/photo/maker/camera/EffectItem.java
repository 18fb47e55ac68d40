package glitch.video.photo.maker.camera;

import android.content.Context;

import glitch.video.photo.maker.gl.render.Effect;

/**
 * An effect of the packs: it draws the frame through the fragment shader it is given.
 */
public class EffectItem extends Effect {

    /**
     * An empty shader falls back to the copy shader in Effect.
     */
    public EffectItem(Context context, String key, String shader) {
        super(key, shader);
    }
}
