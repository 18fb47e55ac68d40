package glitch.video.photo.maker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import glitch.video.photo.maker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Robolectric, as the host, launches MainActivity as the launcher does, prints the
 * texts its screen shows and saves a picture of it to target/start-screen.png (drawn with
 * Robolectric's native graphics, so it runs in a JVM of its own). README's start command runs it;
 * the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Lets posted work finish so the picture shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        System.out.println("Screen of " + main.getClass().getSimpleName() + ":");
        printTexts(screen);
        // The decor view has its size after setup; a zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Relative to the working directory; the target folder must already exist or the stream
        // cannot open.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture saved to target/start-screen.png");
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE views are skipped with everything under them, so only shown texts
        // print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons are TextViews, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
