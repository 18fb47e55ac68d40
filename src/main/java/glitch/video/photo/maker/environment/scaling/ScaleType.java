package glitch.video.photo.maker.environment.scaling;

/**
 * How SurfaceFitView fits the camera frame into itself. CENTER_CROP fills the view and crops the
 * frame to it, keeping its aspect ratio.
 */
public enum ScaleType {
    /**
     * When the scale type is unset, fitViewport stretches the frame over the whole view.
     */
    CENTER_CROP
}
