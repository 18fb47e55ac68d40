/*
 * Callback that a tutorial page calls with its index when tapped.
 */
package glitch.video.photo.maker.g;

public interface PageClickListener {
    public void onPageClicked(int page);
}
