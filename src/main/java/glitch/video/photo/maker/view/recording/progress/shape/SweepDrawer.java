/*
 * ProgressDrawer that also accepts a progress value and a sweep angle.
 */
package glitch.video.photo.maker.view.recording.progress.shape;

public interface SweepDrawer extends ProgressDrawer {

    public void setProgress(float p);

    public void setSweepAngle(float sweep);
}
