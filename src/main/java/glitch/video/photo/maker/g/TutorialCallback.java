/*
 * Callback the tutorial pager adapter fires when its last page is tapped.
 */
package glitch.video.photo.maker.g;

public interface TutorialCallback {
    public void onFinished();
}
