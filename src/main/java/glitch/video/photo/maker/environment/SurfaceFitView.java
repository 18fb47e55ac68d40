package glitch.video.photo.maker.environment;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import glitch.video.photo.maker.activity.CameraCallback;
import glitch.video.photo.maker.environment.scaling.ScaleType;
import glitch.video.photo.maker.gl.render.RenderPipeline;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view the camera's RenderPipeline draws into. It reports each touch's position, and the
 * two-finger scale, drag and rotation, to cameraCallback.
 */
public class SurfaceFitView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Upper bound of the pinch scale. The lower bound is 1, the unzoomed frame.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * While this is null, onTouchEvent ignores touches, so the detectors are never fed.
     */
    public CameraCallback cameraCallback;
    private ScaleType scaleType;
    private int orientationMode;
    private int surfaceWidth, surfaceHeight;
    /**
     * attached changes at once on the caller's thread. pipeline changes only on the GL thread,
     * which alone draws and releases it.
     */
    private RenderPipeline pipeline, attached;
    private final ScaleGestureDetector scaleDetector;
    private final TwoFingerGestureDetector rotationDetector;
    private float scale = 1f, rotation, offsetX, offsetY, focusX, focusY;

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        // The recorder draws into a MediaRecorder surface with this view's GL context, so the
        // config must be recordable.
        setEGLConfigChooser(new EGLConfigChooser() {
            @Override
            public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
                int[] attributes = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL10.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                // This fills at most one config, the first in EGL's order, and leaves configs[0]
                // null if none matches.
                egl.eglChooseConfig(display, attributes, configs, 1, new int[1]);
                return configs[0];
            }
        });
        setRenderer(this);
        // A frame is drawn only on requestRender, which the pipeline calls for each new camera
        // frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..4. For example, 3 times a pinch factor of 1.5 is 4.5 and is held
                // at 4, while 1 times 0.8 stays at 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                cameraCallback.onScaleChanged(scale, MAX_SCALE);
                return true;
            }
        });
        rotationDetector = new TwoFingerGestureDetector(new TwoFingerGestureDetector.TwoFingerListener() {
            @Override
            public void onGestureChanged(TwoFingerGestureDetector detector) {
                // Java's % keeps the dividend's sign: 350 + 20 = 370 gives 10, and -10 - 355 =
                // -365 gives -5.
                rotation = (rotation + detector.getAngle()) % 360f;
                cameraCallback.onRotationChanged(rotation, 360f);
            }
        });
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * 0 is portrait: the camera frame is the preview with its width and height swapped. 1 is
     * landscape.
     */
    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    /**
     * Hands the view to another pipeline and returns the one attached before it, if any; that one
     * frees its GL objects.
     */
    public RenderPipeline setPipeline(final RenderPipeline next) {
        // The previous pipeline is returned to the caller at once. Its release waits for the GL
        // thread.
        RenderPipeline previous = attached;
        attached = next;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Released on the GL thread because its textures and frame buffers belong to that
                // context.
                if (pipeline != null) {
                    pipeline.release();
                }
                pipeline = next;
            }
        });
        requestRender();
        return previous;
    }

    /**
     * GL thread: sets the viewport for a frame of the given size. It fills the view, stretched,
     * unless the scale type is CENTER_CROP, which keeps the frame's aspect ratio and crops it.
     */
    public void fitViewport(int frameWidth, int frameHeight) {
        // For example, a 1080x1920 view and a 720x1280 frame give fit 1.5 and a full viewport at
        // 0,0. A 1080x2160 view gives fit 1.6875 and a 1215x2160 viewport at x -67, which crops
        // the sides.
        int width = surfaceWidth, height = surfaceHeight;
        if (scaleType == ScaleType.CENTER_CROP) {
            float fit = Math.max(width / (float) frameWidth, height / (float) frameHeight);
            width = Math.round(frameWidth * fit);
            height = Math.round(frameHeight * fit);
        }
        GLES20.glViewport((surfaceWidth - width) / 2, (surfaceHeight - height) / 2, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // fitViewport reads these values. They stay 0 until the surface has a size.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (pipeline != null) {
            pipeline.drawFrame();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cameraCallback == null) {
            return false;
        }
        // Both detectors see every event before the switch, so scale and rotation update alongside
        // the drag.
        scaleDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cameraCallback.onCameraTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first two pointers count. A third finger does not move the midpoint.
                focusX = (event.getX(0) + event.getX(1)) / 2;
                focusY = (event.getY(0) + event.getY(1)) / 2;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // A two-finger drag moves the offset by the move of the fingers' midpoint.
                    float x = (event.getX(0) + event.getX(1)) / 2, y = (event.getY(0) + event.getY(1)) / 2;
                    // For example, a midpoint moving from 100,200 to 130,190 adds 30 and -10 to
                    // the offset.
                    offsetX += x - focusX;
                    offsetY += y - focusY;
                    focusX = x;
                    focusY = y;
                    cameraCallback.onOffsetChanged(offsetX, offsetY);
                } else {
                    // Reported only while a single finger is down.
                    cameraCallback.onCameraTouchMove(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                cameraCallback.onCameraTouchUp(event.getX(), event.getY());
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
