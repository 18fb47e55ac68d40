package glitch.video.photo.maker.view.rotablecontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

/**
 * Text view drawn rotated about its centre, animating at 270 degrees per second.
 */
public class RotateTextView extends FadeTextView {

    // Circular movement rotation behaviour properties
    private static final int REVOLVE_DURATION = 1000;
    private long animEndTime = 0;
    private long animStartTime = 0;
    private int currentAngle;
    private boolean clockwise = false;
    private int startAngle;
    private int targetAngle;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context) {
        super(context);
    }

    /**
     * Make this RotateTextView rotate to a certain angle.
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
        // Repeating the current target does nothing.
        if (angle != targetAngle) {
            targetAngle = angle;
            if (animate) {
                startAngle = currentAngle;
                animStartTime = AnimationUtils.currentAnimationTimeMillis();

                int diff = targetAngle - currentAngle;
                // make it in range [0, 360)
                diff = diff >= 0 ? diff : 360 + diff;
                // Make it in range (-180, 180]. This is the shorter distance to change
                // the angle.
                diff = diff > 180 ? diff - 360 : diff;

                // From 0 to 270 the short way is -90, counter-clockwise, taking 1000 * 90 / 270 =
                // 333 ms.
                clockwise = diff >= 0;
                // rotation speed is 270 degrees per second
                animEndTime = animStartTime + REVOLVE_DURATION * Math.abs(diff)
                        / 270;
            } else {
                currentAngle = targetAngle;
            }
            invalidate(); // refresh what's draw in the canvas
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draws the text rotated by the current angle
        if (!TextUtils.isEmpty(getText())) {

            // The angle only advances while there is text; with empty text nothing draws and the
            // animation waits.
            if (currentAngle != targetAngle) {
                long time = AnimationUtils.currentAnimationTimeMillis();
                if (time < animEndTime) {

                    // calculate current rotation angle in ratio to the elapsed time
                    int diffTime = (int) (time - animStartTime);
                    int diffAngle = diffTime;
                    if (!clockwise) {
                        diffAngle = -diffAngle;
                    }

                    // For example, 200 ms counter-clockwise from 90 gives 90 - 54 = 36.
                    diffAngle = startAngle + diffAngle
                            * 270 / REVOLVE_DURATION;
                    currentAngle = diffAngle >= 0 ? diffAngle % 360 : diffAngle
                            % 360 + 360;
                    // keep animating
                    invalidate();
                } else {
                    currentAngle = targetAngle;
                }
            }

            // now with the correct rotation angle for the text we transform the canvas and draw the rotated text
            int restoreCount = canvas.save();

            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - left - getPaddingRight();
            int bottom = getHeight() - top - getPaddingBottom();

            // Rotate the canvas by the given number of degrees about the center.
            canvas.translate((right / 2 + left), (bottom / 2 + top));
            canvas.rotate(-currentAngle);
            // Shifts back by half the full view size, since super.onDraw draws from the view's own
            // origin.
            canvas.translate(-getWidth() / 2, -getHeight() / 2);

            super.onDraw(canvas);

            canvas.restoreToCount(restoreCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forced square on the larger side so rotated text still fits; 120x40 becomes 120x120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width != height) {
            int size = width > height ? width : height;
            setMeasuredDimension(size, size);
        }
    }
}
