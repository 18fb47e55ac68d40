package glitch.video.photo.maker.media;

/**
 * One recording in the gallery: its file path and whether it is selected.
 */
public class VideoItem {
    private String path;
    /**
     * Starts false, and path starts null. Only the setters change them.
     */
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
