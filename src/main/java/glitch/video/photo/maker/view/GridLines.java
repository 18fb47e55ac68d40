/*
 * Draws composition guide lines over its area in one stroke colour and width, picking one of five
 * patterns by an integer type. The constructor sets defaults of half a dp and white, then lets the
 * gridStrokeWidth, gridStrokeColor and gridType XML attributes override them. onDraw builds a new
 * Paint from the current fields on each pass, so changed values show on the next draw. setType and
 * setStrokeColor request that redraw themselves.
 */
package glitch.video.photo.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.h.DisplayUtils;

public class GridLines extends View {

    /**
     * Type codes compared in onDraw; they match the integers read from gridType, and any value
     * other than 1 to 4 falls back to rule of thirds.
     */
    public static int RULE_OF_THIRDS = 0;
    public static int GRID = 2;
    public static int CROSS = 3;
    public static int DIAGONAL = 4;
    public static int GOLDEN_RATIO = 1;

    private int strokeWidth = 0;
    private int strokeColor = 0;
    private int type = 0;

    public GridLines(Context context) {
        this(context, null);
    }

    public GridLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Default width used when the XML gives no gridStrokeWidth.
        strokeWidth = DisplayUtils.dpToPx(getContext(), 0.5f);
        strokeColor = Color.parseColor("#FFFFFF");

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GridLines, defStyleAttr, 0);

        // getDimensionPixelOffset truncates the XML dimension to whole pixels. The recycle call
        // below releases the TypedArray once all three values are read.
        setStrokeWidth(attributes.getDimensionPixelOffset(R.styleable.GridLines_gridStrokeWidth, strokeWidth));
        setStrokeColor(attributes.getColor(R.styleable.GridLines_gridStrokeColor, strokeColor));
        setType(attributes.getInteger(R.styleable.GridLines_gridType, RULE_OF_THIRDS));

        attributes.recycle();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);

        // Lines at 1/2.618 and 1.618/2.618 of each side: for a 1000 px width the verticals fall at
        // about 382 and 618.
        if(type == GOLDEN_RATIO){

            canvas.drawLine(canvas.getWidth()/2.618f, 0,
                    canvas.getWidth()/2.618f, canvas.getHeight(), paint);

            canvas.drawLine(canvas.getWidth()* 1.618f / 2.618f, 0,
                    canvas.getWidth()* 1.618f / 2.618f, canvas.getHeight(), paint);

            canvas.drawLine(0, canvas.getHeight()/2.618f,
                    canvas.getWidth(),  canvas.getHeight()/2.618f, paint);

            canvas.drawLine(0,  canvas.getHeight()* 1.618f / 2.618f ,
                    canvas.getWidth(),  canvas.getHeight()* 1.618f / 2.618f, paint);

        }else if(type == GRID){

            // Verticals at the quarters (a width of 800 gives 200, 400 and 600) and one horizontal
            // line through the middle.
            canvas.drawLine(canvas.getWidth() / 4.0f, 0,
                    canvas.getWidth() / 4.0f, canvas.getHeight(), paint);

            canvas.drawLine(canvas.getWidth() / 2.0f, 0,
                    canvas.getWidth() / 2.0f, canvas.getHeight(), paint);

            canvas.drawLine(canvas.getWidth() * 3.0f / 4.0f, 0,
                    canvas.getWidth() * 3.0f / 4.0f, canvas.getHeight(), paint);


            canvas.drawLine(0, canvas.getHeight() / 2.0f,
                    canvas.getWidth(), canvas.getHeight() / 2.0f, paint);

            // Half-length of the centre marker, 20 dp rounded to pixels: at density 3 this is
            // (int)(60.5) = 60, so each arm spans 120 px.
            int squareSize = (int) (20 * getContext().getResources().getDisplayMetrics().density + 0.5f);

            canvas.drawLine(canvas.getWidth()/2.0f, canvas.getHeight()/2.0f - squareSize,
                    canvas.getWidth()/2.0f,  canvas.getHeight()/2.0f + squareSize, paint);


            canvas.drawLine(canvas.getWidth()/2.0f - squareSize, canvas.getHeight()/2.0f,
                    canvas.getWidth()/2.0f + squareSize,  canvas.getHeight()/2.0f, paint);

        }else if(type == CROSS){


            canvas.drawLine(canvas.getWidth() / 2.0f, 0,
                    canvas.getWidth() / 2.0f, canvas.getHeight(), paint);



            canvas.drawLine(0, canvas.getHeight() / 2.0f,
                    canvas.getWidth(), canvas.getHeight() / 2.0f, paint);


        }else if(type == DIAGONAL){

            // Diagonals of a square whose side equals the canvas height, anchored at the left
            // edge. The x coordinates use the height so the lines run at 45 degrees.
            canvas.drawLine(0, 0,
                    canvas.getHeight(), canvas.getHeight(), paint);

            canvas.drawLine(canvas.getHeight(), 0,
                    0, canvas.getHeight(), paint);

            // When the view is wider than it is tall, a second square of the same size is crossed
            // at the right edge. For 1920 x 1080, delta is 840, giving lines from (840,0) to
            // (1920,1080) and from (1920,0) to (840,1080).
            int delta = canvas.getWidth() - canvas.getHeight();

            if(delta > 0){

                canvas.drawLine(delta, 0,
                         canvas.getHeight()+delta, canvas.getHeight(), paint);

                canvas.drawLine(canvas.getHeight()+delta, 0,
                        delta, canvas.getHeight(), paint);

            }


        } else {
            // Rule of thirds, also drawn for any unknown type

            canvas.drawLine(canvas.getWidth() / 3.0f, 0,
                    canvas.getWidth() / 3.0f, canvas.getHeight(), paint);

            // For a 900 x 600 canvas the verticals fall at 300 and 600 and the horizontals at 200
            // and 400.
            canvas.drawLine(canvas.getWidth() * 2.0f / 3.0f, 0,
                    canvas.getWidth() * 2.0f / 3.0f, canvas.getHeight(), paint);

            canvas.drawLine(0, canvas.getHeight() / 3.0f,
                    canvas.getWidth(), canvas.getHeight() / 3.0f, paint);

            canvas.drawLine(0, canvas.getHeight() * 2.0f / 3.0f,
                    canvas.getWidth(), canvas.getHeight() * 2.0f / 3.0f, paint);

        }


    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;

        invalidate();
    }

    /**
     * Stores the width for the next onDraw; no invalidate is requested here.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setType(int type) {
        this.type = type;

        invalidate();
    }

}
