/*
 * Checks the gallery screen against files placed in App.getStorageDir(). It covers which files are
 * listed and in what order, edit mode with delete, long-press selection with Done, and a tap that
 * opens the share screen.
 */
package glitch.video.photo.maker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.media.VideoItem;

import org.junit.Test;

import java.io.File;

public class GalleryActivityTest extends AppTestBase {

    /**
     * Creates an empty file and sets its modification time, which decides where the gallery sorts
     * it.
     */
    private static File recording(String name, long modified) throws Exception {
        File file = new File(App.getStorageDir(), name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    /**
     * The grid's adapter items are VideoItems. This returns the path of the item at the given
     * position.
     */
    private static String path(GridView grid, int position) {
        return ((VideoItem) grid.getAdapter().getItem(position)).getPath();
    }

    @Test
    public void galleryListsRecordingsNewestFirstAndDeletesTheSelected() throws Exception {
        grantAll();
        MainActivity main = launchMain();
        // The modification times are 1000000 and 2000000 ms. notes.txt is the newest file but is
        // left out, so the count is 2 and the newer .mp4 comes first.
        File older = recording("20200101_100000.mp4", 1000000L);
        File newer = recording("20200102_100000.mp4", 2000000L);
        recording("notes.txt", 3000000L);
        GalleryActivity gallery = clickThrough(main, R.id.rl_gallery, GalleryActivity.class).get();
        GridView grid = gallery.findViewById(R.id.gridview);
        TextView edit = gallery.findViewById(R.id.tv_edit);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getPath(), path(grid, 0));
        assertEquals(older.getPath(), path(grid, 1));

        // Edit switches the label to CANCEL and shows the toolbar. An item click then selects, and
        // Delete removes the file from disk and from the list before leaving edit mode.
        gallery.findViewById(R.id.ll_edit).performClick();
        assertEquals("CANCEL", edit.getText().toString());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rl_tool_bar).getVisibility());
        grid.performItemClick(null, 0, 0);
        gallery.findViewById(R.id.ll_delete).performClick();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("EDIT", edit.getText().toString());
        assertEquals(View.GONE, gallery.findViewById(R.id.rl_tool_bar).getVisibility());

        // A long press selects the item and shows Done. Done then hides itself as INVISIBLE, not
        // GONE.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertTrue(((VideoItem) grid.getAdapter().getItem(0)).isSelected());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_done).getVisibility());
        gallery.findViewById(R.id.ll_done).performClick();
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.ll_done).getVisibility());

        // Outside edit mode, a tap opens ShareActivity with the file's path and parent_activity
        // "1".
        grid.performItemClick(null, 0, 0);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(older.getPath(), share.getStringExtra("share_path"));
        assertEquals("1", share.getStringExtra("parent_activity"));

        // Done cleared the earlier selection: a new delete with nothing picked keeps the file.
        gallery.findViewById(R.id.ll_edit).performClick();
        gallery.findViewById(R.id.ll_delete).performClick();
        assertTrue(older.exists());
    }
}
