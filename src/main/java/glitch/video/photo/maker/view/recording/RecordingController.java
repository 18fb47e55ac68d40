/*
 * Runs a repeating java.util.Timer that reports elapsed recording time to a RecordingCallback.
 * start() replaces any running timer with a new TickTask. Each tick either reports elapsed
 * milliseconds through onTick, or, once cancel() has set the flag or the duration has passed,
 * tears the timer down and fires the end callbacks. The volatile flags are shared between the
 * caller's thread and the timer thread.
 */
package glitch.video.photo.maker.view.recording;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class RecordingController {

    private volatile boolean cancelled = false;
    private volatile boolean finished = false;
    private RecordingCallback listener;
    private TickTask task;
    private Timer timer;
    private String tag;
    /**
     * Set at construction, then overwritten with the elapsed milliseconds on each tick and passed
     * to every callback; stopTimer clears it to 0 after reporting.
     */
    private long startTime;

    // ==========================================================================================================
    // Timer & Task
    // ==========================================================================================================

    public RecordingController() {
        this.tag = getClass().getName();
        this.listener = null;
        this.task = null;
        this.timer = null;
        this.startTime = System.currentTimeMillis();
    }

    public RecordingController setListener(RecordingCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only raises the flag; the timer actually stops on its next tick, so up to one period can
     * pass before the callbacks fire.
     */
    public void cancel() {
        this.cancelled = true;
    }


    /**
     * delay and period are milliseconds handed to Timer.schedule, and a duration of 0 never ends.
     * For example, start(0, 100, r, 3000) ticks every 100 ms and stops on the first tick at or
     * after 3000 ms.
     */
    public RecordingController start(int delay, int period, double ratio, long duration) {
        this.cancelled = false;
        this.finished = false;

        try {
            // Passing false tears down a previous timer without firing any listener callbacks.
            stopTimer(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.task = new TickTask(ratio, duration, System.currentTimeMillis());
            this.timer = new Timer();
            this.timer.schedule(this.task, delay, period);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return this;
    }

    private void stopTimer(boolean stop) {
        try {
            if (this.task != null) {
                this.task.cancel();
                this.task = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer.purge();
                this.timer = null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // When the run reached its duration, onFinished is called first, and onCancelled follows
        // in both the finished and the cancelled case.
        if (stop && this.listener != null) {
            if (this.finished) {
                this.listener.onFinished(this.startTime);
            }

            this.listener.onCancelled(this.startTime);
        }

        this.startTime = 0;
    }

    public interface RecordingCallback {
        void onCancelled(long duration);

        void onFinished(long duration);

        void onTick(long duration);
    }

    /**
     * Runs on the Timer's own background thread, so every listener callback arrives off the thread
     * that called start.
     */
    class TickTask extends TimerTask {
        final double ratio;
        final long durationMs;
        final long startMillis;

        TickTask(double ratio, long durationMs, long startMillis) {
            this.ratio = ratio;
            this.durationMs = durationMs;
            this.startMillis = startMillis;
        }

        @Override
        public void run() {
            try {
                // A duration of 0 runs until cancelled.
                if (durationMs != 0 && System.currentTimeMillis() - startMillis >= durationMs) {
                    finished = true;
                }

                if (cancelled || finished) {
                    stopTimer(true);
                    Log.d(tag, tag + "cancelTask canceled = " + cancelled + ", finished = " + finished);
                } else {
                    startTime = (System.currentTimeMillis() - startMillis);
                    if (listener != null) {
                        listener.onTick(startTime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
