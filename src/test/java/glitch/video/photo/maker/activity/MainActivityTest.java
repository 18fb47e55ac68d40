package glitch.video.photo.maker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import glitch.video.photo.maker.AppTestBase;
import glitch.video.photo.maker.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeScreenShowsItsThreeEntriesAndAsksForPermissions() {
        MainActivity main = launchMain();

        TextView create = main.findViewById(R.id.tv_create_new);
        assertEquals("CREATE NEW", create.getText().toString());
        assertEquals("GALLERY", ((TextView) main.findViewById(R.id.tv_gallery)).getText().toString());
        assertEquals("MORE", ((TextView) main.findViewById(R.id.tv_more)).getText().toString());
        assertNotEquals(Typeface.DEFAULT, create.getTypeface());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.GONE, main.findViewById(R.id.rl_ads).getVisibility());
    }
}
