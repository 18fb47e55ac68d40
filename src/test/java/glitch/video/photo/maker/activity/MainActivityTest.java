/*
 * Checks the home screen after a launcher start. It covers the three entries and the permission
 * request, the dialogs driven by the served remote config, the More entry and leaving with a
 * double back press. Tests that call resetProcess() partway through launch again with a different
 * config, so one test can compare two states.
 */
package glitch.video.photo.maker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeScreenShowsItsThreeEntriesAndAsksForPermissions() {
        MainActivity main = launchMain();

        TextView create = main.findViewById(R.id.tv_create_new);
        assertEquals("CREATE NEW", create.getText().toString());
        assertEquals("GALLERY", ((TextView) main.findViewById(R.id.tv_gallery)).getText().toString());
        assertEquals("MORE", ((TextView) main.findViewById(R.id.tv_more)).getText().toString());
        // A typeface other than the default shows that the screen applies its own font.
        assertNotEquals(Typeface.DEFAULT, create.getTypeface());
        // Without grantAll the screen requests these four permissions in this exact order, which
        // assertArrayEquals checks. The ads area stays hidden.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.GONE, main.findViewById(R.id.rl_ads).getVisibility());
    }

    @Test
    public void remoteConfigPromoOpensTheStorePageOfItsApp() throws Exception {
        // A config entry with appPackage and message shows a dialog with that message. OK closes
        // it and opens the store page of the config's package.
        serveConfig("{\"appPackage\": \"com.example.other\", \"message\": \"Try our other app\"}");
        launchMain();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Try our other app", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.button_ok).performClick();

        assertFalse(dialog.isShowing());
        Intent store = shadowOf(MainActivity.getInstance()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", store.getDataString());
    }

    @Test
    public void updateNoticeShowsOnlyForANewerVersionAndCancelCloses() throws Exception {
        grantAll();
        // A versionCode of "1" raises no dialog.
        serveConfig("{\"message\": \"Up to date\", \"versionCode\": \"1\"}");
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());

        // resetProcess() clears PromoSettings and the s3.dir property as a fresh process would, so
        // the next launch reads the new config. A versionCode of "99" does show the message.
        resetProcess();
        serveConfig("{\"message\": \"Please update\", \"versionCode\": \"99\"}");
        launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please update", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Cancel closes the dialog without starting any activity.
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(MainActivity.getInstance()).getNextStartedActivity());
    }

    @Test
    public void moreOpensTheDeveloperPageOnlyWhenThePromoNamesOne() throws Exception {
        grantAll();
        MainActivity main = launchMain();
        // With no config served, More starts nothing.
        main.findViewById(R.id.rl_more).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        resetProcess();
        // Once developerId is served, More starts an ACTION_VIEW intent for the developer page.
        // The id is placed in the query exactly as given, with its space kept unencoded.
        serveConfig("{\"appPackage\": \"com.example.other\", \"developerId\": \"Glitch Studio\"}");
        main = launchMain();
        main.findViewById(R.id.rl_more).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Glitch Studio", page.getDataString());
    }

    @Test
    public void backTwiceWithinASecondLeavesTheHomeScreen() {
        MainActivity main = launchMain();
        // The first back press does not finish the screen. Idling 1001 ms lets the one-second
        // window pass, so the second press counts as a first press again, and the third press,
        // coming straight after it, finishes the screen.
        main.onBackPressed();
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
