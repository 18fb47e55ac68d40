/*
 * Runs a full-screen Camera2 camera screen. On resume it picks a preview size for the current
 * camera and opens it, and on pause it closes it again, with the device handle kept by a state
 * callback. The shared pageIndex decides which effect adapter the horizontal list shows, which
 * page button and indicator are highlighted, and which adapter is refreshed when the device turns.
 * Gesture callbacks from the surface view pass value pairs to the active effect. Menu taps toggle
 * audio (saved in default preferences), grid lines, the torch and the camera index. onCreate must
 * build the effect arrays before setupEffects wraps them in adapters.
 */
package glitch.video.photo.maker.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.adapter.SubCategoryAdapter;
import glitch.video.photo.maker.camera.DefaultEffect;
import glitch.video.photo.maker.camera.EffectItem;
import glitch.video.photo.maker.gl.render.Effect;
import glitch.video.photo.maker.gl.render.RenderPipeline;
import glitch.video.photo.maker.environment.SurfaceFitView;
import glitch.video.photo.maker.environment.scaling.ScaleType;
import glitch.video.photo.maker.menu.MenuPanelActivity;
import glitch.video.photo.maker.menu.OnMenuItemListener;
import glitch.video.photo.maker.view.GridLines;
import glitch.video.photo.maker.view.recording.RecordingController;
import glitch.video.photo.maker.view.rotablecontrols.RotateImageView;
import glitch.video.photo.maker.view.rotablecontrols.RotateLayout;
import glitch.video.photo.maker.view.rotablecontrols.RotateTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the surface view's gesture callback, the menu panel's click listener and the recording
 * controller's listener, so most of its public methods are driven by those objects rather than
 * called from within this class.
 */
public class Camera2Activity
        extends AppCompatActivity
        implements CameraCallback, OnMenuItemListener,
        RecordingController.RecordingCallback {
    /**
     * Keeps cameraDevice in step with the device's real state: it is set only once the open
     * succeeds, and cleared whenever the device disconnects or fails, so closeCamera sees null
     * instead of a dead handle.
     */
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Only stores the device; the open request in openCamera returns before this runs, so
            // cameraDevice stays null until the callback arrives.
            cameraDevice = camera;
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // The device is closed here as well as dropped, because a disconnected or failed
            // device still holds its resources until close is called.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    };
    /**
     * Snapped device rotation in degrees, always one of 0, 90, 180 or 270 once set, starting at 0
     * from the field default.
     */
    private int displayOrientation;
    /**
     * Rotation last pushed to the views; comparing it with displayOrientation keeps the controls
     * from being re-rotated on every sensor event.
     */
    private int lastOrientation;
    private CameraManager cameraManager;
    /**
     * Filled by openCamera with the result of chooseOptimalSize.
     */
    private Size previewSize;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Characteristics of the camera most recently passed to openCamera; while null,
     * isFlashAvailable throws instead of answering.
     */
    private CameraCharacteristics cameraCharacteristics;
    private boolean flashOn;
    private boolean audioOn;
    private CameraDevice cameraDevice;
    /**
     * Receives the audio and torch toggles from onMenuItem.
     */
    private RenderPipeline filterChain;
    private Effect defaultEffect;
    private Effect activeEffect;
    /**
     * Position in the camera id list, also turned directly into the id string by openCamera; it
     * survives pause and resume so the same camera reopens.
     */
    private int cameraIndex;
    private RecordingController recordingController;
    private OrientationListener orientationListener;
    /**
     * Handler passed to CameraManager.openCamera, which decides the thread that stateCallback runs
     * on.
     */
    private Handler backgroundHandler;
    private Effect[] group1Effects;
    private Effect[] group2Effects;
    private Effect[] group3Effects;
    private Effect[] group4Effects;
    private Effect[] group5Effects;
    private Effect[] group6Effects;
    private SubCategoryAdapter group1Adapter;
    private SubCategoryAdapter group2Adapter;
    private SubCategoryAdapter group3Adapter;
    private SubCategoryAdapter group4Adapter;
    private SubCategoryAdapter group5Adapter;
    /**
     * 0 means the effect panel is hidden; 1 to 5 select the page buttons P1 to P5 and the matching
     * group adapters. No other value is assigned in this class.
     */
    private int pageIndex;

    @BindView(R.id.grid_lines)
    GridLines mGridLines;
    @BindView(R.id.imgv_indicator1)
    ImageView mImgvIndicator1;
    @BindView(R.id.imgv_indicator2)
    ImageView mImgvIndicator2;
    @BindView(R.id.imgv_indicator3)
    ImageView mImgvIndicator3;
    @BindView(R.id.imgv_indicator4)
    ImageView mImgvIndicator4;
    @BindView(R.id.imgv_indicator5)
    ImageView mImgvIndicator5;
    @BindView(R.id.ll_package)
    LinearLayout mLlPackage;
    @BindView(R.id.ll_top_menu)
    LinearLayout mLlTopMenu;
    @BindView(R.id.menu_panel)
    MenuPanelActivity mMenuPanel;
    @BindView(R.id.rcv_effect_list)
    RecyclerView mRcvEffectList;
    @BindView(R.id.rimgv_p1)
    RotateImageView mRimgvP1;
    @BindView(R.id.rimgv_p2)
    RotateImageView mRimgvP2;
    @BindView(R.id.rimgv_p3)
    RotateImageView mRimgvP3;
    @BindView(R.id.rimgv_p4)
    RotateImageView mRimgvP4;
    @BindView(R.id.rimgv_p5)
    RotateImageView mRimgvP5;
    @BindView(R.id.rimgv_show_effect)
    RotateImageView mRimgvShowEffect;
    @BindView(R.id.rl_effect)
    RelativeLayout mRlEffect;
    @BindView(R.id.rl_purchase_container)
    RotateLayout mRlLock;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rtv_time)
    RotateTextView mRtvTime;
    @BindView(R.id.surface_view)
    SurfaceFitView mSurfaceView;


    // Keeps the last rotation until the device has turned at least 50 degrees away from it.
    private int snapRotation(int newOrientation, int lastRotation) {
        boolean change = true;
        // An unknown last rotation means there is no previous value, so the new reading is always
        // snapped.
        if (lastRotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            // The shorter way round the circle is used, so a reading of 350 against a last
            // rotation of 0 gives delta 350, then 360 - 350 = 10, which is under 50, and 0 is
            // kept.
            int delta = Math.abs(newOrientation - lastRotation);
            if (Math.min(delta, 360 - delta) < 50) {
                change = false;
            }
        }
        if (change) {
            // Rounds to the nearest multiple of 90: 150 gives (45 + 150) / 90 * 90 = 180, and 350
            // gives 395 / 90 * 90 = 360, which the modulo turns into 0.
            return (45 + newOrientation) / 90 * 90 % 360;
        }
        return lastRotation;
    }

    /**
     * Keeps only sizes within the max bounds whose ratio matches aspectRatio. Of those, it returns
     * the smallest by area that still covers the view. If none covers it, it returns the largest
     * that does not. If nothing matches at all, it falls back to the first choice. For example,
     * with 4:3 options 640x480 and 960x720 and an 800x600 view, only 960x720 covers it and is
     * returned.
     */
    private Size chooseOptimalSize(Size[] choices, int textureViewWidth, int textureViewHeight, int maxWidth, int maxHeight, Size aspectRatio) {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : choices) {
            // The ratio test uses integer division and needs an exact match. With a 4000x3000
            // aspect size, 640x480 passes because 640 * 3000 / 4000 = 480, while 1280x720 fails
            // because that gives 960.
            if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight && option.getHeight() == (option.getWidth() * h) / w) {
                if (option.getWidth() >= textureViewWidth && option.getHeight() >= textureViewHeight) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }
        // Minimum area among the covering sizes keeps the preview buffer no larger than needed.
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new AreaComparator());
        }
        if (notBigEnough.size() > 0) {
            // Maximum area among the smaller sizes loses the least detail when nothing covers the
            // view.
            return Collections.max(notBigEnough, new AreaComparator());
        }
        return choices[0];
    }

    /**
     * Works in two stages. First it reads the characteristics and chooses previewSize; an access
     * error there is printed and skipped. Then it asks for the device to be opened, and the result
     * arrives on stateCallback. The integer index is turned into the id string by concatenation,
     * so index 1 opens the camera whose id is "1".
     */
    private void openCamera(int cameraId) {
        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId + "");
            StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // The largest JPEG output size by area sets the aspect ratio that the preview size
            // must match.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new AreaComparator());
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            // Sensor orientation is the clockwise angle, one of 0, 90, 180 or 270, that the sensor
            // image must turn to look upright on the device in its natural orientation.
            int sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue();
            boolean swappedDimensions = false;
            // ROTATION_0 and ROTATION_180 are the natural and upside-down orientations; ROTATION_90
            // and ROTATION_270 are sideways. When the sensor is mounted at a right angle to the
            // display, width and height are swapped before sizes are compared.
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (sensorOrientation == 90 || sensorOrientation == 270) {
                        swappedDimensions = true;
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    if (sensorOrientation == 0 || sensorOrientation == 180) {
                        swappedDimensions = true;
                    }
                    break;
            }
            Point displaySize = new Point();
            getWindowManager().getDefaultDisplay().getSize(displaySize);
            // The display size is used as the target the preview should cover, and the preview
            // caps default to a landscape 1280x720.
            int rotatedPreviewWidth = displaySize.x, rotatedPreviewHeight = displaySize.y;
            int maxPreviewWidth = 1280;
            int maxPreviewHeight = 720;
            // For example, a 1080x2160 portrait display at ROTATION_0 with a sensor at 90 gives a
            // target of 2160x1080 and caps of 720x1280.
            if (swappedDimensions) {
                rotatedPreviewWidth = displaySize.y;
                rotatedPreviewHeight = displaySize.x;
                maxPreviewWidth = 720;
                maxPreviewHeight = 1280;
            }
            // Targets are capped at 1920x1080, so the 2160 width from the example above becomes
            // 1920.
            if (rotatedPreviewWidth > 1920) {
                rotatedPreviewWidth = 1920;
            }
            if (rotatedPreviewHeight > 1080) {
                rotatedPreviewHeight = 1080;
            }
            // The preview sizes are the outputs for SurfaceTexture, the kind of stream a
            // texture-backed preview receives.
            previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        try {
            // Without the permission, the camera is silently left closed and no request is made
            // here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Runs even when size selection failed above, since the two try blocks are
                // independent.
                cameraManager.openCamera(cameraId + "", stateCallback, backgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds six arrays of fifteen EffectItem objects. Each item receives this activity, a tag and
     * a value taken from MainActivity.getInstance(), so that instance must already exist when
     * onCreate runs. It must run before setupEffects, which hands the first five arrays to
     * adapters.
     */
    private void initEffectLists() {
        // Each group holds fifteen effects. The string tags match the panel's page naming, and the
        // group5 tags reuse the P1 prefix.
        group1Effects = new Effect[]{new EffectItem(this, "P1_01", MainActivity.getInstance().decryptE91()), new EffectItem(this, "P1_02", MainActivity.getInstance().decryptE01()), new EffectItem(this, "P1_03", MainActivity.getInstance().decryptE03()), new EffectItem(this, "P1_04", MainActivity.getInstance().decryptE04()), new EffectItem(this, "P1_05", MainActivity.getInstance().decryptE06()), new EffectItem(this, "P1_06", MainActivity.getInstance().decryptE07()), new EffectItem(this, "P1_07", MainActivity.getInstance().decryptE08()), new EffectItem(this, "P1_08", MainActivity.getInstance().decryptE14()), new EffectItem(this, "P1_09", MainActivity.getInstance().decryptE17()), new EffectItem(this, "P1_10", MainActivity.getInstance().decryptE18()), new EffectItem(this, "P1_11", MainActivity.getInstance().decryptE20()), new EffectItem(this, "P1_12", MainActivity.getInstance().decryptE23()), new EffectItem(this, "P1_13", MainActivity.getInstance().decryptE29()), new EffectItem(this, "P1_14", MainActivity.getInstance().decryptE31()), new EffectItem(this, "P1_15", MainActivity.getInstance().decryptE34())};
        group2Effects = new Effect[]{new EffectItem(this, "P2_01", MainActivity.getInstance().decryptE28()), new EffectItem(this, "P2_02", MainActivity.getInstance().decryptE56()), new EffectItem(this, "P2_03", MainActivity.getInstance().decryptE02()), new EffectItem(this, "P2_04", MainActivity.getInstance().decryptE05()), new EffectItem(this, "P2_05", MainActivity.getInstance().decryptE09()), new EffectItem(this, "P2_06", MainActivity.getInstance().decryptE12()), new EffectItem(this, "P2_07", MainActivity.getInstance().decryptE13()), new EffectItem(this, "P2_08", MainActivity.getInstance().decryptE15()), new EffectItem(this, "P2_09", MainActivity.getInstance().decryptE16()), new EffectItem(this, "P2_10", MainActivity.getInstance().decryptE65()), new EffectItem(this, "P2_11", MainActivity.getInstance().decryptE66()), new EffectItem(this, "P2_12", MainActivity.getInstance().decryptE77()), new EffectItem(this, "P2_13", MainActivity.getInstance().decryptE78()), new EffectItem(this, "P2_14", MainActivity.getInstance().decryptE81()), new EffectItem(this, "P2_15", MainActivity.getInstance().decryptE74())};
        group3Effects = new Effect[]{new EffectItem(this, "P3_01", MainActivity.getInstance().decryptE21()), new EffectItem(this, "P3_02", MainActivity.getInstance().decryptE19()), new EffectItem(this, "P3_03", MainActivity.getInstance().decryptE22()), new EffectItem(this, "P3_04", MainActivity.getInstance().decryptE24()), new EffectItem(this, "P3_05", MainActivity.getInstance().decryptE10()), new EffectItem(this, "P3_06", MainActivity.getInstance().decryptE11()), new EffectItem(this, "P3_07", MainActivity.getInstance().decryptE26()), new EffectItem(this, "P3_08", MainActivity.getInstance().decryptE70()), new EffectItem(this, "P3_09", MainActivity.getInstance().decryptE73()), new EffectItem(this, "P3_10", MainActivity.getInstance().decryptE30()), new EffectItem(this, "P3_11", MainActivity.getInstance().decryptE76()), new EffectItem(this, "P3_12", MainActivity.getInstance().decryptE87()), new EffectItem(this, "P3_13", MainActivity.getInstance().decryptE50()), new EffectItem(this, "P3_14", MainActivity.getInstance().decryptE55()), new EffectItem(this, "P3_15", MainActivity.getInstance().decryptE39())};
        group4Effects = new Effect[]{new EffectItem(this, "P4_01", MainActivity.getInstance().decryptE60()), new EffectItem(this, "P4_02", MainActivity.getInstance().decryptE25()), new EffectItem(this, "P4_03", MainActivity.getInstance().decryptE27()), new EffectItem(this, "P4_04", MainActivity.getInstance().decryptE32()), new EffectItem(this, "P4_05", MainActivity.getInstance().decryptE33()), new EffectItem(this, "P4_06", MainActivity.getInstance().decryptE35()), new EffectItem(this, "P4_07", MainActivity.getInstance().decryptE36()), new EffectItem(this, "P4_08", MainActivity.getInstance().decryptE43()), new EffectItem(this, "P4_09", MainActivity.getInstance().decryptE71()), new EffectItem(this, "P4_10", MainActivity.getInstance().decryptE79()), new EffectItem(this, "P4_11", MainActivity.getInstance().decryptE82()), new EffectItem(this, "P4_12", MainActivity.getInstance().decryptE88()), new EffectItem(this, "P4_13", MainActivity.getInstance().decryptE53()), new EffectItem(this, "P4_14", MainActivity.getInstance().decryptE41()), new EffectItem(this, "P4_15", MainActivity.getInstance().decryptE86())};
        group5Effects = new Effect[]{new EffectItem(this, "P1_01", MainActivity.getInstance().decryptE47()), new EffectItem(this, "P1_02", MainActivity.getInstance().decryptE61()), new EffectItem(this, "P1_03", MainActivity.getInstance().decryptE37()), new EffectItem(this, "P1_04", MainActivity.getInstance().decryptE38()), new EffectItem(this, "P1_05", MainActivity.getInstance().decryptE40()), new EffectItem(this, "P1_06", MainActivity.getInstance().decryptE62()), new EffectItem(this, "P1_07", MainActivity.getInstance().decryptE63()), new EffectItem(this, "P1_08", MainActivity.getInstance().decryptE68()), new EffectItem(this, "P1_09", MainActivity.getInstance().decryptE72()), new EffectItem(this, "P1_10", MainActivity.getInstance().decryptE44()), new EffectItem(this, "P1_11", MainActivity.getInstance().decryptE45()), new EffectItem(this, "P1_12", MainActivity.getInstance().decryptE84()), new EffectItem(this, "P1_13", MainActivity.getInstance().decryptE89()), new EffectItem(this, "P1_14", MainActivity.getInstance().decryptE46()), new EffectItem(this, "P1_15", MainActivity.getInstance().decryptE48())};
        group6Effects = new Effect[]{new EffectItem(this, "P6_01", MainActivity.getInstance().decryptE57()), new EffectItem(this, "P6_02", MainActivity.getInstance().decryptE59()), new EffectItem(this, "P6_03", MainActivity.getInstance().decryptE64()), new EffectItem(this, "P6_04", MainActivity.getInstance().decryptE69()), new EffectItem(this, "P6_05", MainActivity.getInstance().decryptE75()), new EffectItem(this, "P6_06", MainActivity.getInstance().decryptE80()), new EffectItem(this, "P6_07", MainActivity.getInstance().decryptE83()), new EffectItem(this, "P6_08", MainActivity.getInstance().decryptE85()), new EffectItem(this, "P6_09", MainActivity.getInstance().decryptE42()), new EffectItem(this, "P6_10", MainActivity.getInstance().decryptE90()), new EffectItem(this, "P6_11", MainActivity.getInstance().decryptE49()), new EffectItem(this, "P6_12", MainActivity.getInstance().decryptE51()), new EffectItem(this, "P6_13", MainActivity.getInstance().decryptE52()), new EffectItem(this, "P6_14", MainActivity.getInstance().decryptE54()), new EffectItem(this, "P6_15", MainActivity.getInstance().decryptE58())};
    }

    /**
     * Wires the objects the rest of the class depends on: preferences and their editor, the
     * surface view's scale type and gesture callback, the orientation listener, the camera
     * manager, the menu listener and the effect list's layout. It also sets the starting audio
     * icon.
     */
    private void setupViews() {
        prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        prefsEditor = prefs.edit();
        mSurfaceView.setScaleType(ScaleType.CENTER_CROP);
        // Points the surface view's gesture reports at onScaleChanged, onOffsetChanged and
        // onRotationChanged below.
        mSurfaceView.cameraCallback = this;
        orientationListener = new OrientationListener(this);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        mMenuPanel.setListener(this);
        // A fixed size lets RecyclerView skip re-measuring itself when its adapter's content
        // changes, which happens on each page switch and rotation refresh.
        mRcvEffectList.setHasFixedSize(true);
        mRcvEffectList.setLayoutManager(
                new LinearLayoutManager(App.getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        // Without the audio permission, audioOn keeps its field default of false and the saved
        // preference is not read, so the icon shows the microphone off.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // When the permission is granted but no value has been saved yet, audio starts on.
            audioOn = prefs.getBoolean("record_audio_pref", true);
            if (audioOn) {
                mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_on));
            } else {
                mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_off));
            }
        } else {
            mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_off));
        }
    }

    /**
     * Resets the capture state to its defaults: no effect applied, the first camera index and the
     * flash off. It then creates one adapter for each of the five page buttons and finishes with
     * the panel hidden.
     */
    private void setupEffects() {
        // setListener returns the controller itself, so construction and registration happen in
        // one expression, and this activity receives onTick, onFinished and onCancelled.
        recordingController = new RecordingController().setListener(this);
        defaultEffect = new DefaultEffect(this);
        // The active effect starts as the default effect, which is the target of the gesture
        // callbacks until another is assigned.
        activeEffect = defaultEffect;
        cameraIndex = 0;
        flashOn = false;
        mMenuPanel.setDrawableForFlashButton(getResources().getDrawable(R.drawable.ic_flash_off));
        mLlTopMenu.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlEffect.setVisibility(View.GONE);
        mLlPackage.setVisibility(View.GONE);
        mRimgvShowEffect.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_effect));
        group1Adapter = new SubCategoryAdapter(this, group1Effects);
        group2Adapter = new SubCategoryAdapter(this, group2Effects);
        group3Adapter = new SubCategoryAdapter(this, group3Effects);
        group4Adapter = new SubCategoryAdapter(this, group4Effects);
        group5Adapter = new SubCategoryAdapter(this, group5Effects);
        // Page 0 makes updateEffectPanel hide the panel and show the open-effects icon.
        pageIndex = 0;
        updateEffectPanel();
    }

    /**
     * Applies pageIndex to the views. Page 0 hides the panel and clears the top bar, then returns.
     * Any other page shows the panel with a half-transparent top bar and a close icon. Pages 1 to
     * 5 also swap the list adapter, give the chosen page button full alpha and the rest 0.5, and
     * mark only the matching indicator active. For example, page 3 shows group3Adapter with P3 and
     * indicator 3 highlighted.
     */
    private void updateEffectPanel() {

        if (pageIndex == 0) {
            mRlEffect.setVisibility(View.GONE);
            mLlPackage.setVisibility(View.GONE);
            mRimgvShowEffect.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_effect));
            mLlTopMenu.setBackgroundColor(getResources().getColor(R.color.transparent));
            return;
        }
        mRlEffect.setVisibility(View.VISIBLE);
        mLlPackage.setVisibility(View.VISIBLE);
        mRimgvShowEffect.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        mLlTopMenu.setBackgroundColor(getResources().getColor(R.color.black_transparent_50));
        if (pageIndex == 1) {
            mRcvEffectList.setAdapter(group1Adapter);
            mRimgvP1.setAlpha(1.0f);
            mRimgvP2.setAlpha(0.5f);
            mRimgvP3.setAlpha(0.5f);
            mRimgvP4.setAlpha(0.5f);
            mRimgvP5.setAlpha(0.5f);
            mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
            mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
        } else if (pageIndex == 2) {
            mRcvEffectList.setAdapter(group2Adapter);
            mRimgvP1.setAlpha(0.5f);
            mRimgvP2.setAlpha(1.0f);
            mRimgvP3.setAlpha(0.5f);
            mRimgvP4.setAlpha(0.5f);
            mRimgvP5.setAlpha(0.5f);
            mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
            mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
        } else if (pageIndex == 3) {
            mRcvEffectList.setAdapter(group3Adapter);
            mRimgvP1.setAlpha(0.5f);
            mRimgvP2.setAlpha(0.5f);
            mRimgvP3.setAlpha(1.0f);
            mRimgvP4.setAlpha(0.5f);
            mRimgvP5.setAlpha(0.5f);
            mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
            mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
        } else if (pageIndex == 4) {
            mRcvEffectList.setAdapter(group4Adapter);
            mRimgvP1.setAlpha(0.5f);
            mRimgvP2.setAlpha(0.5f);
            mRimgvP3.setAlpha(0.5f);
            mRimgvP4.setAlpha(1.0f);
            mRimgvP5.setAlpha(0.5f);
            mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
            mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
        } else if (pageIndex == 5) {
            mRcvEffectList.setAdapter(group5Adapter);
            mRimgvP1.setAlpha(0.5f);
            mRimgvP2.setAlpha(0.5f);
            mRimgvP3.setAlpha(0.5f);
            mRimgvP4.setAlpha(0.5f);
            mRimgvP5.setAlpha(1.0f);
            mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
        }
    }

    /**
     * Answers from the stored characteristics. Before any camera has been described it throws
     * CAMERA_ERROR, which the flash branch of onMenuItem catches, leaving flashOn and its icon
     * unchanged.
     */
    private boolean isFlashAvailable() throws CameraAccessException {
        if (cameraCharacteristics != null) {
            return cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        }
        throw new CameraAccessException(CameraAccessException.CAMERA_ERROR);
    }

    /**
     * With no open device, this only clears the field. onPause and the camera switch both rely on
     * it, so the next openCamera starts from a released device.
     */
    private void closeCamera() {
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        cameraDevice = null;
    }

    /**
     * All three gesture callbacks share the effect's two-float setParams. The effect receives
     * scale, offset or rotation pairs without being told which gesture produced them.
     */
    @Override
    public void onScaleChanged(float curScale, float maxScale) {
        activeEffect.setParams(curScale, maxScale);
    }

    @Override
    public void onOffsetChanged(float offsetX, float offsetY) {
        activeEffect.setParams(offsetX, offsetY);
    }

    @Override
    public void onRotationChanged(float degree, float maxDegree) {
        activeEffect.setParams(degree, maxDegree);
    }

    /**
     * Touch events from the surface view are accepted but ignored on this screen.
     */
    @Override
    public void onCameraTouchDown(float x, float y) {
    }

    @Override
    public void onCameraTouchMove(float x, float y) {
    }

    @Override
    public void onCameraTouchUp(float x, float y) {
    }

    /**
     * Recording finish and cancel events are accepted but ignored here.
     */
    @Override
    public void onFinished(long startTimeMs) {
    }

    @Override
    public void onCancelled(long stopTimeMs) {
    }

    /**
     * Receives each tick's time through onTick and does nothing with it here.
     */
    public void onTimeUpdated(long timeMillis) {
    }

    @Override
    public void onTick(long stopTimeMs) {
        onTimeUpdated(stopTimeMs);
    }

    /**
     * The order is required. Views must be bound before setupViews and setupEffects touch them,
     * and the effect arrays must exist before setupEffects builds adapters from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        initEffectLists();
        setupViews();
        setupEffects();
    }

    @Override
    protected void onDestroy() {
        // No extra cleanup is done here; the camera is released in onPause, which always runs
        // before destruction.
        super.onDestroy();
    }


    /**
     * Opens the system details page for the context's package, where permissions can be granted.
     * NEW_TASK lets the call work even when the context is not an activity.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shown when the microphone is tapped without the audio permission. CANCEL finishes this
     * activity, while App Setting opens the settings page and leaves this screen in place behind
     * it.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        builder.setMessage("Go to App Setting to get permission for continuing");
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("App Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(Camera2Activity.this);
            }
        });
        builder.show();
    }

    /**
     * Dispatches on the tapped view's id. The page buttons set pageIndex and redraw the panel, and
     * the other buttons toggle audio, grid, torch, camera or panel visibility.
     */
    @Override
    public void onMenuItem(View view) {
        switch (view.getId()) {
            case R.id.rimgv_p1:
                pageIndex = 1;
                updateEffectPanel();
                return;
            case R.id.rimgv_p2:
                pageIndex = 2;
                updateEffectPanel();
                return;
            case R.id.rimgv_p3:
                pageIndex = 3;
                updateEffectPanel();
                return;
            case R.id.rimgv_p4:
                pageIndex = 4;
                updateEffectPanel();
                return;
            case R.id.rimgv_p5:
                pageIndex = 5;
                updateEffectPanel();
                return;
            case R.id.rimgv_mic:
                // Without the permission, the dialog is shown and audioOn and its preference stay
                // untouched.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return;
                }
                audioOn = !audioOn;
                if (audioOn) {
                    mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_on));
                } else {
                    mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_off));
                }
                // The new audio state goes to filterChain before it is saved.
                filterChain.setAudioEnabled(audioOn);
                // commit writes synchronously, so the value read by setupViews on the next
                // onCreate is already saved.
                prefsEditor.putBoolean("record_audio_pref", audioOn);
                prefsEditor.commit();
                return;
            case R.id.rimgv_grid:
                // The button icon shows the action that the next tap will perform.
                if (mGridLines.getVisibility() == View.VISIBLE) {
                    mGridLines.setVisibility(View.GONE);
                    mMenuPanel.setDrawableForGridButton(getResources().getDrawable(R.drawable.ic_grid_on));
                    return;
                }
                mGridLines.setVisibility(View.VISIBLE);
                mMenuPanel.setDrawableForGridButton(getResources().getDrawable(R.drawable.ic_grid_off));
                return;
            case R.id.rimgv_flash:
                try {
                    // The torch is toggled only when the camera reports a flash unit. Otherwise
                    // flashOn is forced false, so the icon always settles on off.
                    if (isFlashAvailable()) {
                        flashOn = !flashOn;
                        filterChain.setTorchEnabled(flashOn);
                    } else {
                        flashOn = false;
                    }
                    if (flashOn) {
                        mMenuPanel.setDrawableForFlashButton(getResources().getDrawable(R.drawable.ic_flash_on));
                        return;
                    } else {
                        mMenuPanel.setDrawableForFlashButton(getResources().getDrawable(R.drawable.ic_flash_off));
                        return;
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.rimgv_switch_camera:
                try {
                    // The index wraps round the number of cameras, so with two cameras taps go 0,
                    // 1, 0.
                    cameraIndex = (cameraIndex + 1) % cameraManager.getCameraIdList().length;
                    // The current device is closed before the next one is opened, so both are
                    // never held at once.
                    closeCamera();
                    openCamera(cameraIndex);
                    return;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.rimgv_show_effect:
                // Acts as a toggle. From any open page it closes the panel, and from the closed
                // state it always opens page 1.
                if (pageIndex != 0) {
                    pageIndex = 0;
                    updateEffectPanel();
                    return;
                }
                pageIndex = 1;
                updateEffectPanel();
                return;
            // No recorder is built on this screen, so a record tap changes nothing.
            case R.id.rimgv_record:
            default:
                return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener and the camera are released together here, and onResume restores both.
        orientationListener.disable();
        closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
        // Reopens the camera at cameraIndex, so after a switch the same camera returns when the
        // screen comes back.
        openCamera(cameraIndex);
    }

    /**
     * Converts raw sensor angles into 90-degree steps with snapRotation. It rotates the on-screen
     * controls only when the snapped step changes, which keeps them upright while the activity
     * layout itself stays fixed.
     */
    private class OrientationListener extends OrientationEventListener {
        OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int newOrientation) {
            // ORIENTATION_UNKNOWN is reported when the device is lying flat or the angle is
            // unknown. It is ignored so that the last rotation stays in place.
            if (newOrientation != ORIENTATION_UNKNOWN) {
                // The previous snapped value is passed back in, so a device held near a boundary
                // does not flip between two rotations.
                displayOrientation = snapRotation(newOrientation, displayOrientation);
                if (displayOrientation != lastOrientation) {
                    mMenuPanel.setOrientation(displayOrientation);
                    lastOrientation = displayOrientation;
                    // Only the visible page's adapter is refreshed so its items redraw for the new
                    // rotation. Page 0 has no list showing and refreshes none.
                    if (pageIndex == 1) {
                        group1Adapter.notifyDataSetChanged();
                    } else if (pageIndex == 2) {
                        group2Adapter.notifyDataSetChanged();
                    } else if (pageIndex == 3) {
                        group3Adapter.notifyDataSetChanged();
                    } else if (pageIndex == 4) {
                        group4Adapter.notifyDataSetChanged();
                    } else if (pageIndex == 5) {
                        group5Adapter.notifyDataSetChanged();
                    }
                    // The true argument is passed to each control together with the new angle.
                    mRimgvShowEffect.setOrientation(displayOrientation, true);
                    mRimgvP1.setOrientation(displayOrientation, true);
                    mRimgvP2.setOrientation(displayOrientation, true);
                    mRimgvP3.setOrientation(displayOrientation, true);
                    mRimgvP4.setOrientation(displayOrientation, true);
                    mRimgvP5.setOrientation(displayOrientation, true);
                    mRtvTime.setOrientation(displayOrientation, true);
                    mRlLock.setOrientation(displayOrientation, true);
                }
            }
        }
    }

    /**
     * Orders sizes by pixel area. It is used to find the largest JPEG size in openCamera and the
     * smallest or largest candidate in chooseOptimalSize.
     */
    class AreaComparator implements Comparator<Size> {
        AreaComparator() {
        }

        @Override
        public int compare(Size lhs, Size rhs) {
            return compareArea(lhs, rhs);
        }

        public int compareArea(Size lhs, Size rhs) {
            // Widening to long before multiplying keeps large products from wrapping, and signum
            // reduces the difference to -1, 0 or 1. For example, 640x480 against 1280x720 gives
            // signum(307200 - 921600) = -1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }
}
