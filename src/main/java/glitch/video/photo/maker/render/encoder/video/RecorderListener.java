package glitch.video.photo.maker.render.encoder.video;

/**
 * What a VideoRecorder tells: recording began, it was asked to stop, and its file is complete.
 */
public interface RecorderListener {

    /**
     * Sent only after prepare and start have succeeded.
     */
    void onStart();

    void onStop();

    /**
     * Not sent when stopping fails. onStop is sent either way.
     */
    void onFinish();
}
