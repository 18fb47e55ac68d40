/*
 * One tutorial page that shows three bitmaps, a title and a description over a background color,
 * and reports taps with its page index. newInstance sets the fields directly, and
 * onSaveInstanceState copies them into the Bundle. When the system rebuilds the fragment,
 * onCreateView reads them back, then inflates the layout and binds each value. Taps on the main
 * layout go to the PageClickListener.
 */
package glitch.video.photo.maker.g;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import glitch.video.photo.maker.App;
import glitch.video.photo.maker.R;

public class TutorialPageFragment extends Fragment {
    /**
     * Not saved in the Bundle; after the fragment is rebuilt it is taken from the pager's adapter.
     */
    private PageClickListener listener;
    private Bitmap logoBitmap, bottomBitmap, helpBitmap;
    private int backgroundColor;
    private String title, description;
    private int page;

    /**
     * Values go into fields, not arguments, so a fragment rebuilt through the no-argument
     * constructor gets them back only from onSaveInstanceState.
     */
    public static TutorialPageFragment newInstance(PageClickListener listener, Bitmap logoBitmap, Bitmap bottomBitmap, Bitmap helpBitmap, int backgroundColor, String title, String description, int page) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        fragment.listener = listener;
        fragment.logoBitmap = logoBitmap;
        fragment.bottomBitmap = bottomBitmap;
        fragment.helpBitmap = helpBitmap;
        fragment.backgroundColor = backgroundColor;
        fragment.title = title;
        fragment.description = description;
        fragment.page = page;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bitmap implements Parcelable, so each image is stored whole in the saved state.
        outState.putParcelable("logoBitmap", logoBitmap);
        outState.putParcelable("bottomBitmap", bottomBitmap);
        outState.putParcelable("helpBitmap", helpBitmap);
        outState.putInt("backgroundColor", backgroundColor);
        outState.putString("title", title);
        outState.putString("description", description);
        outState.putInt("page", page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page that the system restores after its screen was recreated gets its state back, and
        // the listener from the adapter of the pager that it is in.
        if (savedInstanceState != null) {
            logoBitmap = savedInstanceState.getParcelable("logoBitmap");
            bottomBitmap = savedInstanceState.getParcelable("bottomBitmap");
            helpBitmap = savedInstanceState.getParcelable("helpBitmap");
            backgroundColor = savedInstanceState.getInt("backgroundColor");
            title = savedInstanceState.getString("title");
            description = savedInstanceState.getString("description");
            page = savedInstanceState.getInt("page");
            // The cast requires the container to be a ViewPager whose adapter implements
            // PageClickListener; any other container throws ClassCastException.
            listener = (PageClickListener) ((ViewPager) container).getAdapter();
        }
        // attachToRoot is false because the pager attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        RelativeLayout mainLayout = rootView.findViewById(R.id.tutorialMainLayout);
        // Only the click target is null-checked; the image and text views below are used directly,
        // so the layout must contain them.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPageClicked(page);
                    }
                }
            });
        }
        rootView.setBackgroundColor(backgroundColor);
        ImageView logoImage = rootView.findViewById(R.id.tutorial_logo);
        // A null bitmap, as the adapter passes for the logo and bottom images, leaves the
        // ImageView empty.
        logoImage.setImageBitmap(logoBitmap);
        ImageView bottomImage = rootView.findViewById(R.id.tutorial_bottom);
        bottomImage.setImageBitmap(bottomBitmap);
        ImageView helpImage = rootView.findViewById(R.id.imgv_scr_help);
        helpImage.setImageBitmap(helpBitmap);
        // The font is loaded from assets on every view creation, and a missing asset throws.
        Typeface typeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/FunctionPro-Book.otf");
        TextView txtTutorialName = rootView.findViewById(R.id.tutorial_name);
        txtTutorialName.setText(title);
        txtTutorialName.setTypeface(typeface);

        TextView txtTutorialDes = rootView.findViewById(R.id.tutorial_des);
        txtTutorialDes.setText(description);
        txtTutorialDes.setTypeface(typeface);
        return rootView;
    }
}
