/*
 * Follows two touch pointers through a stream of MotionEvents and reports how far the line between
 * them turns on each move. ACTION_DOWN records the first pointer id. ACTION_POINTER_DOWN records
 * the second id and saves both positions. Each ACTION_MOVE with both ids valid does four things:
 * it computes the angle from the saved positions to the current ones, stores it, replaces the
 * saved positions and calls the listener, which reads the value through getAngle. The angle is a
 * per-move change, not a running total.
 */
package glitch.video.photo.maker.environment;

import android.view.MotionEvent;

public class TwoFingerGestureDetector {
    private TwoFingerListener listener;
    /**
     * These are pointer ids, not indices, because a pointer's index within an event can shift as
     * fingers go down and up; every read goes through findPointerIndex.
     */
    private int pointer0Id, pointer1Id;
    /**
     * Positions from the last ACTION_POINTER_DOWN or handled ACTION_MOVE, used as the baseline for
     * the next change.
     */
    private float prevX0, prevX1, prevY0, prevY1;
    /**
     * Rotation in degrees between the last two handled moves, in [-180, 180]; it keeps its last
     * value after the fingers lift.
     */
    private float angle;
    public interface TwoFingerListener {
        public void onGestureChanged(TwoFingerGestureDetector detector);
    }

    public float getAngle() {
        return angle;
    }

    public TwoFingerGestureDetector(TwoFingerListener listener) {
        this.listener = listener;
        pointer0Id = MotionEvent.INVALID_POINTER_ID;
        pointer1Id = MotionEvent.INVALID_POINTER_ID;
    }

    // Signed angle in degrees between the two lines, kept within [-180, 180]
    private float angleBetween(float px0, float py0, float px1, float py1,
                               float qx0, float qy0, float qx1, float qy1) {
        float angle1 = (float) Math.atan2(py0 - py1, px0 - px1);
        float angle2 = (float) Math.atan2(qy0 - qy1, qx0 - qx1);
        // Float remainder keeps the sign of the dividend, so this lies in (-360, 360), and the two
        // corrections fold it into [-180, 180]; a raw 350 becomes -10.
        float difference = (float) Math.toDegrees(angle1 - angle2) % 360;
        if (difference < -180.f) {
            difference += 360.f;
        }
        if (difference > 180.f) {
            difference -= 360.f;
        }
        return difference;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pointer0Id = ev.getPointerId(ev.getActionIndex());
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointer1Id = ev.getPointerId(ev.getActionIndex());
                prevX0 = ev.getX(ev.findPointerIndex(pointer0Id));
                prevY0 = ev.getY(ev.findPointerIndex(pointer0Id));
                prevX1 = ev.getX(ev.findPointerIndex(pointer1Id));
                prevY1 = ev.getY(ev.findPointerIndex(pointer1Id));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pointer0Id != MotionEvent.INVALID_POINTER_ID && pointer1Id != MotionEvent.INVALID_POINTER_ID) {
                    float x0 = ev.getX(ev.findPointerIndex(pointer0Id));
                    float y0 = ev.getY(ev.findPointerIndex(pointer0Id));
                    float x1 = ev.getX(ev.findPointerIndex(pointer1Id));
                    float y1 = ev.getY(ev.findPointerIndex(pointer1Id));
                    // Both lines run from pointer 0 to pointer 1, and the old line comes first, so
                    // the result is the old direction minus the new one.
                    angle = angleBetween(prevX1, prevY1, prevX0, prevY0, x1, y1, x0, y0);
                    prevX0 = x0;
                    prevY0 = y0;
                    prevX1 = x1;
                    prevY1 = y1;
                    if (listener != null) {
                        listener.onGestureChanged(this);
                    }
                    // Only a handled two-finger move returns true; every other event returns
                    // false.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Any secondary pointer lifting clears pointer1Id, whichever finger it was. After
                // that, moves are ignored until another ACTION_POINTER_DOWN.
                pointer1Id = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_UP: {
                pointer0Id = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                pointer0Id = MotionEvent.INVALID_POINTER_ID;
                pointer1Id = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            default:
                break;
        }
        return false;
    }
}
