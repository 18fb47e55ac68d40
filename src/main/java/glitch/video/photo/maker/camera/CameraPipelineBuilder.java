package glitch.video.photo.maker.camera;

import android.hardware.Camera;

import glitch.video.photo.maker.environment.SurfaceFitView;
import glitch.video.photo.maker.gl.render.RenderPipeline;
import glitch.video.photo.maker.render.encoder.video.VideoRecorder;

/**
 * Builds the RenderPipeline of an open camera: create, add its recorder, then join it to the view.
 */
public class CameraPipelineBuilder {
    private final RenderPipeline pipeline;

    private CameraPipelineBuilder(Camera camera, Camera.Size previewSize) {
        pipeline = new RenderPipeline(camera, previewSize);
    }

    public static CameraPipelineBuilder create(Camera camera, Camera.Size previewSize) {
        return new CameraPipelineBuilder(camera, previewSize);
    }

    /**
     * Call this before into(): attach gives the video size only to recorders already in the
     * overlay list, and a recorder added later keeps 0x0.
     */
    public CameraPipelineBuilder addRecorder(String path, boolean video, boolean audio) {
        pipeline.getOverlays().add(new VideoRecorder(path, video, audio));
        return this;
    }

    /**
     * The camera's preview starts into the pipeline's texture once the view's GL surface exists.
     */
    public RenderPipeline into(SurfaceFitView view) {
        // attach also takes over the filters of the pipeline that had the view before.
        pipeline.attach(view);
        return pipeline;
    }
}
