/*
 * Converts density-independent pixels to whole screen pixels for a context.
 */
package glitch.video.photo.maker.h;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
	public static int dpToPx(Context c, float dp) {
		int density = 0;
		try {
			density = c.getResources().getDisplayMetrics().densityDpi;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		// Scales by densityDpi over 160 and truncates, so 10 dp at 480 dpi gives 30 px and 1.5 dp
		// at 240 dpi gives 2.
		float pixels = dp * (density / (float) DisplayMetrics.DENSITY_DEFAULT);
		return (int) pixels;
	}
}
