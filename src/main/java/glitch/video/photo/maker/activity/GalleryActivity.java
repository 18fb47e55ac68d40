/*
 * Shows the mp4 files in the app storage directory as a grid, newest first, and lets the user open
 * one or delete several. onCreate reads the directory into a VideoItem list and hands it to
 * GalleryAdapter, so the activity and the adapter share one list. A tap opens ShareActivity for
 * that file, while a long press or the EDIT control enters selection mode. In selection mode taps
 * toggle items, delete removes the selected files from disk and from the list, and done or CANCEL
 * clears every selection and restores the normal toolbar state.
 */
package glitch.video.photo.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.R;
import glitch.video.photo.maker.adapter.GalleryAdapter;
import glitch.video.photo.maker.media.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class GalleryActivity extends Activity implements OnClickListener {

    private GridView gridView;
    private GalleryAdapter adapter;
    /**
     * Index of the last tapped grid item, set on every item click before it is used.
     */
    private int position;
    private File directory;
    private ArrayList<VideoItem> videos;
    /**
     * Mirrored into the adapter with setSelectionMode each time it changes; the toolbar, the done
     * and delete controls and the EDIT/CANCEL label all follow it.
     */
    private boolean selectionMode = false;
    private LinearLayout backButton, deleteButton, doneButton, editButton;
    private RelativeLayout toolBar;
    private TextView editLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/FunctionPro-Book.otf");
        TextView title = findViewById(R.id.tv_title);
        title.setTypeface(tf);
        TextView done = findViewById(R.id.tv_done);
        done.setTypeface(tf);
        TextView delete = findViewById(R.id.tv_delete);
        delete.setTypeface(tf);
        TextView tvBack = findViewById(R.id.tv_back);
        tvBack.setTypeface(tf);
        editLabel = findViewById(R.id.tv_edit);
        editLabel.setTypeface(tf);
        editLabel.setText("EDIT");

        backButton = findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.ll_delete);
        deleteButton.setOnClickListener(this);
        doneButton = findViewById(R.id.ll_done);
        doneButton.setOnClickListener(this);
        editButton = findViewById(R.id.ll_edit);
        editButton.setOnClickListener(this);

        toolBar = findViewById(R.id.rl_tool_bar);
        // Start outside selection mode, with the toolbar gone and done and delete hidden.
        toolBar.setVisibility(View.GONE);

        doneButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);

        directory = App.getStorageDir();
        videos = new ArrayList<>();
        // Skipped when the storage directory is not a directory, which leaves the gallery empty,
        // as does a directory that can't be listed.
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null) {
                files = new File[0];
            }
            // Sorts by last-modified time, newest first, so a file written after another lands at
            // a lower grid index.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int i = 0; i < files.length; i++) {
                VideoItem video = new VideoItem();
                // Only paths whose text ends with lowercase mp4 become items; a VideoItem is built
                // for every file but dropped when the path does not match.
                if (files[i].getAbsolutePath().endsWith("mp4")) {
                    video.setPath(files[i].getAbsolutePath());
                    videos.add(video);
                }
            }
        }

        gridView = findViewById(R.id.gridview);
        // The adapter receives the same list object, so removals in the delete branch show up once
        // the adapter is invalidated.
        adapter = new GalleryAdapter(this, videos, this);

        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // A long press acts only outside selection mode, where it turns the mode on and
                // selects the pressed item; inside selection mode it does nothing. Returning true
                // in both cases consumes the press, so a click does not also fire.
                if (!selectionMode) {
                    selectionMode = true;
                    doneButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    adapter.setSelectionMode(selectionMode);
                    videos.get(position).setSelected(
                            !videos.get(position).isSelected());
                    adapter.notifyDataSetInvalidated();
                    toolBar.setVisibility(View.VISIBLE);
                    editLabel.setText("CANCEL");
                }
                return true;
            }
        });

        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickedPosition,
                                    long id) {
                position = clickedPosition;
                // In selection mode a tap toggles that item and redraws the grid; otherwise it
                // opens ShareActivity with the item's path as share_path and parent_activity set
                // to "1".
                if (selectionMode) {
                    videos.get(position).setSelected(
                            !videos.get(position).isSelected());
                    adapter.notifyDataSetInvalidated();
                } else {
                    Intent intent = new Intent(MainActivity.getInstance(),
                            ShareActivity.class);

                    intent.putExtra("share_path",
                            videos.get(position).getPath());
                    intent.putExtra("parent_activity", "1");
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_delete:
                // Deletes each selected file. After a successful removal the index steps back
                // because the list shifts left: with items 2 and 3 selected, removing 2 moves the
                // old item 3 into slot 2, and i-- makes the loop check slot 2 again.
                for (int i = 0; i < videos.size(); i++) {
                    if (videos.get(i).isSelected()) {
                        File file = new File(videos.get(i).getPath());
                        // A file that stays on disk stays in the list.
                        if (!file.delete()) {
                            continue;
                        }
                        // scanMediaFile is passed the deleted file, and only after the delete has
                        // succeeded.
                        MainActivity.scanMediaFile(file,
                                MainActivity.getInstance());
                        videos.remove(i);
                        i--;
                    }
                }
                // falls through: leave selection mode after deleting
            case R.id.ll_done:
                // Clears every selection so no stale flag carries into the next selection session,
                // then restores the non-selection toolbar state.
                for (VideoItem video : videos) {
                    video.setSelected(false);
                }
                selectionMode = false;
                doneButton.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                adapter.setSelectionMode(selectionMode);
                adapter.notifyDataSetInvalidated();
                toolBar.setVisibility(View.GONE);
                editLabel.setText("EDIT");
                break;
            case R.id.ll_edit:
                // EDIT toggles selection mode; turning it off does the same clearing as the done
                // branch.
                selectionMode = !selectionMode;
                if (selectionMode) {
                    doneButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    adapter.setSelectionMode(selectionMode);
                    adapter.notifyDataSetInvalidated();
                    toolBar.setVisibility(View.VISIBLE);
                    editLabel.setText("CANCEL");
                } else {
                    for (VideoItem video : videos) {
                        video.setSelected(false);
                    }
                    doneButton.setVisibility(View.INVISIBLE);
                    deleteButton.setVisibility(View.INVISIBLE);
                    adapter.setSelectionMode(selectionMode);
                    adapter.notifyDataSetInvalidated();
                    toolBar.setVisibility(View.GONE);
                    editLabel.setText("EDIT");
                }
                break;
        }

    }

}
