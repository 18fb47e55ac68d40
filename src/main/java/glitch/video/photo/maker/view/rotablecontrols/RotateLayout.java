/*
 * Lays out its first child rotated by 0, 90, 180 or 270 degrees. setOrientation stores the angle
 * and requests a layout. onMeasure then measures the child with swapped specs for quarter turns,
 * reports the rotated size, and rotates the child about its top-left corner, adding a translation
 * that moves it back inside the bounds. onLayout gives the child the matching unrotated bounds.
 */
package glitch.video.photo.maker.view.rotablecontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {

    // Rotation of the content in degrees. Only 0, 90, 180, and 270 are supported.
    private int mOrientation = 0;

    // The single child that is rotated; it gets swapped width/height measure specs
    // for 90 and 270 degrees.
    protected View mChild;

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(android.R.color.transparent);
    }

    public void setOrientation(int degrees, boolean animation) {
        // Java's % keeps the sign, so -90 stays -90; any value other than 0, 90, 180 or 270
        // matches no case below, which leaves the child unmeasured and the layout sized 0 by 0.
        degrees = degrees %360;
        if (mOrientation != degrees) {
            mOrientation = degrees;
            // Rotation and translation are applied only in onMeasure, so a new layout pass is what
            // makes the change visible.
            requestLayout();
        }
    }

    @Override
    protected void onFinishInflate() {
        // Needs at least one inflated child; the top-left pivot is what the translations in
        // onMeasure assume.
        mChild = getChildAt(0);
        mChild.setPivotX(0);
        mChild.setPivotY(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        switch (mOrientation) {
            case 0:
            case 180:
                mChild.layout(0, 0, width, height);
                break;
            case 90:
            case 270:
                mChild.layout(0, 0, height, width);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        switch (mOrientation) {
            case 0:
            case 180:
                measureChild(mChild, widthMeasureSpec, heightMeasureSpec);
                width = mChild.getMeasuredWidth();
                height = mChild.getMeasuredHeight();
                break;
            case 90:
            case 270:
                measureChild(mChild, heightMeasureSpec, widthMeasureSpec);
                width = mChild.getMeasuredHeight();
                height = mChild.getMeasuredWidth();
                break;
        }
        setMeasuredDimension(width, height);
        // Example at 90 with a 200 by 100 layout: the child is 100 wide and 200 tall, rotating it
        // by -90 about its corner puts it at y -100 to 0, and translating down by 100 moves it
        // into place.
        switch (mOrientation) {
            case 0:
                mChild.setTranslationX(0);
                mChild.setTranslationY(0);
                break;
            case 90:
                mChild.setTranslationX(0);
                mChild.setTranslationY(height);
                break;
            case 180:
                mChild.setTranslationX(width);
                mChild.setTranslationY(height);
                break;
            case 270:
                mChild.setTranslationX(width);
                mChild.setTranslationY(0);
                break;
        }
        mChild.setRotation(-mOrientation);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

}
