/*
 * Builds a circular progress widget from two optional centered images read from XML attributes: a
 * glow image shown while animating, and a CircularProgressView whose visible arc tracks the value.
 * animateTo() starts a ValueAnimator that swings between the current and requested values.
 * onAnimationUpdate feeds those values to the arc and to the listener. stopAndReset() cancels the
 * animator and returns to the initial value with the glow hidden.
 */
package glitch.video.photo.maker.view.recording.progress.recCircularProgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.view.recording.progress.base.ProgressListeners;

/**
 * Circular progress widget made of an optional glow image
 * and a progress image that is revealed by an animated arc.
 */
public class RecCircularProgress extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {

    /* Styleable Attributes */
    private float maxValue = 100.0f; // Maximum value of the progress
    private float initialValue = 0.0f; // Start value of the progress
    private int duration = 1000; // Animation duration in milliseconds
    private int glowResId = -1; // Resource ID for the glow shadow
    private int progressResId = -1; // Resource ID for the progress image
    /* Instance Variables */
    private ImageView glowView = null; // glow shadow
    private CircularProgressView progressView = null; //progress image
    /**
     * Set to the initialValue attribute once the constructor has read it.
     */
    private float currentValue = initialValue; // Current value of progress
    /**
     * Counts every animation frame and is never reset, so the every-fifth-frame sampling carries
     * on across animations.
     */
    long frameCount = 0;
    private ValueAnimator animator; // Actual animation object
    private Interpolator interpolator = new LinearInterpolator(); // Interpolator of progress
    /**
     * Target of the latest animateTo call, read by setupAnimator when it builds the value range.
     */
    private float endValue;
    // Class Listeners
    private ProgressListeners.ProgressListener listener;

    public RecCircularProgress(Context context) {
        this(context, null);
    }

    public RecCircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecCircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each default is the field's initializer, so a missing attribute keeps it; a resource ID
        // left at -1 means that image view is never created and stays null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RecCircularProgress, defStyle, 0);

        // progress image
        progressResId = typedArray.getResourceId(R.styleable.RecCircularProgress_progressImage,
                progressResId);

        // glow image
        glowResId = typedArray.getResourceId(R.styleable.RecCircularProgress_progressGlowImage,
                glowResId);

        initialValue = typedArray.getFloat(R.styleable.RecCircularProgress_progressInitialValue, initialValue);
        maxValue = typedArray.getFloat(R.styleable.RecCircularProgress_progressMaxValue, maxValue);

        duration = typedArray.getInt(R.styleable.RecCircularProgress_progressDuration, duration);
        typedArray.recycle();

        setWillNotDraw(false);
        setLayerType(RelativeLayout.LAYER_TYPE_SOFTWARE, null);

        initAnimator();
        // initViews runs before resetProgress so the new progress view receives the initial value
        // and the glow starts hidden.
        initViews();
        resetProgress();
    }

    private void initViews() {
        RelativeLayout.LayoutParams layoutParams;

        // Glow
        if (glowResId != -1) {
            layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            glowView = new ImageView(this.getContext());
            glowView.setImageResource(glowResId);
            glowView.setAdjustViewBounds(true);
            glowView.setScaleType(ImageView.ScaleType.FIT_XY);
            glowView.setPadding(3, 3, 3, 3);

            // Initially hidden
            glowView.setVisibility(View.INVISIBLE);

            // The glow is added before the progress view, so it is drawn beneath it.
            this.addView(glowView, layoutParams);
        }

        // Progress Image
        if (progressResId != -1) {
            layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            progressView = new CircularProgressView(this.getContext());
            progressView.setImageResource(progressResId);
            progressView.setAdjustViewBounds(true);
            progressView.setScaleType(ImageView.ScaleType.FIT_XY);
            progressView.setPadding(3, 3, 3, 3);
            // The arc sweep is value * 360 / maxValue, so with a max of 100 a value of 25 reveals
            // 90 degrees.
            progressView.setMax(maxValue);

            this.addView(progressView, layoutParams);
        }
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(this);
    }

    private void setupAnimator() {
        // Cancels any running animation so the new range starts from the last sampled
        // currentValue.
        stopAnimation();
        animator.setFloatValues(currentValue, endValue);
        animator.setDuration(duration);
        // With infinite repeats in REVERSE mode, the value swings back and forth until
        // stopAnimation, e.g. 0 to 100 and back to 0, each pass taking duration ms.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    private void resetProgress() {
        currentValue = initialValue;
        if (progressView != null)
            progressView.setValue(currentValue);
        if (glowView != null)
            glowView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops the animation
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }

    }

    /**
     * Animate towards a given value
     *
     * @param value The requested value
     */

    public void animateTo(final float value) {
        // The glow stays visible after stopAnimation alone; only resetProgress hides it again.
        this.endValue = value;
        if (glowView != null)
            glowView.setVisibility(View.VISIBLE);
        setupAnimator();
        animator.start();
    }

    public void stopAndReset() {
        // Cancelling first means no later frame overwrites the value that resetProgress restores.
        stopAnimation();
        resetProgress();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because setupAnimator fills the animator with setFloatValues.
        Float value = (Float) this.animator.getAnimatedValue();
        // Frames 0, 5, 10 and so on redraw the arc and store currentValue, so a new animateTo
        // starts from a value up to four frames old.
        if ((frameCount % 5) == 0) {
            if (progressView != null)
                progressView.setValue(value);
            // only every fifth frame updates the arc
            currentValue = value;
        }
        ++frameCount;
        // The listener gets every frame's value, not only the sampled ones.
        if (listener != null)
            listener.onProgress(value);

    }
}
