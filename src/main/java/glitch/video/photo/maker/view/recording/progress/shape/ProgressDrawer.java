/*
 * Contract for objects that draw a progress shape at a given size and stroke width.
 */
package glitch.video.photo.maker.view.recording.progress.shape;

import android.graphics.Canvas;

public interface ProgressDrawer {
    public void draw(Canvas canvas);

    public void setSize(int width, int height);

    public void setStrokeWidth(int width);
}
