/*
 * Callback that receives the clicked menu panel button as a View.
 */
package glitch.video.photo.maker.menu;

import android.view.View;

public interface OnMenuItemListener {

    void onMenuItem(View view);

}
