package glitch.video.photo.maker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.google.android.a.IabHelper;
import com.google.android.a.Inventory;

import glitch.video.photo.maker.activity.CameraActivity;
import glitch.video.photo.maker.activity.MainActivity;
import glitch.video.photo.maker.f.PromoSettings;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as the launcher does and reaches its screens as a user does. The host's part (a
 * camera, granted permissions) is set up here as a phone has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder s3 = new TemporaryFolder();

    @Before
    public void resetProcess() {
        // Statics outlive a test in Robolectric's sandbox; a new process starts without them.
        ReflectionHelpers.setStaticField(PromoSettings.class, "instance", null);
        // A new static inventory, so no test sees items an earlier test left in it.
        IabHelper.inventory = new Inventory();
        // Cleared, so only tests that call serveConfig have a config folder set.
        System.clearProperty("s3.dir");
    }

    /**
     * Puts the remote config where the app downloads it from: the S3 stand-in's folder.
     */
    protected void serveConfig(String entryJson) throws IOException {
        File config = new File(s3.getRoot(), "example-bucket/GlitchVideoRecorder/services/config.json");
        // Objects are wrapped in an entries array: serveConfig("{\"message\": \"x\"}") writes
        // {"entries": [{"message": "x"}]}, and several comma-separated objects give several
        // entries.
        FileUtils.writeStringToFile(config, "{\"entries\": [" + entryJson + "]}", StandardCharsets.UTF_8);
        // Set only after the file exists; resetProcess clears it again.
        System.setProperty("s3.dir", s3.getRoot().getPath());
    }

    protected static void grantAll() {
        // Granted on the application, so every activity started later sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * id is the index the camera opens by; orientation is in degrees as CameraInfo gives it (0,
     * 90, 180 or 270).
     */
    protected static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    protected static MainActivity launchMain() {
        // Launcher action and category, so the app starts as it does from the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs what setup posted to the main looper, so the screen has settled before checks.
        idle();
        return main;
    }

    /**
     * Clicks the view and starts the activity that the click asked for.
     */
    protected static <T extends Activity> ActivityController<T> clickThrough(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return follow(from, type);
    }

    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // Takes the intent off the queue: a second call returns the next one or null, and a null
        // here throws before the assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }

    /**
     * A phone with a back camera and the permissions granted opens the camera screen from Create new.
     */
    protected static ActivityController<CameraActivity> openCamera() {
        grantAll();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        return clickThrough(launchMain(), R.id.rl_create_new, CameraActivity.class);
    }

    /**
     * Opens the effect panel on the pack and taps its effect at the index.
     */
    protected static RecyclerView.ViewHolder pick(CameraActivity activity, int packId, int index) {
        // The show button toggles the panel, so it is clicked only while the panel is hidden.
        if (activity.findViewById(R.id.rl_effect).getVisibility() != View.VISIBLE) {
            activity.findViewById(R.id.rimgv_show_effect).performClick();
        }
        activity.findViewById(packId).performClick();
        // Holders exist only after layout; without it this returns null.
        RecyclerView.ViewHolder item = laidOut(activity).findViewHolderForAdapterPosition(index);
        item.itemView.findViewById(R.id.imgv_background).performClick();
        return item;
    }

    protected static RecyclerView laidOut(CameraActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_effect_list);
        // Fixed 320x80 size: only items that fit get bound, so a position past that width may have
        // no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 80);
        return list;
    }

    protected static void idle() {
        // Runs only the tasks due now; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
