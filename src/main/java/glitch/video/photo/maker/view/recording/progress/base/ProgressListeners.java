package glitch.video.photo.maker.view.recording.progress.base;

/**
 * Listeners of the recording progress views.
 */
public class ProgressListeners {

    /**
     * This interface is the only member; the outer class holds nothing else.
     */
    public interface ProgressListener {
        /**
         * Receives each animated progress value.
         */
        void onProgress(float value);
    }
}
