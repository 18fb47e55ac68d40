package glitch.video.photo.maker.gl.render;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import glitch.video.photo.maker.environment.SurfaceFitView;
import glitch.video.photo.maker.render.encoder.video.VideoRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws the camera's frames into a SurfaceFitView. On the GL thread each frame is taken from a
 * SurfaceTexture, drawn through the filters in turn between two frame buffers, shown in the view
 * and handed to the overlays (the recorder among them).
 */
public class RenderPipeline implements SurfaceTexture.OnFrameAvailableListener {

    private static final String CAMERA_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";
    /**
     * Frame-buffer textures need no transform, so every stage after the camera stage uses this.
     */
    private static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    private final Camera camera;
    private final Camera.Size previewSize;
    /**
     * Copy-on-write lets other threads add or remove filters while the GL thread iterates over
     * them during a frame.
     */
    private final List<Effect> filters = new CopyOnWriteArrayList<>();
    /**
     * A plain list that the GL thread iterates, so add overlays before attach.
     */
    private final List<FilterNode> overlays = new ArrayList<>();
    private final FilterNode cameraNode = new FilterNode(CAMERA_SHADER, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    private final FilterNode screenNode = new FilterNode(FilterNode.COPY_SHADER);
    private final float[] cameraMatrix = new float[16];
    /**
     * Two frame buffers let each filter read what the stage before it wrote, never the texture it
     * is writing into.
     */
    private final int[] frameBuffers = new int[2];
    private final int[] frameTextures = new int[2];
    private final int[] cameraTexture = new int[1];
    private SurfaceFitView view;
    private SurfaceTexture surfaceTexture;
    private EGLContext glContext;
    private int frameWidth, frameHeight;

    public RenderPipeline(Camera camera, Camera.Size previewSize) {
        this.camera = camera;
        this.previewSize = previewSize;
    }

    public List<FilterNode> getOverlays() {
        return overlays;
    }

    public void appendFilter(Effect effect) {
        filters.add(effect);
    }

    public void removeFilter(Effect effect) {
        filters.remove(effect);
    }

    /**
     * Turns the camera's torch on or off.
     */
    public void setTorchEnabled(boolean torch) throws CameraAccessException {
        // A runtime error from the camera comes back as CameraAccessException with CAMERA_ERROR
        // and the original message.
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, e.getMessage());
        }
    }

    /**
     * Turns the recorders' sound on or off.
     */
    public void setAudioEnabled(boolean audio) {
        for (FilterNode overlay : overlays) {
            if (overlay instanceof VideoRecorder) {
                ((VideoRecorder) overlay).setAudioEnabled(audio);
            }
        }
    }

    /**
     * Joins the pipeline to the view and takes over the filters of the pipeline it replaces there.
     * In portrait (orientation mode 0) the frame is the preview with its width and height swapped.
     */
    public void attach(SurfaceFitView view) {
        this.view = view;
        // For example, a 1280x720 preview in portrait gives a 720x1280 frame.
        boolean portrait = view.getOrientationMode() == 0;
        frameWidth = portrait ? previewSize.height : previewSize.width;
        frameHeight = portrait ? previewSize.width : previewSize.height;
        for (FilterNode overlay : overlays) {
            if (overlay instanceof VideoRecorder) {
                ((VideoRecorder) overlay).setVideoSize(frameWidth, frameHeight);
            }
        }
        // The previous pipeline's filters are copied, and its own list still holds them.
        RenderPipeline previous = view.setPipeline(this);
        if (previous != null) {
            // They are appended after this pipeline's own filters, so they draw later in the
            // chain.
            filters.addAll(previous.filters);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Each new camera frame asks for one redraw, which matches the view's
        // RENDERMODE_WHEN_DIRTY.
        view.requestRender();
    }

    /**
     * GL thread: draws the latest camera frame. The first call in a GL context makes the camera
     * texture and the frame buffers, then starts the camera's preview into that texture.
     */
    public void drawFrame() {
        EGLContext context = EGL14.eglGetCurrentContext();
        // A first frame or a new GL context needs its own texture and buffers, so this call only
        // sets them up and draws nothing.
        if (!context.equals(glContext)) {
            setUp();
            glContext = context;
            return;
        }
        // Latches the newest camera image into the texture made in this context.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(cameraMatrix);

        // With no filters, the camera stage draws into buffer 0, and that is the output. With two
        // filters, the camera draws into 0, filter 1 reads 0 into 1, and filter 2 reads 1 into 0,
        // so the output is texture 0.
        FilterNode stage = cameraNode;
        int input = cameraTexture[0];
        float[] matrix = cameraMatrix;
        int target = 0;
        for (Effect filter : filters) {
            drawInto(target, stage, input, matrix);
            stage = filter;
            input = frameTextures[target];
            // Only the camera stage gets the SurfaceTexture transform. The frame-buffer textures
            // need none.
            matrix = IDENTITY;
            target ^= 1;
        }
        drawInto(target, stage, input, matrix);
        int output = frameTextures[target];

        // Frame buffer 0 is the view's own surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        view.fitViewport(frameWidth, frameHeight);
        screenNode.draw(output, IDENTITY);
        // Overlays draw after the screen with the viewport fitViewport left. The recorder sets its
        // own viewport.
        for (FilterNode overlay : overlays) {
            overlay.draw(output, IDENTITY);
        }
    }

    private void drawInto(int target, FilterNode stage, int texture, float[] matrix) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[target]);
        // Every stage draws at frame size, whatever the size of the view.
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        stage.draw(texture, matrix);
    }

    private void setUp() {
        GLES20.glGenTextures(1, cameraTexture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture[0]);
        surfaceTexture = new SurfaceTexture(cameraTexture[0]);
        surfaceTexture.setOnFrameAvailableListener(this);

        GLES20.glGenFramebuffers(2, frameBuffers, 0);
        GLES20.glGenTextures(2, frameTextures, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTextures[i]);
            // Null data only allocates frameWidth x frameHeight RGBA storage, so attach must
            // already have set the size.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            // Without mipmaps, the default min filter would leave the texture incomplete, so it is
            // set to linear.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTextures[i], 0);
        }

        // The camera belongs to the main thread, which may have released it by the time this runs.
        view.post(new Runnable() {
            @Override
            public void run() {
                // A failure is only logged. No camera frames then arrive, so nothing new is drawn.
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * GL thread: frees what drawFrame made, once another pipeline has taken the view.
     */
    public void release() {
        // Nothing to free if no frame was ever drawn.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            GLES20.glDeleteTextures(1, cameraTexture, 0);
            GLES20.glDeleteTextures(2, frameTextures, 0);
            GLES20.glDeleteFramebuffers(2, frameBuffers, 0);
        }
    }
}
