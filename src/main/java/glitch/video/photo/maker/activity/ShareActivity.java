/*
 * Plays one exported video and lets the user share it or leave. onCreate reads the file path and a
 * caller code from the launching intent and hands the path to the player. The play button hides
 * itself when tapped and reappears through the onPaused callback. Sharing inserts the file into
 * the media store on the first tap, keeps the returned content URI in shareUri and reuses it on
 * later taps. Leaving pauses playback and then either returns to MainActivity or simply finishes,
 * depending on the caller code.
 */
package glitch.video.photo.maker.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import glitch.video.photo.maker.R;

public class ShareActivity extends Activity implements View.OnClickListener, EasyVideoCallback {
    private EasyVideoPlayer player;
    private ImageButton playButton;
    private ImageButton shareButton;
    private ImageButton cancelButton;

    private String sharePath;
    private Uri shareUri;
    private int parentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Both extras must be present. parent_activity arrives as a string, so a value such as "1"
        // parses to 1, and non-numeric text makes Integer.parseInt throw NumberFormatException.
        sharePath = getIntent().getExtras().getString("share_path");
        parentActivity = Integer.parseInt(getIntent().getExtras().getString("parent_activity"));

        cancelButton = findViewById(R.id.btn_cancel);
        playButton = findViewById(R.id.btn_play);
        shareButton = findViewById(R.id.btn_share);

        cancelButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        player = findViewById(R.id.evp_player);
        player.setCallback(this);
        player.setSource(Uri.parse(sharePath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_play:
                // The button stays hidden while the video plays; onPaused makes it visible again
                // when the player reports a pause.
                playButton.setVisibility(View.INVISIBLE);
                player.start();
                break;
            case R.id.btn_share:
                player.pause();

                // Register the video in the media store before sharing it the first time
                if (shareUri == null) {
                    // The capacity of 4 matches the four columns put below. DATE_ADDED is stored
                    // in seconds, so the millisecond clock is divided by 1000; for example 5,000
                    // ms becomes 5.
                    ContentValues values = new ContentValues(4);
                    values.put(MediaStore.Video.Media.TITLE, "My Video");
                    values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Video.Media.DATA, sharePath);

                    // If the insert returns null, shareUri stays null and the next tap tries the
                    // insert again.
                    shareUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(share, "Share using"));
                break;
        }
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onBackPressed() {
        player.pause();
        // Caller code 0 relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes any
        // activities above an existing MainActivity in the task. Any other code just finishes and
        // returns to whatever started this screen.
        if (parentActivity == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }
}
