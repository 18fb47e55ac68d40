/*
 * Walks the app from the main screen through the gallery to the share screen with an empty video
 * file, and checks how the play and share buttons act on playback. It also checks that sharing
 * inserts the file into MediaStore and starts a chooser around an ACTION_SEND of a content URI,
 * and that cancel finishes the screen. A second share screen is then built directly from an
 * intent, to check where cancel leads when a parent_activity extra is given.
 */
package glitch.video.photo.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

public class ShareActivityTest extends AppTestBase {

    @Test
    public void shareScreenPlaysSharesAndGoesBackToItsParent() throws Exception {
        grantAll();
        MainActivity main = launchMain();
        File video = new File(App.getStorageDir(), "20200101_100000.mp4");
        // An empty file is enough here: Robolectric's ShadowMediaPlayer reads no bytes and answers
        // from the media info registered below for this path.
        video.createNewFile();
        // The phone's decoder knows the file: one second long, ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getPath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        GalleryActivity gallery = clickThrough(main, R.id.rl_gallery, GalleryActivity.class).get();
        ((android.widget.GridView) gallery.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        ShareActivity share = follow(gallery, ShareActivity.class).get();

        View play = share.findViewById(R.id.btn_play);
        play.performClick();
        // Because the media info has no preparation delay, the player is already prepared when
        // play is clicked.
        assertEquals(View.INVISIBLE, play.getVisibility());
        share.findViewById(R.id.btn_share).performClick();
        // Sharing pauses the playback, which brings the play button back.
        assertEquals(View.VISIBLE, play.getVisibility());
        // get(0) takes the first insert this resolver recorded, so any earlier insert in the flow
        // would make this check read the wrong statement.
        ShadowContentResolver.InsertStatement insert = shadowOf(share.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(video.getPath(), insert.getContentValues().getAsString(MediaStore.Video.Media.DATA));
        // getNextStartedActivity removes and returns the oldest unread started intent, so the
        // chooser must be the first activity the share screen started.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream must be a content URI under the video table, not a file path to the video.
        assertTrue(stream.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));

        share.findViewById(R.id.btn_cancel).performClick();
        assertTrue(share.isFinishing());

        // With parent_activity set to "0", cancel must start MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, where the first share screen only finished.
        Intent fromCamera = new Intent(main, ShareActivity.class).putExtra("share_path", video.getPath())
                .putExtra("parent_activity", "0");
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its buttons can be clicked at once.
        share = Robolectric.buildActivity(ShareActivity.class, fromCamera).setup().get();
        share.findViewById(R.id.btn_cancel).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The mask checks that CLEAR_TOP is set, whatever other flags the intent carries.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
