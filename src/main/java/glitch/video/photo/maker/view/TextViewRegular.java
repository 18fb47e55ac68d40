/*
 * TextView that swaps its typeface for the FunctionPro-Book font from the app's assets in every
 * constructor. This runs after the superclass has applied the XML attributes, so it replaces any
 * typeface those attributes set.
 */
package glitch.video.photo.maker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewRegular extends AppCompatTextView {
    public TextViewRegular(Context context) {
        super(context);
        applyFont(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context){
        // The font is loaded from the assets again for each view instance.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FunctionPro-Book.otf");
        setTypeface(typeface);
    }
}
