/*
 * Subtype of ProgressDrawer that adds no methods of its own.
 */
package glitch.video.photo.maker.view.recording.progress.shape;

public interface ProgressRenderer extends ProgressDrawer {

}
