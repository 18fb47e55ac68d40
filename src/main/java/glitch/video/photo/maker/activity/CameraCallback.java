package glitch.video.photo.maker.activity;

/**
 * What the camera's SurfaceFitView reports: each touch's position, and the two-finger scale, drag
 * and rotation.
 */
public interface CameraCallback {

    void onCameraTouchDown(float x, float y);

    void onCameraTouchMove(float x, float y);

    void onCameraTouchUp(float x, float y);

    /**
     * curScale stays between 1 and maxScale, which SurfaceFitView passes as 4.
     */
    void onScaleChanged(float curScale, float maxScale);

    void onOffsetChanged(float offsetX, float offsetY);

    /**
     * degree is taken modulo maxDegree and keeps its sign, so it lies between -360 and 360.
     */
    void onRotationChanged(float degree, float maxDegree);
}
