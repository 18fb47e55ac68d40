/*
 * Runs the camera screen that records glitch-effect video. onCreate builds six packs of effects,
 * binds the views and sets the first state; each onResume opens a camera, builds a render pipeline
 * with a video recorder that writes to a temp file, and onPause stops any recording and frees the
 * camera. Menu taps come through onMenuItem, which switches the camera, torch, mic, grid,
 * recording and the effect panel. selectEffect swaps the chosen effect into the pipeline and shows
 * an unlock panel for locked packs; cancelPurchase rolls that back. An orientation listener snaps
 * the device angle to right angles and turns the rotatable controls to match.
 */
package glitch.video.photo.maker.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.adapter.SubCategoryAdapter;
import glitch.video.photo.maker.camera.CameraPipelineBuilder;
import glitch.video.photo.maker.camera.DefaultEffect;
import glitch.video.photo.maker.camera.EffectItem;
import glitch.video.photo.maker.environment.SurfaceFitView;
import glitch.video.photo.maker.environment.scaling.ScaleType;
import glitch.video.photo.maker.menu.MenuPanelActivity;
import glitch.video.photo.maker.menu.OnMenuItemListener;
import glitch.video.photo.maker.f.PromoSettings;
import glitch.video.photo.maker.gl.render.Effect;
import glitch.video.photo.maker.gl.render.FilterNode;
import glitch.video.photo.maker.gl.render.RenderPipeline;
import glitch.video.photo.maker.render.encoder.video.RecorderListener;
import glitch.video.photo.maker.render.encoder.video.VideoRecorder;
import glitch.video.photo.maker.g.TutorialCallback;
import glitch.video.photo.maker.g.TutorialPagerAdapter;
import glitch.video.photo.maker.view.GridLines;
import glitch.video.photo.maker.view.recording.RecordingController;
import glitch.video.photo.maker.view.rotablecontrols.RotateImageView;
import glitch.video.photo.maker.view.rotablecontrols.RotateLayout;
import glitch.video.photo.maker.view.rotablecontrols.RotateTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CameraActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, CameraCallback, TutorialCallback,
        OnMenuItemListener, RecordingController.RecordingCallback {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    boolean stateFlag = false;

    // GUI
    @BindView(R.id.ll_top_menu)
    LinearLayout mLlTopMenu;
    @BindView(R.id.rimgv_show_effect)
    RotateImageView mRimgvShowEffect;
    @BindView(R.id.rtv_time)
    RotateTextView mRtvTime;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.rl_purchase_container)
    RotateLayout mRlPurchaseContainer;
    @BindView(R.id.rcv_effect_list)
    RecyclerView mRcvEffectList;
    @BindView(R.id.rimgv_p1)
    RotateImageView mRimgvP1;
    @BindView(R.id.imgv_indicator1)
    ImageView mImgvIndicator1;
    @BindView(R.id.rimgv_p2)
    RotateImageView mRimgvP2;
    @BindView(R.id.imgv_indicator2)
    ImageView mImgvIndicator2;
    @BindView(R.id.rimgv_p3)
    RotateImageView mRimgvP3;
    @BindView(R.id.imgv_indicator3)
    ImageView mImgvIndicator3;
    @BindView(R.id.rimgv_p4)
    RotateImageView mRimgvP4;
    @BindView(R.id.imgv_indicator4)
    ImageView mImgvIndicator4;
    @BindView(R.id.rimgv_p5)
    RotateImageView mRimgvP5;
    @BindView(R.id.imgv_indicator5)
    ImageView mImgvIndicator5;
    @BindView(R.id.rimgv_p6)
    RotateImageView mRimgvP6;
    @BindView(R.id.imgv_indicator6)
    ImageView mImgvIndicator6;

    @BindView(R.id.rl_effect)
    RelativeLayout mRlEffect;
    @BindView(R.id.ll_package)
    LinearLayout mLlPackage;
    @BindView(R.id.rl_purchase_promote)
    RelativeLayout mRlPurchasePromote;
    @BindView(R.id.rl_purchase)
    RelativeLayout mRlPurchase;
    @BindView(R.id.rimgv_guide)
    RotateImageView mRimgvGuide;

    @BindView(R.id.tv_guide_try)
    TextView mTvGuideTry;

    @BindView(R.id.btn_purchase_promote)
    Button mBtnPurchasePromote;
    @BindView(R.id.btn_star_promote)
    Button mBtnStarPromote;
    @BindView(R.id.btn_close_promote)
    Button mBtnClosePromote;
    @BindView(R.id.btn_purchase)
    Button mBtnPurchase;
    @BindView(R.id.btn_close)
    Button mBtnClose;

    @BindView(R.id.tutorial_view)
    View mTutorialView;
    @BindView(R.id.tutorial_pager)
    ViewPager mTutorialPager;
    @BindView(R.id.tv_tutorial_next)
    TextView mTvTutorialNext;
    @BindView(R.id.tv_tutorial_skip)
    TextView mTvTutorialSkip;
    @BindView(R.id.tv_tutorial_index)
    TextView mTvTutorialIndex;
    @BindView(R.id.tv_tutorial_video)
    TextView mTvTutorialVideo;
    @BindView(R.id.grid_lines)
    GridLines mGridLines;
    @BindView(R.id.surface_view)
    SurfaceFitView mSurfaceView;
    @BindView(R.id.menu_panel)
    MenuPanelActivity mMenuPanel;

    /**
     * Drives the on-screen recording timer; its tick and finish callbacks come back to this
     * activity through RecordingCallback.
     */
    private RecordingController recordingController;
    private Camera camera;
    /**
     * Parameters read and written by configureCamera; openCamera reads the preview size from them
     * and hasTorch reads the flash modes, so both depend on configureCamera having run for the
     * current camera.
     */
    private Camera.Parameters cameraParams;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private Typeface typeface;
    private TutorialPagerAdapter tutorialAdapter;
    /**
     * currentEffect is the effect now in the pipeline. lastEffect is the last effect the user may
     * actually use, and cancelPurchase returns to it.
     */
    private Effect currentEffect, lastEffect;
    private Effect defaultEffect;
    private RenderPipeline filterChain;
    private VideoRecorder videoRecorder;
    private PromoSettings purchaseManager;
    /**
     * Pack label ("P2" to "P6") of the last locked-check in selectEffect; the purchase buttons and
     * rateApp use it to pick a store page or unlock key.
     */
    private String selectedPackName;
    /**
     * Six fixed arrays of fifteen effects each, filled by initEffectPacks and wrapped by the
     * matching adapters in initState.
     */
    private Effect[] pack1Effects, pack2Effects, pack3Effects, pack4Effects, pack5Effects, pack6Effects;
    private SubCategoryAdapter pack1Adapter, pack2Adapter, pack3Adapter, pack4Adapter, pack5Adapter, pack6Adapter;
    private OrientationListener orientationListener;
    /**
     * Both start at 0 rather than ORIENTATION_UNKNOWN, so the first sensor reading is measured
     * against 0 degrees and only takes effect once it is at least 50 degrees away.
     */
    private int orientation, lastOrientation = 0;
    /**
     * Index passed to Camera.open; 0 at start and cycled by the switch-camera button.
     * configureCamera treats index 1 as the front-facing camera.
     */
    private int cameraIndex;
    private boolean flashOn, audioEnabled;
    /**
     * 0 means the effect panel is closed; 1 to 6 means that pack's list is shown.
     * updateEffectPanel draws whichever value is set.
     */
    private int selectedPack;

    // Snaps to the nearest multiple of 90 degrees once the device has turned far enough from the previous value
    private int calcRotation(int orientation, int prevOrientation) {
        // Distance between the angles with wrap-around: min(delta, 360 - delta) makes 350 and 0
        // count as 10 degrees apart, not 350.
        int delta = Math.abs(orientation - prevOrientation);
        boolean change = prevOrientation == OrientationEventListener.ORIENTATION_UNKNOWN
                || Math.min(delta, 360 - delta) >= 50;
        // The 50-degree hysteresis stops flicker near a boundary. From 90: a reading of 130 is 40
        // away and keeps 90, while 140 is 50 away and gives (140 + 45) / 90 * 90 = 180. From 0: a
        // reading of 310 is 50 away and gives 355 / 90 * 90 = 270; the % 360 turns a reading such
        // as 330 (once far enough) into 0, not 360.
        return change ? ((orientation + 45) / 90 * 90) % 360 : prevOrientation;
    }

    /**
     * Receives raw sensor angles in degrees and keeps the activity's orientation field snapped to
     * 0, 90, 180 or 270.
     */
    private class OrientationListener extends OrientationEventListener {
        OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int newOrientation) {
            // Flat or unreadable readings are dropped, so the last snapped angle stays in force.
            if (newOrientation == ORIENTATION_UNKNOWN) {
                return;
            }

            orientation = calcRotation(newOrientation, orientation);

            // Views are only updated when the snapped angle really changes, not on every sensor
            // event.
            if (orientation != lastOrientation) {
                mMenuPanel.setOrientation(orientation);
                lastOrientation = orientation;

                // Only the adapter now shown gets a refresh, so its rows are bound again after the
                // angle changes. When selectedPack is 0 no list is refreshed.
                if(selectedPack == 1){
                    pack1Adapter.notifyDataSetChanged();
                }else if(selectedPack == 2){
                    pack2Adapter.notifyDataSetChanged();
                }else if(selectedPack == 3){
                    pack3Adapter.notifyDataSetChanged();
                }else if(selectedPack == 4){
                    pack4Adapter.notifyDataSetChanged();
                }else if(selectedPack == 5){
                    pack5Adapter.notifyDataSetChanged();
                }else if(selectedPack == 6){
                    pack6Adapter.notifyDataSetChanged();
                }
                // The true flag is passed on each setOrientation call of the rotatable views; the
                // menu panel gets the same angle above.
                mRimgvShowEffect.setOrientation(orientation, true);
                mRimgvP1.setOrientation(orientation, true);
                mRimgvP2.setOrientation(orientation, true);
                mRimgvP3.setOrientation(orientation, true);
                mRimgvP4.setOrientation(orientation, true);
                mRimgvP5.setOrientation(orientation, true);
                mRimgvP6.setOrientation(orientation, true);
                mRtvTime.setOrientation(orientation, true);
                mRlPurchaseContainer.setOrientation(orientation, true);
            }
        }
    }

    /**
     * Must be called with no camera held; the switch-camera path releases first. Each call builds
     * a new pipeline and a new recorder, replacing the previous filterChain and videoRecorder.
     */
    private void openCamera(int index) {
        camera = Camera.open(index);
        // Configures the camera before the pipeline is built, because the builder is given the
        // 1280x720 preview size set there.
        configureCamera();
        // Every recording goes first to this one fixed file and is renamed only after the recorder
        // finishes.
        final File tempFile = new File(App.getStorageDir(), "temp.mp4");

        // The recorder is added as a pipeline stage and writes to the temp file path; audioEnabled
        // as it stands now decides whether sound is captured, and the mic button can change it
        // later.
        filterChain = CameraPipelineBuilder.create(camera, cameraParams.getPreviewSize())
                .addRecorder(tempFile.getAbsolutePath(), true, audioEnabled)
                .into(mSurfaceView);

        // Finds the recorder among the pipeline's overlay nodes. If there is more than one, the
        // last match is kept.
        for (FilterNode node : filterChain.getOverlays()) {
            if (node instanceof VideoRecorder)
                videoRecorder = (VideoRecorder) node;
        }
        videoRecorder.setListener(new RecorderListener() {
            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Camera","onStart");
                    }
                });
            }

            @Override
            public void onStop() {
                Log.e("Camera","onStop");
            }

            // Called once the encoder has finished writing; the UI work is moved to the main
            // thread because it starts an activity.
            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Camera","onFinish");
                        // The final name comes from the local date and time to the second in
                        // US-locale digits, so two recordings finished in the same second would
                        // get the same name.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                        .format(new Date());
                        File newTempFile = new File(App.getStorageDir(), timeStamp + ".mp4");
                        // The rename frees temp.mp4 for the next recording before the share screen
                        // opens.
                        tempFile.renameTo(newTempFile);

                        // The media scan makes the new file visible to galleries. It uses
                        // MainActivity's instance as its context, and so does the share intent.
                        MainActivity.scanMediaFile(newTempFile, MainActivity.getInstance());
                        Intent shareIntent = new Intent(MainActivity.getInstance(), ShareActivity.class);
                        shareIntent.putExtra("share_path", newTempFile.getAbsolutePath());
                        // Tells ShareActivity which screen launched it; "0" is the value this
                        // camera screen sends.
                        shareIntent.putExtra("parent_activity","0");
                        startActivity(shareIntent);
                    }
                });
            }
        });
    }

    /**
     * Stops the preview before release and nulls the field, so a second call (onPause after a
     * camera switch, for example) does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Reads the current parameters, sets orientation, fixed sizes, flash and focus, then writes
     * them back in one setParameters call at the end.
     */
    private void configureCamera() {
        cameraParams = camera.getParameters();

        // Any configuration that is not landscape, including undefined, is treated as portrait.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraIndex, info);

            int rotation;
            cameraParams.set("orientation", "portrait");
            // Index 1 is taken as the front camera, whose preview is mirrored. With a sensor
            // mounted at 270 degrees this gives a display rotation of 360 - 270 = 90; the back
            // camera uses the sensor angle as is, for example 90.
            if(cameraIndex == 1){
                cameraParams.set("rotation", 270);
                rotation = 360 -info.orientation ;
            }else{
                cameraParams.set("rotation", 90);
                rotation = info.orientation;
            }

            camera.setDisplayOrientation(rotation);
            // Tells the surface view which layout rule to use for the preview: 0 in portrait, 1 in
            // landscape.
            mSurfaceView.setOrientationMode(0);

        } else {
            cameraParams.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
            mSurfaceView.setOrientationMode(1);
        }

        // Preview and picture size are fixed at 1280x720 whatever the device lists as supported.
        // openCamera passes this preview size on to the pipeline builder.
        cameraParams.setPreviewSize(1280, 720);
        cameraParams.setPictureSize(1280, 720);
        cameraParams.setJpegQuality(100);

        // Auto flash and continuous-picture focus are only asked for when the camera lists them;
        // getSupported* may return null, so both checks guard against that.
        List<String> flashModes = cameraParams.getSupportedFlashModes();
        if ((flashModes != null) && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        }

        List<String> focusModes = cameraParams.getSupportedFocusModes();
        if ((focusModes != null) && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // None of the set calls above reach the camera until this line.
        camera.setParameters(cameraParams);
    }

    /**
     * Closes the effect panel, starts the encoder and swaps the guide icon for the timer, then
     * starts the countdown and progress ring on the UI thread.
     */
    private void startRecording() {
        if (videoRecorder != null) {
            // The effect panel is closed when recording starts; updateEffectPanel then hides the
            // guide icon because the recorder now reports it is recording only after start, so the
            // guide is hidden again just below.
            selectedPack = 0;
            updateEffectPanel();

            videoRecorder.start();
            mRtvTime.setVisibility(View.VISIBLE);
            mRimgvGuide.setVisibility(View.GONE);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordingController.start(0, 100, 1.0, 0L);
                // Errors from the menu panel's record button and progress ring are printed and
                // ignored, so they cannot stop a recording that has already started.
                try {
                    mMenuPanel.setRecordingStatus(true);
                    mMenuPanel.getRecordButton().setSelected(true);
                    // Animates the circular progress ring toward a full 360-degree turn while
                    // recording.
                    mMenuPanel.getCircularProgress().animateTo(360.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirror of startRecording: stops the encoder (its onFinish later renames and shares the
     * file), brings the guide back, and on the UI thread cancels the timer and resets the record
     * button and ring.
     */
    private void stopRecording() {
        if (videoRecorder != null) {
            videoRecorder.stop();
            mRtvTime.setVisibility(View.GONE);
            mRimgvGuide.setVisibility(View.VISIBLE);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordingController.cancel();
                try {
                    mMenuPanel.setRecordingStatus(false);
                    mMenuPanel.getRecordButton().setSelected(false);
                    mMenuPanel.getCircularProgress().stopAndReset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Torch support is judged from the parameters of the camera now open, so it is checked again
     * after each camera switch.
     */
    private boolean hasTorch() {
        List<String> flashModes = cameraParams.getSupportedFlashModes();
        return (flashModes != null) && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * On the adapter's last page the button shows DONE and the arrow icon is dropped. The counter
     * is shown 1-based, for example "3/3" on index 2.
     */
    private void updateTutorialNav() {
        // Both texts depend on the pager's current item, so this is called again after every page
        // change.
        boolean lastPage = mTutorialPager.getCurrentItem() == tutorialAdapter.getCount() - 1;
        mTvTutorialIndex.setText(String.format("%d/%d", mTutorialPager.getCurrentItem() + 1, tutorialAdapter.getCount()));
        mTvTutorialNext.setText(lastPage ? "DONE " : "NEXT ");
        mTvTutorialNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, lastPage ? 0 : R.drawable.walkthrough_next_arrow, 0);
    }

    /**
     * The zone is UTC, so millis are shown as a length of time and not a local clock time: 75000
     * with "mm:ss" gives "01:15". A null format means "HH:mm:ss". On a bad pattern the error is
     * printed and null is returned.
     */
    public String formatTime(long millis, String format) {
        String ret = null;
        try {
            if (format == null) {
                format = "HH:mm:ss";
            }
            TimeZone tz = TimeZone.getTimeZone("UTC");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            simpleDateFormat.setTimeZone(tz);
            ret = simpleDateFormat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Opens the store listing for this package, marks the user as having rated, and unlocks the
     * pack from the last locked-effect check.
     */
    private void rateApp() {
        final String appPackageName = getPackageName();
        try {
            // The market: URI needs a store app; if no activity handles it, the same listing is
            // opened as a web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Once rating_pref is 1, selectEffect stops offering the rate-to-unlock panel and shows
        // only the buy panel. commit writes at once, on this thread.
        prefsEditor.putInt("rating_pref", 1);
        prefsEditor.commit();

        // Enables the unlock key that matches the pack the user was shown; P1 has no key because
        // it is never locked.
        if (selectedPackName.equals("P2")) {
            purchaseManager.setSkuEnabled("sku_unlock_p2", true);
        } else if (selectedPackName.equals("P3")) {
            purchaseManager.setSkuEnabled("sku_unlock_p3", true);
        } else if (selectedPackName.equals("P4")) {
            purchaseManager.setSkuEnabled("sku_unlock_p4", true);
        } else if (selectedPackName.equals("P5")) {
            purchaseManager.setSkuEnabled("sku_unlock_p5", true);
        } else if (selectedPackName.equals("P6")) {
            purchaseManager.setSkuEnabled("sku_unlock_p6", true);
        }
    }

    /**
     * Each item gets a "Pn_mm" label and the value returned by a MainActivity method, so this
     * needs MainActivity.getInstance() to return a live instance. selectEffect looks for "P2" to
     * "P6" in an effect's name to choose its unlock key, and these pack labels are what tie an
     * item to a key.
     */
    private void initEffectPacks() {
        pack1Effects = new Effect[]{new EffectItem(this, "P1_01", MainActivity.getInstance().decryptE91()),
                new EffectItem(this, "P1_02", MainActivity.getInstance().decryptE01()),
                new EffectItem(this, "P1_03", MainActivity.getInstance().decryptE03()),
                new EffectItem(this, "P1_04", MainActivity.getInstance().decryptE04()),
                new EffectItem(this, "P1_05", MainActivity.getInstance().decryptE06()),
                new EffectItem(this, "P1_06", MainActivity.getInstance().decryptE07()),
                new EffectItem(this, "P1_07", MainActivity.getInstance().decryptE08()),
                new EffectItem(this, "P1_08", MainActivity.getInstance().decryptE14()),
                new EffectItem(this, "P1_09", MainActivity.getInstance().decryptE17()),
                new EffectItem(this, "P1_10", MainActivity.getInstance().decryptE18()),
                new EffectItem(this, "P1_11", MainActivity.getInstance().decryptE20()),
                new EffectItem(this, "P1_12", MainActivity.getInstance().decryptE23()),
                new EffectItem(this, "P1_13", MainActivity.getInstance().decryptE29()),
                new EffectItem(this, "P1_14", MainActivity.getInstance().decryptE31()),
                new EffectItem(this, "P1_15", MainActivity.getInstance().decryptE34())};

        pack2Effects = new Effect[]{new EffectItem(this, "P2_01", MainActivity.getInstance().decryptE28()),
                new EffectItem(this, "P2_02", MainActivity.getInstance().decryptE56()),
                new EffectItem(this, "P2_03", MainActivity.getInstance().decryptE02()),
                new EffectItem(this, "P2_04", MainActivity.getInstance().decryptE05()),
                new EffectItem(this, "P2_05", MainActivity.getInstance().decryptE09()),
                new EffectItem(this, "P2_06", MainActivity.getInstance().decryptE12()),
                new EffectItem(this, "P2_07", MainActivity.getInstance().decryptE13()),
                new EffectItem(this, "P2_08", MainActivity.getInstance().decryptE15()),
                new EffectItem(this, "P2_09", MainActivity.getInstance().decryptE16()),
                new EffectItem(this, "P2_10", MainActivity.getInstance().decryptE65()),
                new EffectItem(this, "P2_11", MainActivity.getInstance().decryptE66()),
                new EffectItem(this, "P2_12", MainActivity.getInstance().decryptE77()),
                new EffectItem(this, "P2_13", MainActivity.getInstance().decryptE78()),
                new EffectItem(this, "P2_14", MainActivity.getInstance().decryptE81()),
                new EffectItem(this, "P2_15", MainActivity.getInstance().decryptE74())};

        pack3Effects = new Effect[]{new EffectItem(this, "P3_01", MainActivity.getInstance().decryptE21()),
                new EffectItem(this, "P3_02", MainActivity.getInstance().decryptE19()),
                new EffectItem(this, "P3_03", MainActivity.getInstance().decryptE22()),
                new EffectItem(this, "P3_04", MainActivity.getInstance().decryptE24()),
                new EffectItem(this, "P3_05", MainActivity.getInstance().decryptE10()),
                new EffectItem(this, "P3_06", MainActivity.getInstance().decryptE11()),
                new EffectItem(this, "P3_07", MainActivity.getInstance().decryptE26()),
                new EffectItem(this, "P3_08", MainActivity.getInstance().decryptE70()),
                new EffectItem(this, "P3_09", MainActivity.getInstance().decryptE73()),
                new EffectItem(this, "P3_10", MainActivity.getInstance().decryptE30()),
                new EffectItem(this, "P3_11", MainActivity.getInstance().decryptE76()),
                new EffectItem(this, "P3_12", MainActivity.getInstance().decryptE87()),
                new EffectItem(this, "P3_13", MainActivity.getInstance().decryptE50()),
                new EffectItem(this, "P3_14", MainActivity.getInstance().decryptE55()),
                new EffectItem(this, "P3_15", MainActivity.getInstance().decryptE39())};

        pack4Effects = new Effect[]{new EffectItem(this, "P4_01", MainActivity.getInstance().decryptE60()),
                new EffectItem(this, "P4_02", MainActivity.getInstance().decryptE25()),
                new EffectItem(this, "P4_03", MainActivity.getInstance().decryptE27()),
                new EffectItem(this, "P4_04", MainActivity.getInstance().decryptE32()),
                new EffectItem(this, "P4_05", MainActivity.getInstance().decryptE33()),
                new EffectItem(this, "P4_06", MainActivity.getInstance().decryptE35()),
                new EffectItem(this, "P4_07", MainActivity.getInstance().decryptE36()),
                new EffectItem(this, "P4_08", MainActivity.getInstance().decryptE43()),
                new EffectItem(this, "P4_09", MainActivity.getInstance().decryptE71()),
                new EffectItem(this, "P4_10", MainActivity.getInstance().decryptE79()),
                new EffectItem(this, "P4_11", MainActivity.getInstance().decryptE82()),
                new EffectItem(this, "P4_12", MainActivity.getInstance().decryptE88()),
                new EffectItem(this, "P4_13", MainActivity.getInstance().decryptE53()),
                new EffectItem(this, "P4_14", MainActivity.getInstance().decryptE41()),
                new EffectItem(this, "P4_15", MainActivity.getInstance().decryptE86())};

        pack5Effects = new Effect[]{new EffectItem(this, "P5_01", MainActivity.getInstance().decryptE47()),
                new EffectItem(this, "P5_02", MainActivity.getInstance().decryptE61()),
                new EffectItem(this, "P5_03", MainActivity.getInstance().decryptE37()),
                new EffectItem(this, "P5_04", MainActivity.getInstance().decryptE38()),
                new EffectItem(this, "P5_05", MainActivity.getInstance().decryptE40()),
                new EffectItem(this, "P5_06", MainActivity.getInstance().decryptE62()),
                new EffectItem(this, "P5_07", MainActivity.getInstance().decryptE63()),
                new EffectItem(this, "P5_08", MainActivity.getInstance().decryptE68()),
                new EffectItem(this, "P5_09", MainActivity.getInstance().decryptE72()),
                new EffectItem(this, "P5_10", MainActivity.getInstance().decryptE44()),
                new EffectItem(this, "P5_11", MainActivity.getInstance().decryptE45()),
                new EffectItem(this, "P5_12", MainActivity.getInstance().decryptE84()),
                new EffectItem(this, "P5_13", MainActivity.getInstance().decryptE89()),
                new EffectItem(this, "P5_14", MainActivity.getInstance().decryptE46()),
                new EffectItem(this, "P5_15", MainActivity.getInstance().decryptE48())};

        pack6Effects = new Effect[]{new EffectItem(this, "P6_01", MainActivity.getInstance().decryptE57()),
                new EffectItem(this, "P6_02", MainActivity.getInstance().decryptE59()),
                new EffectItem(this, "P6_03", MainActivity.getInstance().decryptE64()),
                new EffectItem(this, "P6_04", MainActivity.getInstance().decryptE69()),
                new EffectItem(this, "P6_05", MainActivity.getInstance().decryptE75()),
                new EffectItem(this, "P6_06", MainActivity.getInstance().decryptE80()),
                new EffectItem(this, "P6_07", MainActivity.getInstance().decryptE83()),
                new EffectItem(this, "P6_08", MainActivity.getInstance().decryptE85()),
                new EffectItem(this, "P6_09", MainActivity.getInstance().decryptE42()),
                new EffectItem(this, "P6_10", MainActivity.getInstance().decryptE90()),
                new EffectItem(this, "P6_11", MainActivity.getInstance().decryptE49()),
                new EffectItem(this, "P6_12", MainActivity.getInstance().decryptE51()),
                new EffectItem(this, "P6_13", MainActivity.getInstance().decryptE52()),
                new EffectItem(this, "P6_14", MainActivity.getInstance().decryptE54()),
                new EffectItem(this, "P6_15", MainActivity.getInstance().decryptE58())};
    }

    /**
     * Finds the shared singletons, sets fonts, prepares the tutorial pager, surface view,
     * orientation listener and effect list, and sets the mic icon from permission and saved
     * setting. It has to run after ButterKnife.bind, because every view field used here is bound
     * there.
     */
    private void initViews() {
        // Purchase Manager
        purchaseManager = PromoSettings.getInstance();

        // Sharedpreferences
        prefs = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        // One editor is kept for the activity's life and shared by every later write (tutorial,
        // rating and audio settings), each followed by commit.
        prefsEditor = prefs.edit();

        // Fonts
        typeface = Typeface.createFromAsset(getAssets(), "fonts/FunctionPro-Book.otf");

        // Fonts
        mTvTutorialNext.setTypeface(typeface);
        mTvTutorialSkip.setTypeface(typeface);
        mTvTutorialIndex.setTypeface(typeface);
        mTvTutorialVideo.setTypeface(typeface);
        mTvGuideTry.setTypeface(typeface);

        mBtnPurchasePromote.setTypeface(typeface);
        mBtnStarPromote.setTypeface(typeface);
        mBtnClosePromote.setTypeface(typeface);

        mBtnPurchase.setTypeface(typeface);
        mBtnClose.setTypeface(typeface);

        // Tutorial
        tutorialAdapter = new TutorialPagerAdapter(this, this, getSupportFragmentManager());
        mTutorialPager.setAdapter(tutorialAdapter);
        mTutorialPager.addOnPageChangeListener(this);
        // The tutorial overlay is shown only until the user has finished or skipped it once, which
        // stores tutorial_pref as true.
        if (prefs.getBoolean("tutorial_pref", false)) {
            mTutorialView.setVisibility(View.GONE);
        } else {
            mTutorialView.setVisibility(View.VISIBLE);
        }
        // The counter starts as "1/N"; updateTutorialNav keeps it current afterwards.
        mTvTutorialIndex.setText(String.format("%d/%d", mTutorialPager.getCurrentItem() + 1, tutorialAdapter.getCount()));
        // The tutorial video link is hidden when there is no promo config or its URL is empty, so
        // tutorialVideo is only reachable when a URL exists.
        if (purchaseManager.getPromo() != null) {
            if (purchaseManager.getPromo().getTutorialVideoUrl().length() == 0) {
                mTvTutorialVideo.setVisibility(View.GONE);
            }
        } else {
            mTvTutorialVideo.setVisibility(View.GONE);
        }

        // Surface
        mSurfaceView.setScaleType(ScaleType.CENTER_CROP);
        // The surface view sends its touch and gesture events back here through CameraCallback.
        mSurfaceView.cameraCallback = this;

        // Orentation
        orientationListener = new OrientationListener(this);

        // Menu panel
        mMenuPanel.setListener(this);

        // Effect Panel
        mRcvEffectList.setHasFixedSize(true);
        // Effects are listed in one horizontal row; the adapter is set later by updateEffectPanel
        // when a pack is opened.
        mRcvEffectList.setLayoutManager(new LinearLayoutManager(App.getAppContext(), LinearLayoutManager.HORIZONTAL, false));

        // Change mic icon
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // The saved audio setting, true by default, is only honored when RECORD_AUDIO is
            // granted. Without the permission audioEnabled stays false from its field default and
            // the mic shows as off.
            audioEnabled = prefs.getBoolean("record_audio_pref", true);
            if (audioEnabled) {
                mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_on));
            } else {
                mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_off));
            }
        } else {
            mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_off));
        }
    }

    /**
     * Sets the starting effect, camera, flash, panels and pack adapters. It has to run after
     * initEffectPacks, because the adapters wrap the pack arrays built there.
     */
    private void initState() {
        // setListener returns the controller, so it can be assigned in the same line.
        recordingController = new RecordingController().setListener(this);
        defaultEffect = new DefaultEffect(this);
        // The default effect is current at start, while lastEffect stays null until the user picks
        // an effect they may use, so cancelPurchase has nothing to return to before then.
        currentEffect = defaultEffect;
        cameraIndex = 0;
        flashOn = false;
        mMenuPanel.setDrawableForFlashButton(getResources().getDrawable(R.drawable.ic_flash_off));
        mLlTopMenu.setBackgroundColor(getResources().getColor(R.color.transparent));

        mRlEffect.setVisibility(View.GONE);
        mLlPackage.setVisibility(View.GONE);
        mRimgvShowEffect.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_effect));

        // Each adapter wraps one pack array; updateEffectPanel swaps them into the one
        // RecyclerView.
        pack1Adapter = new SubCategoryAdapter(this, pack1Effects);
        pack2Adapter = new SubCategoryAdapter(this, pack2Effects);
        pack3Adapter = new SubCategoryAdapter(this, pack3Effects);
        pack4Adapter = new SubCategoryAdapter(this, pack4Effects);
        pack5Adapter = new SubCategoryAdapter(this, pack5Effects);
        pack6Adapter = new SubCategoryAdapter(this, pack6Effects);

        mRtvTime.setVisibility(View.GONE);
        mRimgvGuide.setVisibility(View.VISIBLE);
        mRlPurchaseContainer.setVisibility(View.GONE);

        // Starts with the effect panel closed and draws that state.
        selectedPack = 0;
        updateEffectPanel();
    }

    /**
     * Draws the effect panel for selectedPack. 0 closes it and puts back the show-effect icon and
     * a clear top bar. 1 to 6 opens it, sets that pack's adapter, makes its icon fully opaque (the
     * rest at half alpha) and marks its indicator as active.
     */
    private void updateEffectPanel() {
        if (selectedPack == 0) {
            // Hide effect panel
            mRlEffect.setVisibility(View.GONE);
            mLlPackage.setVisibility(View.GONE);
            // With the panel closed, the guide icon shows only when no recording is running;
            // before a recorder exists the guide keeps its current visibility.
            if(videoRecorder != null) {
                if (videoRecorder.isRecording()) {
                    mRimgvGuide.setVisibility(View.GONE);
                }else{
                    mRimgvGuide.setVisibility(View.VISIBLE);
                }
            }
            mRimgvShowEffect.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_effect));
            mLlTopMenu.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            // Show effect panel
            mRlEffect.setVisibility(View.VISIBLE);
            mLlPackage.setVisibility(View.VISIBLE);
            // The guide icon is always hidden while the panel is open, recording or not.
            mRimgvGuide.setVisibility(View.GONE);
            mRimgvShowEffect.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            mLlTopMenu.setBackgroundColor(getResources().getColor(R.color.black_transparent_50));

            // Any value other than 1 to 6 opens the panel but leaves the list and highlights as
            // they were.
            if(selectedPack == 1) {
                mRcvEffectList.setAdapter(pack1Adapter);
                mRimgvP1.setAlpha(1f);
                mRimgvP2.setAlpha(0.5f);
                mRimgvP3.setAlpha(0.5f);
                mRimgvP4.setAlpha(0.5f);
                mRimgvP5.setAlpha(0.5f);
                mRimgvP6.setAlpha(0.5f);
                mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
                mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator6.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            }else if(selectedPack == 2) {
                mRcvEffectList.setAdapter(pack2Adapter);
                mRimgvP1.setAlpha(0.5f);
                mRimgvP2.setAlpha(1f);
                mRimgvP3.setAlpha(0.5f);
                mRimgvP4.setAlpha(0.5f);
                mRimgvP5.setAlpha(0.5f);
                mRimgvP6.setAlpha(0.5f);
                mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
                mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                mImgvIndicator6.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            }else if(selectedPack == 3) {
                    mRcvEffectList.setAdapter(pack3Adapter);
                    mRimgvP1.setAlpha(0.5f);
                    mRimgvP2.setAlpha(0.5f);
                    mRimgvP3.setAlpha(1f);
                    mRimgvP4.setAlpha(0.5f);
                    mRimgvP5.setAlpha(0.5f);
                    mRimgvP6.setAlpha(0.5f);
                    mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
                    mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator6.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            }else if(selectedPack == 4){
                    mRcvEffectList.setAdapter(pack4Adapter);
                    mRimgvP1.setAlpha(0.5f);
                    mRimgvP2.setAlpha(0.5f);
                    mRimgvP3.setAlpha(0.5f);
                    mRimgvP4.setAlpha(1f);
                    mRimgvP5.setAlpha(0.5f);
                    mRimgvP6.setAlpha(0.5f);
                    mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
                    mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator6.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            }else if(selectedPack == 5){
                    mRcvEffectList.setAdapter(pack5Adapter);
                    mRimgvP1.setAlpha(0.5f);
                    mRimgvP2.setAlpha(0.5f);
                    mRimgvP3.setAlpha(0.5f);
                    mRimgvP4.setAlpha(0.5f);
                    mRimgvP5.setAlpha(1f);
                    mRimgvP6.setAlpha(0.5f);
                    mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
                    mImgvIndicator6.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
            }else if(selectedPack == 6){
                    mRcvEffectList.setAdapter(pack6Adapter);
                    mRimgvP1.setAlpha(0.5f);
                    mRimgvP2.setAlpha(0.5f);
                    mRimgvP3.setAlpha(0.5f);
                    mRimgvP4.setAlpha(0.5f);
                    mRimgvP5.setAlpha(0.5f);
                    mRimgvP6.setAlpha(1f);
                    mImgvIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator5.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_deactive));
                    mImgvIndicator6.setImageDrawable(getResources().getDrawable(R.drawable.ic_indicator_active));
            }
        }
    }

    /**
     * The three init steps run in this order because initViews needs the bound views and initState
     * needs the packs from initEffectPacks. No camera is opened yet; that happens in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        ButterKnife.bind(this);

        initEffectPacks();
        initViews();
        initState();
    }

    /**
     * The camera and pipeline are rebuilt on each resume and freed on each pause, so recorder and
     * pipeline references change every time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
        openCamera(cameraIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
        // A recording can't go on without the camera: it is finished and saved first.
        if (videoRecorder != null && videoRecorder.isRecording()) {
            stopRecording();
        }
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Down, move and up all pass the point straight to the current effect, which alone decides
     * what a touch does.
     */
    @Override
    public void onCameraTouchDown(float x, float y) {
        currentEffect.onTouch(x, y);
    }

    @Override
    public void onCameraTouchMove(float x, float y) {
        currentEffect.onTouch(x, y);
    }

    @Override
    public void onCameraTouchUp(float x, float y) {
        currentEffect.onTouch(x, y);
    }

    @Override
    public void onScaleChanged(float curScale, float maxScale) {

    }

    @Override
    public void onOffsetChanged(float offsetX, float offsetY) {

    }

    @Override
    public void onRotationChanged(float degree, float maxDegree) {

    }

    @Override
    public void onFinished(long time) {

    }

    /**
     * Each tick carries the value the timer reports, and it is shown as mm:ss.
     */
    @Override
    public void onTick(final long time) {
        // Ticks arrive on the controller's timer thread; the label belongs to the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateTimeLabel(time);
            }
        });
    }

    @Override
    public void onCancelled(long time) {

    }

    /**
     * Ends the tutorial for good: hides the overlay and stores the flag that initViews checks on
     * the next launch.
     */
    @Override
    public void onFinished() {
        mTutorialView.setVisibility(View.GONE);
        prefsEditor.putBoolean("tutorial_pref", true);
        prefsEditor.commit();
    }

    /**
     * Toggles the tutorial overlay, always starting from the first page. The page counter is left
     * as it was, since setting page 0 only triggers onPageSelected when the page actually changes.
     */
    public void onShowGuide(View view) {
        mTutorialPager.setCurrentItem(0);
        if (mTutorialView.getVisibility() == View.GONE) {
            mTutorialView.setVisibility(View.VISIBLE);
        } else {
            mTutorialView.setVisibility(View.GONE);
        }
    }

    /**
     * Back only leaves the screen once a recorder exists and is not recording; while recording, or
     * before the camera has been opened, the press is ignored.
     */
    @Override
    public void onBackPressed() {
        if(videoRecorder == null )
            return;

        if(!videoRecorder.isRecording()) {
            super.onBackPressed();
        }
    }

    /**
     * Moves to the next page, or on the last page fades the overlay out and stores the flag that
     * keeps the tutorial closed on later launches.
     */
    public void tutorialNext(final View view) {
        int pageIndex = mTutorialPager.getCurrentItem();
        if (pageIndex < tutorialAdapter.getCount() - 1) {
            mTutorialPager.setCurrentItem(pageIndex + 1);
            updateTutorialNav();
        } else {
            // A one-second fade from opaque to clear that runs once; its end listener hides the
            // overlay as well.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(1000);
            animation.setRepeatCount(0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTutorialView.setVisibility(View.GONE);
                }
            });
            mTutorialView.startAnimation(animation);
            mTutorialView.setVisibility(View.GONE);
            prefsEditor.putBoolean("tutorial_pref", true);
            prefsEditor.commit();
        }
    }

    /**
     * Same end state as finishing, with the pager set back to page 0 so a later onShowGuide starts
     * from the first page.
     */
    public void tutorialSkip(final View view) {
        onFinished();
        mTutorialPager.setCurrentItem(0);
    }

    /**
     * Opens the promo's tutorial video URL with any app that handles it. The link is only visible
     * when initViews found a non-empty URL.
     */
    public void tutorialVideo(final View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(purchaseManager.getPromo().getTutorialVideoUrl()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the counter and the Next/Done button in step however the page changed, by swipe or by
     * tutorialNext.
     */
    @Override
    public void onPageSelected(int position) {
        updateTutorialNav();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the context passed in is not
     * an activity.
     */
    public void openAppSettings(Context context) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Decides whether the effect's pack is locked, shows the unlock panel and disables recording
     * if so, then puts the effect into the pipeline in either case. When all packs are unlocked,
     * or the name holds none of P2 to P6, notPurchased stays false.
     */
    public void selectEffect(Effect effect) {
        boolean notPurchased = false;
        // The pack checks are tried in order P2 to P6 and the first label found in the name wins;
        // a P1 effect never matches, so it is always free.
        if (!purchaseManager.isAllUnlocked()) {
            if (effect.getName().contains("P2")) {
                selectedPackName = "P2";
                notPurchased = !purchaseManager.isUnlocked("sku_unlock_p2");
            } else if (effect.getName().contains("P3")) {
                selectedPackName = "P3";
                notPurchased = !purchaseManager.isUnlocked("sku_unlock_p3");
            } else if (effect.getName().contains("P4")) {
                selectedPackName = "P4";
                notPurchased = !purchaseManager.isUnlocked("sku_unlock_p4");
            } else if (effect.getName().contains("P5")) {
                selectedPackName = "P5";
                notPurchased = !purchaseManager.isUnlocked("sku_unlock_p5");
            } else if (effect.getName().contains("P6")) {
                selectedPackName = "P6";
                notPurchased = !purchaseManager.isUnlocked("sku_unlock_p6");
            }
        }

        // While a locked effect is previewed, the record button is disabled, so a locked effect
        // cannot be recorded until the user unlocks it or cancels.
        if (notPurchased) {
            mRlPurchaseContainer.setVisibility(View.VISIBLE);
            mMenuPanel.getRecordButton().setEnabled(false);
            mBtnPurchasePromote.setText("Unlock package " + selectedPackName);
            mBtnPurchase.setText("Buy package " + selectedPackName);

            // Users who have never rated get the promote panel when the promo mode is "1" and the
            // plain buy panel otherwise. With no promo config neither inner panel is changed and
            // both keep their last visibility. Users who have rated always get the buy panel.
            if (prefs.getInt("rating_pref", 0) == 0) {
                if (purchaseManager.getPromo() != null) {
                    if (purchaseManager.getPromo().getPromoteMode().equals("1")) {
                        mRlPurchasePromote.setVisibility(View.VISIBLE);
                        mRlPurchase.setVisibility(View.GONE);
                    } else {
                        mRlPurchasePromote.setVisibility(View.GONE);
                        mRlPurchase.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mRlPurchasePromote.setVisibility(View.GONE);
                mRlPurchase.setVisibility(View.VISIBLE);
            }

        } else {
            mRlPurchaseContainer.setVisibility(View.GONE);
            mMenuPanel.getRecordButton().setEnabled(true);
        }
        // The effect is swapped into the pipeline even when it is locked, so it can be previewed;
        // the one shown before, a locked preview among them, is taken out. lastEffect only moves
        // to purchased effects, which lets cancelPurchase go back to the last usable one.
        if (effect != lastEffect || effect != currentEffect) {
            filterChain.removeFilter(currentEffect);
            currentEffect = effect;
            filterChain.appendFilter(currentEffect);
            if (!notPurchased) {
                lastEffect = currentEffect;
            }
        }
    }

    /**
     * The index picks the store's starting item; the purchase buttons send 1 to 5 for packs P2 to
     * P6.
     */
    public void openStore(int index) {
        Intent i = new Intent(this, StoreActivity.class);
        i.putExtra("store_active_item", index);
        startActivity(i);
    }

    /**
     * The value from the timer's tick is shown as minutes and seconds, for example 125000 ms as
     * "02:05".
     */
    public void updateTimeLabel(long millisUntilFinished) {
        mRtvTime.setText(formatTime(millisUntilFinished, "mm:ss"));
    }

    /**
     * Takes the previewed effect out and puts back the last usable one; if there was none, the
     * pipeline is left with no effect from this activity. Then it hides the unlock panel, turns
     * recording back on and closes the effect panel.
     */
    public void cancelPurchase() {
        if (lastEffect != null) {
            filterChain.removeFilter(currentEffect);
            filterChain.appendFilter(lastEffect);
            currentEffect = lastEffect;
        } else {
            filterChain.removeFilter(currentEffect);
        }
        mRlPurchaseContainer.setVisibility(View.GONE);
        mMenuPanel.getRecordButton().setEnabled(true);
        selectedPack = 0;
        updateEffectPanel();
    }

    /**
     * CANCEL closes this screen entirely; the other button opens the app's system settings, where
     * the permission can be granted.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        builder.setMessage("Go to App Setting to get permission for continuing");
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("App Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(CameraActivity.this);
            }
        });
        builder.show();
    }

    /**
     * Every menu-panel and unlock-panel tap comes through here, keyed by the tapped view's id; ids
     * not listed are ignored.
     */
    @Override
    public void onMenuItem(final View view) {
        switch (view.getId()) {
            case R.id.rimgv_grid:
                // The icon shows the action the next tap will take: grid-off while lines are
                // shown, grid-on while hidden.
                if (mGridLines.getVisibility() == View.VISIBLE) {
                    mGridLines.setVisibility(View.GONE);
                    mMenuPanel.setDrawableForGridButton(getResources().getDrawable(R.drawable.ic_grid_on));
                } else {
                    mGridLines.setVisibility(View.VISIBLE);
                    mMenuPanel.setDrawableForGridButton(getResources().getDrawable(R.drawable.ic_grid_off));
                }
                break;
            case R.id.rimgv_switch_camera:
                // Cycles through all cameras: with two, index 0 goes to 1 and 1 back to 0. The old
                // camera is released first, and openCamera then builds a new pipeline and recorder
                // for the new one.
                cameraIndex = (cameraIndex + 1) % Camera.getNumberOfCameras();
                releaseCamera();
                openCamera(cameraIndex);
                break;
            case R.id.rimgv_flash:
                try {
                    // The torch is only toggled on cameras that list torch mode; on others flashOn
                    // is forced false so the icon always shows off.
                    if (hasTorch()) {
                        flashOn = !flashOn;
                        filterChain.setTorchEnabled(flashOn);
                    } else {
                        flashOn = false;
                    }
                    if (flashOn) {
                        mMenuPanel.setDrawableForFlashButton(getResources().getDrawable(R.drawable.ic_flash_on));
                    } else {
                        mMenuPanel.setDrawableForFlashButton(getResources().getDrawable(R.drawable.ic_flash_off));
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rimgv_mic:
                // With the permission granted, the setting is flipped, given to the current
                // recorder and saved so the next launch starts with it; without it the user is
                // sent to the settings dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    audioEnabled = !audioEnabled;
                    if (audioEnabled) {
                        mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_on));
                    } else {
                        mMenuPanel.setDrawableForAudioButton(getResources().getDrawable(R.drawable.ic_mic_off));
                    }
                    videoRecorder.setAudioEnabled(audioEnabled);
                    prefsEditor.putBoolean("record_audio_pref", audioEnabled);
                    prefsEditor.commit();
                } else {
                    showPermissionDialog();
                }
                break;
            // One button both starts and stops; taps are ignored until onResume has built a
            // recorder.
            case R.id.rimgv_record:
                if (videoRecorder != null) {
                    if (videoRecorder.isRecording()) {
                        stopRecording();
                    } else {
                        startRecording();
                    }
                }
                break;
            case R.id.rimgv_show_effect:
                // The show-effect button closes the panel if any pack is open, otherwise opens
                // pack 1.
                if (selectedPack != 0) {
                    selectedPack = 0;
                }else {
                    selectedPack = 1;
                }
                updateEffectPanel();
                break;
            case R.id.rimgv_p1:
                selectedPack = 1;
                updateEffectPanel();
                break;
            case R.id.rimgv_p2:
                selectedPack = 2;
                updateEffectPanel();
                break;
            case R.id.rimgv_p3:
                selectedPack = 3;
                updateEffectPanel();
                break;
            case R.id.rimgv_p4:
                selectedPack = 4;
                updateEffectPanel();
                break;
            case R.id.rimgv_p5:
                selectedPack = 5;
                updateEffectPanel();
                break;
            case R.id.rimgv_p6:
                selectedPack = 6;
                updateEffectPanel();
                break;

            // Package
            case R.id.btn_purchase_promote:
                cancelPurchase();
                if (selectedPackName.equals("P2")) {
                    openStore(1);
                } else if (selectedPackName.equals("P3")) {
                    openStore(2);
                } else if (selectedPackName.equals("P4")) {
                    openStore(3);
                } else if (selectedPackName.equals("P5")) {
                    openStore(4);
                } else if (selectedPackName.equals("P6")) {
                    openStore(5);
                }
                break;

            // Rating is offered as a way to unlock the pack; rateApp opens the store listing and
            // enables the key for the pack last shown.
            case R.id.btn_star_promote:
                cancelPurchase();
                rateApp();
                break;
            // Closing either unlock panel just rolls back to the last usable effect.
            case R.id.btn_close_promote:
                cancelPurchase();
                break;

            case R.id.btn_purchase:
                cancelPurchase();
                if (selectedPackName.equals("P2")) {
                    openStore(1);
                } else if (selectedPackName.equals("P3")) {
                    openStore(2);
                } else if (selectedPackName.equals("P4")) {
                    openStore(3);
                } else if (selectedPackName.equals("P5")) {
                    openStore(4);
                } else if (selectedPackName.equals("P6")) {
                    openStore(5);
                }
                break;

            case R.id.btn_close:
                cancelPurchase();
                break;

            default:
                break;
        }
    }

    /**
     * The effect now in the pipeline; until the user picks one this is the default effect set in
     * initState.
     */
    public Effect getCurrentEffect() {
        return currentEffect;
    }

    /**
     * The last snapped device angle, always 0, 90, 180 or 270, as kept by the orientation
     * listener.
     */
    public int getOrientation() {
        return orientation;
    }
}
