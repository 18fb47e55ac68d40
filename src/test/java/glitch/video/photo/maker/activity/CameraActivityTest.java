/*
 * Drives the camera screen the way a user does, building on AppTestBase. Most tests open
 * CameraActivity from the home screen's Create new entry, with a back camera and the permissions
 * granted, then click its views and check what becomes visible. State the screen keeps private
 * (the pipeline in "filterChain", its "filters" list, the camera and its parameters, the recording
 * timer) is read by reflection, so renaming those fields breaks these tests at run time. Purchase
 * and promo state comes from PromoSettings and the served config, and resetProcess clears both
 * before each test.
 */
package glitch.video.photo.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.camera.DefaultEffect;
import glitch.video.photo.maker.camera.EffectItem;
import glitch.video.photo.maker.f.PromoSettings;
import glitch.video.photo.maker.gl.render.Effect;
import glitch.video.photo.maker.gl.render.RenderPipeline;
import glitch.video.photo.maker.render.encoder.video.VideoRecorder;
import glitch.video.photo.maker.view.recording.RecordingController;
import glitch.video.photo.maker.view.rotablecontrols.RotateLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CameraActivityTest extends AppTestBase {

    /**
     * The field is looked up by its name, "filterChain", when the test runs, so it must match the
     * activity's field or the lookup fails.
     */
    private static RenderPipeline pipeline(CameraActivity activity) {
        return ReflectionHelpers.getField(activity, "filterChain");
    }

    /**
     * These are the effects the pipeline currently draws. Tests compare this list with a singleton
     * list to show that a picked effect replaced the previous one rather than being added next to
     * it.
     */
    private static List<Effect> filters(CameraActivity activity) {
        return ReflectionHelpers.getField(pipeline(activity), "filters");
    }

    /**
     * The first overlay is taken to be the recorder. The cast throws ClassCastException if some
     * other overlay is ever placed ahead of it.
     */
    private static VideoRecorder recorder(CameraActivity activity) {
        return (VideoRecorder) pipeline(activity).getOverlays().get(0);
    }

    @Test
    public void cameraScreenOpensTheCameraAndBuildsItsPipeline() {
        // Given the back camera that openCamera adds with orientation 90, the screen should set
        // display orientation 90 and a 1280x720 portrait preview, put the recorder first among the
        // overlays and start on DefaultEffect.
        CameraActivity activity = openCamera().get();

        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertEquals(1280, size.width);
        assertEquals(720, size.height);
        assertEquals("portrait", camera.getParameters().get("orientation"));
        assertTrue(pipeline(activity).getOverlays().get(0) instanceof VideoRecorder);
        assertTrue(activity.getCurrentEffect() instanceof DefaultEffect);
    }

    @Test
    public void selectEffectLocksEachPaidPackUntilItIsUnlocked() {
        CameraActivity activity = openCamera().get();
        TextView buy = activity.findViewById(R.id.btn_purchase);
        View purchase = activity.findViewById(R.id.rl_purchase_container);
        // P1 is a free pack, so its effect P1_05 leaves the purchase container hidden.
        activity.selectEffect(new EffectItem(activity, "P1_05", ""));
        assertEquals(View.GONE, purchase.getVisibility());
        // Packs P2 to P6 are paid. For each one, the container shows and the button names the
        // pack; for example, key P3_01 gives "Buy package P3".
        for (int pack = 2; pack <= 6; pack++) {
            activity.selectEffect(new EffectItem(activity, "P" + pack + "_01", ""));
            assertEquals(View.VISIBLE, purchase.getVisibility());
            assertEquals("Buy package P" + pack, buy.getText().toString());
        }
        // Without a promo only the buy group shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_purchase).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_purchase_promote).getVisibility());
        // Enabling one pack's SKU unlocks only that pack: P4_02 then hides the panel while P5_02
        // still shows it. The SKU strings must match the ones the activity checks.
        PromoSettings.getInstance().setSkuEnabled("sku_unlock_p4", true);
        activity.selectEffect(new EffectItem(activity, "P4_02", ""));
        assertEquals(View.GONE, purchase.getVisibility());
        activity.selectEffect(new EffectItem(activity, "P5_02", ""));
        assertEquals(View.VISIBLE, purchase.getVisibility());

        // Once "sku_unlock_all" is enabled, P6 opens as well.
        PromoSettings.getInstance().setSkuEnabled("sku_unlock_all", true);
        activity.selectEffect(new EffectItem(activity, "P6_02", ""));
        assertEquals(View.GONE, purchase.getVisibility());
    }

    @Test
    public void effectPanelShowsPacksAndSwapsThePickedEffectIn() {
        // A second camera, the front one with id 1, is added so that the switch-camera click has a
        // camera to move to.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        ActivityController<CameraActivity> controller = openCamera();
        CameraActivity activity = controller.get();
        activity.findViewById(R.id.rimgv_show_effect).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_effect).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_package).getVisibility());

        // pick() taps adapter position 2 of pack P1. Its title "03" and key "P1_03" show that
        // titles count from 1 while positions count from 0.
        RecyclerView.ViewHolder item = pick(activity, R.id.rimgv_p1, 2);
        assertEquals("03", ((TextView) item.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("P1_03", activity.getCurrentEffect().getKey());
        assertEquals(Collections.singletonList(activity.getCurrentEffect()), filters(activity));
        // laidOut() measures and lays out the list at 320x80 again, so
        // findViewHolderForAdapterPosition returns bound holders. Only the tapped item's
        // background is activated.
        RecyclerView list = laidOut(activity);
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgv_background).isActivated());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgv_background).isActivated());

        // The reopened camera's pipeline still draws the picked effect.
        activity.findViewById(R.id.rimgv_switch_camera).performClick();
        assertEquals(Collections.singletonList(activity.getCurrentEffect()), filters(activity));
        // A pause and resume round trip must also leave only the picked effect in the filters.
        controller.pause().resume();
        assertEquals(Collections.singletonList(activity.getCurrentEffect()), filters(activity));

        activity.findViewById(R.id.rimgv_p6).performClick();
        // After the P6 pack button is tapped, the list's adapter holds 15 effects.
        assertEquals(15, list.getAdapter().getItemCount());
        // The show-effect button toggles the panel, so a second tap hides it.
        activity.findViewById(R.id.rimgv_show_effect).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_effect).getVisibility());
    }

    @Test
    public void lockedPackOffersPurchaseAndRatingUnlocksIt() throws Exception {
        // With promoteMode "1" served, the locked-pack panel also shows its promote group, as
        // checked below. This group is what offers unlocking by rating.
        serveConfig("{\"appPackage\": \"com.example.other\", \"promoteMode\": \"1\"}");
        CameraActivity activity = openCamera().get();
        View record = activity.findViewById(R.id.rimgv_record);
        pick(activity, R.id.rimgv_p1, 0);
        // A P1 effect is free. It is kept here as the effect the screen must return to once the
        // locked preview is closed.
        Effect usable = activity.getCurrentEffect();

        pick(activity, R.id.rimgv_p2, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_purchase_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_purchase_promote).getVisibility());
        assertEquals("Unlock package P2", ((TextView) activity.findViewById(R.id.btn_purchase_promote)).getText().toString());
        // While a locked effect is being previewed, the record button is disabled.
        assertFalse(record.isEnabled());
        activity.findViewById(R.id.btn_close_promote).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_purchase_container).getVisibility());
        assertTrue(record.isEnabled());
        // Closing the panel brings back the free effect, both as the current effect and as the
        // only filter.
        assertSame(usable, activity.getCurrentEffect());
        assertEquals(Collections.singletonList(usable), filters(activity));
        // An effect picked over a locked preview takes its place.
        pick(activity, R.id.rimgv_p2, 0);
        // When P1 is picked after a P2 preview, the locked effect does not stay in the pipeline.
        pick(activity, R.id.rimgv_p1, 0);
        assertEquals(Collections.singletonList(usable), filters(activity));

        pick(activity, R.id.rimgv_p2, 0);
        // The promote button opens StoreActivity. While P2 is previewed, the expected
        // store_active_item is 1.
        activity.findViewById(R.id.btn_purchase_promote).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("store_active_item", 0));

        pick(activity, R.id.rimgv_p2, 0);
        // The star button opens the store page for this app's own package, not for the appPackage
        // from the config. After that, P2 opens with no panel and becomes the current effect, so
        // rating has unlocked it.
        activity.findViewById(R.id.btn_star_promote).performClick();
        assertEquals("market://details?id=glitch.video.photo.maker",
                shadowOf(activity).getNextStartedActivity().getDataString());
        pick(activity, R.id.rimgv_p2, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_purchase_container).getVisibility());
        assertEquals("P2_01", activity.getCurrentEffect().getKey());
    }

    @Test
    public void recordingRunsTheTimerAndOpensTheShareScreenWithTheRenamedFile() throws Exception {
        ActivityController<CameraActivity> controller = openCamera();
        CameraActivity activity = controller.get();
        View record = activity.findViewById(R.id.rimgv_record);
        TextView time = activity.findViewById(R.id.rtv_time);
        // The first click starts the recorder, selects the button and shows the time label.
        record.performClick();
        assertTrue(recorder(activity).isRecording());
        assertTrue(record.isSelected());
        assertEquals(View.VISIBLE, time.getVisibility());
        // The timer runs off the main thread. The loop polls its private startTime every 50 ms, at
        // most 100 times (about 5 s), until the value reaches 100.
        Object timer = ReflectionHelpers.getField(activity, "recordingController");
        for (int i = 0; i < 100 && (long) ReflectionHelpers.getField(timer, "startTime") < 100; i++) {
            Thread.sleep(50);
        }
        // The timer's ticks reach the label through the main thread.
        assertEquals(0, time.getText().length());
        // The tick was posted to the main looper and has not run yet. idle() runs it, which writes
        // "00:00".
        idle();
        assertEquals("00:00", time.getText().toString());

        // The device's encoder writes the frames here; Robolectric's MediaRecorder writes none.
        new File(App.getStorageDir(), "temp.mp4").createNewFile();
        // The second click stops recording. The activity moves temp.mp4 to a new name made of
        // eight digits, an underscore and six digits, then opens the share screen.
        record.performClick();

        assertFalse(recorder(activity).isRecording());
        assertEquals(View.GONE, time.getVisibility());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("share_path"));
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.mp4"));
        assertEquals(App.getStorageDir(), saved.getParentFile());
        assertTrue(saved.exists());
        // A parent_activity of "0" marks the camera screen as the origin; the gallery sends "1".
        assertEquals("0", share.getStringExtra("parent_activity"));
        // The saved file is announced by a media-scanner broadcast, the first broadcast the
        // application sends.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // Leaving the screen while recording finishes the recording.
        record.performClick();
        // A pause while recording stops the recorder, clears the button's selection and still
        // opens the share screen.
        controller.pause();
        assertFalse(recorder(activity).isRecording());
        assertFalse(record.isSelected());
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingTimerFinishesAfterItsDuration() throws Exception {
        // This test checks RecordingController on its own. The latch lets the test thread wait for
        // the controller's thread, and with these start arguments onFinished must arrive within 5
        // seconds.
        final CountDownLatch finished = new CountDownLatch(1);
        new RecordingController().setListener(new RecordingController.RecordingCallback() {
            @Override
            public void onCancelled(long duration) {
            }

            @Override
            public void onFinished(long duration) {
                finished.countDown();
            }

            @Override
            public void onTick(long duration) {
            }
        }).start(0, 10, 1.0, 50L);
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void gridFlashMicAndSwitchCameraControls() {
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        CameraActivity activity = openCamera().get();
        // The grid button toggles the grid lines between VISIBLE and GONE.
        activity.findViewById(R.id.rimgv_grid).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_lines).getVisibility());
        activity.findViewById(R.id.rimgv_grid).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.grid_lines).getVisibility());

        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // While torch is not among the supported modes, a flash click leaves the mode off torch.
        // Once the activity's cached cameraParams list torch as supported, the next click sets it.
        activity.findViewById(R.id.rimgv_flash).performClick();
        assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        Camera.Parameters params = ReflectionHelpers.getField(activity, "cameraParams");
        shadowOf(params).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        activity.findViewById(R.id.rimgv_flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        // The mic click turns audio off in two places: the record_audio_pref preference and the
        // recorder's audioEnabled field.
        activity.findViewById(R.id.rimgv_mic).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("record_audio_pref", true));
        assertFalse((Boolean) ReflectionHelpers.getField(recorder(activity), "audioEnabled"));
        // With RECORD_AUDIO denied, turning the mic back on shows an alert dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.rimgv_mic).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Switching opens camera id 1 and releases the old camera. The front camera added with
        // orientation 270 still gets display orientation 90.
        activity.findViewById(R.id.rimgv_switch_camera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isReleased());
        Camera front = ReflectionHelpers.getField(activity, "camera");
        assertEquals(90, shadowOf(front).getDisplayOrientation());
    }

    @Test
    public void tutorialWalksItsPagesAndIsRememberedOnceDone() {
        ActivityController<CameraActivity> controller = openCamera();
        CameraActivity activity = controller.get();
        View tutorial = activity.findViewById(R.id.tutorial_view);
        TextView index = activity.findViewById(R.id.tv_tutorial_index);
        TextView next = activity.findViewById(R.id.tv_tutorial_next);
        // On the first open, the tutorial shows page 1/3. The video link is hidden because no
        // tutorialVideoUrl is served.
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals("1/3", index.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tutorial_video).getVisibility());

        next.performClick();
        assertEquals("2/3", index.getText().toString());
        // The button labels "NEXT " and "DONE " end with a space.
        assertEquals("NEXT ", next.getText().toString());
        next.performClick();
        assertEquals("3/3", index.getText().toString());
        assertEquals("DONE ", next.getText().toString());
        // A tap on the last page ends the tutorial too, also once the screen has been recreated.
        activity = controller.recreate().get();
        tutorial = activity.findViewById(R.id.tutorial_view);
        activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tutorial_pager + ":2")
                .getView().findViewById(R.id.tutorialMainLayout).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());

        controller.pause().stop().destroy();
        // A newly opened camera screen keeps the tutorial hidden, because finishing it was
        // remembered.
        activity = clickThrough(MainActivity.getInstance(), R.id.rl_create_new, CameraActivity.class).get();
        tutorial = activity.findViewById(R.id.tutorial_view);
        next = activity.findViewById(R.id.tv_tutorial_next);
        assertEquals(View.GONE, tutorial.getVisibility());
        // The guide button reopens the tutorial. Three Next taps go past 1/3 and 2/3, and the tap
        // on DONE closes it; Skip closes it straight away.
        activity.findViewById(R.id.rimgv_guide).performClick();
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
        activity.findViewById(R.id.rimgv_guide).performClick();
        activity.findViewById(R.id.tv_tutorial_skip).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
    }

    @Test
    public void tutorialVideoLinkOpensThePromoVideo() throws Exception {
        // A served tutorialVideoUrl makes the link visible. A click starts exactly one activity,
        // with that URL as its data, so the next lookup returns null.
        serveConfig("{\"appPackage\": \"com.example.other\", \"tutorialVideoUrl\": \"https://example.com/how-to\"}");
        CameraActivity activity = openCamera().get();
        View video = activity.findViewById(R.id.tv_tutorial_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        assertEquals("https://example.com/how-to", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void controlsFollowTheOrientationAndTouchesReachTheEffect() {
        // The accelerometer is added before the screen opens, so it exists when the screen looks
        // for it.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        CameraActivity activity = openCamera().get();

        // The phone turned on its side: the controls turn 90 degrees.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{-SensorManager.GRAVITY_EARTH, 0, 0}).setTimestamp(1).build());
        assertEquals(90, activity.getOrientation());
        RotateLayout purchase = activity.findViewById(R.id.rl_purchase_container);
        // The measure pass sets the inner child's rotation to -90, which turns the content against
        // the screen's turn, while the P1 button's private targetAngle becomes 90.
        purchase.measure(0, 0);
        assertEquals(-90f, purchase.getChildAt(0).getRotation(), 0f);
        assertEquals(90, (int) ReflectionHelpers.getField(activity.findViewById(R.id.rimgv_p1), "targetAngle"));

        final float[] touch = new float[2];
        // This effect records where it is touched. A touch down at (40, 60) on surface_view must
        // reach onTouch with the same coordinates.
        activity.selectEffect(new Effect("P1_test", "") {
            @Override
            public void onTouch(float x, float y) {
                touch[0] = x;
                touch[1] = y;
            }
        });
        activity.findViewById(R.id.surface_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 60f, 0));
        assertEquals(40f, touch[0], 0f);
        assertEquals(60f, touch[1], 0f);
    }
}
