package glitch.video.photo.maker.view.recording.progress.recCircularProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView masked by an arc whose
 * sweep angle follows the current value
 */
public class CircularProgressView extends ImageView {


    /* Instance Variables */
    private float startAngle = 269f;
    /**
     * Degrees the arc covers, set from value and maxValue in setValue.
     */
    private float sweepAngle = 0f;
    private RectF arcBounds = null;
    private Paint arcPaint = null;
    private Drawable cachedDrawable = null;
    private float maxValue = 100f;

    public CircularProgressView(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        setLayerType(LAYER_TYPE_SOFTWARE, null); // software layer for the xfermode
        setBackgroundColor(Color.TRANSPARENT); //to remove opacity

        setWillNotDraw(false);

        // Cache the drawable
        this.cachedDrawable = this.getDrawable();

        // Re-apply the drawable
        if (cachedDrawable != null) {
            this.setImageDrawable(cachedDrawable);
        }

        // setup the paint
        setupPaint();
    }

    private void setupPaint() {
        // Uses the current size, which is 0x0 before layout, so onLayout rebuilds these bounds.
        arcBounds = new RectF(0, 0, this.getWidth(), this.getHeight());
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.TRANSPARENT);
        // With a fully transparent paint, DST_IN clears the image inside the arc and leaves the
        // rest untouched.
        arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        arcPaint.setAntiAlias(true);

        invalidate(); //refreshes the image
    }

    public float getMax() {
        return this.maxValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        //Paint transparent instead of color for erasing
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds paint and arc bounds from the laid-out size on every layout pass.
        setupView();
    }

    public void setMax(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * set the value of your progress
     *
     * @param value
     */

    public void setValue(float value) {

        // For example, value 25 with max 100 gives a 90 degree sweep.
        sweepAngle = value * 360 / maxValue;
        invalidate();
    }

}
