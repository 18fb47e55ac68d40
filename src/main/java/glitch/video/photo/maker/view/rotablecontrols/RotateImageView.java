package glitch.video.photo.maker.view.rotablecontrols;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Image button whose drawable is drawn rotated toward targetAngle at 270 degrees per second, and
 * flipped in 10 degree steps while flipping is set.
 */
public class RotateImageView extends FadeButton {

    /**
     * Listener for events fired by this RotateImageView.
     *
     */
    public interface RotateListener {

        /**
         * Fired when the rotation animation has finished.
         */
        public void onRotateFinished();

        /**
         * Fired when the flip animation of this RotateImageView has finished.
         */
        public void onFlipFinished();

    }

    // Rotate animation properties
    private static final int REVOLVE_DURATION = 1000;
    private long animEndTime = 0;
    private long animStartTime = 0;
    private int currentAngle;
    private int flipAngle = 0;
    private boolean clockwise = false;
    private int startAngle;
    private int targetAngle;
    private boolean animate = true;
    private RotateListener listener = null;
    private boolean flipping = false;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context) {
        super(context);
    }

    /**
     * Make this RotateImageView rotate to a certain angle.
     * @param degrees The angle of rotation, in degrees.
     * @param animate Whether or not you want a rotation animation to be used.
     */
    public void setOrientation(int degrees, boolean animate) {
        int angle;
        // Normalises the angle, e.g. 450 gives 90 and -90 gives 270.
        if (degrees >= 0) {
            angle = degrees % 360;
        } else {
            angle = (degrees % 360 + 360) % 360;
        }
        // Repeating the current target does nothing, even if the animate flag differs.
        if (angle != targetAngle) {
            this.animate = animate;
            targetAngle = angle;
            if (animate) {
                startAngle = currentAngle;
                animStartTime = AnimationUtils.currentAnimationTimeMillis();

                int diff = targetAngle - currentAngle;
                diff = diff >= 0 ? diff : 360 + diff; // make it in range [0, 360)

                // Make it in range (-180, 180]. This is the shorter distance to change
                // the angle.
                diff = diff > 180 ? diff - 360 : diff;

                // Clockwise means increasing angle. From 350 to 10, diff is 20 and the run takes
                // 1000 * 20 / 270 = 74 ms.
                clockwise = diff >= 0;
                // rotation speed is 270 degrees per second
                animEndTime = animStartTime
                        + REVOLVE_DURATION * Math.abs(diff) / 270;
            } else {
                currentAngle = targetAngle;
            }
            invalidate(); // refresh what's draw in the canvas
        }
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        Drawable drawable = getDrawable();
        Matrix m = new Matrix();
        Camera cam = new Camera();

        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            int w = bounds.right - bounds.left;
            int h = bounds.bottom - bounds.top;

            // don't draw if there is actually nothing to draw
            if (w == 0 || h == 0) {
                return; // nothing to draw
            }

            // Rotation and flip never advance in the same frame; while flipping, currentAngle
            // stays where it is.
            if (!flipping) {
                if (currentAngle == targetAngle) {
                    animate = true;
                } else {
                    long time = AnimationUtils.currentAnimationTimeMillis();
                    // The last frame snaps to targetAngle, so integer rounding in the steps never
                    // leaves the angle short.
                    if (time >= animEndTime) {
                        currentAngle = targetAngle;
                        if (listener != null) {
                            listener.onRotateFinished();
                        }
                    } else {
                        // calculate current rotation angle in ratio to the elapsed time
                        int diffTime = (int) (time - animStartTime);
                        // Degrees moved equal elapsed ms * 270 / 1000; 500 ms clockwise from 0
                        // gives 135.
                        int diffAngle = diffTime;
                        if (!clockwise) {
                            diffAngle = -diffAngle;
                        }
                        diffAngle = startAngle + diffAngle
                                * 270 / REVOLVE_DURATION;
                        currentAngle = diffAngle >= 0 ? diffAngle % 360
                                : diffAngle % 360 + 360;
                        // keep animating
                        invalidate();
                    }
                }
            } else {
                // The flip advances 10 degrees per frame, reaching 180 after 18 frames, and ends
                // only on exactly 180.
                if (flipAngle == 180) {
                    flipping = false;

                    // need to reset the flip angle here
                    flipAngle = 0;
                    if (listener != null) {
                        listener.onFlipFinished();
                    }
                } else {
                    flipAngle = flipAngle + 10;
                    invalidate();
                }
            }

            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - left - getPaddingRight();
            int bottom = getHeight() - top - getPaddingBottom();

            int restoreCount = canvas.save();

            // Compute the flip matrix with the camera and apply it to the canvas.
            cam.save();
            // The flip axis follows orientation: vertical at 0 and 180, horizontal at any other
            // angle.
            if (currentAngle == 0 || currentAngle == 180) {
                cam.rotateY(flipAngle);
            } else {
                cam.rotateX(flipAngle);
            }
            cam.getMatrix(m);
            cam.restore();

            // flip around the center of the drawable
            m.preTranslate(-(w >> 1), -(h >> 1));
            m.postTranslate(w >> 1, h >> 1);
            canvas.concat(m);

            // Scale down to fit when the drawable is larger than the content area.
            if (getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                // A 200x100 drawable in a 100x100 area gives ratios 0.5 and 1, so it scales by
                // 0.5.
                if ((right < w) || (bottom < h)) {
                    float ratioX = (float) right / w;
                    float ratioY = (float) bottom / h;
                    float scale = Math.min(ratioX, ratioY);
                    canvas.scale(scale, scale, (float) right / 2, (float) bottom / 2);
                }
            }

            // Rotate the canvas by the given number of degrees about the center.
            canvas.translate((right / 2 + left), (bottom / 2 + top));
            // Positive canvas rotation is clockwise, so the image turns counter-clockwise by
            // currentAngle.
            canvas.rotate(-currentAngle);
            canvas.translate(-w / 2, -h / 2);

            drawable.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
    }

}
