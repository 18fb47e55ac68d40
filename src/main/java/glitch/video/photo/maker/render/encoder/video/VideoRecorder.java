/*
 * Records the pipeline's output through MediaRecorder. start sets up a recorder with the current
 * size and sound setting; draw copies each frame into an EGL window surface made on the recorder's
 * input surface on the first frame; stop tears both down and reports to the listener. A non-null
 * mediaRecorder marks a running recording, and start, stop, draw and isRecording all lock the
 * instance, so the GL thread's draw and a stop from another thread do not interleave. setVideoSize
 * must come before start, since start reads width and height.
 */
package glitch.video.photo.maker.render.encoder.video;

import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import glitch.video.photo.maker.gl.render.FilterNode;

import java.io.IOException;

/**
 * A pipeline overlay that records what the pipeline draws to its path as an MP4 video, with the
 * microphone when sound is on. MediaRecorder encodes the frames that this node draws, on the GL
 * thread, into its input surface.
 */
public class VideoRecorder extends FilterNode {
    private final String path;
    private final boolean video;
    private boolean audioEnabled;
    /**
     * Set by the pipeline when it attaches; used for the encoder's size and bit rate and for the
     * viewport in draw.
     */
    private int width, height;
    private RecorderListener listener;
    private MediaRecorder mediaRecorder;
    private EGLDisplay eglDisplay;
    /**
     * Made on the first drawn frame of a recording and destroyed in stop.
     */
    private EGLSurface eglSurface;

    /**
     * Without video only the sound is recorded.
     */
    public VideoRecorder(String path, boolean video, boolean audioEnabled) {
        // The pipeline's output texture is copied unchanged into the encoder.
        super(COPY_SHADER);
        this.path = path;
        this.video = video;
        this.audioEnabled = audioEnabled;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Applies from the next start.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized boolean isRecording() {
        return mediaRecorder != null;
    }

    /**
     * MediaRecorder needs this order: sources, then output format and file, then encoders and
     * video settings, then prepare and start.
     */
    public synchronized void start() {
        MediaRecorder recorder = new MediaRecorder();
        if (audioEnabled) {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        if (video) {
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        }
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(path);
        if (video) {
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(width, height);
            recorder.setVideoFrameRate(30);
            // Eight bits per pixel each second: a 720x1280 frame gives 720*1280*8 = 7,372,800 bits
            // per second.
            recorder.setVideoEncodingBitRate(width * height * 8);
        }
        if (audioEnabled) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        try {
            // When prepare fails the recorder is released and mediaRecorder stays null, so
            // isRecording stays false and onStart is not called.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            return;
        }
        recorder.start();
        // Assigned only after start returns, so draw begins sending frames only to a started
        // recorder.
        mediaRecorder = recorder;
        if (listener != null) {
            listener.onStart();
        }
    }

    public synchronized void stop() {
        if (mediaRecorder == null) {
            return;
        }
        if (listener != null) {
            listener.onStop();
        }
        // The window surface on the old input is destroyed before the recorder stops, so the next
        // recording makes a fresh one on its own input.
        if (eglSurface != null) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = null;
        }
        boolean complete = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // No frame reached the encoder, so there is no video to keep.
            e.printStackTrace();
            complete = false;
        }
        // Released whether or not stop succeeded; onFinish follows only when the file was
        // completed.
        mediaRecorder.release();
        mediaRecorder = null;
        if (complete && listener != null) {
            listener.onFinish();
        }
    }

    /**
     * GL thread: draws the frame into the encoder's surface, then makes the view's surface current
     * again.
     */
    @Override
    public synchronized void draw(int texture, float[] texMatrix) {
        // A sound-only recorder has no input surface, so nothing is drawn.
        if (mediaRecorder == null || !video) {
            return;
        }
        // The view's display, context and surfaces are saved here so they can be made current
        // again at the end.
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLContext context = EGL14.eglGetCurrentContext();
        EGLSurface drawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface readSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        if (eglSurface == null) {
            // The encoder surface is made with the same config as the current context, looked up
            // by its id, so that context can be made current on it.
            int[] configId = new int[1];
            EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, configId, 0);
            EGLConfig[] configs = new EGLConfig[1];
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE}, 0,
                    configs, 0, 1, new int[1], 0);
            eglDisplay = display;
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], mediaRecorder.getSurface(),
                    new int[]{EGL14.EGL_NONE}, 0);
        }
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
        // The recording size is used, since the viewport left by the view fits the view's own
        // surface.
        GLES20.glViewport(0, 0, width, height);
        super.draw(texture, texMatrix);
        // Each frame is stamped with the monotonic clock, so the encoder spaces frames by the time
        // they were drawn.
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, System.nanoTime());
        EGL14.eglSwapBuffers(display, eglSurface);
        EGL14.eglMakeCurrent(display, drawSurface, readSurface, context);
    }
}
